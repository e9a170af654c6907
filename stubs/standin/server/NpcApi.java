// Stand-in for the app's characters service (https://characters.backend.example, NpcService):
// character lists, details, tags config, photos, faces and styles, creating characters.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class NpcApi extends Routes {
    public NpcApi() {
        on("/game_role/explore", ex -> {
            JsonObject u = ex.requireUser();
            if (u == null) return;
            JsonObject b = ex.body();
            int sex = i(b, "sex", -1);
            int sort = i(b, "sortType", 1);
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject n : ex.state().list("npcs")) {
                if (i(n, "is_private", 0) == 1 && l(n, "author", 0) != u.get("id").getAsLong()) continue;
                if (sex > -1 && i(n, "role_sex", -2) != sex) continue;
                all.add(n);
            }
            // sortType 1: hottest first; otherwise newest first
            all.sort(sort == 1 ? Comparator.comparingInt(n -> -i(n, "heat", 0))
                    : Comparator.comparingLong(n -> -l(n, "updateTime", 0)));
            JsonArray out = new JsonArray();
            for (JsonObject n : all) out.add(view(n));
            ex.ok(json("total", out.size(), "roles", page(out, b)));
        });
        on("/game_role/list", ex -> {
            JsonObject u = ex.requireUser();
            if (u == null) return;
            JsonArray out = new JsonArray();
            for (JsonObject n : ex.state().list("npcs")) if (l(n, "author", 0) == u.get("id").getAsLong()) out.add(view(n));
            ex.ok(json("total", out.size(), "roles", page(out, ex.body())));
        });
        on("/game_role/detail", ex -> {
            JsonObject n = ex.state().find("npcs", "id", l(ex.body(), "role_id", -1));
            if (n == null) {
                ex.fail(1, "no such role");
                return;
            }
            n.addProperty("heat", i(n, "heat", 0) + 1);
            ex.ok(json("basic", view(n), "desc", s(n, "introduction", s(n, "desc", ""))));
        });
        on("/role/info", ex -> {
            JsonObject n = ex.state().find("npcs", "id", l(ex.body(), "role_id", -1));
            if (n == null) {
                ex.fail(1, "no such role");
                return;
            }
            ex.ok(json("info", view(n)));
        });
        on("/game_role/config", ex -> {
            JsonObject configs = ex.state().object("roleConfig");
            JsonArray options = new JsonArray();
            String showName = "";
            for (String k : configs.keySet()) {
                JsonObject c = configs.getAsJsonObject(k);
                for (JsonElement o : arr(c, "options")) options.add(o);
                if (showName.isEmpty()) showName = s(c, "showName", "");
            }
            ex.ok(json("configs", configs, "options", options, "showName", showName));
        });
        on("/ugc/config", ex -> ex.ok(json("configs", ex.state().object("roleConfig"), "interests", ex.state().array("interests"))));
        on("/game_role/create", ex -> {
            JsonObject u = ex.requireUser();
            if (u == null) return;
            JsonObject role = obj(ex.body(), "game_role");
            // the edit screen sends the character's id: its name, line, privacy and avatar change
            JsonObject known = role == null ? null : ex.state().find("npcs", "id", l(role, "id", -1));
            if (known != null && !s(role, "name", "").trim().isEmpty()) {
                for (String key : new String[]{"name", "oneWords", "avatar"}) {
                    if (role.has(key)) known.addProperty(key, s(role, key, ""));
                }
                if (role.has("is_private")) known.addProperty("is_private", i(role, "is_private", 0) == 1 ? 1 : 0);
                ex.ok(json("id", i(known, "id", 0), "info", view(known)));
                return;
            }
            JsonObject n = create(ex.state(), u, role);
            if (n == null) {
                ex.fail(1, "name needed");
                return;
            }
            ex.ok(json("id", i(n, "id", 0), "info", view(n)));
        });
        on("/ugc/createUGCRole", ex -> {
            JsonObject u = ex.requireUser();
            if (u == null) return;
            JsonObject role = obj(ex.body(), "role");
            JsonObject n = create(ex.state(), u, role != null ? role : ex.body());
            if (n == null) {
                ex.fail(1, "name needed");
                return;
            }
            ex.ok(json("id", i(n, "id", 0), "info", view(n)));
        });
        on("/ugc/getUGCList", ex -> {
            JsonObject u = ex.requireUser();
            if (u == null) return;
            JsonArray out = new JsonArray();
            for (JsonObject n : ex.state().list("npcs")) if (l(n, "author", 0) == u.get("id").getAsLong()) out.add(view(n));
            ex.ok(json("total", out.size(), "list", page(out, ex.body())));
        });
        on("/npc/create", ex -> {
            JsonObject u = ex.requireUser();
            if (u == null) return;
            JsonObject info = obj(ex.body(), "info");
            JsonObject style = ex.state().find("roleStyles", "id", i(info, "roleId", -1));
            JsonObject face = ex.state().find("faces", "id", i(info, "faceId", -1));
            if (style == null || face == null) {
                ex.fail(1, "style or face unknown");
                return;
            }
            JsonObject role = json("name", s(info, "name", ""), "role_sex", i(info, "gender", 0),
                    "avatar", s(face, "avatar", ""), "desc", s(style, "name", "") + " " + s(info, "name", ""),
                    "role_style", i(style, "id", 0));
            JsonObject n = create(ex.state(), u, role);
            if (n == null) {
                ex.fail(1, "name needed");
                return;
            }
            ex.ok(json("id", i(n, "id", 0), "info", view(n)));
        });
        on("/npc/detail", ex -> {
            JsonObject n = ex.state().find("npcs", "id", i(ex.body(), "npcId", -1));
            if (n == null) {
                ex.fail(1, "no such npc");
                return;
            }
            JsonObject info = view(n);
            info.addProperty("instruction", json("prepareMsgs", prepare(n)).toString());
            ex.ok(json("info", info));
        });
        on("/npc/append_prepare_msgs", ex -> {
            JsonObject u = ex.requireUser();
            if (u == null) return;
            JsonObject n = ex.state().find("npcs", "id", i(ex.body(), "npc_id", -1));
            if (n == null || l(n, "author", -1) != u.get("id").getAsLong()) {
                ex.fail(1, "not your npc");
                return;
            }
            JsonArray msgs = prepare(n);
            for (JsonElement e : arr(ex.body(), "msgs")) msgs.add(e);
            n.add("prepareMsgs", msgs);
            ex.ok(json("count", msgs.size()));
        });
        on("/image/photos", ex -> {
            JsonObject n = ex.state().find("npcs", "id", i(ex.body(), "npcId", -1));
            if (n == null) {
                ex.fail(1, "no such npc");
                return;
            }
            JsonArray out = new JsonArray();
            for (JsonElement e : arr(n, "album")) {
                out.add(json("url", s(e.getAsJsonObject(), "img", ""), "selected", s(e.getAsJsonObject(), "img", "").equals(s(n, "avatar", ""))));
            }
            ex.ok(json("images", page(out, ex.body()), "total", out.size()));
        });
        on("/role/list", ex -> ex.ok(json("roles", ex.state().array("roleStyles"))));
        on("/face/list", ex -> ex.ok(json("faceTemplates", ex.state().array("faces"))));
    }

    /** The starting lines of a character: stored ones, else its one-liner and catchphrase. */
    static JsonArray prepare(JsonObject n) {
        JsonArray m = arr(n, "prepareMsgs");
        if (m.size() > 0) return m.deepCopy();
        JsonArray out = new JsonArray();
        out.add(json("role", "assistant", "content", s(n, "oneWords", "")));
        out.add(json("role", "assistant", "content", s(obj(n, "persona"), "catchphrase", "")));
        return out;
    }

    /** A new private character of this user from {name, desc?, avatar?, role_sex?, tags?...}; null without a name. */
    static JsonObject create(State st, JsonObject u, JsonObject in) {
        if (in == null || s(in, "name", "").trim().isEmpty()) return null;
        int id = st.newId();
        String name = s(in, "name", "").trim();
        JsonArray tags = arr(in, "tags");
        JsonArray traits = new JsonArray();
        for (JsonElement t : tags) traits.add(t.isJsonPrimitive() ? t.getAsString() : s(t.getAsJsonObject(), "name", ""));
        if (traits.size() == 0) traits.add("friendly");
        JsonObject n = json("id", id, "name", name, "avatar", s(in, "avatar", ""), "is_private", i(in, "is_private", 1),
                "role_type", 2, "role_sex", i(in, "role_sex", i(in, "sex", 0)), "role_mainclass", 1, "role_visual", 0,
                "role_style", i(in, "role_style", 0), "role_accessory", 0, "role_ssc", 0, "role_special", 0,
                "role_professional", 0, "copyFrom", 0, "desc", s(in, "desc", ""), "oneWords", s(in, "oneWords", "Nice to meet you."),
                "updateTime", System.currentTimeMillis() / 1000, "assoStory", new JsonArray(), "uperBody", s(in, "avatar", ""),
                "isSelected", 0, "heat", 0, "introduction", s(in, "desc", ""), "album", new JsonArray(), "tags", tags,
                "author", u.get("id").getAsLong(),
                "persona", json("traits", traits, "likes", arr(in, "likes"), "habit", "smiles",
                        "catchphrase", s(in, "oneWords", "Nice to meet you."), "emotion", "warmth"));
        st.array("npcs").add(n);
        return n;
    }

    /** NpcBean of a character (the persona stays on the server). */
    static JsonObject view(JsonObject n) {
        JsonObject v = n.deepCopy();
        v.remove("persona");
        v.remove("prepareMsgs");
        return v;
    }
}
