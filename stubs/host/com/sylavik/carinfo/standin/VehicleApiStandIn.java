// Stand-in for the vehicle-data API at carinfo-api.example/carInfo/ (getData.php, submitData.php,
// getTrendingData.php) and the placeholder images it links to (http://carinfo-api.example/images/NAME.png).
// JDK HttpServer and HttpsServer on loopback, with the same pages (https with the build's self-signed
// certificate); RoutingProxy hands them the app's requests.
package com.sylavik.carinfo.standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.SSLContext;

public class VehicleApiStandIn {
    private static final Pattern PLATE_NO = Pattern.compile("\"plateNo\"\\s*:\\s*\"([^\"]*)\"");
    private static final Pattern IMAGE = Pattern.compile("/images/([A-Za-z0-9_-]+\\.png)");

    private final Path dataDir;
    private final Map<String, String> stored = new ConcurrentHashMap<>();
    private final List<String> cleartextRequests = new CopyOnWriteArrayList<>();
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "vehicle-api-standin");
        t.setDaemon(true);
        return t;
    });
    private final HttpServer server;
    private final HttpsServer secureServer;

    public VehicleApiStandIn(Path dataDir, SSLContext ssl) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        secureServer = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        secureServer.setHttpsConfigurator(new HttpsConfigurator(ssl));
        for (HttpServer s : new HttpServer[] {server, secureServer}) {
            s.createContext("/carInfo/", this::carInfo);
            s.createContext("/images/", this::image);
            s.setExecutor(executor);
            s.start();
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public int securePort() {
        return secureServer.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        secureServer.stop(0);
        executor.shutdownNow();
    }

    /** The requests (method and path with query) that came in plain HTTP, oldest first. */
    public List<String> cleartextRequests() {
        return new ArrayList<>(cleartextRequests);
    }

    /** Plate (spaces removed, upper case) to the JSON last submitted for it. */
    public Map<String, String> storedPlates() {
        return new TreeMap<>(stored);
    }

    /** Stores a vehicle's JSON under its "plateNo", as submitData.php does; false if it has none. */
    public boolean store(String json) {
        Matcher m = PLATE_NO.matcher(json);
        if (!m.find() || normalise(m.group(1)).isEmpty()) {
            return false;
        }
        stored.put(normalise(m.group(1)), json);
        return true;
    }

    static String normalise(String plate) {
        return plate.replace(" ", "").toUpperCase(Locale.ROOT);
    }

    private void carInfo(HttpExchange ex) throws IOException {
        logCleartext(ex);
        switch (ex.getRequestURI().getPath()) {
            case "/carInfo/getData.php": {
                String query = ex.getRequestURI().getRawQuery();
                String plate = query == null ? null : parseForm(query).get("plateNo");
                String json = plate == null ? null : stored.get(normalise(plate));
                if (json == null) {
                    send(ex, 200, "text/plain; charset=utf-8", "Not Found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
                }
                break;
            }
            case "/carInfo/submitData.php": {
                String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                boolean ok = "POST".equals(ex.getRequestMethod()) && store(body);
                send(ex, ok ? 200 : 400, "text/plain; charset=utf-8", (ok ? "OK" : "Bad Request").getBytes(StandardCharsets.UTF_8));
                break;
            }
            case "/carInfo/getTrendingData.php": {
                String items = Files.readString(dataDir.resolve("trending.json"), StandardCharsets.UTF_8);
                send(ex, 200, "application/json; charset=utf-8", ("{\"items\":" + items.trim() + "}").getBytes(StandardCharsets.UTF_8));
                break;
            }
            default:
                send(ex, 404, "text/plain", "Not Found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private void image(HttpExchange ex) throws IOException {
        logCleartext(ex);
        Matcher m = IMAGE.matcher(ex.getRequestURI().getPath());
        Path file = m.matches() ? dataDir.resolve("images").resolve(m.group(1)) : null;
        if (file != null && Files.isRegularFile(file)) {
            send(ex, 200, "image/png", Files.readAllBytes(file));
        } else {
            send(ex, 404, "text/plain", "Not Found".getBytes(StandardCharsets.UTF_8));
        }
    }

    private void logCleartext(HttpExchange ex) {
        if (!(ex instanceof HttpsExchange)) {
            cleartextRequests.add(ex.getRequestMethod() + " " + ex.getRequestURI());
        }
    }

    /** The fields of a query string or form body (keys and values decoded). */
    static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            form.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return form;
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
