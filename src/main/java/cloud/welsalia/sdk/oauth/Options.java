package cloud.welsalia.sdk.oauth;

import java.util.HashMap;
import java.util.Map;

/**
 * One request: method (GET unless set), JSON body, extra headers, whether the access token is sent,
 * the class the answer is parsed into, and the callback with the runner it is posted on.
 */
public class Options<T> {
    public Runner callbackRunner;
    private final Class<T> classOfT;
    private String method = "GET";
    private Object body;
    private boolean withCredentials;
    private XbaseCallback<T> callback;
    private final Map<String, String> headers = new HashMap<>();

    public Options(Class<T> classOfT) {
        this.classOfT = classOfT;
    }

    public Options<T> method(String method) {
        this.method = method;
        return this;
    }

    public Options<T> body(Object body) {
        this.body = body;
        return this;
    }

    public Options<T> withCredentials(boolean withCredentials) {
        this.withCredentials = withCredentials;
        return this;
    }

    public Options<T> callback(XbaseCallback callback) {
        this.callback = callback;
        return this;
    }

    public Options<T> callbackRunner(Runner runner) {
        this.callbackRunner = runner;
        return this;
    }

    public Options<T> header(String name, String value) {
        headers.put(name, value);
        return this;
    }

    public Object getBody() {
        return body;
    }

    public String getMethod() {
        return method;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public XbaseCallback<T> getCallback() {
        return callback;
    }

    public Class<T> getClassOfT() {
        return classOfT;
    }

    public boolean isWithCredentials() {
        return withCredentials;
    }
}
