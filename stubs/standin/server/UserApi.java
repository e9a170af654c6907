// Stand-in for the app's user service (https://accounts.backend.example, UserService): login in its
// four body shapes, SMS codes, logout, delete, profile, filter config, interests, avatar library.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;

public class UserApi extends Routes {
    /** Wrong or expired SMS code. */
    public static final int CODE_SMS_WRONG = 1002;
    /** Unknown or used invite code. */
    public static final int CODE_INVITE_WRONG = 1004;
    public static final int CODE_REGION = 1005;

    public UserApi() {
        on("/user/login", this::login);
        on("/user/send_sms_auth", ex -> {
            JsonObject b = ex.body();
            int phoneCode = i(b, "phoneCode", -1);
            long number = l(b, "mobileNumber", -1);
            if (ex.state().find("smsRegions", "code", phoneCode) == null) {
                ex.fail(CODE_REGION, "region not served: +" + phoneCode);
            } else if (number <= 0) {
                ex.fail(CODE_SMS_WRONG, "mobile number invalid");
            } else {
                ex.state().newSmsCode(phoneCode + "-" + number);
                ex.ok();
            }
        });
        on("/user/get_sms_auth_regions", ex -> ex.ok(json("list", ex.state().array("smsRegions"))));
        on("/user/logout", ex -> {
            State.Token t = ex.state().token(ex.token());
            if (t == null) {
                ex.error(401, 401, "token invalid");
                return;
            }
            ex.state().revokeToken(ex.token());
            ex.ok();
        });
        on("/user/delete", ex -> {
            JsonObject u = ex.requireUser();
            if (u == null) return;
            long id = u.get("id").getAsLong();
            ex.state().revokeTokensOf(id);
            ex.state().array("users").remove(u);
            ex.state().object("accounts").remove(String.valueOf(id));
            ex.ok();
        });
        on("/user/get_filter_config", ex -> {
            JsonObject u = ex.requireUser();
            if (u == null) return;
            JsonArray selected = arr(u, "filterKeys");
            JsonArray out = new JsonArray();
            for (JsonElement e : ex.state().array("filterConfig")) {
                JsonObject f = e.getAsJsonObject().deepCopy();
                f.addProperty("selected", selected.contains(f.get("key")));
                out.add(f);
            }
            ex.ok(json("filter", out));
        });
        on("/user/select_filter_config", ex -> {
            JsonObject u = ex.requireUser();
            if (u == null) return;
            JsonArray keys = new JsonArray();
            for (JsonElement k : arr(ex.body(), "keys")) {
                String key = k.getAsString();
                if (ex.state().find("filterConfig", "key", key) == null) {
                    ex.fail(1, "unknown filter key: " + key);
                    return;
                }
                keys.add(key);
            }
            u.add("filterKeys", keys);
            ex.ok();
        });
        on("/user/interests", ex -> ex.ok(json("interests", ex.state().array("interests"))));
        on("/user/get_avatar_lib", ex -> {
            JsonObject lib = ex.state().object("avatarLib");
            ex.ok(json("baseURL", s(lib, "baseURL", ""), "avatars", arr(lib, "avatars")));
        });
        on("/user/update", ex -> {
            JsonObject u = ex.requireUser();
            if (u == null) return;
            JsonObject b = ex.body();
            String nickname = s(b, "nickname", null);
            if (nickname != null) {
                if (nickname.trim().isEmpty() || nickname.length() > 20) {
                    ex.fail(1, "nickname invalid");
                    return;
                }
                u.addProperty("nickname", nickname);
            }
            JsonObject inline = obj(b, "inlineAvatar");
            if (inline != null) {
                String content = s(inline, "content", "");
                if (content.isEmpty()) {
                    ex.fail(1, "avatar empty");
                    return;
                }
                String ext = s(inline, "contentType", "image/png").replace("image/", "");
                int n = ex.state().newId();
                u.addProperty("avatar", ex.server().url() + "/files/avatar/" + u.get("id").getAsLong() + "-" + n + "." + ext);
                u.addProperty("avatarType", "custom");
                ex.state().object("files").addProperty("avatar/" + u.get("id").getAsLong() + "-" + n + "." + ext, content);
            } else if (b.has("avatar")) {
                String path = s(b, "avatar", "");
                JsonObject lib = ex.state().object("avatarLib");
                // the avatar screen sends the picture's address (library base + "/" + path)
                String base = s(lib, "baseURL", "");
                if (!base.isEmpty() && path.startsWith(base)) path = path.substring(base.length()).replaceFirst("^/+", "");
                boolean known = false;
                for (JsonElement e : arr(lib, "avatars")) {
                    if (path.equals(s(e.getAsJsonObject(), "path", null))) known = true;
                }
                if (!known) {
                    ex.fail(1, "no such avatar: " + path);
                    return;
                }
                u.addProperty("avatar", s(lib, "baseURL", "") + path);
                u.addProperty("avatarType", s(b, "avatarType", "lib"));
            }
            ex.ok(json("avatar", s(u, "avatar", ""), "nickname", s(u, "nickname", "")));
        });
    }

    private void login(Exchange ex) throws IOException {
        State st = ex.state();
        JsonObject b = ex.body();
        JsonObject user;
        JsonObject sms = obj(b, "smsAuth");
        JsonObject oauth = obj(b, "oauth2");
        if (sms != null) {
            int phoneCode = i(sms, "phoneCode", -1);
            long number = l(sms, "mobileNumber", -1);
            if (!st.useSmsCode(phoneCode + "-" + number, s(sms, "authCode", ""))) {
                ex.fail(CODE_SMS_WRONG, "verification code wrong or expired");
                return;
            }
            user = null;
            for (JsonObject u : st.list("users")) {
                if (i(u, "phoneCode", -2) == phoneCode && l(u, "mobileNumber", -2) == number) user = u;
            }
            if (user == null) {
                user = st.addUser(json("nickname", "User" + String.valueOf(number).substring(Math.max(0, String.valueOf(number).length() - 4)),
                        "phoneCode", phoneCode, "mobileNumber", number, "gender", 0));
            }
        } else if (oauth != null) {
            String provider = s(oauth, "provider", "");
            String idToken = s(oauth, "idToken", "");
            if (!"google.com".equals(provider) || idToken.isEmpty()) {
                ex.fail(1003, "oauth2 token invalid");
                return;
            }
            user = st.find("users", "googleIdToken", idToken);
            if (user == null) {
                user = st.addUser(json("nickname", "Google user", "googleIdToken", idToken, "gender", 0));
            }
        } else if (b.has("nickname") || l(b, "userId", 0) > 0) {
            // updateLogin: the logged-in user updates nickname/gender/avatar
            JsonObject me = ex.requireUser();
            if (me == null) return;
            if (l(b, "userId", 0) != me.get("id").getAsLong()) {
                ex.fail(1, "userId does not match the token");
                return;
            }
            if (b.has("nickname") && !b.get("nickname").isJsonNull()) me.addProperty("nickname", s(b, "nickname", ""));
            if (b.has("gender")) me.addProperty("gender", i(b, "gender", 0));
            if (b.has("avatar")) me.addProperty("avatar", s(b, "avatar", ""));
            answer(ex, me, st.token(ex.token()));
            return;
        } else {
            String openId = s(b, "openId", "");
            String invite = s(b, "md5", "");
            if (!openId.isEmpty()) {
                // signed in through the account SDK: its subject
                user = st.find("users", "openId", openId);
                if (user == null) {
                    user = st.addUser(json("nickname", "User", "openId", openId, "gender", 0));
                }
            } else if (!invite.isEmpty()) {
                JsonObject code = st.find("inviteCodes", "code", invite);
                if (code == null || b(code, "used", false)) {
                    ex.fail(CODE_INVITE_WRONG, "invite code invalid");
                    return;
                }
                code.addProperty("used", true);
                user = st.addUser(json("nickname", "Invited user", "inviteCode", invite, "gender", 0));
            } else {
                ex.fail(1001, "no credentials");
                return;
            }
        }
        answer(ex, user, st.issueToken(user.get("id").getAsLong()));
    }

    static JsonObject info(JsonObject u) {
        return json("id", l(u, "id", 0), "nickname", s(u, "nickname", ""), "avatar", s(u, "avatar", ""),
                "avatarType", s(u, "avatarType", ""), "gender", i(u, "gender", 0),
                "phoneCode", i(u, "phoneCode", 0), "mobileNumber", l(u, "mobileNumber", 0));
    }

    private static void answer(Exchange ex, JsonObject user, State.Token t) throws IOException {
        ex.ok(json("token", t.value, "tokenExpires", t.expiresAt / 1000,
                "awsSecret", "aws-" + Integer.toHexString(t.value.hashCode()),
                "info", info(user)));
    }
}
