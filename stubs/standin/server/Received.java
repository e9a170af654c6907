// Stand-in for the app's servers: one request as the stand-in server received it (for tests to assert on).
package standin.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;
import java.util.Map;

public final class Received {
    public final String method;
    public final String path;
    public final String query;
    /** Header names in lower case. */
    public final Map<String, List<String>> headers;
    public final String body;
    /** HTTP status answered (0 while a stream is still open). */
    volatile int status;

    Received(String method, String path, String query, Map<String, List<String>> headers, String body) {
        this.method = method;
        this.path = path;
        this.query = query;
        this.headers = headers;
        this.body = body;
    }

    public String header(String name) {
        List<String> values = headers.get(name.toLowerCase());
        return values == null || values.isEmpty() ? null : values.get(0);
    }

    /** The body parsed as a JSON object (empty when it is not one). */
    public JsonObject json() {
        try {
            return JsonParser.parseString(body).getAsJsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    public int status() {
        return status;
    }

    @Override
    public String toString() {
        return method + " " + path + (query == null ? "" : "?" + query) + " " + body + " -> " + status;
    }
}
