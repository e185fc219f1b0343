// Stand-in for the registration site https://parivahan.gov.in/rcdlstatus/vahan/rcDlHome.xhtml (the RC status
// form, its OTP step and the registration page) and the SMS gateway that sends its OTPs. A plain JDK HttpsServer
// on loopback with the build's self-signed parivahan.gov.in certificate; RoutingProxy tunnels the app to it.
package com.sylavik.carinfo.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class RegistrationSiteStandIn {
    static final String PATH = "/rcdlstatus/vahan/rcDlHome.xhtml";
    private static final Pattern OBJECT = Pattern.compile("\\{[^{}]*\\}");
    private static final Pattern PAIR = Pattern.compile("\"(\\w+)\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"");

    /** What a view state was issued for: the first form (plate null) or the OTP step of a plate. */
    private static final class Step {
        final String plate;
        final String otp;

        Step(String plate, String otp) {
            this.plate = plate;
            this.otp = otp;
        }
    }

    private final Map<String, Map<String, String>> registrations = new HashMap<>();
    private final Map<String, Step> viewStates = new ConcurrentHashMap<>();
    private final Map<String, String> outbox = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "registration-site-standin");
        t.setDaemon(true);
        return t;
    });
    private final HttpsServer server;

    public RegistrationSiteStandIn(Path dataDir, SSLContext ssl) throws IOException {
        Matcher objects = OBJECT.matcher(Files.readString(dataDir.resolve("registrations.json"), StandardCharsets.UTF_8));
        while (objects.find()) {
            Map<String, String> fields = new HashMap<>();
            Matcher pair = PAIR.matcher(objects.group());
            while (pair.find()) {
                fields.put(pair.group(1), pair.group(2).replaceAll("\\\\(.)", "$1"));
            }
            registrations.put(VehicleApiStandIn.normalise(fields.get("plateNo")), fields);
        }

        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
    }

    /** A server-side TLS context with the key store's certificate (parivahan.gov.in and carinfo-api.example). */
    static SSLContext sslContext(Path keystore, char[] password) throws IOException, GeneralSecurityException {
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(keystore)) {
            ks.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        return ssl;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The last SMS text sent to this mobile number, or null. */
    public String lastSmsTo(String mobile) {
        return outbox.get(mobile.trim());
    }

    private void sendSms(String mobile, String text) {
        outbox.put(mobile, text);
        System.out.println("[SMS to " + mobile + "] " + text);
    }

    private String issue(Step step) {
        String viewState = random.nextLong() + ":" + random.nextLong();
        viewStates.put(viewState, step);
        return viewState;
    }

    private void handle(HttpExchange ex) throws IOException {
        if (!ex.getRequestURI().getPath().equals(PATH)) {
            VehicleApiStandIn.send(ex, 404, "text/plain", "Not Found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String page;
        if ("GET".equals(ex.getRequestMethod())) {
            page = formPage(issue(new Step(null, null)));
        } else {
            Map<String, String> form = VehicleApiStandIn.parseForm(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String viewState = form.get("javax.faces.ViewState");
            Step step = viewState == null ? null : viewStates.get(viewState);
            if (step == null) {
                page = messagePage("View expired. Please open the page again.");
            } else if (form.containsKey("form_rcdl:tf_OTP")) {
                String otp = form.get("form_rcdl:tf_OTP").trim();
                if (step.otp == null || !step.otp.equals(otp)) {
                    page = messagePage("Invalid OTP. Please try again.");
                } else if (!registrations.containsKey(step.plate)) {
                    page = messagePage("Registration does not Exist.");
                } else {
                    page = detailsPage(registrations.get(step.plate));
                }
            } else {
                String no1 = form.getOrDefault("form_rcdl:tf_reg_no1", "");
                String no2 = form.getOrDefault("form_rcdl:tf_reg_no2", "");
                String mobile = form.getOrDefault("form_rcdl:tf_Mobile", "").trim();
                String plate = VehicleApiStandIn.normalise(no1 + no2);
                if (no1.isBlank() || no2.isBlank() || mobile.isEmpty()) {
                    page = messagePage("Please enter the vehicle number and the mobile number.");
                } else {
                    String otp = String.format("%06d", random.nextInt(1_000_000));
                    sendSms(mobile, "OTP : " + otp + " is the OTP for vehicle registration details.");
                    page = otpPage(issue(new Step(plate, otp)), plate);
                }
            }
        }
        VehicleApiStandIn.send(ex, 200, "text/html; charset=utf-8", page.getBytes(StandardCharsets.UTF_8));
    }

    private static String head() {
        return "<!DOCTYPE html>\n<html><head><title>RC Status</title></head>\n<body>\n";
    }

    private static String formStart() {
        return "<form id=\"form_rcdl\" name=\"form_rcdl\" method=\"post\" action=\"" + PATH
                + "\" enctype=\"application/x-www-form-urlencoded\">\n"
                + "<input type=\"hidden\" name=\"form_rcdl\" value=\"form_rcdl\" />\n";
    }

    private static String formEnd(String viewState) {
        return "<input type=\"hidden\" name=\"javax.faces.ViewState\" id=\"j_id1:javax.faces.ViewState:0\" value=\""
                + viewState + "\" autocomplete=\"off\" />\n</form>\n</body></html>\n";
    }

    private static String formPage(String viewState) {
        return head() + formStart()
                + "<label>Vehicle Number</label>\n"
                + "<input id=\"form_rcdl:tf_reg_no1\" name=\"form_rcdl:tf_reg_no1\" type=\"text\" maxlength=\"7\" />\n"
                + "<input id=\"form_rcdl:tf_reg_no2\" name=\"form_rcdl:tf_reg_no2\" type=\"text\" maxlength=\"4\" />\n"
                + "<label>Mobile Number</label>\n"
                + "<input id=\"form_rcdl:tf_Mobile\" name=\"form_rcdl:tf_Mobile\" type=\"text\" maxlength=\"10\" />\n"
                + "<button id=\"form_rcdl:j_idt39\" name=\"form_rcdl:j_idt39\" type=\"submit\">Generate OTP</button>\n"
                + formEnd(viewState);
    }

    private static String otpPage(String viewState, String plate) {
        return head() + formStart()
                + "<p>An OTP has been sent to your mobile number for vehicle " + plate + ".</p>\n"
                + "<button id=\"form_rcdl:j_idt39\" name=\"form_rcdl:j_idt39\" type=\"submit\">Resend OTP</button>\n"
                + "<label>Enter OTP</label>\n"
                + "<input id=\"form_rcdl:tf_OTP\" name=\"form_rcdl:tf_OTP\" type=\"text\" maxlength=\"6\" />\n"
                + "<button id=\"form_rcdl:j_idt46\" name=\"form_rcdl:j_idt46\" type=\"submit\">Verify OTP</button>\n"
                + formEnd(viewState);
    }

    private static String messagePage(String message) {
        return head() + "<div class=\"ui-messages-error\">" + message + "</div>\n</body></html>\n";
    }

    private static String row(String label, String value) {
        return "<tr>\n<td><span class=\"font-bold\">" + label + "</span></td>\n<td>" + value + "</td>\n</tr>\n";
    }

    private static String detailsPage(Map<String, String> r) {
        return head()
                + "<div class=\"font-bold\">Registering Authority  " + r.get("registrationAuthority") + "</div>\n"
                + "<table class=\"table\">\n"
                + row("Registration No:", r.get("plateNo"))
                + row("Registration Date:", r.get("registrationDate"))
                + row("Chasi No:", r.get("chassisNo"))
                + row("Engine No:", r.get("engineNo"))
                + row("Owner Name:", r.get("ownerName"))
                + row("Vehicle Class:", r.get("vehicleClass"))
                + row("Fuel Type:", r.get("fuelType"))
                + row("Maker Model:", r.get("makerModel"))
                + "</table>\n</body></html>\n";
    }
}
