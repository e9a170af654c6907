// Stand-in for the app's chat service (https://chat.service.example, ChatService, /chat/* paths that
// are not streamed): sessions, history, message edits, settings, costs, summaries, memories.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class ChatApi extends Routes {
    public ChatApi() {
        on("/chat/open", this::open);
        on("/chat/msg_list", ex -> {
            JsonObject u = ex.requireUser();
            if (u == null) return;
            JsonObject s = session(ex, u, i(ex.body(), "sessionId", -1));
            if (s == null) return;
            ex.ok(json("sessionId", i(s, "id", 0), "npcId", npcId(s), "messages", history(s, obj(ex.body(), "paging"))));
        });
        on("/chat/all_session", ex -> {
            JsonObject u = ex.requireUser();
            if (u == null) return;
            List<JsonObject> mine = mine(ex.state(), u);
            JsonArray all = new JsonArray();
            for (JsonObject s : mine) all.add(listItem(ex.state(), u, s));
            int level = AccountApi.level(ex.state(), u);
            int max = 20 + 10 * level;
            // rows a member level can use (showNum); levelShows lists them for levels 1, 2, ...
            JsonArray levelShows = new JsonArray();
            for (JsonElement e : ex.state().array("vipLevels")) {
                levelShows.add(showNum(i(e.getAsJsonObject(), "level", 0)));
            }
            ex.ok(json("sessions", page(all, ex.body()), "total", all.size(), "showNum", showNum(level),
                    "maxNum", max, "levelShows", levelShows));
        });
        on("/chat/detail", ex -> {
            JsonObject u = ex.requireUser();
            if (u == null) return;
            JsonObject s = session(ex, u, i(ex.body(), "sessionId", -1));
            if (s == null) return;
            ex.ok(json("info", listItem(ex.state(), u, s)));
        });
        on("/chat/update_top_session", ex -> {
            JsonObject u = ex.requireUser();
            if (u == null) return;
            JsonObject s = session(ex, u, i(ex.body(), "sessionId", -1));
            if (s == null) return;
            int action = i(ex.body(), "action", 1);
            // action 2 unpins, any other pins
            s.addProperty("is_top", action == 2 ? 0 : 1);
            ex.ok();
        });
        on("/chat/close", ex -> {
            JsonObject u = ex.requireUser();
            if (u == null) return;
            JsonObject s = session(ex, u, i(ex.body(), "sessionId", -1));
            if (s == null) return;
            s.addProperty("isClose", true);
            s.addProperty("closeType", i(ex.body(), "closeType", 0));
            ex.ok();
        });
        on("/chat/clear_session", ex -> {
            JsonObject u = ex.requireUser();
            if (u == null) return;
            JsonObject s = session(ex, u, i(ex.body(), "sessionId", -1));
            if (s == null) return;
            ex.state().removeSession(i(s, "id", 0));
            ex.ok();
        });
        on("/chat/delete_msg", ex -> {
            JsonObject u = ex.requireUser();
            if (u == null) return;
            JsonObject s = session(ex, u, i(ex.body(), "sessionId", -1));
            if (s == null) return;
            JsonArray seqs = arr(ex.body(), "seqs");
            if (seqs.size() == 0) {
                ex.fail(1, "no seqs");
                return;
            }
            JsonArray msgs = arr(s, "messages");
            int removed = 0;
            for (int n = msgs.size() - 1; n >= 0; n--) {
                if (seqs.contains(msgs.get(n).getAsJsonObject().get("seq"))) {
                    msgs.remove(n);
                    removed++;
                }
            }
            if (removed == 0) {
                ex.fail(1, "no such messages");
                return;
            }
            ex.ok(json("deleted", removed));
        });
        on("/chat/update_msgs", ex -> {
            JsonObject u = ex.requireUser();
            if (u == null) return;
            JsonObject s = session(ex, u, i(ex.body(), "sessionId", -1));
            if (s == null) return;
            int changed = 0;
            for (JsonElement e : arr(ex.body(), "msgs")) {
                JsonObject m = e.getAsJsonObject();
                JsonObject old = message(s, i(m, "seq", i(m, "id", -1)));
                if (old == null) {
                    ex.fail(1, "no such message: " + m);
                    return;
                }
                if (m.has("content")) old.addProperty("content", s(m, "content", ""));
                if (m.has("type")) old.addProperty("type", i(m, "type", 0));
                changed++;
            }
            ex.ok(json("updated", changed));
        });
        on("/chat/modify_msg", ex -> {
            JsonObject u = ex.requireUser();
            if (u == null) return;
            // {id: sessionId, content, index: seq}
            JsonObject s = session(ex, u, i(ex.body(), "id", -1));
            if (s == null) return;
            int seq = i(ex.body(), "index", -1);
            JsonObject m = message(s, seq);
            if (m == null) {
                m = addMessage(s, 0, s(ex.body(), "content", ""), 0);
            } else {
                m.addProperty("content", s(ex.body(), "content", ""));
            }
            ex.ok(json("seq", i(m, "seq", 0)));
        });
        on("/chat/insert_msg", ex -> {
            JsonObject u = ex.requireUser();
            if (u == null) return;
            JsonObject b = ex.body();
            JsonObject s = session(ex, u, i(b, "sessionId", -1));
            if (s == null) return;
            JsonObject m = insert(s, b);
            JsonArray lasted = new JsonArray();
            lasted.add(m);
            ex.ok(json("lasted", lasted, "seq", i(m, "seq", 0), "type", i(m, "type", 0), "content", s(m, "content", "")));
            // "lasted" holds the stored record {seq, type, content, fromNpc, time}
        });
        on("/chat/batch_insert_msg", ex -> {
            JsonObject u = ex.requireUser();
            if (u == null) return;
            JsonArray inserts = arr(ex.body(), "inserts");
            if (inserts.size() == 0) {
                ex.fail(1, "nothing to insert");
                return;
            }
            JsonArray lasted = new JsonArray();
            JsonArray seqs = new JsonArray();
            JsonObject last = null;
            for (JsonElement e : inserts) {
                JsonObject b = e.getAsJsonObject();
                JsonObject s = session(ex, u, i(b, "sessionId", -1));
                if (s == null) return;
                last = insert(s, b);
                lasted.add(last);
                seqs.add(i(last, "seq", 0));
            }
            ex.ok(json("lasted", lasted, "seqs", seqs, "seq", i(last, "seq", 0), "type", i(last, "type", 0),
                    "content", s(last, "content", "")));
        });
        on("/chat/msg_operation_consume", ex -> {
            JsonObject u = ex.requireUser();
            if (u == null) return;
            int type = i(ex.body(), "mainType", -1);
            if (!AccountApi.charge(ex.state(), u.get("id").getAsLong(), type)) {
                ex.fail(200004, "not enough balance");
                return;
            }
            ex.ok(json("account", AccountApi.balances(ex.state(), u.get("id").getAsLong())));
        });
        on("/chat/settings", ex -> {
            // settings[i] holds VIP level i's revelation cooldown
            JsonObject settings = ex.state().object("chatSettings");
            ex.ok(json("settings", arr(settings, "settings"), "qishiCooldownSeconds", l(settings, "qishiCooldownSeconds", 0),
                    "models", arr(settings, "models")));
        });
        on("/chat/use_costs", ex -> {
            boolean invisible = b(ex.body(), "invisible", false);
            JsonArray out = new JsonArray();
            for (JsonElement e : ex.state().array("costs")) {
                // with invisible:true the hidden costs are listed too
                if (invisible || !b(e.getAsJsonObject(), "invisible", false)) out.add(e);
            }
            ex.ok(json("list", out));
        });
        on("/chat/get_user_preference", ex -> {
            JsonObject u = ex.requireUser();
            if (u == null) return;
            JsonArray models = arr(ex.state().object("chatSettings"), "models");
            JsonObject pref = obj(u, "preference");
            if (pref == null) {
                pref = json("model", models.size() > 0 ? s(models.get(0).getAsJsonObject(), "name", "") : "");
            }
            String model = s(pref, "model", "");
            JsonObject m = null;
            for (JsonElement e : models) {
                if (model.equals(s(e.getAsJsonObject(), "name", null))) m = e.getAsJsonObject();
            }
            ex.ok(json("preference", pref, "model", model, "name", s(m, "name", model), "title", s(m, "title", model)));
        });
        on("/chat/get_summary", ex -> {
            JsonObject u = ex.requireUser();
            if (u == null) return;
            JsonObject s = session(ex, u, i(ex.body(), "sessionId", -1));
            if (s == null) return;
            int upTo = i(ex.body(), "seq", Integer.MAX_VALUE);
            JsonObject sum = summarize(ex.state(), s, upTo);
            JsonArray sums = arr(s, "sums");
            sums.add(sum);
            s.add("sums", sums);
            ex.ok(json("summary", s(sum, "content", ""), "seq", i(sum, "seq", 0)));
        });
        on("/chat/summary_list", ex -> {
            JsonObject u = ex.requireUser();
            if (u == null) return;
            JsonObject s = session(ex, u, i(ex.body(), "sessionId", -1));
            if (s == null) return;
            ex.ok(json("sums", arr(s, "sums")));
        });
        on("/chat/feedback", ex -> {
            JsonObject u = ex.requireUser();
            if (u == null) return;
            JsonObject s = session(ex, u, i(ex.body(), "sessionId", -1));
            if (s == null) return;
            JsonObject m = message(s, i(ex.body(), "seq", -1));
            if (m == null) {
                ex.fail(1, "no such message");
                return;
            }
            m.addProperty("feedback", i(ex.body(), "feedback", 1));
            ex.ok();
        });
        // memories
        on("/chat/record_memory", ex -> {
            JsonObject u = ex.requireUser();
            if (u == null) return;
            JsonObject b = ex.body();
            String title = s(b, "title", "").trim();
            JsonObject s = session(ex, u, i(b, "sessionId", -1));
            if (s == null) return;
            if (title.isEmpty() || arr(b, "records").size() == 0) {
                ex.fail(1, "title and records needed");
                return;
            }
            JsonObject story = storyEntity(ex.state(), s);
            JsonObject mem = json("id", ex.state().newId(), "userId", u.get("id").getAsLong(), "title", title,
                    "public", i(b, "public", 2), "sessionId", i(s, "id", 0), "sceneId", i(s, "sceneId", 0),
                    "likes", 0, "likedBy", new JsonArray(), "pubTime", System.currentTimeMillis() / 1000,
                    "storyInfo", json("selectRoles", arr(s, "selectRoles"), "sceneTitle", s(story, "sceneTitle", "")),
                    "records", arr(b, "records"));
            ex.state().array("memories").add(mem);
            ex.ok(json("memoryId", i(mem, "id", 0)));
        });
        on("/chat/explore_memory", ex -> {
            JsonObject u = ex.requireUser();
            if (u == null) return;
            int type = i(ex.body(), "type", 2);
            long who = l(ex.body(), "userId", u.get("id").getAsLong());
            JsonArray out = new JsonArray();
            for (JsonObject m : ex.state().list("memories")) {
                long owner = l(m, "userId", 0);
                // public 1: public (the switch on), 2: private
                boolean pub = i(m, "public", 2) == 1;
                // 1 personal, 2 official, 3 community, 4 friends
                boolean take = type == 1 ? owner == who && (pub || owner == u.get("id").getAsLong())
                        : type == 2 ? pub && owner != u.get("id").getAsLong() && l(m, "likes", 0) >= 5
                        : type == 3 ? pub && owner != u.get("id").getAsLong()
                        : pub && owner == who && owner != u.get("id").getAsLong();
                if (take) out.add(memoryView(ex.state(), m, u));
            }
            ex.ok(json("total", out.size(), "memory", page(out, ex.body())));
        });
        on("/chat/like_memory", ex -> {
            JsonObject u = ex.requireUser();
            if (u == null) return;
            JsonObject m = ex.state().find("memories", "id", i(ex.body(), "memoryId", -1));
            if (m == null) {
                ex.fail(1, "no such memory");
                return;
            }
            JsonArray by = arr(m, "likedBy");
            m.add("likedBy", by);
            long uid = u.get("id").getAsLong();
            boolean liked = by.contains(new com.google.gson.JsonPrimitive(uid));
            // action 1 likes, other values take the like back
            if (i(ex.body(), "action", 1) == 1) {
                if (liked) {
                    ex.fail(1, "already liked");
                    return;
                }
                by.add(uid);
                m.addProperty("likes", l(m, "likes", 0) + 1);
            } else {
                if (!liked) {
                    ex.fail(1, "not liked");
                    return;
                }
                by.remove(new com.google.gson.JsonPrimitive(uid));
                m.addProperty("likes", Math.max(0, l(m, "likes", 0) - 1));
            }
            ex.ok(json("likes", l(m, "likes", 0)));
        });
        on("/chat/memory_detail", ex -> {
            JsonObject u = ex.requireUser();
            if (u == null) return;
            JsonObject m = ex.state().find("memories", "id", i(ex.body(), "memoryId", -1));
            if (m == null || (i(m, "public", 2) != 1 && l(m, "userId", 0) != u.get("id").getAsLong())) {
                ex.fail(1, "no such memory");
                return;
            }
            ex.ok(json("memory", memoryView(ex.state(), m, u)));
        });
    }

    /** MemoryBean: memoryId, title, author {avatar, nickname}, pubTime, storyInfo, records, sceneId, likes, isLike. */
    static JsonObject memoryView(State st, JsonObject m, JsonObject u) {
        JsonObject v = m.deepCopy();
        v.addProperty("memoryId", i(m, "id", 0));
        JsonObject author = st.user(l(m, "userId", -1));
        v.add("author", json("id", l(m, "userId", 0), "nickname", s(author, "nickname", ""), "avatar", s(author, "avatar", "")));
        v.addProperty("isLike", arr(m, "likedBy").contains(new com.google.gson.JsonPrimitive(l(u, "id", 0))));
        v.remove("likedBy");
        return v;
    }

    // ---- /chat/open

    private void open(Exchange ex) throws IOException {
        JsonObject u = ex.requireUser();
        if (u == null) return;
        State st = ex.state();
        JsonObject b = ex.body();
        int sessionId = i(b, "sessionId", -1);
        JsonObject s;
        if (sessionId > 0) {
            s = session(ex, u, sessionId);
            if (s == null) return;
        } else {
            JsonObject mapAddr = obj(b, "mapAddr");
            int sceneId = i(b, "sceneId", -1);
            if (sceneId <= 0 && mapAddr != null) sceneId = SceneApi.sceneAt(st, mapAddr);
            if (sceneId <= 0 && b.has("storyId")) sceneId = sceneOfStory(st, i(b, "storyId", -1));
            JsonObject scene = st.find("scenes", "id", sceneId);
            if (scene == null) {
                ex.fail(-1, "scene not found");
                return;
            }
            if (!SceneApi.playable(st, u, scene)) {
                ex.fail(-2, "scene locked");
                return;
            }
            s = newSession(st, u, scene, i(b, "storyId", -1), arr(b, "roles"));
            if (mapAddr != null) s.add("mapAddr", mapAddr);
            int prev = i(b, "prevSessionId", -1);
            JsonObject ps = prev > 0 ? st.session(prev) : null;
            if (ps != null && l(ps, "userId", -1) == u.get("id").getAsLong()) {
                s.addProperty("prevSessionId", prev);
                ps.addProperty("nextSessionId", i(s, "id", 0));
            }
            if (b.has("jumpIndex")) s.addProperty("jumpIndex", i(b, "jumpIndex", -1));
        }
        JsonObject paging = obj(b, "paging");
        JsonArray messages = history(s, paging);
        long uid = u.get("id").getAsLong();
        JsonObject cost = AccountApi.cost(st, 2);
        long per = cost == null ? 0 : Math.max(1, l(cost, "cost", 1));
        long count = cost == null ? -1 : st.balance(uid, i(cost, "currency", 1)) / per;
        JsonObject out = json("sessionId", i(s, "id", 0), "npcId", npcId(s),
                "storyEntity", storyEntity(st, s),
                "playBefore", playBefore(st, s),
                "messages", messages,
                "prevSessionId", i(s, "prevSessionId", 0),
                "jump", jump(st, s),
                "hasJump", jump(st, s) != null,
                "streamReplying", s.has("pendingTrace"),
                "visibleNum", arr(s, "messages").size(),
                "chatBalanceCount", count);
        if (s.has("pendingTrace")) out.addProperty("traceparent", s(s, "pendingTrace", ""));
        ex.ok(out);
    }

    /**
     * The scene steps the session can jump to (JumpSceneBean list: sceneId, level, display, prompt,
     * opTitle, fadeOut recap): the next scene of its group once the session has 6+ messages; else null.
     */
    static JsonArray jump(State st, JsonObject s) {
        JsonObject scene = st.find("scenes", "id", i(s, "sceneId", -1));
        if (scene == null || s(scene, "group", "").isEmpty() || arr(s, "messages").size() < 6) return null;
        JsonArray out = new JsonArray();
        for (JsonObject other : st.list("scenes")) {
            if (s(other, "group", "").equals(s(scene, "group", "")) && i(other, "index", 0) == i(scene, "index", 0) + 1) {
                out.add(json("sceneId", i(other, "id", 0), "level", i(other, "level", 0), "display", s(other, "title", ""),
                        "prompt", s(other, "one_words", ""), "opTitle", "Go to " + s(other, "title", ""),
                        "title", s(other, "title", ""), "customId", s(other, "customId", ""), "index", i(other, "index", 0),
                        "type", "jump", "fadeOut", JumpFadeOut.of(s, scene, other)));
            }
        }
        return out.size() == 0 ? null : out;
    }

    // ---- sessions

    /** The user's session, or null after answering {code:-1} (unknown) or 403-like {code:-3} (someone else's). */
    static JsonObject session(Exchange ex, JsonObject u, int id) throws IOException {
        JsonObject s = ex.state().session(id);
        if (s == null) {
            ex.fail(-1, "session not found: " + id);
            return null;
        }
        if (l(s, "userId", -1) != l(u, "id", -2)) {
            ex.fail(-3, "not your session: " + id);
            return null;
        }
        return s;
    }

    static List<JsonObject> mine(State st, JsonObject u) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : st.sessions().values()) if (l(s, "userId", -1) == l(u, "id", -2)) out.add(s);
        // pinned first, then the most recently updated
        out.sort(Comparator.<JsonObject>comparingInt(s -> -i(s, "is_top", 0)).thenComparingLong(s -> -l(s, "updateTime", 0)));
        return out;
    }

    static String engine(JsonObject scene, int roleCount) {
        String e = s(scene, "engineType", "");
        if (e.equals("club_weilai")) return "action";
        if (e.equals("menglian_xml_multiplayer") || roleCount > 2) return "three";
        return "two";
    }

    /** A new session of the scene's story with these roles ([user, NPC...]); the story's roles when none are given. */
    static JsonObject newSession(State st, JsonObject u, JsonObject scene, int storyId, JsonArray roles) {
        JsonObject story = story(scene, storyId);
        JsonArray selectRoles = new JsonArray();
        if (roles != null && roles.size() > 0) {
            for (JsonElement e : roles) {
                JsonObject r = e.getAsJsonObject();
                JsonObject npc = Talk.npc(st, i(r, "oriRoleId", -1), s(r, "name", null));
                selectRoles.add(json("oriRoleId", i(r, "oriRoleId", 0), "targetRoleIndex", i(r, "targetRoleIndex", 0),
                        "avatar", s(r, "avatar", s(npc, "avatar", "")), "name", s(r, "name", s(npc, "name", ""))));
            }
        } else if (story != null) {
            // story roles list the user's role last; sessions list it first
            JsonArray sr = arr(story, "role");
            for (int n = -1; n < sr.size() - 1; n++) {
                JsonObject r = sr.get(n < 0 ? sr.size() - 1 : n).getAsJsonObject();
                selectRoles.add(json("oriRoleId", i(r, "recRole", 0), "targetRoleIndex", i(r, "index", 0),
                        "avatar", s(r, "recRoleAvatar", ""), "name", s(r, "name", "")));
            }
        }
        long now = System.currentTimeMillis() / 1000;
        JsonObject s = json("userId", u.get("id").getAsLong(), "sceneId", i(scene, "id", 0),
                "storyId", story == null ? 0 : i(story, "id", 0), "customId", s(scene, "customId", ""),
                "engine", engine(scene, selectRoles.size()), "is_top", 0, "isClose", false, "prevSessionId", 0,
                "nextSessionId", 0, "round", 0, "createTime", now, "updateTime", now, "selectRoles", selectRoles,
                "messages", new JsonArray());
        return st.addSession(s);
    }

    /** The id of the scene (listed or the guide's) that has this story, or -1. */
    static int sceneOfStory(State st, int storyId) {
        for (String list : new String[]{"scenes", "guideScenes"}) {
            for (JsonElement sc : st.array(list)) {
                for (JsonElement e : arr(sc.getAsJsonObject(), "story")) {
                    if (i(e.getAsJsonObject(), "id", -1) == storyId) return i(sc.getAsJsonObject(), "id", -1);
                }
            }
        }
        return -1;
    }

    static JsonObject story(JsonObject scene, int storyId) {
        JsonArray stories = arr(scene, "story");
        for (JsonElement e : stories) if (i(e.getAsJsonObject(), "id", -1) == storyId) return e.getAsJsonObject();
        return stories.size() > 0 ? stories.get(0).getAsJsonObject() : null;
    }

    /** The id of the session's (last) NPC role. */
    static int npcId(JsonObject s) {
        JsonArray r = arr(s, "selectRoles");
        return r.size() == 0 ? 0 : i(r.get(r.size() - 1).getAsJsonObject(), "oriRoleId", 0);
    }

    static JsonObject storyEntity(State st, JsonObject s) {
        JsonObject scene = st.find("scenes", "id", i(s, "sceneId", -1));
        JsonObject story = scene == null ? null : story(scene, i(s, "storyId", -1));
        JsonArray sums = arr(s, "sums");
        return json("selectRoles", arr(s, "selectRoles"),
                "desc", s(story, "desc", ""),
                "summary", sums.size() > 0 ? s(sums.get(sums.size() - 1).getAsJsonObject(), "content", "") : "",
                "createTime", l(s, "createTime", 0), "updateTime", l(s, "updateTime", 0),
                "sceneTitle", s(scene, "title", ""),
                "sceneGroup", json("index", i(scene, "index", 0), "total_index", i(scene, "total_index", 0),
                        "group", s(scene, "group", ""), "group_name", s(scene, "group_name", "")),
                "sceneId", i(s, "sceneId", 0), "sceneImage", s(scene, "img", ""), "level", i(scene, "level", 0),
                "resource", s(scene, "resource", ""), "sceneCustomId", s(s, "customId", s(scene, "customId", "none")),
                "mapStoryGroup", s(scene, "map", ""), "engineType", s(scene, "engineType", ""));
    }

    static JsonArray playBefore(State st, JsonObject s) {
        JsonObject scene = st.find("scenes", "id", i(s, "sceneId", -1));
        JsonObject story = scene == null ? null : story(scene, i(s, "storyId", -1));
        return story == null ? new JsonArray() : arr(story, "content");
    }

    /**
     * One page of history, newest first (the app walks it backwards): paging {whence:"ending",
     * count, seq?} gives the last count messages, before seq when seq is given; no paging gives
     * the last 50.
     */
    static JsonArray history(JsonObject s, JsonObject paging) {
        int count = Math.max(1, i(paging, "count", i(paging, "pageSize", 50)));
        int seq = i(paging, "seq", -1);
        JsonObject at = seq > 1 ? message(s, seq) : null;
        double before = at == null ? Double.MAX_VALUE : order(at);
        List<JsonObject> msgs = new ArrayList<>();
        // the messages of a reply still streaming are not history yet
        JsonArray pending = s.has("pendingTrace") ? arr(s, "pendingMsgs") : new JsonArray();
        for (JsonElement e : arr(s, "messages")) {
            JsonObject m = e.getAsJsonObject();
            if (order(m) < before && !pending.contains(json("id", i(m, "seq", 0)))) msgs.add(m);
        }
        msgs.sort(Comparator.comparingDouble(m -> -order(m)));
        JsonArray out = new JsonArray();
        for (int n = 0; n < msgs.size() && n < count; n++) {
            JsonObject m = msgs.get(n).deepCopy();
            m.remove("order");
            out.add(m);
        }
        return out;
    }

    /** Where a message stands in the session: its seq, or between two seqs when it was inserted behind one. */
    static double order(JsonObject m) {
        return m.has("order") ? m.get("order").getAsDouble() : i(m, "seq", 0);
    }

    static JsonObject message(JsonObject s, int seq) {
        for (JsonElement e : arr(s, "messages")) {
            if (i(e.getAsJsonObject(), "seq", -1) == seq) return e.getAsJsonObject();
        }
        return null;
    }

    static synchronized JsonObject addMessage(JsonObject s, int type, String content, int fromNpc) {
        JsonArray msgs = arr(s, "messages");
        s.add("messages", msgs);
        int seq = 0;
        for (JsonElement e : msgs) seq = Math.max(seq, i(e.getAsJsonObject(), "seq", 0));
        long now = System.currentTimeMillis() / 1000;
        JsonObject m = json("seq", seq + 1, "type", type, "content", content, "fromNpc", fromNpc, "time", now, "feedback", 0);
        msgs.add(m);
        s.addProperty("updateTime", now);
        return m;
    }

    /** Inserts a (narrator) message {type?, content, seq? (after which)}. */
    static JsonObject insert(JsonObject s, JsonObject b) {
        int type = i(b, "type", 95);
        String content = s(b, "content", "");
        JsonObject behind = message(s, i(b, "behindId", -1));
        JsonObject m = addMessage(s, type, content, i(b, "fromNpc", 1));
        if (behind != null) {
            // placed right after behindId: halfway to the message that followed it
            double from = order(behind);
            double next = Double.MAX_VALUE;
            for (JsonElement e : arr(s, "messages")) {
                double o = order(e.getAsJsonObject());
                if (e != m && o > from && o < next) next = o;
            }
            m.addProperty("order", next == Double.MAX_VALUE ? from + 1 : (from + next) / 2);
        }
        JsonObject out = m.deepCopy();
        out.remove("order");
        return out;
    }

    /** How many session rows a member level can use. */
    static int showNum(int level) {
        return 5 * (level + 1);
    }

    /** A session of the session list (ChatSessionBean). */
    static JsonObject listItem(State st, JsonObject u, JsonObject s) {
        JsonArray last = history(s, json("count", 1));
        JsonObject npc = Talk.npc(st, npcId(s), null);
        JsonArray jumps = new JsonArray();
        int prev = i(s, "prevSessionId", 0);
        // a chain lists itself first, then the sessions before it
        if (prev > 0) jumps.add(json("sessionId", i(s, "id", 0), "title", s(storyEntity(st, s), "sceneTitle", ""), "isSelected", false));
        while (prev > 0) {
            JsonObject p = st.session(prev);
            if (p == null) break;
            jumps.add(json("sessionId", prev, "title", s(storyEntity(st, p), "sceneTitle", ""), "isSelected", false));
            prev = i(p, "prevSessionId", 0);
        }
        return json("id", i(s, "id", 0),
                "userInfo", json("id", l(u, "id", 0), "nickname", s(u, "nickname", ""), "avatar", s(u, "avatar", "")),
                "npcInfo", json("id", i(npc, "id", 0), "name", s(npc, "name", ""), "avatar", s(npc, "avatar", "")),
                "messages", last, "noReadCount", 0, "storyEntity", storyEntity(st, s),
                "prevSessionId", i(s, "prevSessionId", 0), "nextSessionId", i(s, "nextSessionId", 0),
                "is_top", i(s, "is_top", 0), "isClose", b(s, "isClose", false),
                "isNew", arr(s, "messages").size() == 0, "round", i(s, "round", 0), "jumps", jumps,
                "updateTime", l(s, "updateTime", 0));
    }

    /** A summary of the session up to seq: who spoke, how often, and the last words. */
    static JsonObject summarize(State st, JsonObject s, int upTo) {
        int user = 0;
        int npc = 0;
        String lastUser = "";
        int seq = 0;
        for (JsonElement e : arr(s, "messages")) {
            JsonObject m = e.getAsJsonObject();
            if (i(m, "seq", 0) > upTo) continue;
            seq = Math.max(seq, i(m, "seq", 0));
            if (i(m, "fromNpc", 0) == 1) npc++;
            else if (StreamApi.typed(m)) {
                user++;
                lastUser = Talk.clean(s(m, "content", ""));
            }
        }
        JsonObject story = storyEntity(st, s);
        JsonArray roles = arr(s, "selectRoles");
        String npcName = roles.size() > 0 ? s(roles.get(roles.size() - 1).getAsJsonObject(), "name", "") : "";
        String text = "In " + s(story, "sceneTitle", "the story") + ", you spoke " + user + " times and " + npcName
                + " answered " + npc + " times."
                + (lastUser.isEmpty() ? "" : " Last you said: \"" + Talk.shorten(lastUser) + "\".");
        return json("seq", seq, "content", text, "createTime", System.currentTimeMillis() / 1000);
    }
}
