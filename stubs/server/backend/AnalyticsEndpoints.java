// Stand-in for the analytics part of the app's backend (not part of the app): takes the signal and
// event posts of the analytics library, decodes them (Base64, as its TextCodec writes them), and
// keeps what it received for tests and the example to read.
package backend;

import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class AnalyticsEndpoints {
    // Robolectric loads this class again in each sandbox, while one server serves the JVM: what it
    // keeps lives in the system properties, so every sandbox reads the same lists and switch.
    /** Each signal post: its SignalBatch JSON (the session). */
    public static final List<String> signals = shared("backend.analytics.signals", Collections.synchronizedList(new ArrayList<>()));
    /** Each event post: its EventPayload JSON, whose "payload" is the batch the app stored. */
    public static final List<String> events = shared("backend.analytics.events", Collections.synchronizedList(new ArrayList<>()));
    /** While set the backend is down: every post loses its connection with no answer. */
    public static final AtomicBoolean down = shared("backend.analytics.down", new AtomicBoolean());

    public static void register(HttpServer server) {
        server.createContext("/analytics/signal", exchange -> receive(exchange, signals,
                body -> decode(JsonParser.parseString(body).getAsJsonObject().get("payload").getAsString())));
        // body = encode(reverse(encode(json)))
        server.createContext("/analytics/event", exchange -> receive(exchange, events,
                body -> decode(new StringBuilder(decode(body)).reverse().toString())));
    }

    @SuppressWarnings("unchecked")
    private static <T> T shared(String key, T value) {
        return (T) System.getProperties().computeIfAbsent(key, k -> value);
    }

    private interface Decoder {
        String decode(String body) throws Exception;
    }

    private static void receive(HttpExchange exchange, List<String> received, Decoder decoder) throws IOException {
        try {
            if (down.get()) {
                return;
            }
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            try {
                received.add(decoder.decode(body));
            } catch (Exception e) {
                exchange.sendResponseHeaders(400, -1);
                return;
            }
            exchange.sendResponseHeaders(200, -1);
        } finally {
            exchange.close();
        }
    }

    private static String decode(String text) {
        return new String(Base64.getDecoder().decode(text), StandardCharsets.UTF_8);
    }
}
