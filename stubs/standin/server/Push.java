// Stand-in for the push relay that libpitaya connects to (push-relay.example:3251): the same
// connect / request / push exchange, carried over HTTP on the stand-in server.
package standin.server;

import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The push relay. The Pitaya stand-in (dog.tale.pitaya.Pitaya) speaks this over HTTP:
 * <ul>
 * <li>{@code POST /__push/connect} opens a connection: {client:id} (HTTP 503 while connections are refused);</li>
 * <li>{@code POST /__push/request?client=id} {route, body}: a request; route "xx-push.connect" with
 * {appId, accessToken} succeeds ({code:200}) only for a known, unexpired token;</li>
 * <li>{@code GET /__push/poll?client=id}: waits for the next message, {route, body} (a push) or
 * {kick:true}; 204 when none came in time; 410 when the connection is gone;</li>
 * <li>{@code POST /__push/disconnect?client=id}.</li>
 * </ul>
 * Tests send a message with {@link #push(int, String)}: route OnPushMessage, body
 * {"msgBody": base64(text), "msgType": type}, to every client whose xx-push.connect succeeded.
 */
public final class Push implements Handler {
    public static final String PREFIX = "/__push/";

    /** One connection. */
    public static final class Client {
        public final int id;
        /** The accessToken its xx-push.connect carried, once accepted. */
        public volatile String accessToken;
        public volatile String appId;
        final LinkedBlockingQueue<JsonObject> queue = new LinkedBlockingQueue<>();

        Client(int id) {
            this.id = id;
        }

        public boolean handshaken() {
            return accessToken != null;
        }
    }

    private final StandInServer server;
    private final Map<Integer, Client> clients = new ConcurrentHashMap<>();
    private final AtomicInteger ids = new AtomicInteger();
    private final AtomicInteger refused = new AtomicInteger();
    private volatile boolean refuse;
    private volatile long pollMs = 10000;

    Push(StandInServer server) {
        this.server = server;
    }

    /** While true, new connections are refused (the client then reports reconnect events). */
    public void refuseConnections(boolean refuse) {
        this.refuse = refuse;
    }

    /** How many connection attempts were refused so far. */
    public int refusedCount() {
        return refused.get();
    }

    /** Connections whose xx-push.connect succeeded. */
    public List<Client> clients() {
        List<Client> out = new ArrayList<>();
        for (Client c : clients.values()) if (c.handshaken()) out.add(c);
        return out;
    }

    /** Waits until a client has done xx-push.connect; false on timeout. */
    public boolean awaitConnected(long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (clients().isEmpty()) {
            if (System.currentTimeMillis() > end) return false;
            Thread.sleep(20);
        }
        return true;
    }

    /** Pushes {msgBody: base64(body), msgType} on route OnPushMessage to every connected client; returns how many. */
    public int push(int msgType, String body) {
        JsonObject payload = new JsonObject();
        payload.addProperty("msgBody", Base64.getEncoder().encodeToString(body.getBytes(StandardCharsets.UTF_8)));
        payload.addProperty("msgType", msgType);
        return pushRaw("OnPushMessage", payload.toString());
    }

    /** Pushes any route and payload text to every connected client. */
    public int pushRaw(String route, String payload) {
        int n = 0;
        for (Client c : clients()) {
            JsonObject m = new JsonObject();
            m.addProperty("route", route);
            m.addProperty("body", payload);
            c.queue.add(m);
            n++;
        }
        return n;
    }

    /** Kicks every client (the client reports event 5, KICKED_BY_SERVER). */
    public void kick() {
        for (Client c : clients.values()) {
            JsonObject m = new JsonObject();
            m.addProperty("kick", true);
            c.queue.add(m);
        }
    }

    /** Drops every connection (the clients see them gone and reconnect). */
    public void closeAll() {
        for (Client c : clients.values()) {
            JsonObject m = new JsonObject();
            m.addProperty("closed", true);
            c.queue.add(m);
        }
        clients.clear();
    }

    @Override
    public boolean handle(Exchange ex) throws IOException {
        if (!ex.path().startsWith(PREFIX)) return false;
        String op = ex.path().substring(PREFIX.length());
        if (op.equals("connect")) {
            if (refuse) {
                refused.incrementAndGet();
                ex.error(503, 503, "push relay refuses connections");
                return true;
            }
            Client c = new Client(ids.incrementAndGet());
            clients.put(c.id, c);
            JsonObject out = new JsonObject();
            out.addProperty("client", c.id);
            ex.json(200, out);
            return true;
        }
        Client c = null;
        try {
            c = clients.get(Integer.parseInt(String.valueOf(ex.queryParam("client"))));
        } catch (NumberFormatException ignored) {
        }
        if (c == null) {
            ex.error(410, 410, "no such connection");
            return true;
        }
        switch (op) {
            case "request":
                request(ex, c);
                return true;
            case "poll":
                try {
                    JsonObject m = c.queue.poll(pollMs, TimeUnit.MILLISECONDS);
                    if (m == null) {
                        ex.send(204, "application/json", new byte[0], null);
                    } else {
                        if (m.has("kick")) clients.remove(c.id);
                        ex.json(200, m);
                    }
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    ex.error(410, 410, "closed");
                }
                return true;
            case "disconnect":
                clients.remove(c.id);
                c.queue.add(closedMessage());
                ex.ok();
                return true;
            default:
                ex.error(404, 404, "no such push operation: " + op);
                return true;
        }
    }

    private static JsonObject closedMessage() {
        JsonObject m = new JsonObject();
        m.addProperty("closed", true);
        return m;
    }

    private void request(Exchange ex, Client c) throws IOException {
        String route = ex.body().has("route") ? ex.body().get("route").getAsString() : "";
        String text = ex.body().has("body") ? ex.body().get("body").getAsString() : "";
        JsonObject body;
        try {
            body = com.google.gson.JsonParser.parseString(text).getAsJsonObject();
        } catch (RuntimeException e) {
            body = new JsonObject();
        }
        if (!"xx-push.connect".equals(route)) {
            ex.json(200, answer(404, "no such route: " + route));
            return;
        }
        String appId = body.has("appId") && !body.get("appId").isJsonNull() ? body.get("appId").getAsString() : "";
        String token = body.has("accessToken") && !body.get("accessToken").isJsonNull() ? body.get("accessToken").getAsString() : "";
        State.Token t = server.state().token(token);
        if (appId.isEmpty()) {
            ex.json(200, answer(400, "appId missing"));
        } else if (t == null || t.expired()) {
            ex.json(200, answer(401, "accessToken invalid"));
        } else {
            c.appId = appId;
            c.accessToken = token;
            JsonObject out = answer(200, "ok");
            out.addProperty("userId", t.userId);
            ex.json(200, out);
        }
    }

    private static JsonObject answer(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }
}
