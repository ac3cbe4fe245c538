/*
 * Stand-in for the app's backend: a small HTTP server on this machine that keeps accounts in
 * memory. POST /api/register and /api/login take {"account","password"} as JSON and answer
 * {"code","message","result"}; GET /protocol/<page> serves the agreement pages.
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
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class BackendServer {

    private final Map<String, String> passwords = new ConcurrentHashMap<>();
    private final HttpServer server;

    /** Starts the server on {@code port} of 127.0.0.1; 0 takes a free port. */
    public BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/register", ex -> answer(ex, register(read(ex))));
        server.createContext("/api/login", ex -> answer(ex, login(read(ex))));
        server.createContext("/protocol/", ex -> send(ex, "text/html",
                "<html><body><h1>" + ex.getRequestURI().getPath() + "</h1></body></html>"));
        server.start();
    }

    /** The base URL that the app's setting {@code api.base.url} takes. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private JsonObject register(JsonObject req) {
        String account = req.get("account").getAsString();
        if (passwords.putIfAbsent(account, req.get("password").getAsString()) != null) {
            return result(1001, "账号已存在", null);
        }
        return result(200, "注册成功", user(account));
    }

    private JsonObject login(JsonObject req) {
        String account = req.get("account").getAsString();
        String password = passwords.get(account);
        if (password == null) {
            return result(1002, "账号不存在", null);
        }
        if (!password.equals(req.get("password").getAsString())) {
            return result(1003, "密码错误", null);
        }
        return result(200, "登录成功", user(account));
    }

    private static JsonObject user(String account) {
        JsonObject user = new JsonObject();
        user.addProperty("account", account);
        user.addProperty("token", UUID.randomUUID().toString());
        return user;
    }

    private static JsonObject result(int code, String message, JsonObject result) {
        JsonObject resp = new JsonObject();
        resp.addProperty("code", code);
        resp.addProperty("message", message);
        resp.add("result", result);
        return resp;
    }

    private static JsonObject read(HttpExchange ex) throws IOException {
        return new Gson().fromJson(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
    }

    private static void answer(HttpExchange ex, JsonObject body) throws IOException {
        send(ex, "application/json; charset=utf-8", body.toString());
    }

    private static void send(HttpExchange ex, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
