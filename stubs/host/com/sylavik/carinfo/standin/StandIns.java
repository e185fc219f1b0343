// Stand-in for the outside world the app talks to over the network: starts the vehicle-data API stand-in,
// the registration-site stand-in and the proxy that routes both hosts to them (the JVM's proxy settings point
// at it until close()).
package com.sylavik.carinfo.standin;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;

import javax.net.ssl.SSLContext;

public class StandIns implements AutoCloseable {
    private final VehicleApiStandIn api;
    private final RegistrationSiteStandIn site;
    private final RoutingProxy proxy;

    /** Uses the data in stubs/data (relative to the working directory, the project's base directory). */
    public StandIns() throws Exception {
        this(Paths.get("stubs", "data"));
    }

    /** The servers' key store comes from the system properties standin.keystore and standin.pass. */
    public StandIns(Path dataDir) throws Exception {
        String keystore = System.getProperty("standin.keystore");
        String pass = System.getProperty("standin.pass");
        if (keystore == null || pass == null) {
            throw new IllegalStateException("system properties standin.keystore and standin.pass are required");
        }
        SSLContext ssl = RegistrationSiteStandIn.sslContext(Paths.get(keystore), pass.toCharArray());
        api = new VehicleApiStandIn(dataDir, ssl);
        try {
            site = new RegistrationSiteStandIn(dataDir, ssl);
        } catch (Exception e) {
            api.stop();
            throw e;
        }
        proxy = new RoutingProxy(api.port(), api.securePort(), site.port());
    }

    /** Plate (spaces removed, upper case) to the JSON last submitted to the API for it. */
    public Map<String, String> storedPlates() {
        return api.storedPlates();
    }

    /** Puts a vehicle's JSON into the API as submitData.php would; false if it has no plateNo. */
    public boolean storeVehicle(String json) {
        return api.store(json);
    }

    /** The requests (method, path and query) that reached the vehicle-data API in plain HTTP, oldest first. */
    public List<String> cleartextApiRequests() {
        return api.cleartextRequests();
    }

    /** The last SMS text the site sent to this mobile number, or null. */
    public String lastSmsTo(String mobile) {
        return site.lastSmsTo(mobile);
    }

    /** false makes parivahan.gov.in unreachable (connections to it fail) until set true again. */
    public void setSiteReachable(boolean reachable) {
        proxy.setSiteReachable(reachable);
    }

    @Override
    public void close() {
        proxy.close();
        site.stop();
        api.stop();
    }
}
