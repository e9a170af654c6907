// Stand-in for the app's servers: one request/answer of the stand-in server, as handlers see it.
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The request (method, path, headers, JSON body), the shared {@link State}, and the ways to answer:
 * the flat envelope {code, msg, ...payload} ({@link #ok}, {@link #fail}), an HTTP error
 * ({@link #error}), or a chunked text stream ({@link #stream}).
 */
public final class Exchange {
    private final StandInServer server;
    private final HttpExchange http;
    private final Received received;
    private JsonObject body;
    private boolean answered;

    Exchange(StandInServer server, HttpExchange http, Received received) {
        this.server = server;
        this.http = http;
        this.received = received;
    }

    public StandInServer server() { return server; }

    public State state() { return server.state(); }

    public String method() { return received.method; }

    /** The path as sent, without query (e.g. "/chat/open"). */
    public String path() { return received.path; }

    public String query() { return received.query; }

    public String queryParam(String name) {
        if (received.query == null) return null;
        for (String pair : received.query.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            if (key.equals(name)) {
                return eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    public String header(String name) { return received.header(name); }

    public String bodyText() { return received.body; }

    /** The body as a JSON object; an empty object when the body is empty or not an object. */
    public JsonObject body() {
        if (body == null) {
            JsonElement e = null;
            try {
                e = JsonParser.parseString(received.body);
            } catch (RuntimeException ignored) {
            }
            body = e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }
        return body;
    }

    /** The body as any JSON value (array, object...), or null. */
    public JsonElement bodyJson() {
        try {
            JsonElement e = JsonParser.parseString(received.body);
            return e == null || e.isJsonNull() ? null : e;
        } catch (RuntimeException e) {
            return null;
        }
    }

    public Received received() { return received; }

    /** The app's token, from the authorization header. */
    public String token() {
        String t = header("authorization");
        return t == null ? "" : t.trim();
    }

    /**
     * The user the token belongs to, or null after answering 401 {code:401, msg} (unknown or
     * expired token: the app then logs out).
     */
    public JsonObject requireUser() throws IOException {
        if (token().isEmpty()) {
            Long guest = state().guest(header("did"));
            if (guest != null) return state().user(guest);
        }
        State.Token t = state().token(token());
        if (t == null) {
            error(401, 401, "token invalid");
            return null;
        }
        if (t.expired()) {
            error(401, 100013, "token expired");
            return null;
        }
        return state().user(t.userId);
    }

    public boolean answered() { return answered; }

    /** {code:0, msg:"success", ...payload}. */
    public void ok(JsonObject payload) throws IOException {
        JsonObject out = new JsonObject();
        out.addProperty("code", 0);
        out.addProperty("msg", "success");
        if (payload != null) {
            for (Map.Entry<String, JsonElement> e : payload.entrySet()) out.add(e.getKey(), e.getValue());
        }
        json(200, out);
    }

    public void ok() throws IOException { ok(null); }

    /** HTTP 200 with {code, msg}: a refusal the app reads from the envelope. */
    public void fail(int code, String msg) throws IOException {
        JsonObject out = new JsonObject();
        out.addProperty("code", code);
        out.addProperty("msg", msg);
        json(200, out);
    }

    /** An HTTP error status with {code, msg}. */
    public void error(int status, int code, String msg) throws IOException {
        JsonObject out = new JsonObject();
        out.addProperty("code", code);
        out.addProperty("msg", msg);
        json(status, out);
    }

    public void json(int status, JsonElement value) throws IOException {
        send(status, "application/json; charset=utf-8", value.toString().getBytes(StandardCharsets.UTF_8), null);
    }

    public void send(int status, String contentType, byte[] bytes, Map<String, String> headers) throws IOException {
        if (answered) throw new IllegalStateException("already answered: " + path());
        answered = true;
        http.getResponseHeaders().set("Content-Type", contentType);
        http.getResponseHeaders().set("Traceparent", traceparent());
        if (headers != null) headers.forEach((k, v) -> http.getResponseHeaders().set(k, v));
        received.status = status;
        http.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = http.getResponseBody()) {
                out.write(bytes);
            }
        } else {
            http.close();
        }
    }

    private String traceparent;

    /** W3C-style trace id of this request, sent as the Traceparent header. */
    public String traceparent() {
        if (traceparent == null) traceparent = state().newTraceparent();
        return traceparent;
    }

    /**
     * Starts a chunked text answer (HTTP 200, Traceparent header). Each {@link Stream#write} is
     * flushed at once so the client reads it as it comes.
     */
    public Stream stream() throws IOException {
        if (answered) throw new IllegalStateException("already answered: " + path());
        answered = true;
        http.getResponseHeaders().set("Content-Type", "text/event-stream; charset=utf-8");
        http.getResponseHeaders().set("Traceparent", traceparent());
        received.status = 200;
        http.sendResponseHeaders(200, 0);
        return new Stream(http.getResponseBody(), delayMs(), server, server.claimHold());
    }

    private long delayMs() {
        String d = header("x-chat-stream-delay");
        long base = server.streamDelayMs();
        if (d != null) {
            try {
                return Math.min(base, Long.parseLong(d.trim()));
            } catch (NumberFormatException ignored) {
            }
        }
        return base;
    }

    /** A chunked text answer. */
    public static final class Stream implements AutoCloseable {
        private final OutputStream out;
        private final long delayMs;
        private final StringBuilder sent = new StringBuilder();
        private final StandInServer server;
        private int holdAfter;

        Stream(OutputStream out, long delayMs, StandInServer server, int holdAfter) {
            this.out = out;
            this.delayMs = delayMs;
            this.server = server;
            this.holdAfter = holdAfter;
        }

        /** Writes one chunk and flushes it, then waits the stream delay. */
        public Stream write(String text) throws IOException {
            out.write(text.getBytes(StandardCharsets.UTF_8));
            out.flush();
            sent.append(text);
            if (holdAfter > 0 && --holdAfter == 0) {
                try {
                    server.holding(this);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            if (delayMs > 0) {
                try {
                    Thread.sleep(delayMs);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            return this;
        }

        /** Everything written so far. */
        public String sent() { return sent.toString(); }

        @Override
        public void close() throws IOException {
            out.close();
        }
    }

    static Map<String, String> headerMap(String... kv) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }
}
