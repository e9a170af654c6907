// Stand-in for the app's servers: the stand-in server's state in memory, seeded from stubs/standin/server/seed.json.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Everything the stand-in server knows. The seed file's top-level members are kept in {@link #data()}
 * (a JSON object: "users", "npcs", "scenes", "maps", "goods", "giftBags", "tasks", "memories", ...),
 * and the calls of the app change it: sessions and their messages, orders, balances, tokens, SMS
 * codes. Handlers lock the state (synchronized on it) while they read and change it.
 */
public final class State {
    /** Seed file, relative to the project root. */
    public static final String SEED = "stubs/standin/server/seed.json";

    /** One issued token. */
    public static final class Token {
        public final String value;
        public final long userId;
        /** Expiry, ms since the epoch. */
        public volatile long expiresAt;

        Token(String value, long userId, long expiresAt) {
            this.value = value;
            this.userId = userId;
            this.expiresAt = expiresAt;
        }

        public boolean expired() {
            return System.currentTimeMillis() >= expiresAt;
        }
    }

    private final JsonObject data;
    private final Map<String, Token> tokens = new ConcurrentHashMap<>();
    /** SMS codes sent, by "phoneCode-mobileNumber". */
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** Chat sessions by id. */
    private final Map<Integer, JsonObject> sessions = new LinkedHashMap<>();
    /** Orders created by /charge/create_order, by orderId. */
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();
    /** Streams replied, by traceparent: what was sent (for /chat/watch). */
    private final Map<String, String> streams = new ConcurrentHashMap<>();
    private final AtomicInteger ids = new AtomicInteger(1000);
    private final SecureRandom random = new SecureRandom();
    /** Token lifetime for new tokens, ms. */
    public volatile long tokenLifetimeMs = 30L * 24 * 3600 * 1000;

    State(JsonObject seed) {
        this.data = seed.deepCopy();
        int max = 1000;
        for (String list : new String[]{"npcs", "scenes", "maps", "memories", "sessions"}) {
            for (JsonElement e : array(list)) {
                JsonObject o = e.getAsJsonObject();
                if (o.has("id")) max = Math.max(max, o.get("id").getAsInt());
            }
        }
        ids.set(max + 1);
        for (JsonElement e : array("sessions")) {
            JsonObject s = e.getAsJsonObject();
            sessions.put(s.get("id").getAsInt(), s);
        }
        data.remove("sessions");
        for (JsonElement e : array("tokens")) {
            JsonObject t = e.getAsJsonObject();
            addToken(t.get("token").getAsString(), t.get("userId").getAsLong(),
                    System.currentTimeMillis() + t.get("lifetimeSeconds").getAsLong() * 1000);
        }
    }

    /** Reads the seed file ("${server}" in it becomes the server's URL): system property standin.seed, else SEED found from the working directory upwards, else the classpath. */
    static State load(String baseUrl) throws IOException {
        return new State(JsonParser.parseString(seedText().replace("${server}", baseUrl)).getAsJsonObject());
    }

    private static String seedText() throws IOException {
        String prop = System.getProperty("standin.seed");
        Path path = prop != null ? Paths.get(prop) : null;
        if (path == null) {
            Path dir = Paths.get("").toAbsolutePath();
            while (dir != null && !Files.exists(dir.resolve(SEED))) dir = dir.getParent();
            if (dir != null) path = dir.resolve(SEED);
        }
        if (path != null) {
            return Files.readString(path, StandardCharsets.UTF_8);
        }
        try (InputStream in = State.class.getResourceAsStream("/standin/server/seed.json")) {
            if (in == null) throw new IOException("seed not found: " + SEED);
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** All seed-born collections and values, changed in place by the handlers. */
    public JsonObject data() {
        return data;
    }

    /** A top-level array of {@link #data()}, created empty when missing. */
    public synchronized JsonArray array(String name) {
        JsonElement e = data.get(name);
        if (e == null || !e.isJsonArray()) {
            e = new JsonArray();
            data.add(name, e);
        }
        return e.getAsJsonArray();
    }

    /** A top-level object of {@link #data()}, created empty when missing. */
    public synchronized JsonObject object(String name) {
        JsonElement e = data.get(name);
        if (e == null || !e.isJsonObject()) {
            e = new JsonObject();
            data.add(name, e);
        }
        return e.getAsJsonObject();
    }

    /** The element of array {@code list} whose {@code key} equals {@code value}, or null. */
    public synchronized JsonObject find(String list, String key, String value) {
        for (JsonElement e : array(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && !o.get(key).isJsonNull() && o.get(key).getAsString().equals(value)) return o;
        }
        // the beginner guide's scenes are found like any scene but are in no scene list
        if ("scenes".equals(list)) return find("guideScenes", key, value);
        return null;
    }

    public JsonObject find(String list, String key, long value) {
        return find(list, key, String.valueOf(value));
    }

    public int newId() {
        return ids.incrementAndGet();
    }

    // ---- users and tokens

    /** The user with this id ("users" in the seed), or null. */
    public JsonObject user(long id) {
        return find("users", "id", id);
    }

    /** The first user of the seed: the one who logs in by default. */
    public synchronized JsonObject mainUser() {
        return array("users").get(0).getAsJsonObject();
    }

    public synchronized JsonObject addUser(JsonObject user) {
        if (!user.has("id")) user.addProperty("id", (long) newId() + 100000);
        // every account has an avatar: a new user gets the avatar library's default (served under /files/)
        if (Routes.s(user, "avatar", "").isEmpty()) {
            JsonObject lib = object("avatarLib");
            user.addProperty("avatar", Routes.s(lib, "baseURL", "") + Routes.s(lib, "default", ""));
            user.addProperty("avatarType", "default");
        }
        array("users").add(user);
        return user;
    }

    /** Issues a new token for the user, valid for {@link #tokenLifetimeMs}. */
    public Token issueToken(long userId) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder("tk-");
        for (byte x : b) sb.append(String.format("%02x", x));
        return addToken(sb.toString(), userId, System.currentTimeMillis() + tokenLifetimeMs);
    }

    public Token addToken(String value, long userId, long expiresAt) {
        Token t = new Token(value, userId, expiresAt);
        tokens.put(value, t);
        return t;
    }

    /** The token, or null when it was never issued (or was revoked). */
    public Token token(String value) {
        return value == null ? null : tokens.get(value);
    }

    /** Makes the token expired (the next call with it gets 401 with code 100013). */
    public void expireToken(String value) {
        Token t = token(value);
        if (t != null) t.expiresAt = System.currentTimeMillis() - 1;
    }

    public void revokeToken(String value) {
        if (value != null) tokens.remove(value);
    }

    public void revokeTokensOf(long userId) {
        tokens.values().removeIf(t -> t.userId == userId);
    }

    public Map<String, Token> tokens() {
        return tokens;
    }

    // ---- guests: devices registered by /client/device with no token

    private final Map<String, Long> guests = new ConcurrentHashMap<>();

    /** The guest user of this device id (Did header), or null. */
    public Long guest(String did) {
        return did == null ? null : guests.get(did);
    }

    public synchronized long addGuest(String did) {
        Long id = guests.get(did);
        if (id != null) return id;
        JsonObject u = new JsonObject();
        u.addProperty("nickname", "Guest");
        u.addProperty("guest", true);
        u.addProperty("device", did);
        long uid = addUser(u).get("id").getAsLong();
        guests.put(did, uid);
        return uid;
    }

    // ---- SMS codes

    public String newSmsCode(String phoneKey) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phoneKey, code);
        return code;
    }

    /** The code last sent to this phone ("phoneCode-mobileNumber"), or null: tests read it as the user reads the SMS. */
    public String smsCode(String phoneKey) {
        return smsCodes.get(phoneKey);
    }

    /** Checks and uses up the code. */
    public boolean useSmsCode(String phoneKey, String code) {
        String sent = smsCodes.get(phoneKey);
        if (sent == null || !sent.equals(code)) return false;
        smsCodes.remove(phoneKey);
        return true;
    }

    // ---- balances: "accounts" {userId: {"<currency>": balance}}; currency names in the seed's "currencies"

    /** Balance of one currency (seed "currencies": 1 power, 2 gold, 3 diamond...). */
    public synchronized long balance(long userId, int currency) {
        JsonObject acc = account(userId);
        return acc.has(String.valueOf(currency)) ? acc.get(String.valueOf(currency)).getAsLong() : 0;
    }

    public synchronized void setBalance(long userId, int currency, long value) {
        account(userId).addProperty(String.valueOf(currency), value);
    }

    /** Adds (or with a negative amount takes) currency; false (nothing changed) when it would go below 0. */
    public synchronized boolean addBalance(long userId, int currency, long amount) {
        long now = balance(userId, currency);
        if (now + amount < 0) return false;
        setBalance(userId, currency, now + amount);
        return true;
    }

    public synchronized JsonObject account(long userId) {
        JsonObject accounts = object("accounts");
        String key = String.valueOf(userId);
        if (!accounts.has(key)) {
            accounts.add(key, object("newAccount").deepCopy());
        }
        return accounts.getAsJsonObject(key);
    }

    // ---- sessions

    public synchronized Map<Integer, JsonObject> sessions() {
        return sessions;
    }

    public synchronized JsonObject session(int id) {
        return sessions.get(id);
    }

    public synchronized JsonObject addSession(JsonObject s) {
        if (!s.has("id")) s.addProperty("id", newId());
        if (!s.has("messages")) s.add("messages", new JsonArray());
        sessions.put(s.get("id").getAsInt(), s);
        return s;
    }

    public synchronized void removeSession(int id) {
        sessions.remove(id);
    }

    // ---- orders

    public synchronized Map<String, JsonObject> orders() {
        return orders;
    }

    // ---- streams

    public String newTraceparent() {
        byte[] b = new byte[24];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder("00-");
        for (int i = 0; i < 16; i++) sb.append(String.format("%02x", b[i]));
        sb.append('-');
        for (int i = 16; i < 24; i++) sb.append(String.format("%02x", b[i]));
        return sb.append("-01").toString();
    }

    public void rememberStream(String traceparent, String sent) {
        streams.put(traceparent, sent);
    }

    /** What the stream with this traceparent sent, or null. */
    public String stream(String traceparent) {
        return streams.get(traceparent);
    }

    /** A copy of array {@code name}'s objects. */
    public synchronized List<JsonObject> list(String name) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array(name)) out.add(e.getAsJsonObject());
        return out;
    }
}
