// Stand-in for the network between the device and the two outside hosts: an HTTP proxy on loopback that the
// JVM's proxy settings point at. Plain requests for http://carinfo-api.example/... go to the vehicle-data API
// stand-in; CONNECT carinfo-api.example:443 is tunnelled to its https side and CONNECT parivahan.gov.in:443 to
// the registration-site stand-in; anything else gets 502.
package com.sylavik.carinfo.standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class RoutingProxy implements AutoCloseable {
    static final String API_HOST = "carinfo-api.example";
    static final String API_AUTHORITY = API_HOST + ":443";
    static final String SITE_AUTHORITY = "parivahan.gov.in:443";
    private static final String[] PROPERTIES = {"http.proxyHost", "http.proxyPort", "https.proxyHost", "https.proxyPort"};

    private final int apiPort;
    private final int apiSecurePort;
    private final int sitePort;
    private final ServerSocket serverSocket;
    private final Map<String, String> savedProperties = new HashMap<>();
    private final Set<Socket> openSockets = ConcurrentHashMap.newKeySet();
    private final Set<Socket> siteSockets = ConcurrentHashMap.newKeySet();
    private volatile boolean siteReachable = true;

    public RoutingProxy(int apiPort, int apiSecurePort, int sitePort) throws IOException {
        this.apiPort = apiPort;
        this.apiSecurePort = apiSecurePort;
        this.sitePort = sitePort;
        InetAddress loopback = InetAddress.getLoopbackAddress();
        serverSocket = new ServerSocket(0, 50, loopback);
        daemon(this::acceptLoop, "routing-proxy");
        String port = String.valueOf(serverSocket.getLocalPort());
        for (String key : PROPERTIES) {
            savedProperties.put(key, System.getProperty(key));
            System.setProperty(key, key.endsWith("Host") ? loopback.getHostAddress() : port);
        }
    }

    public int port() {
        return serverSocket.getLocalPort();
    }

    /** When false, tunnels to parivahan.gov.in are cut and new CONNECTs get 502: the site is unreachable. */
    public void setSiteReachable(boolean reachable) {
        siteReachable = reachable;
        if (!reachable) {
            for (Socket s : siteSockets) {
                closeQuietly(s);
            }
        }
    }

    @Override
    public void close() {
        closeQuietly(serverSocket);
        for (Socket s : openSockets) {
            closeQuietly(s);
        }
        for (String key : PROPERTIES) {
            String old = savedProperties.get(key);
            if (old == null) {
                System.clearProperty(key);
            } else {
                System.setProperty(key, old);
            }
        }
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                Socket client = serverSocket.accept();
                openSockets.add(client);
                daemon(() -> serve(client), "routing-proxy-client");
            } catch (IOException e) {
                // closed
            }
        }
    }

    private void serve(Socket client) {
        try {
            InputStream in = client.getInputStream();
            String requestLine = readLine(in);
            String[] parts = requestLine.split(" ");
            if (parts.length == 3 && parts[0].equals("CONNECT")) {
                while (!readLine(in).isEmpty()) {
                    // skip the CONNECT request's headers
                }
                if (parts[1].equalsIgnoreCase(SITE_AUTHORITY) && siteReachable) {
                    Socket upstream = connect(sitePort);
                    siteSockets.add(client);
                    siteSockets.add(upstream);
                    tunnel(client, upstream);
                    return;
                }
                if (parts[1].equalsIgnoreCase(API_AUTHORITY)) {
                    tunnel(client, connect(apiSecurePort));
                    return;
                }
            } else if (parts.length == 3 && isApiUri(parts[1])) {
                Socket upstream = connect(apiPort);
                upstream.getOutputStream().write((requestLine + "\r\n").getBytes(StandardCharsets.ISO_8859_1));
                pipe(client, upstream);
                return;
            }
            badGateway(client);
        } catch (IOException e) {
            badGateway(client);
        }
    }

    private static boolean isApiUri(String target) {
        try {
            URI uri = new URI(target);
            return "http".equalsIgnoreCase(uri.getScheme()) && API_HOST.equalsIgnoreCase(uri.getHost())
                    && (uri.getPort() == -1 || uri.getPort() == 80);
        } catch (Exception e) {
            return false;
        }
    }

    private Socket connect(int port) throws IOException {
        Socket upstream = new Socket(InetAddress.getLoopbackAddress(), port);
        openSockets.add(upstream);
        return upstream;
    }

    private void tunnel(Socket client, Socket upstream) throws IOException {
        client.getOutputStream().write("HTTP/1.1 200 Connection Established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
        pipe(client, upstream);
    }

    private void pipe(Socket client, Socket upstream) {
        daemon(() -> copy(client, upstream), "routing-proxy-pipe");
        copy(upstream, client);
    }

    /** Copies from one socket to the other until either side ends, then closes both. */
    private void copy(Socket from, Socket to) {
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                out.flush();
            }
        } catch (IOException e) {
            // one side closed
        } finally {
            closeQuietly(from);
            closeQuietly(to);
        }
    }

    private void badGateway(Socket client) {
        try {
            client.getOutputStream().write("HTTP/1.1 502 Bad Gateway\r\nContent-Length: 0\r\nConnection: close\r\n\r\n"
                    .getBytes(StandardCharsets.ISO_8859_1));
        } catch (IOException e) {
            // client gone
        }
        closeQuietly(client);
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != '\n') {
            if (b == -1) {
                throw new IOException("connection closed before the end of a line");
            }
            if (b != '\r') {
                line.write(b);
            }
        }
        return line.toString(StandardCharsets.ISO_8859_1);
    }

    private void closeQuietly(AutoCloseable c) {
        try {
            c.close();
        } catch (Exception e) {
            // already closed
        }
        if (c instanceof Socket) {
            openSockets.remove(c);
            siteSockets.remove(c);
        }
    }

    private static void daemon(Runnable r, String name) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        t.start();
    }
}
