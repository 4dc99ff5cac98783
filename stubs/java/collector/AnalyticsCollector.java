// Stand-in for the analytics server: an HTTP server on 127.0.0.1, on a port chosen at start, that
// answers uploads with {"code": n} and keeps the bodies it received.
package collector;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AnalyticsCollector {
    private final HttpServer server;
    /** Bodies received, in order. */
    public final List<String> received = new CopyOnWriteArrayList<>();
    /** The code each upload is answered with; 0 is success. */
    public volatile int answer = 0;

    private AnalyticsCollector(HttpServer server) {
        this.server = server;
    }

    public static AnalyticsCollector start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        AnalyticsCollector collector = new AnalyticsCollector(server);
        server.createContext("/", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                body.write(buffer, 0, n);
            }
            collector.received.add(body.toString("UTF-8"));
            byte[] reply = ("{\"code\":" + collector.answer + "}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            OutputStream out = exchange.getResponseBody();
            out.write(reply);
            out.close();
        });
        server.start();
        return collector;
    }

    /** The upload URL to put in the "upload_url" setting. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }
}
