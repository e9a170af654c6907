// Stand-in for the scene part of the app's chat service (https://chat.service.example, ChatService
// /scene/* and /chat/map_*): scene lists and details, the scene shop, stories, and the map scene.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class SceneApi extends Routes {
    public SceneApi() {
        on("/scene/detail", ex -> {
            JsonObject u = ex.requireUser();
            if (u == null) return;
            JsonObject scene = scene(ex.state(), ex.body());
            if (scene == null) {
                ex.fail(1, "scene not found");
                return;
            }
            JsonObject out = json("info", view(ex.state(), u, scene, true));
            if (!playable(ex.state(), u, scene)) {
                out.add("accessDenied", json("code", i(scene, "level", 0) > AccountApi.level(ex.state(), u) ? 1 : 2,
                        "message", i(scene, "level", 0) > AccountApi.level(ex.state(), u)
                                ? "VIP " + i(scene, "level", 0) + " needed" : "buy this scene first"));
            }
            ex.ok(out);
        });
        on("/scene/session", ex -> {
            JsonObject u = ex.requireUser();
            if (u == null) return;
            int sceneId = i(ex.body(), "sceneId", -1);
            int found = -1;
            for (JsonObject s : ChatApi.mine(ex.state(), u)) {
                if (i(s, "sceneId", -2) == sceneId && found < 0) found = i(s, "id", -1);
            }
            ex.ok(json("sessionId", found));
        });
        on("/scene/list", ex -> {
            JsonObject u = ex.requireUser();
            if (u == null) return;
            long author = l(ex.body(), "author", 0);
            String tag = s(ex.body(), "filterTag", "");
            JsonArray out = new JsonArray();
            for (JsonObject sc : ex.state().list("scenes")) {
                if (author > 0 && l(sc, "author", 0) != author) continue;
                if (!tag.isEmpty() && !tag.equals(s(sc, "filterTag", ""))) continue;
                out.add(view(ex.state(), u, sc, false));
            }
            JsonArray p = page(out, ex.body());
            ex.ok(json("scenes", p, "list", p, "total", out.size()));
        });
        on("/scene/list_condition", ex -> {
            JsonObject u = ex.requireUser();
            if (u == null) return;
            int roleId = i(ex.body(), "roleId", -1);
            JsonArray out = new JsonArray();
            for (JsonObject sc : ex.state().list("scenes")) {
                boolean has = false;
                for (JsonElement st : arr(sc, "story")) {
                    for (JsonElement r : arr(st.getAsJsonObject(), "role")) {
                        if (i(r.getAsJsonObject(), "recRole", -2) == roleId) has = true;
                    }
                }
                if (has) out.add(view(ex.state(), u, sc, false));
            }
            ex.ok(json("scenes", page(out, ex.body()), "total", out.size()));
        });
        on("/scene/scene_group_list", ex -> {
            JsonObject u = ex.requireUser();
            if (u == null) return;
            String group = s(ex.body(), "group", "");
            JsonArray out = new JsonArray();
            for (JsonObject sc : ex.state().list("scenes")) {
                if (group.isEmpty() || group.equals(s(sc, "group", "")) || classified(sc, group)) out.add(view(ex.state(), u, sc, false));
            }
            ex.ok(json("scenes", out));
        });
        on("/scene/desc", ex -> {
            JsonObject u = ex.requireUser();
            if (u == null) return;
            JsonObject scene = scene(ex.state(), ex.body());
            if (scene == null) {
                ex.fail(1, "scene not found");
                return;
            }
            JsonObject story = ChatApi.story(scene, -1);
            ex.ok(json("desc", s(scene, "one_words", "") + (story == null ? "" : " " + s(story, "desc", ""))));
        });
        on("/scene/purchase_list", ex -> {
            JsonObject u = ex.requireUser();
            if (u == null) return;
            String classify = s(ex.body(), "classify", "");
            JsonArray out = new JsonArray();
            for (JsonObject sc : ex.state().list("scenes")) {
                if (!classify.isEmpty() && !classified(sc, classify)) continue;
                out.add(view(ex.state(), u, sc, false));
            }
            ex.ok(json("total", out.size(), "scenes", page(out, ex.body())));
        });
        on("/scene/purchase_placeholders", ex -> {
            JsonObject u = ex.requireUser();
            if (u == null) return;
            JsonArray out = new JsonArray();
            for (JsonObject sc : ex.state().list("scenes")) {
                if (!b(sc, "free", true) && !owned(u, sc)) out.add(view(ex.state(), u, sc, false));
            }
            ex.ok(json("scenes", out, "hidePurchases", out.size() == 0));
        });
        on("/scene/purchase", ex -> {
            JsonObject u = ex.requireUser();
            if (u == null) return;
            JsonObject scene = ex.state().find("scenes", "customId", s(ex.body(), "customId", ""));
            if (scene == null) {
                ex.fail(1, "scene not found");
                return;
            }
            if (b(scene, "free", true) || owned(u, scene)) {
                ex.fail(2, "already yours");
                return;
            }
            JsonObject price = obj(scene, "price");
            long uid = u.get("id").getAsLong();
            if (!ex.state().addBalance(uid, i(price, "currency", 2), -l(price, "amount", 0))) {
                ex.fail(200004, "not enough balance");
                return;
            }
            JsonObject bought = ex.state().object("scenePurchases");
            bought.addProperty(uid + ":" + s(scene, "customId", ""), System.currentTimeMillis() / 1000);
            JsonArray mine = arr(u, "purchasedScenes");
            mine.add(s(scene, "customId", ""));
            u.add("purchasedScenes", mine);
            ex.ok(json("account", AccountApi.balances(ex.state(), uid)));
        });
        on("/scene/check_scene_by_free", ex -> {
            JsonObject u = ex.requireUser();
            if (u == null) return;
            JsonObject scene = ex.state().find("scenes", "id", i(ex.body(), "scene_id", -1));
            if (scene == null) {
                ex.fail(1, "scene not found");
                return;
            }
            ex.ok(json("free", b(scene, "free", true), "owned", owned(u, scene), "playable", playable(ex.state(), u, scene)));
        });
        on("/scene/create", ex -> {
            JsonObject u = ex.requireUser();
            if (u == null) return;
            String title = s(ex.body(), "title", "").trim();
            if (title.isEmpty()) {
                ex.fail(1, "title needed");
                return;
            }
            int id = i(ex.body(), "id", -1);
            JsonObject scene = id > 0 ? ex.state().find("scenes", "id", id) : null;
            if (scene != null && l(scene, "author", 0) != u.get("id").getAsLong()) {
                ex.fail(1, "not your scene");
                return;
            }
            if (scene == null) {
                id = ex.state().newId();
                scene = json("id", id, "customId", "ugc-" + id, "img", "", "thumbImg", "", "level", 0, "group", "ugc",
                        "group_name", "Created", "index", 1, "total_index", 1, "type", 1, "one_words", "",
                        "engineType", "menglian_text", "resource", "", "tags", new JsonArray(), "classifies", new JsonArray(),
                        "advertList", new JsonArray(), "price", json("amount", 0, "currency", 2), "free", true,
                        "author", u.get("id").getAsLong(), "story", new JsonArray());
                ex.state().array("scenes").add(scene);
            }
            scene.addProperty("title", title);
            scene.addProperty("is_public", i(ex.body(), "is_public", 0));
            ex.ok(json("id", id, "customId", s(scene, "customId", "")));
        });
        on("/scene/create_strory", ex -> {
            JsonObject u = ex.requireUser();
            if (u == null) return;
            JsonObject scene = ex.state().find("scenes", "id", i(ex.body(), "scene_id", -1));
            if (scene == null || l(scene, "author", 0) != u.get("id").getAsLong()) {
                ex.fail(1, "not your scene");
                return;
            }
            JsonObject in = obj(ex.body(), "story");
            // the app sends a title only after its example import: a story may come without one
            if (in == null) {
                ex.fail(1, "story needed");
                return;
            }
            JsonArray stories = arr(scene, "story");
            scene.add("story", stories);
            int id = i(in, "id", -1);
            JsonObject story = null;
            for (JsonElement e : stories) if (i(e.getAsJsonObject(), "id", -2) == id) story = e.getAsJsonObject();
            if (story == null) {
                story = new JsonObject();
                story.addProperty("id", ex.state().newId());
                stories.add(story);
            }
            for (String k : new String[]{"index", "title", "desc", "content", "roles"}) {
                if (in.has(k)) story.add(k, in.get(k));
            }
            // role: the story's role objects; roles: their pre-names, one string each
            if (in.has("role")) story.add("role", in.get("role"));
            ex.ok(json("storyId", i(story, "id", 0)));
        });
        on("/scene/clear_story", ex -> {
            JsonObject u = ex.requireUser();
            if (u == null) return;
            int sceneId = i(ex.body(), "scene_id", -1);
            int storyId = i(ex.body(), "story_id", -1);
            int n = 0;
            for (JsonObject s : ChatApi.mine(ex.state(), u)) {
                if ((sceneId > 0 && i(s, "sceneId", -2) == sceneId) || (storyId > 0 && i(s, "storyId", -2) == storyId)) {
                    ex.state().removeSession(i(s, "id", 0));
                    n++;
                }
            }
            ex.ok(json("cleared", n));
        });
        on("/scene/judge", ex -> {
            JsonObject u = ex.requireUser();
            if (u == null) return;
            JsonObject s = ChatApi.session(ex, u, i(ex.body(), "session_id", -1));
            if (s == null) return;
            // the scene's goal is reached when the user's words name the story's keyword
            JsonObject scene = ex.state().find("scenes", "id", i(ex.body(), "scene_id", i(s, "sceneId", -1)));
            JsonObject story = scene == null ? null : ChatApi.story(scene, i(s, "storyId", -1));
            String goal = Talk.keyword(s(story, "desc", ""));
            boolean pass = false;
            for (JsonElement e : arr(ex.body(), "messages")) {
                String c = s(e.getAsJsonObject(), "content", "").toLowerCase();
                if (goal != null && c.contains(goal.toLowerCase())) pass = true;
            }
            ex.ok(json("pass", pass, "goal", goal));
        });
        // the map scene
        on("/chat/map_list", ex -> {
            JsonArray out = new JsonArray();
            for (JsonObject m : ex.state().list("maps")) out.add(mapView(m));
            ex.ok(json("list", out));
        });
        on("/chat/map_info", ex -> {
            JsonObject m = ex.state().find("maps", "name", s(ex.body(), "name", ""));
            if (m == null) {
                ex.fail(1, "map not found");
                return;
            }
            ex.ok(json("info", mapView(m)));
        });
        on("/chat/map_state", ex -> {
            JsonObject u = ex.requireUser();
            if (u == null) return;
            JsonObject m = ex.state().find("maps", "name", s(ex.body(), "name", ""));
            if (m == null) {
                ex.fail(1, "map not found");
                return;
            }
            ex.ok(json("unlock", mapState(ex.state(), u, m)));
        });
        on("/chat/map_reset", ex -> {
            JsonObject u = ex.requireUser();
            if (u == null) return;
            JsonObject m = ex.state().find("maps", "name", s(ex.body(), "name", ""));
            if (m == null) {
                ex.fail(1, "map not found");
                return;
            }
            for (JsonObject s : ChatApi.mine(ex.state(), u)) {
                JsonObject addr = obj(s, "mapAddr");
                if (addr != null && s(addr, "name", "").equals(s(m, "name", ""))) ex.state().removeSession(i(s, "id", 0));
            }
            u.remove("mapUnlocked");
            ex.ok(json("unlock", mapState(ex.state(), u, m)));
        });
        on("/chat/map_sessions", ex -> {
            JsonObject u = ex.requireUser();
            if (u == null) return;
            JsonObject addr = obj(ex.body(), "mapAddr");
            JsonObject m = ex.state().find("maps", "name", s(addr, "name", ""));
            if (m == null) {
                ex.fail(1, "map not found");
                return;
            }
            JsonArray out = new JsonArray();
            for (JsonObject s : ChatApi.mine(ex.state(), u)) {
                JsonObject a = obj(s, "mapAddr");
                if (a != null && sameAddr(a, addr)) {
                    out.add(json("id", i(s, "id", 0), "storyEntity", ChatApi.storyEntity(ex.state(), s)));
                }
            }
            if (out.size() == 0 && addr.has("addr1")) {
                int sceneId = sceneAt(ex.state(), addr);
                JsonObject scene = ex.state().find("scenes", "id", sceneId);
                if (scene == null || !unlocked(u, m, addr)) {
                    ex.fail(2, "place locked");
                    return;
                }
                JsonObject s = ChatApi.newSession(ex.state(), u, scene, -1, null);
                s.add("mapAddr", addr);
                out.add(json("id", i(s, "id", 0), "storyEntity", ChatApi.storyEntity(ex.state(), s)));
            }
            JsonObject first = out.size() > 0 ? out.get(0).getAsJsonObject() : null;
            ex.ok(json("sessions", out, "id", first == null ? -1 : i(first, "id", -1),
                    "storyEntity", first == null ? null : first.get("storyEntity")));
        });
    }

    static boolean sameAddr(JsonObject a, JsonObject b) {
        return s(a, "name", "").equals(s(b, "name", "")) && (!b.has("addr1") || s(a, "addr1", "").equals(s(b, "addr1", "")))
                && (!b.has("addr2") || s(a, "addr2", "").equals(s(b, "addr2", "")));
    }

    /** The scene at a map address {name, addr1, addr2}; -1 when none. */
    static int sceneAt(State st, JsonObject addr) {
        JsonObject m = st.find("maps", "name", s(addr, "name", ""));
        for (JsonElement e : arr(m, "addrs")) {
            JsonObject a = e.getAsJsonObject();
            if (s(a, "addr1", "").equals(s(addr, "addr1", "")) && (!addr.has("addr2") || s(a, "addr2", "").equals(s(addr, "addr2", "")))) {
                return i(a, "sceneId", -1);
            }
        }
        return -1;
    }

    /** A place is open when the seed opens it or the user finished (6+ messages in) a session at the place before it. */
    static boolean unlocked(JsonObject u, JsonObject m, JsonObject addr) {
        JsonArray addrs = arr(m, "addrs");
        for (int n = 0; n < addrs.size(); n++) {
            JsonObject a = addrs.get(n).getAsJsonObject();
            if (!s(a, "addr1", "").equals(s(addr, "addr1", ""))) continue;
            if (b(a, "unlocked", false)) return true;
            return arr(u, "mapUnlocked").contains(new com.google.gson.JsonPrimitive(s(a, "addr1", "")));
        }
        return false;
    }

    static JsonArray mapState(State st, JsonObject u, JsonObject m) {
        JsonArray out = new JsonArray();
        JsonArray addrs = arr(m, "addrs");
        for (int n = 0; n < addrs.size(); n++) {
            JsonObject a = addrs.get(n).getAsJsonObject();
            JsonObject scene = st.find("scenes", "id", i(a, "sceneId", -1));
            int sessionId = 0;
            for (JsonObject s : ChatApi.mine(st, u)) {
                JsonObject sa = obj(s, "mapAddr");
                if (sa != null && s(sa, "addr1", "").equals(s(a, "addr1", ""))) {
                    sessionId = i(s, "id", 0);
                    // a long enough session opens the next place
                    if (arr(s, "messages").size() >= 6 && n + 1 < addrs.size()) {
                        JsonArray un = arr(u, "mapUnlocked");
                        String next = s(addrs.get(n + 1).getAsJsonObject(), "addr1", "");
                        if (!un.contains(new com.google.gson.JsonPrimitive(next))) un.add(next);
                        u.add("mapUnlocked", un);
                    }
                }
            }
            if (unlocked(u, m, a)) {
                out.add(json("sessionId", sessionId, "customId", s(scene, "customId", ""), "unlockedAt", 1));
            }
        }
        return out;
    }

    static JsonObject mapView(JsonObject m) {
        JsonObject v = m.deepCopy();
        v.remove("addrs");
        return v;
    }

    static JsonObject scene(State st, JsonObject body) {
        int id = i(body, "id", i(body, "sceneId", -1));
        JsonObject scene = id > 0 ? st.find("scenes", "id", id) : null;
        if (scene == null && body.has("customId")) scene = st.find("scenes", "customId", s(body, "customId", ""));
        return scene;
    }

    static boolean classified(JsonObject sc, String name) {
        for (JsonElement e : arr(sc, "classifies")) {
            JsonObject c = e.getAsJsonObject();
            if (name.equals(s(c, "name", null)) || name.equals(s(c, "id", null))) return true;
        }
        return false;
    }

    static boolean owned(JsonObject u, JsonObject sc) {
        return arr(u, "purchasedScenes").contains(new com.google.gson.JsonPrimitive(s(sc, "customId", "")));
    }

    /** VIP level high enough, and free or bought. */
    static boolean playable(State st, JsonObject u, JsonObject sc) {
        return i(sc, "level", 0) <= AccountApi.level(st, u) && (b(sc, "free", true) || owned(u, sc));
    }

    static boolean earlierUnplayed(State st, JsonObject u, JsonObject sc) {
        String group = s(sc, "group", "");
        if (group.isEmpty()) return false;
        for (JsonObject o : st.list("scenes")) {
            if (!group.equals(s(o, "group", "")) || i(o, "index", 0) >= i(sc, "index", 0)) continue;
            boolean played = false;
            for (JsonObject s : ChatApi.mine(st, u)) if (i(s, "sceneId", -2) == i(o, "id", -1)) played = true;
            if (!played) return true;
        }
        return false;
    }

    /** ChatSceneBean / ShopSceneBean of a scene for this user; with sessions, the user's sessions of it. */
    static JsonObject view(State st, JsonObject u, JsonObject sc, boolean sessions) {
        JsonObject v = sc.deepCopy();
        v.addProperty("purchasedAt", owned(u, sc) ? 1 : 0);
        v.addProperty("isBlur", playable(st, u, sc) ? 0 : 1);
        int played = 0;
        JsonArray mine = new JsonArray();
        for (JsonObject s : ChatApi.mine(st, u)) {
            if (i(s, "sceneId", -2) != i(sc, "id", -1)) continue;
            played++;
            mine.add(json("id", i(s, "id", 0), "roles", arr(s, "selectRoles")));
        }
        // the grouped-scene list's lock: 2 the VIP level is too low, 1 an earlier scene of its group is not played yet
        v.addProperty("play_status", i(sc, "level", 0) > AccountApi.level(st, u) ? 2 : earlierUnplayed(st, u, sc) ? 1 : 0);
        v.addProperty("total_play_index", played);
        if (sessions) v.add("sessions", mine);
        return v;
    }
}
