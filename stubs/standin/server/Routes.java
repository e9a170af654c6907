// Stand-in for the app's servers: a Handler serving a fixed set of paths, with helpers to read request fields.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Base of the built-in handlers: {@link #on} maps a path to code run with the state locked;
 * {@link #onStream} maps one whose answer is streamed (the code locks the state itself while it
 * reads or changes it, not while it writes).
 */
public abstract class Routes implements Handler {
    /** What one path does. */
    public interface Route {
        void run(Exchange ex) throws IOException;
    }

    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, Route> streams = new HashMap<>();

    protected void on(String path, Route r) {
        routes.put(path, r);
    }

    protected void onStream(String path, Route r) {
        streams.put(path, r);
    }

    @Override
    public boolean handle(Exchange ex) throws IOException {
        Route s = streams.get(ex.path());
        if (s != null) {
            s.run(ex);
            return true;
        }
        Route r = routes.get(ex.path());
        if (r == null) return false;
        synchronized (ex.state()) {
            r.run(ex);
        }
        return true;
    }

    // ---- reading fields (missing or null -> the default)

    public static int i(JsonObject o, String k, int def) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || e.isJsonNull()) return def;
        try {
            return e.getAsInt();
        } catch (RuntimeException x) {
            return def;
        }
    }

    public static long l(JsonObject o, String k, long def) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || e.isJsonNull()) return def;
        try {
            return e.getAsLong();
        } catch (RuntimeException x) {
            return def;
        }
    }

    public static String s(JsonObject o, String k, String def) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || e.isJsonNull()) return def;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static boolean b(JsonObject o, String k, boolean def) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || e.isJsonNull()) return def;
        try {
            return e.getAsBoolean();
        } catch (RuntimeException x) {
            return def;
        }
    }

    public static JsonObject obj(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    public static JsonArray arr(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** {k1: v1, k2: v2, ...}; values may be JsonElement, Number, Boolean, String or null. */
    public static JsonObject json(Object... kv) {
        JsonObject o = new JsonObject();
        for (int n = 0; n + 1 < kv.length; n += 2) put(o, (String) kv[n], kv[n + 1]);
        return o;
    }

    public static void put(JsonObject o, String k, Object v) {
        if (v == null) o.add(k, com.google.gson.JsonNull.INSTANCE);
        else if (v instanceof JsonElement) o.add(k, (JsonElement) v);
        else if (v instanceof Number) o.addProperty(k, (Number) v);
        else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
        else o.addProperty(k, v.toString());
    }

    /** The items of page pageIndex (from 1) of size pageSize. */
    public static JsonArray page(JsonArray all, JsonObject body) {
        int index = Math.max(1, i(body, "pageIndex", 1));
        int size = i(body, "pageSize", 20);
        if (size <= 0) size = 20;
        JsonArray out = new JsonArray();
        for (int n = (index - 1) * size; n < all.size() && n < index * size; n++) out.add(all.get(n));
        return out;
    }
}
