/*
 * Stand-in for the crash collector: a small HTTP server on this machine. GET /config serves the
 * report switches (ReportConfig as JSON); POST /reports stores the report it receives.
 */
package stubs;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class CrashCollectorServer {

    /** The reports received, in order. */
    public final List<JsonObject> reports = new CopyOnWriteArrayList<>();
    /** The switches served; a test may change them. */
    public final JsonObject config = new JsonObject();
    private final HttpServer server;

    /** Starts the server on {@code port} of 127.0.0.1; 0 takes a free port. */
    public CrashCollectorServer(int port) throws IOException {
        config.addProperty("enableNetworkUpload", true);
        config.addProperty("anrEnabled", true);
        config.addProperty("collectEnabled", true);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/config", ex -> send(ex, config.toString()));
        server.createContext("/reports", ex -> {
            reports.add(new Gson().fromJson(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class));
            send(ex, "{}");
        });
        server.start();
    }

    /** The URL that the app's setting {@code crash.collector.url} takes. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static void send(HttpExchange ex, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
