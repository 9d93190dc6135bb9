// Stand-in for the app's backend (not part of the app): a small HTTP server on the host and port
// of the backend.url setting (default http://127.0.0.1:8080/). It decrypts the app's requests and
// answers from Backend, whose state comes from data.json; images/ holds the pictures it names.
// Run it alone with main(); tests call start() and then reset().
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class BackendServer {
    // Set once this JVM serves: Robolectric loads this class again in each sandbox, so the flag
    // lives in the system properties, and reset() goes through HTTP to the instance that serves.
    private static final String RUNNING = "backend.server.running";

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("Backend stand-in listening on " + url());
    }

    public static void start() throws IOException {
        synchronized (System.getProperties()) {
            if (System.getProperty(RUNNING) != null) {
                return;
            }
            Path dir = Path.of(System.getProperty("backend.dir", "stubs/server/backend"));
            Backend backend = new Backend(dir.resolve("data.json"));
            URI uri = URI.create(url());
            HttpServer server;
            try {
                server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
            } catch (BindException e) {
                throw new BindException(uri + " is taken by another process; choose a free port with -Dbackend.url");
            }
            server.createContext("/", exchange -> {
                try {
                    serve(exchange, backend, dir.resolve("images"));
                } catch (Exception e) {
                    send(exchange, 500, "{\"status\":0,\"message\":\"Server error\"}");
                } finally {
                    exchange.close();
                }
            });
            server.start();
            System.setProperty(RUNNING, "true");
        }
    }

    /** Puts the serving instance back to the shipped data. */
    public static void reset() throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url() + "reset").openConnection();
        connection.setRequestMethod("POST");
        if (connection.getResponseCode() != 200) {
            throw new IOException("reset failed: " + connection.getResponseCode());
        }
        connection.disconnect();
    }

    private static String url() {
        return System.getProperty("backend.url", "http://127.0.0.1:8080/");
    }

    private static void serve(HttpExchange exchange, Backend backend, Path images) throws Exception {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        String uid = query != null && query.startsWith("uid=") ? URLDecoder.decode(query.substring(4), StandardCharsets.UTF_8) : "";
        if (exchange.getRequestMethod().equals("GET")) {
            switch (path) {
                case "/config":
                    send(exchange, 200, backend.config().toString());
                    return;
                case "/banners":
                    send(exchange, 200, backend.banners().toString());
                    return;
                case "/redeem":
                    send(exchange, 200, backend.redeemOptions().toString());
                    return;
                case "/redeem/history":
                    send(exchange, 200, backend.history(uid, "redeem_history").toString());
                    return;
                case "/history":
                    send(exchange, 200, backend.history(uid, "history").toString());
                    return;
                default:
                    Path image = images.resolve(path.substring(path.lastIndexOf('/') + 1));
                    if (path.startsWith("/images/") && Files.isRegularFile(image)) {
                        byte[] bytes = Files.readAllBytes(image);
                        exchange.getResponseHeaders().set("Content-Type", "image/png");
                        exchange.sendResponseHeaders(200, bytes.length);
                        exchange.getResponseBody().write(bytes);
                        return;
                    }
                    send(exchange, 404, "{\"status\":0,\"message\":\"Not found\"}");
                    return;
            }
        }
        if (path.equals("/reset")) {
            backend.reset();
            send(exchange, 200, "{\"status\":1}");
            return;
        }
        JsonObject request;
        try {
            request = decrypt(form(exchange), backend.appKey());
        } catch (Exception e) {
            send(exchange, 400, "{\"status\":0,\"message\":\"Invalid request\"}");
            return;
        }
        JsonElement reply = path.equals("/login") ? backend.login(request)
                : path.equals("/sign") ? backend.demoSign(request) : backend.handle(request);
        send(exchange, 200, reply.toString());
    }

    /** The form field "data" of a POST. */
    private static String form(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String field : body.split("&")) {
            if (field.startsWith("data=")) {
                return URLDecoder.decode(field.substring(5), StandardCharsets.UTF_8);
            }
        }
        throw new IOException("no data field");
    }

    /** Base64 of a 16-byte IV and the AES/CBC cipher text, as Pref.encrypt writes it. */
    private static JsonObject decrypt(String data, String key) throws Exception {
        byte[] message = Base64.getDecoder().decode(data);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                new IvParameterSpec(Arrays.copyOf(message, 16)));
        byte[] plain = cipher.doFinal(message, 16, message.length - 16);
        return JsonParser.parseString(new String(plain, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream body = exchange.getResponseBody()) {
            body.write(bytes);
        }
    }
}
