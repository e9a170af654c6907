// Stand-in for every server the app names (its API hosts, the streamed chat hosts, the account SDK's
// auth service, the push relay): one small HTTP server on the loopback address, dispatching by path.
package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Modifier;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;

/**
 * <b>Start</b>: {@code StandInServer server = StandInServer.start();} binds a free port on the
 * loopback address (or -Dstandin.port), loads the seed (stubs/standin/server/seed.json, found from the
 * working directory upwards, or -Dstandin.seed=FILE) and sets the system property {@value #PROPERTY}
 * to {@link #url()}, which the app's clients use in place of the hosts they name (path and query
 * kept). {@link #stop()} ends it and clears the property. {@link #main} runs it alone.
 * <p>
 * <b>Answers</b>: every path of the app's nine Retrofit services in the flat envelope
 * {code, msg, ...payload} (code 0 = success); the streamed chat paths (StreamApi); the push relay
 * (Push, used by dog.tale.pitaya.Pitaya); pictures and zips under /files/. Unknown or expired token:
 * HTTP 401 {code:401|100013, msg}. Unknown path: HTTP 404 {code:404}. While
 * state().object("stopService") has stopped:true every call gets HTTP 503 {"code":3, status_url}.
 * <p>
 * <b>Extra handlers</b>: a public class in package standin.server with a public no-argument
 * constructor that implements {@link Handler} is found and used by every server; or
 * {@link #register(Handler)} (servers started later) / {@link #addHandler(Handler)} (this one).
 * A handler reads the request through {@link Exchange} (path(), body(), header(), token(),
 * requireUser()) and the shared {@link State} (users, tokens, balances, sessions...), and answers with
 * ex.ok(payload) / ex.fail(code, msg) / ex.error(httpStatus, code, msg) / ex.json(...) / ex.stream().
 * <p>
 * <b>Tests</b>: {@link #received()} / {@link #received(String)} / {@link #last(String)} give the
 * requests as received ({@link Received}: method, path, headers, body, json()); {@link #state()} the
 * state; {@link #push()}.push(msgType, text) sends OnPushMessage {msgBody: base64(text), msgType} to
 * every client whose xx-push.connect succeeded ({@link Push#awaitConnected(long)},
 * refuseConnections(true) to make the client reconnect, kick()).
 */
public final class StandInServer {
    /** The one setting that points the app (and the Pitaya stand-in) at this server. */
    public static final String PROPERTY = "aichat.server";
    /** Optional fixed port (default: a free one). */
    public static final String PORT_PROPERTY = "standin.port";

    private static final List<Handler> REGISTERED = new CopyOnWriteArrayList<>();

    private final HttpServer http;
    private final ExecutorService pool;
    private final State state;
    private final Push push;
    private final List<Handler> handlers = new CopyOnWriteArrayList<>();
    private final List<Received> received = new CopyOnWriteArrayList<>();
    private volatile long streamDelayMs = 20;

    private StandInServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.getInteger(PORT_PROPERTY, 0)), 0);
        this.state = State.load(url());
        this.push = new Push(this);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::serve);
        handlers.add(push);
        handlers.addAll(discovered());
        handlers.addAll(REGISTERED);
    }

    /** Starts a server with a fresh state from the seed and points {@value #PROPERTY} at it. */
    public static StandInServer start() {
        try {
            StandInServer s = new StandInServer();
            s.http.start();
            System.setProperty(PROPERTY, s.url());
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server did not start", e);
        }
    }

    /** Alone: {@code java -cp target/classes:<deps> standin.server.StandInServer}; prints its URL and serves until killed. */
    public static void main(String[] args) throws InterruptedException {
        StandInServer s = start();
        System.out.println("stand-in server at " + s.url());
        Thread.currentThread().join();
    }

    /** Adds a handler to every server started from now on (and to the running ones through {@link #addHandler}). */
    public static void register(Handler handler) {
        REGISTERED.add(handler);
    }

    /** Adds a handler to this server, tried before the others. */
    public void addHandler(Handler handler) {
        handlers.add(0, handler);
    }

    public String url() {
        InetAddress a = http.getAddress().getAddress();
        String host = a.getHostAddress();
        return "http://" + (host.indexOf(':') >= 0 ? "[" + host + "]" : host) + ":" + http.getAddress().getPort();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        releaseHeld();
        push.closeAll();
        http.stop(0);
        pool.shutdownNow();
        if (url().equals(System.getProperty(PROPERTY))) System.clearProperty(PROPERTY);
    }

    public State state() {
        return state;
    }

    /** The push relay: connected clients, and {@link Push#push(int, String)} to send them a message. */
    public Push push() {
        return push;
    }

    /** Every request received so far, in order. */
    public List<Received> received() {
        return Collections.unmodifiableList(new ArrayList<>(received));
    }

    /** The requests received on this path. */
    public List<Received> received(String path) {
        return received(r -> r.path.equals(path));
    }

    public List<Received> received(Predicate<Received> which) {
        List<Received> out = new ArrayList<>();
        for (Received r : received) if (which.test(r)) out.add(r);
        return out;
    }

    /** The last request received on this path, or null. */
    public Received last(String path) {
        List<Received> l = received(path);
        return l.isEmpty() ? null : l.get(l.size() - 1);
    }

    public void clearReceived() {
        received.clear();
    }

    /** Pause after each streamed chunk (default 20 ms; a request's x-chat-stream-delay can only lower it). */
    public void setStreamDelayMs(long ms) {
        streamDelayMs = ms;
    }

    long streamDelayMs() {
        return streamDelayMs;
    }

    private final Object holdLock = new Object();
    private int holdAfter = -1;
    private Exchange.Stream held;
    private final java.util.concurrent.CountDownLatch release = new java.util.concurrent.CountDownLatch(1);

    /**
     * The next stream this server starts stops after its first {@code chunks} writes, its
     * connection left open, until {@link #releaseHeld()}; later streams are not held.
     */
    public void holdNextStream(int chunks) {
        synchronized (holdLock) {
            holdAfter = chunks;
        }
    }

    /** What the held stream had written when it stopped, or null while none is held. */
    public String held() {
        synchronized (holdLock) {
            return held == null ? null : held.sent();
        }
    }

    /** Lets the held stream write the rest. */
    public void releaseHeld() {
        release.countDown();
    }

    /** The chunk count after which a stream starting now is held (-1: not held); claimed once. */
    int claimHold() {
        synchronized (holdLock) {
            int n = holdAfter;
            holdAfter = -1;
            return n;
        }
    }

    void holding(Exchange.Stream stream) throws InterruptedException {
        synchronized (holdLock) {
            held = stream;
        }
        release.await();
    }

    private void serve(HttpExchange http) throws IOException {
        Received r;
        try (InputStream in = http.getRequestBody()) {
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            in.transferTo(b);
            Map<String, List<String>> headers = new LinkedHashMap<>();
            http.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v));
            String path = http.getRequestURI().getRawPath();
            // a relative Retrofit path on a base URL with a path (OuHeService) keeps only its own part
            r = new Received(http.getRequestMethod(), path, http.getRequestURI().getRawQuery(), headers,
                    b.toString(StandardCharsets.UTF_8));
        }
        received.add(r);
        Exchange ex = new Exchange(this, http, r);
        try {
            if (Routes.b(state.object("stopService"), "stopped", false) && !r.path.equals("/client/stop_notice")
                    && !r.path.startsWith(Push.PREFIX)) {
                // service stopped: {"code":3...} with the notice URL (HttpErrorInterceptor routes to logout)
                ex.json(503, Routes.json("code", 3, "msg", "service stopped", "status_url", url() + "/client/stop_notice"));
                return;
            }
            for (Handler h : handlers) {
                if (h.handle(ex)) break;
                if (ex.answered()) break;
            }
            if (!ex.answered()) ex.error(404, 404, "no such path: " + r.path);
        } catch (IOException gone) {
            // the client went away (or the server is stopping)
        } catch (RuntimeException e) {
            e.printStackTrace();
            if (!ex.answered()) {
                try {
                    ex.error(500, 500, String.valueOf(e));
                } catch (RuntimeException | IOException ignored) {
                }
            }
        } finally {
            http.close();
        }
    }

    /** Public Handler classes of package standin.server with a no-argument constructor, by class name. */
    private static List<Handler> discovered() {
        List<Handler> out = new ArrayList<>();
        try {
            List<String> names = new ArrayList<>();
            for (URL u : Collections.list(StandInServer.class.getClassLoader().getResources("standin/server"))) {
                if (!"file".equals(u.getProtocol())) continue;
                File[] files = new File(u.toURI()).listFiles();
                if (files == null) continue;
                for (File f : files) {
                    String n = f.getName();
                    if (n.endsWith(".class") && !n.contains("$")) names.add(n.substring(0, n.length() - 6));
                }
            }
            Collections.sort(names);
            for (String n : names) {
                Class<?> c = Class.forName("standin.server." + n);
                if (Handler.class.isAssignableFrom(c) && !c.isInterface() && Modifier.isPublic(c.getModifiers())
                        && !Modifier.isAbstract(c.getModifiers())) {
                    try {
                        out.add((Handler) c.getConstructor().newInstance());
                    } catch (NoSuchMethodException ignored) {
                        // not a stand-alone handler
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("stand-in handlers not found", e);
        }
        return out;
    }
}
