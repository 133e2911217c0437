// Stand-in for the app's remote configuration server (apis.php): serves the
// sections of a local JSON data file to the app. Not the original server code.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class ConfigServer {

    public static HttpServer start(int port, String token, File dataFile) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/apis.php", exchange -> {
            try {
                handle(exchange, token, dataFile);
            } finally {
                exchange.close();
            }
        });
        server.setExecutor(null);
        server.start();
        return server;
    }

    private static void handle(HttpExchange exchange, String token, File dataFile) throws IOException {
        // Drain the request body (the app POSTs) before answering.
        try (InputStream in = exchange.getRequestBody()) {
            in.readAllBytes();
        }
        String action = queryParam(exchange.getRequestURI().getRawQuery(), "action");
        if (!token.equals(exchange.getRequestHeaders().getFirst("accessToken"))) {
            send(exchange, 401, error("unauthorized"));
            return;
        }
        JsonObject data;
        try (Reader reader = Files.newBufferedReader(dataFile.toPath(), StandardCharsets.UTF_8)) {
            data = new Gson().fromJson(reader, JsonObject.class);
        }
        if (action == null || data == null || !data.has(action)) {
            send(exchange, 404, error("unknown action"));
            return;
        }
        JsonObject body = new JsonObject();
        body.add("data", data.get(action));
        send(exchange, 200, body);
    }

    private static String queryParam(String query, String name) {
        if (query == null) {
            return null;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            if (URLDecoder.decode(key, StandardCharsets.UTF_8).equals(name)) {
                return eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    private static JsonObject error(String message) {
        JsonObject body = new JsonObject();
        body.addProperty("error", message);
        return body;
    }

    private static void send(HttpExchange exchange, int status, JsonObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        File dataFile = new File(args[0]);
        int port = args.length > 1 ? Integer.parseInt(args[1]) : 8321;
        String token = args.length > 2 ? args[2] : "stub-token";
        start(port, token, dataFile);
        System.out.println("Config server on http://127.0.0.1:" + port + "/");
    }
}
