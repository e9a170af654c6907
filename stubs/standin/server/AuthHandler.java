// Stand-in for the account SDK's auth service (cloud.welsalia.sdk, paths of auth.AuthConst on its API
// host): sign-in grants, verification codes, sign-up, token refresh and revoke, device (scan) login,
// profile, password, binding and captcha tokens. Accounts are the users of the shared state: an
// email ("email") or phone ("phone", else "+" phoneCode mobileNumber) with a "password", and
// provider identities under "providers" {providerId: token or code} (Google also by "googleIdToken").
// Access tokens are the state's tokens; errors are OAuth-style {error, error_description, error_code}.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Found by the server like every public Handler of this package (no registration needed).
 */
public class AuthHandler implements Handler {
    public static final String DEVICE_GRANT = "urn:ietf:params:oauth:grant-type:device_code";
    /** Lifetime of codes, verification, sudo and captcha tokens, device codes: seconds. */
    public static final int SHORT_LIFETIME = 300;

    private final SecureRandom random = new SecureRandom();
    /** Refresh token -> user id. */
    private final Map<String, Long> refreshTokens = new ConcurrentHashMap<>();
    /** Verification id -> user name the code went to. */
    private final Map<String, String> verifications = new ConcurrentHashMap<>();
    /** Verification token -> user name it proves. */
    private final Map<String, String> verified = new ConcurrentHashMap<>();
    /** Sudo token -> user id. */
    private final Map<String, Long> sudoTokens = new ConcurrentHashMap<>();
    /** Device code -> {user_code, client_id, state, user_id, expires_at}. */
    private final Map<String, JsonObject> devices = new ConcurrentHashMap<>();

    @Override
    public boolean handle(Exchange ex) throws IOException {
        String p = ex.path();
        if (!p.startsWith("/v1/auth/") && !p.startsWith("/v1/user/me") && !p.equals("/v1/shield/captcha/init")
                && !p.startsWith("/v1/device/")) {
            return false;
        }
        synchronized (ex.state()) {
            switch (p) {
                case "/v1/auth/token": token(ex); break;
                case "/v1/auth/revoke": revoke(ex); break;
                case "/v1/auth/verification": sendCode(ex); break;
                case "/v1/auth/verification/verify": verifyCode(ex); break;
                case "/v1/auth/signup": signUp(ex); break;
                case "/v1/auth/reset": reset(ex); break;
                case "/v1/auth/device/code": deviceCode(ex); break;
                case "/v1/auth/device/authorize": deviceAuthorize(ex); break;
                case "/v1/user/me": me(ex); break;
                case "/v1/user/me/profile": profile(ex); break;
                case "/v1/user/me/bind": bind(ex); break;
                case "/v1/user/me/password": password(ex); break;
                case "/v1/user/me/sudo": sudo(ex); break;
                case "/v1/shield/captcha/init": captcha(ex); break;
                default:
                    if (p.startsWith("/v1/device/")) {
                        shortLink(ex, p.substring("/v1/device/".length()));
                    } else {
                        oauthError(ex, 404, "not_found", "no such path: " + p);
                    }
            }
        }
        return true;
    }

    // ---- sign-in grants

    private void token(Exchange ex) throws IOException {
        JsonObject b = ex.body();
        String grant = Routes.s(b, "grant_type", "");
        JsonObject user;
        switch (grant) {
            case "password": {
                user = byName(ex.state(), Routes.s(b, "username", ""));
                String pw = Routes.s(b, "password", null);
                if (user == null || pw == null || !pw.equals(Routes.s(user, "password", null))) {
                    oauthError(ex, 400, "invalid_grant", "wrong user name or password");
                    return;
                }
                break;
            }
            case "verification_token": {
                String name = Routes.s(b, "username", "");
                if (!name.equals(verified.remove(Routes.s(b, "verification_token", "")))) {
                    oauthError(ex, 400, "invalid_grant", "verification token is not for " + name);
                    return;
                }
                user = byName(ex.state(), name);
                if (user == null) {
                    oauthError(ex, 404, "not_found", "no user " + name);
                    return;
                }
                break;
            }
            case "login_token": {
                State.Token t = ex.state().token(Routes.s(b, "login_token", ""));
                if (t == null || t.expired()) {
                    oauthError(ex, 400, "invalid_grant", "login token unknown or expired");
                    return;
                }
                user = ex.state().user(t.userId);
                break;
            }
            case "anonymous":
                user = ex.state().addUser(Routes.json("nickname", "Guest", "guest", true));
                break;
            case "provider_token":
                user = byProvider(ex.state(), Routes.obj(b, "provider"));
                if (user == null) {
                    oauthError(ex, 400, "invalid_grant", "provider token not accepted");
                    return;
                }
                break;
            case "refresh_token": {
                Long uid = refreshTokens.remove(Routes.s(b, "refresh_token", ""));
                if (uid == null) {
                    oauthError(ex, 400, "invalid_grant", "refresh token unknown");
                    return;
                }
                user = ex.state().user(uid);
                break;
            }
            case DEVICE_GRANT:
                user = devicePoll(ex, Routes.s(b, "device_code", ""));
                if (user == null) return;
                break;
            default:
                // authorization codes are issued by no flow of this server, so none is known
                oauthError(ex, 400, grant.equals("authorization_code") ? "invalid_grant" : "unsupported_grant_type",
                        "grant not accepted: " + grant);
                return;
        }
        if (user == null) {
            oauthError(ex, 404, "not_found", "user gone");
            return;
        }
        ex.json(200, credentials(ex.state(), user));
    }

    private JsonObject credentials(State state, JsonObject user) {
        long uid = user.get("id").getAsLong();
        State.Token t = state.issueToken(uid);
        String refresh = "rt-" + hex(16);
        refreshTokens.put(refresh, uid);
        long expiresIn = Math.max(0, (t.expiresAt - System.currentTimeMillis()) / 1000);
        return Routes.json("access_token", t.value, "refresh_token", refresh, "token_type", "Bearer",
                "expires_in", expiresIn, "sub", String.valueOf(uid), "user_id", String.valueOf(uid));
    }

    private void revoke(Exchange ex) throws IOException {
        JsonObject user = bearer(ex);
        if (user == null) return;
        String token = Routes.s(ex.body(), "token", bearerToken(ex));
        ex.state().revokeToken(token);
        ex.json(200, new JsonObject());
    }

    // ---- verification codes, sign-up, reset

    private void sendCode(Exchange ex) throws IOException {
        JsonObject b = ex.body();
        String name = Routes.s(b, "email", Routes.s(b, "phone_number", ""));
        if (name.isEmpty()) {
            oauthError(ex, 400, "invalid_argument", "email or phone_number required");
            return;
        }
        boolean isUser = byName(ex.state(), name) != null;
        String target = Routes.s(b, "target", "ANY");
        if ("USER".equals(target) && !isUser) {
            oauthError(ex, 404, "not_found", "no user " + name);
            return;
        }
        if ("NONUSER".equals(target) && isUser) {
            oauthError(ex, 409, "already_exists", "user " + name + " exists");
            return;
        }
        ex.state().newSmsCode(codeKey(name));
        String id = "vf-" + hex(8);
        verifications.put(id, name);
        ex.json(200, Routes.json("verification_id", id, "expires_in", SHORT_LIFETIME, "is_user", isUser));
    }

    /** Key of the code sent to this user name in the state's codes: tests read it as the user reads the message. */
    public static String codeKey(String username) {
        return "xbase:" + username;
    }

    private void verifyCode(Exchange ex) throws IOException {
        JsonObject b = ex.body();
        String name = verifications.get(Routes.s(b, "verification_id", ""));
        if (name == null || !ex.state().useSmsCode(codeKey(name), Routes.s(b, "verification_code", ""))) {
            oauthError(ex, 400, "invalid_argument", "verification code is wrong");
            return;
        }
        verifications.remove(Routes.s(b, "verification_id", ""));
        String token = "vt-" + hex(12);
        verified.put(token, name);
        ex.json(200, Routes.json("verification_token", token, "expires_in", SHORT_LIFETIME));
    }

    private void signUp(Exchange ex) throws IOException {
        JsonObject b = ex.body();
        String email = Routes.s(b, "email", null);
        String name = email != null ? email : Routes.s(b, "phone_number", "");
        if (!name.equals(verified.get(Routes.s(b, "verification_token", "")))) {
            oauthError(ex, 400, "invalid_argument", "verification token is not for " + name);
            return;
        }
        if (byName(ex.state(), name) != null) {
            oauthError(ex, 409, "already_exists", "user " + name + " exists");
            return;
        }
        verified.remove(Routes.s(b, "verification_token", ""));
        JsonObject user = Routes.json(email != null ? "email" : "phone", name,
                "nickname", Routes.s(b, "name", name.replaceAll("@.*", "")));
        if (b.has("password") && !b.get("password").isJsonNull()) user.addProperty("password", Routes.s(b, "password", ""));
        ex.json(200, credentials(ex.state(), ex.state().addUser(user)));
    }

    private void reset(Exchange ex) throws IOException {
        JsonObject b = ex.body();
        String name = Routes.s(b, "phone_number", Routes.s(b, "email", ""));
        JsonObject user = byName(ex.state(), name);
        if (user == null || !name.equals(verified.remove(Routes.s(b, "verification_token", "")))) {
            oauthError(ex, 400, "invalid_argument", "no verified user " + name);
            return;
        }
        user.addProperty("password", Routes.s(b, "password", ""));
        ex.state().revokeTokensOf(user.get("id").getAsLong());
        ex.json(200, new JsonObject());
    }

    // ---- device (scan) login

    private void deviceCode(Exchange ex) throws IOException {
        String client = Routes.s(ex.body(), "client_id", ex.queryParam("client_id"));
        String code = "dc-" + hex(12);
        String userCode = hex(4).toUpperCase();
        devices.put(code, Routes.json("user_code", userCode, "client_id", client, "state", "WAITING_CONNECT",
                "expires_at", System.currentTimeMillis() + SHORT_LIFETIME * 1000L));
        String base = ex.server().url();
        ex.json(200, Routes.json("device_code", code, "user_code", userCode,
                "verification_url", base + "/v1/device/" + userCode,
                "verification_url_complete", base + "/v1/device/" + userCode + "?user_code=" + userCode + "&client_id=" + client,
                "interval", 1, "expires_in", SHORT_LIFETIME));
    }

    /** The scanned short link: the device now waits for consent; answers the full link. */
    private void shortLink(Exchange ex, String userCode) throws IOException {
        JsonObject d = deviceByUserCode(userCode);
        if (d == null) {
            oauthError(ex, 404, "not_found", "no device " + userCode);
            return;
        }
        if ("WAITING_CONNECT".equals(Routes.s(d, "state", ""))) d.addProperty("state", "WAITING_CONSENT");
        ex.json(200, Routes.json("url", ex.server().url() + "/v1/device/" + userCode + "?user_code=" + userCode
                + "&client_id=" + Routes.s(d, "client_id", "")));
    }

    private void deviceAuthorize(Exchange ex) throws IOException {
        JsonObject user = bearer(ex);
        if (user == null) return;
        JsonObject d = deviceByUserCode(Routes.s(ex.body(), "user_code", ""));
        if (d == null || System.currentTimeMillis() > Routes.l(d, "expires_at", 0)) {
            oauthError(ex, 400, "invalid_argument", "user code unknown or expired");
            return;
        }
        boolean approve = Routes.b(ex.body(), "approve", true);
        d.addProperty("state", approve ? "APPROVED" : "DENIED");
        d.addProperty("user_id", user.get("id").getAsLong());
        ex.json(200, Routes.json("client_id", Routes.s(d, "client_id", ""), "state", Routes.s(d, "state", "")));
    }

    /** The approving user, or null after answering the device's state as an error. */
    private JsonObject devicePoll(Exchange ex, String deviceCode) throws IOException {
        JsonObject d = devices.get(deviceCode);
        if (d == null) {
            oauthError(ex, 400, "invalid_grant", "device code unknown");
            return null;
        }
        if (System.currentTimeMillis() > Routes.l(d, "expires_at", 0)) {
            devices.remove(deviceCode);
            oauthError(ex, 400, "expired_token", "device code expired");
            return null;
        }
        String state = Routes.s(d, "state", "");
        if ("DENIED".equals(state)) {
            devices.remove(deviceCode);
            oauthError(ex, 403, "access_denied", "the user denied the device");
            return null;
        }
        if (!"APPROVED".equals(state)) {
            JsonObject err = Routes.json("error", "authorization_pending", "error_description", "waiting for the user");
            JsonArray details = new JsonArray();
            details.add(Routes.json("@type", "type.googleapis.com/google.rpc.ErrorInfo", "state", state));
            err.add("details", details);
            ex.json(400, err);
            return null;
        }
        devices.remove(deviceCode);
        return ex.state().user(Routes.l(d, "user_id", -1));
    }

    private JsonObject deviceByUserCode(String userCode) {
        for (JsonObject d : devices.values()) {
            if (Routes.s(d, "user_code", "").equalsIgnoreCase(userCode)) return d;
        }
        return null;
    }

    // ---- the signed-in user

    private void me(Exchange ex) throws IOException {
        JsonObject user = bearer(ex);
        if (user == null) return;
        if ("DELETE".equals(ex.method())) {
            Long uid = sudoTokens.remove(ex.queryParam("sudo_token") == null ? "" : ex.queryParam("sudo_token"));
            if (uid == null || uid != user.get("id").getAsLong()) {
                oauthError(ex, 403, "permission_denied", "sudo token required");
                return;
            }
            ex.state().array("users").remove(user);
            ex.state().revokeTokensOf(uid);
            refreshTokens.values().removeIf(id -> id.equals(uid));
            ex.json(200, new JsonObject());
            return;
        }
        ex.json(200, profileOf(user));
    }

    private void profile(Exchange ex) throws IOException {
        JsonObject user = bearer(ex);
        if (user == null) return;
        JsonObject b = ex.body();
        if (b.has("name")) user.addProperty("nickname", Routes.s(b, "name", ""));
        if (b.has("picture")) user.addProperty("avatar", Routes.s(b, "picture", ""));
        if (b.has("locale")) user.addProperty("locale", Routes.s(b, "locale", ""));
        ex.json(200, profileOf(user));
    }

    private static JsonObject profileOf(JsonObject user) {
        return Routes.json("sub", String.valueOf(user.get("id").getAsLong()), "name", Routes.s(user, "nickname", ""),
                "picture", Routes.s(user, "avatar", ""), "email", Routes.s(user, "email", ""),
                "phone_number", phoneOf(user), "locale", Routes.s(user, "locale", ""));
    }

    private void bind(Exchange ex) throws IOException {
        JsonObject user = bearer(ex);
        if (user == null) return;
        JsonObject b = ex.body();
        boolean email = b.has("email");
        String name = Routes.s(b, email ? "email" : "phone_number", "");
        if (!name.equals(verified.remove(Routes.s(b, "verification_token", "")))) {
            oauthError(ex, 400, "invalid_argument", "verification token is not for " + name);
            return;
        }
        JsonObject other = byName(ex.state(), name);
        if (other != null && other != user) {
            oauthError(ex, 409, "already_exists", name + " belongs to another user");
            return;
        }
        user.addProperty(email ? "email" : "phone", name);
        if (b.has("password")) user.addProperty("password", Routes.s(b, "password", ""));
        ex.json(200, new JsonObject());
    }

    private void sudo(Exchange ex) throws IOException {
        JsonObject user = bearer(ex);
        if (user == null) return;
        JsonObject b = ex.body();
        String pw = Routes.s(b, "password", null);
        String vt = Routes.s(b, "verification_token", null);
        boolean proven = pw != null ? pw.equals(Routes.s(user, "password", null))
                : vt != null && verified.containsKey(vt) && byName(ex.state(), verified.remove(vt)) == user;
        if (!proven && (pw != null || vt != null || user.has("password"))) {
            oauthError(ex, 403, "permission_denied", "password or verification token required");
            return;
        }
        String token = "su-" + hex(12);
        sudoTokens.put(token, user.get("id").getAsLong());
        ex.json(200, Routes.json("sudo_token", token, "expires_in", SHORT_LIFETIME));
    }

    private void password(Exchange ex) throws IOException {
        JsonObject user = bearer(ex);
        if (user == null) return;
        Long uid = sudoTokens.remove(Routes.s(ex.body(), "sudo_token", ""));
        if (uid == null || uid != user.get("id").getAsLong()) {
            oauthError(ex, 403, "permission_denied", "sudo token required");
            return;
        }
        user.addProperty("password", Routes.s(ex.body(), "new_password", ""));
        ex.json(200, new JsonObject());
    }

    // ---- captcha

    private void captcha(Exchange ex) throws IOException {
        JsonObject b = ex.body();
        if (Routes.s(b, "action", "").isEmpty() || Routes.s(b, "device_id", "").isEmpty()) {
            oauthError(ex, 400, "invalid_argument", "action and device_id required");
            return;
        }
        ex.json(200, Routes.json("captcha_token", "ck-" + hex(12), "expires_in", SHORT_LIFETIME, "url", ""));
    }

    // ---- helpers

    private static String bearerToken(Exchange ex) {
        String h = ex.header("authorization");
        return h != null && h.regionMatches(true, 0, "Bearer ", 0, 7) ? h.substring(7).trim() : "";
    }

    /** The token's user, or null after answering 401. */
    private JsonObject bearer(Exchange ex) throws IOException {
        State.Token t = ex.state().token(bearerToken(ex));
        if (t == null) {
            oauthError(ex, 401, "unauthenticated", "access token unknown");
            return null;
        }
        if (t.expired()) {
            oauthError(ex, 401, "unauthenticated", "access token expired");
            return null;
        }
        JsonObject user = ex.state().user(t.userId);
        if (user == null) oauthError(ex, 401, "unauthenticated", "user gone");
        return user;
    }

    private static void oauthError(Exchange ex, int status, String error, String description) throws IOException {
        ex.json(status, Routes.json("error", error, "error_description", description, "error_code", status));
    }

    static String phoneOf(JsonObject user) {
        if (user.has("phone")) return Routes.s(user, "phone", "");
        long code = Routes.l(user, "phoneCode", 0);
        long number = Routes.l(user, "mobileNumber", 0);
        return code > 0 && number > 0 ? "+" + code + number : "";
    }

    static JsonObject byName(State state, String name) {
        if (name == null || name.isEmpty()) return null;
        String n = name.replace(" ", "");
        for (JsonElement e : state.array("users")) {
            JsonObject u = e.getAsJsonObject();
            if (n.equalsIgnoreCase(Routes.s(u, "email", "")) || n.equals(phoneOf(u))) return u;
        }
        return null;
    }

    /** The user one of whose provider identities matches a token or code the request carries. */
    static JsonObject byProvider(State state, JsonObject provider) {
        if (provider == null) return null;
        String id = Routes.s(provider, "provider_id", "");
        for (JsonElement e : state.array("users")) {
            JsonObject u = e.getAsJsonObject();
            String known = Routes.s(Routes.obj(u, "providers"), id, null);
            if (known == null && id.startsWith("google")) known = Routes.s(u, "googleIdToken", null);
            if (known == null) continue;
            for (String k : new String[]{"provider_access_token", "provider_code", "provider_id_token"}) {
                if (known.equals(Routes.s(provider, k, null))) return u;
            }
        }
        return null;
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }
}
