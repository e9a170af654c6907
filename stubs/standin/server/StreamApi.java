// Stand-in for the app's streamed chat hosts (https://api-one.example, https://chat-api.example,
// https://api.chat.example, https://api-two.example) and the action-chat UI hosts
// (https://api.chat-service.example, https://api.scene-service.example): /chat/chat,
// /chat/re_chat_only, /chat/tool_chat, /chat/qishi, /chat/watch, /game_role/flush_intro in the
// framing lib_chat's HttpReceiveUtil / HttpActionReceiveUtil / HttpMoreReceiveUtil parse, and
// /weilai/weilai_update_ui as plain JSON.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The stream framing: lines ending in "}\n". {"cmd":"open","resp":"{...}"} first (resp: code,
 * seqs of the user's stored messages, jump, unlock, chatBalanceCount), {"cmd":"begin","type":0}
 * (a retold narrator message: its own type),
 * then text pieces each ending "#{}\n" (two-role chat: action, message, action, message...;
 * multi-role: one &lt;dm_xml_v1&gt; piece; action chat: one &lt;club_weilai&gt; piece), each piece
 * written in small chunks, then {"cmd":"close","msgs":[{"id":seq},...]}. A stream that cannot be
 * served is one chunk {"code":200003,"msg":...}. The Traceparent header names the stream;
 * /chat/watch {traceparent, offset} sends the rest of it from that byte offset.
 * The same paths without the x-chat-stream header (the Retrofit calls) answer the flat envelope.
 */
public class StreamApi extends Routes {
    /** The code that ends a stream (HttpReceiveUtil: status -1). */
    public static final int STREAM_ERROR = 200003;
    static final int CHUNK = 12;

    public StreamApi() {
        onStream("/chat/chat", ex -> chat(ex, false));
        onStream("/chat/re_chat_only", ex -> chat(ex, true));
        onStream("/chat/re_chat", ex -> chat(ex, true));
        onStream("/chat/tool_chat", this::tool);
        onStream("/chat/qishi", this::qishi);
        onStream("/chat/watch", this::watch);
        onStream("/game_role/flush_intro", this::intro);
        on("/weilai/weilai_update_ui", this::ui);
    }

    static boolean streamed(Exchange ex) {
        return ex.header("x-chat-stream") != null;
    }

    static void streamError(Exchange ex, String msg) throws IOException {
        Exchange.Stream out = ex.stream();
        out.write(json("code", STREAM_ERROR, "msg", msg).toString());
        out.close();
    }

    /** The user, or null after a 401 (token) answer. */
    static JsonObject user(Exchange ex) throws IOException {
        synchronized (ex.state()) {
            return ex.requireUser();
        }
    }

    /** The user's session or null after a stream error. */
    static JsonObject session(Exchange ex, JsonObject u, int id) throws IOException {
        JsonObject s = ex.state().session(id);
        if (s == null || l(s, "userId", -1) != l(u, "id", -2)) {
            if (streamed(ex)) streamError(ex, "session not found: " + id);
            else ex.fail(-1, "session not found: " + id);
            return null;
        }
        return s;
    }

    /** What one reply streams: the pieces, and the seqs stored for it. */
    static final class Reply {
        final List<String> pieces = new ArrayList<>();
        final JsonArray userSeqs = new JsonArray();
        JsonArray msgs = new JsonArray();
        String jump;
        String unlock = "";
        int sessionId = -1;
        /** Whether msgs are messages this reply added (not an existing one it re-generated). */
        boolean added = true;
        /** The begin line's type: the app's message type for the reply (a narrator's 97, 100-119). */
        int type;
    }

    // ---- /chat/chat and re-chat

    private void chat(Exchange ex, boolean again) throws IOException {
        JsonObject u = user(ex);
        if (u == null) return;
        State st = ex.state();
        JsonObject b = ex.body();
        Reply r = new Reply();
        long uid = u.get("id").getAsLong();
        long balanceCount;
        synchronized (st) {
            int sid = i(b, "sessionId", -1);
            if (sid < 0 && again) {
                // /chat/re_chat names only the message: the user's latest session holding it
                for (JsonObject x : ChatApi.mine(st, u)) {
                    if (sid < 0 && ChatApi.message(x, i(b, "msgId", -1)) != null) sid = i(x, "id", -1);
                }
            }
            JsonObject s = session(ex, u, sid);
            if (s == null) return;
            r.sessionId = sid;
            int msgStatus = i(b, "msgStatus", 0);
            int costType = again ? (msgStatus == 1 ? 4 : 3) : 2;
            if (!AccountApi.charge(st, uid, costType)) {
                if (streamed(ex)) streamError(ex, "not enough power");
                else ex.fail(STREAM_ERROR, "not enough power");
                return;
            }
            String said;
            int turn = count(s, 0);
            JsonObject target = null;
            if (again) {
                // regenerate the answer to the user message before msgId
                target = ChatApi.message(s, i(b, "msgId", -1));
                if (target == null) {
                    if (streamed(ex)) streamError(ex, "no such message");
                    else ex.fail(-1, "no such message");
                    return;
                }
                said = lastUserText(s, i(target, "seq", 0));
                turn += 1 + i(target, "regenerated", 0);
                target.addProperty("regenerated", i(target, "regenerated", 0) + 1);
            } else {
                StringBuilder text = new StringBuilder();
                for (JsonElement e : arr(b, "content")) {
                    JsonObject c = e.getAsJsonObject();
                    String content = s(c, "content", "");
                    int type = i(c, "type", 0);
                    // a new chat's opening (isFirstSentence) is the scene's: 95 the user's role, 96 the others
                    JsonObject m = ChatApi.addMessage(s, type, content, type == 96 ? 1 : 0);
                    r.userSeqs.add(json("type", i(m, "type", 0), "seq", i(m, "seq", 0), "content", content));
                    if (type != 95 && type != 96) text.append(content).append(' ');
                }
                // only the opening: the characters open the scene (Talk.reply's null)
                said = text.length() == 0 ? null : text.toString();
            }
            replyPieces(st, u, s, said, turn, r, target);
            s.addProperty("round", i(s, "round", 0) + 1);
            TaskApi.progress(st, u, "daily_chat");
            JsonArray jump = ChatApi.jump(st, s);
            r.jump = jump == null ? "" : jump.toString();
            JsonObject cost = AccountApi.cost(st, 2);
            balanceCount = cost == null ? -1 : st.balance(uid, i(cost, "currency", 1)) / Math.max(1, l(cost, "cost", 1));
        }
        if (!streamed(ex)) {
            // Retrofit form: {seq} of the last stored reply message
            JsonObject last = r.msgs.size() > 0 ? r.msgs.get(r.msgs.size() - 1).getAsJsonObject() : null;
            ex.ok(json("seq", last == null ? -1 : i(last, "id", -1), "msgs", r.msgs, "seqs", r.userSeqs));
            return;
        }
        JsonObject resp = json("code", 0, "seqs", r.userSeqs, "jump", r.jump, "unlock", r.unlock, "chatBalanceCount", balanceCount);
        send(ex, r.sessionId, resp, r);
    }

    /**
     * Builds and stores the characters' reply to {@code said}, in the session's form. With a
     * target (re-chat) nothing new is stored: the reply becomes the target message's next
     * alternative (ext {index, count, msgs}) and the close names the target's seq.
     */
    static void replyPieces(State st, JsonObject u, JsonObject s, String said, int turn, Reply r, JsonObject target) {
        JsonObject scratch = target == null ? s : s.deepCopy();
        replyPieces(st, u, scratch, said, turn, r);
        if (target == null) return;
        JsonObject ext;
        try {
            ext = com.google.gson.JsonParser.parseString(s(target, "ext", "{}")).getAsJsonObject();
        } catch (RuntimeException e) {
            ext = new JsonObject();
        }
        JsonObject msgs = obj(ext, "msgs");
        if (msgs == null) {
            msgs = new JsonObject();
            msgs.addProperty("0", s(target, "content", ""));
        }
        int index = msgs.size();
        msgs.addProperty(String.valueOf(index), String.join("", r.pieces));
        ext.add("msgs", msgs);
        ext.addProperty("index", index);
        ext.addProperty("count", index + 1);
        target.addProperty("ext", ext.toString());
        r.msgs = new JsonArray();
        r.msgs.add(json("id", i(target, "seq", 0)));
        r.added = false;
    }

    static void replyPieces(State st, JsonObject u, JsonObject s, String said, int turn, Reply r) {
        JsonArray roles = arr(s, "selectRoles");
        String engine = s(s, "engine", "two");
        boolean cont = said != null && said.contains("<kk_cmd>kk_empty</kk_cmd>");
        String nick = s(u, "nickname", "");
        if (engine.equals("action")) {
            StringBuilder xml = new StringBuilder("<club_weilai><instruction>");
            JsonObject scene = st.find("scenes", "id", i(s, "sceneId", -1));
            xml.append("<narration><data>[kk_html_view][kk_narration][kk_tag]")
                    .append(esc(narration(scene, said))).append("</data></narration>");
            for (int n = 1; n < roles.size(); n++) {
                JsonObject role = roles.get(n).getAsJsonObject();
                Talk.Line line = Talk.reply(Talk.npc(st, i(role, "oriRoleId", -1), s(role, "name", "")), said, nick, turn + n);
                xml.append("<chatstream><role>").append(esc(line.role)).append("</role><data>")
                        .append("[kk_html_view][kk_action][kk_tag]").append(esc(line.action)).append("[br]")
                        .append("[kk_html_view][kk_emotion][kk_tag]").append(esc(line.emotion)).append("[br]")
                        .append("[kk_html_view][kk_line][kk_tag]").append(esc(line.line)).append("[br]")
                        .append("</data></chatstream>");
            }
            xml.append("</instruction></club_weilai>");
            JsonObject m = ChatApi.addMessage(s, 0, xml.toString(), 1);
            r.pieces.add(xml.toString());
            r.msgs.add(json("id", i(m, "seq", 0)));
        } else if (engine.equals("three") || roles.size() > 2 || cont) {
            StringBuilder xml = new StringBuilder("<dm_xml_v1>");
            for (int n = 1; n < roles.size(); n++) {
                JsonObject role = roles.get(n).getAsJsonObject();
                Talk.Line line = Talk.reply(Talk.npc(st, i(role, "oriRoleId", -1), s(role, "name", "")), said, nick, turn + n);
                String one = "<role>" + esc(line.role) + "</role><action>" + esc(line.action) + "</action><dialog>"
                        + esc(line.line) + "</dialog>";
                xml.append(one);
                JsonObject m = ChatApi.addMessage(s, 0, "<dm_xml_v1>" + one + "</dm_xml_v1>", 1);
                r.msgs.add(json("id", i(m, "seq", 0)));
            }
            xml.append("</dm_xml_v1>");
            r.pieces.add(xml.toString());
        } else {
            JsonObject role = roles.size() > 0 ? roles.get(roles.size() - 1).getAsJsonObject() : new JsonObject();
            Talk.Line line = Talk.reply(Talk.npc(st, i(role, "oriRoleId", -1), s(role, "name", "")), said, nick, turn);
            String action = "*" + line.action + "*";
            JsonObject a = ChatApi.addMessage(s, 4, action, 1);
            JsonObject m = ChatApi.addMessage(s, 0, line.line, 1);
            r.pieces.add(action);
            r.pieces.add(line.line);
            r.msgs.add(json("id", i(a, "seq", 0)));
            r.msgs.add(json("id", i(m, "seq", 0)));
        }
    }

    static String narration(JsonObject scene, String said) {
        String key = Talk.keyword(said);
        String place = s(scene, "title", "the street");
        return key == null ? "The night goes on at " + place + "." : "At " + place + ", talk turns to " + key + ".";
    }

    static int count(JsonObject s, int fromNpc) {
        int n = 0;
        for (JsonElement e : arr(s, "messages")) if (i(e.getAsJsonObject(), "fromNpc", 0) == fromNpc) n++;
        return n;
    }

    static String lastUserText(JsonObject s, int beforeSeq) {
        String text = "";
        for (JsonElement e : arr(s, "messages")) {
            JsonObject m = e.getAsJsonObject();
            if (typed(m) && i(m, "seq", 0) < beforeSeq) text = s(m, "content", "");
        }
        return text;
    }

    /** A message the user typed: not a line of a new chat's opening (95, 96). */
    static boolean typed(JsonObject m) {
        int type = i(m, "type", 0);
        return i(m, "fromNpc", 0) == 0 && type != 95 && type != 96;
    }

    /** Writes the whole stream; what it sends is kept under its traceparent for /chat/watch. */
    static void send(Exchange ex, int sessionId, JsonObject resp, Reply r) throws IOException {
        StringBuilder all = new StringBuilder();
        List<String> chunks = new ArrayList<>();
        chunks.add(json("cmd", "open", "resp", resp.toString()).toString() + "\n");
        chunks.add(json("cmd", "begin", "type", r.type).toString() + "\n");
        for (String p : r.pieces) {
            String piece = p.replace("}\n", "} ") + "#{}\n";
            for (int n = 0; n < piece.length(); n += CHUNK) {
                int end = Math.min(piece.length(), n + CHUNK);
                // keep the "#{}\n" tail whole
                if (piece.length() - end < 4) end = piece.length();
                chunks.add(piece.substring(n, end));
                if (end == piece.length()) break;
            }
        }
        // the close line goes out whole, on its own, like the open and begin lines
        chunks.add(json("cmd", "close", "msgs", r.msgs).toString() + "\n");
        for (String c : chunks) all.append(c);
        String trace = ex.traceparent();
        State st = ex.state();
        st.rememberStream(trace, all.toString());
        JsonObject s = st.session(sessionId);
        if (s != null) {
            synchronized (st) {
                s.addProperty("pendingTrace", trace);
                // until the stream ends, the session's history leaves out the messages it streams
                s.add("pendingMsgs", r.added ? r.msgs.deepCopy() : new JsonArray());
            }
        }
        Exchange.Stream out = ex.stream();
        try {
            for (String c : chunks) out.write(c);
            out.close();
            if (s != null) {
                synchronized (st) {
                    if (trace.equals(s(s, "pendingTrace", ""))) {
                        s.remove("pendingTrace");
                        s.remove("pendingMsgs");
                    }
                }
            }
        } catch (IOException gone) {
            // the client left: the reply stays stored and /chat/open reports streamReplying
        }
    }

    // ---- /chat/watch

    private void watch(Exchange ex) throws IOException {
        JsonObject u = user(ex);
        if (u == null) return;
        String trace = s(ex.body(), "traceparent", "");
        String sent = ex.state().stream(trace);
        if (sent == null) {
            streamError(ex, "no such stream: " + trace);
            return;
        }
        byte[] bytes = sent.getBytes(StandardCharsets.UTF_8);
        int offset = Math.max(0, Math.min(bytes.length, i(ex.body(), "offset", 0)));
        String rest = new String(Arrays.copyOfRange(bytes, offset, bytes.length), StandardCharsets.UTF_8);
        if (rest.isEmpty()) {
            // nothing left: the close line again, so the client finishes
            String[] lines = sent.split("\n");
            rest = lines[lines.length - 1] + "\n";
        }
        Exchange.Stream out = ex.stream();
        for (int n = 0; n < rest.length(); n += CHUNK * 4) {
            out.write(rest.substring(n, Math.min(rest.length(), n + CHUNK * 4)));
        }
        out.close();
        synchronized (ex.state()) {
            for (JsonObject s : ex.state().sessions().values()) {
                if (trace.equals(s(s, "pendingTrace", ""))) {
                    s.remove("pendingTrace");
                    s.remove("pendingMsgs");
                }
            }
        }
    }

    // ---- tools

    private void tool(Exchange ex) throws IOException {
        JsonObject u = user(ex);
        if (u == null) return;
        State st = ex.state();
        JsonObject b = ex.body();
        Reply r = new Reply();
        synchronized (st) {
            JsonObject s = session(ex, u, i(b, "sessionId", -1));
            if (s == null) return;
            String promptId = s(b, "promptId", "");
            JsonObject tool = st.find("tools", "promptId", promptId);
            if (tool == null) {
                if (streamed(ex)) streamError(ex, "no such tool: " + promptId);
                else ex.fail(-1, "no such tool: " + promptId);
                return;
            }
            if (!AccountApi.charge(st, u.get("id").getAsLong(), 9)) {
                if (streamed(ex)) streamError(ex, "not enough gold");
                else ex.fail(STREAM_ERROR, "not enough gold");
                return;
            }
            JsonObject scene = st.find("scenes", "id", i(s, "sceneId", -1));
            JsonObject npc = Talk.npc(st, ChatApi.npcId(s), null);
            String last = lastUserText(s, Integer.MAX_VALUE);
            String key = Talk.keyword(last);
            JsonObject p = obj(npc, "persona");
            String action;
            String text;
            switch (promptId) {
                case "location":
                    action = "You look around " + s(scene, "title", "the place");
                    text = s(scene, "one_words", "") + " " + s(ChatApi.story(scene, i(s, "storyId", -1)), "desc", "");
                    break;
                case "feeling":
                    action = s(npc, "name", "") + " shows " + s(p, "emotion", "a calm face");
                    text = s(npc, "name", "") + " feels " + Talk.pick(arr(p, "traits"), arr(s, "messages").size(), "calm")
                            + (key == null ? "." : " about " + key + ".");
                    break;
                case "view":
                    action = "You take in the scene";
                    text = narration(scene, last);
                    break;
                default:
                    Talk.Line line = Talk.reply(npc, last, s(u, "nickname", ""), count(s, 0) + 1);
                    action = line.action;
                    text = line.line;
            }
            JsonObject m = ChatApi.addMessage(s, 95, "*" + action + "*", 1);
            JsonObject m2 = ChatApi.addMessage(s, 95, text.trim(), 1);
            r.pieces.add("*" + action + "*");
            r.pieces.add(text.trim());
            r.msgs.add(json("id", i(m, "seq", 0)));
            r.msgs.add(json("id", i(m2, "seq", 0)));
        }
        if (!streamed(ex)) {
            ex.ok(json("msgs", r.msgs, "text", String.join("\n", r.pieces)));
            return;
        }
        send(ex, i(b, "sessionId", -1), json("code", 0, "seqs", new JsonArray(), "payAmount",
                l(AccountApi.cost(st, 9), "cost", 0), "payCurrency", i(AccountApi.cost(st, 9), "currency", 2)), r);
    }

    // ---- revelation (qishi)

    private void qishi(Exchange ex) throws IOException {
        JsonObject u = user(ex);
        if (u == null) return;
        State st = ex.state();
        JsonObject b = ex.body();
        Reply r = new Reply();
        synchronized (st) {
            JsonObject s = session(ex, u, i(b, "sessionId", -1));
            if (s == null) return;
            int index = i(b, "qishiIndex", 0);
            JsonArray twists = st.array("qishi");
            String key = Talk.keyword(lastUserText(s, Integer.MAX_VALUE));
            String twist = Talk.pick(twists, index, "Something unexpected happens");
            if (b(b, "genTitle", false)) {
                // one title: the twist, tied to what was last talked about
                r.pieces.add(twist + (key == null ? "" : " while you talk about " + key));
            } else {
                if (!AccountApi.charge(st, u.get("id").getAsLong(), 11)) {
                    streamError(ex, "not enough gold");
                    return;
                }
                String title = s(b, "title", twist);
                JsonObject npc = Talk.npc(st, ChatApi.npcId(s), null);
                Talk.Line line = Talk.reply(npc, title, s(u, "nickname", ""), count(s, 0) + index);
                String action = "*" + title + ". " + line.action + "*";
                // streamed, not stored: the app sends the chosen text as the user's turn (/chat/chat)
                r.pieces.add(action);
                r.pieces.add(line.line);
            }
        }
        send(ex, i(b, "sessionId", -1), json("code", 0, "seqs", new JsonArray()), r);
    }

    // ---- role intro

    private void intro(Exchange ex) throws IOException {
        JsonObject u = user(ex);
        if (u == null) return;
        State st = ex.state();
        JsonObject b = ex.body();
        Reply r = new Reply();
        synchronized (st) {
            JsonObject npc = st.find("npcs", "id", i(b, "roleId", -1));
            if (npc == null) {
                if (streamed(ex)) streamError(ex, "no such role");
                else ex.fail(-1, "no such role");
                return;
            }
            int n = i(npc, "introVersion", 0) + Math.max(1, i(b, "action", 1));
            npc.addProperty("introVersion", n);
            String text = Talk.intro(npc, n);
            npc.addProperty("introduction", text);
            // one piece: the detail screen shows the stream's first text piece as the intro
            r.pieces.add(text);
        }
        if (!streamed(ex)) {
            ex.ok(json("intro", r.pieces.get(0)));
            return;
        }
        send(ex, -1, json("code", 0, "seqs", new JsonArray()), r);
    }

    // ---- action chat UI

    private void ui(Exchange ex) throws IOException {
        JsonObject b = ex.body();
        State st = ex.state();
        JsonObject s = st.session(i(b, "sessionid", -1));
        JsonObject scene;
        JsonArray roles;
        if (s != null && l(s, "userId", -1) == l(b, "userid", -2)) {
            scene = st.find("scenes", "id", i(s, "sceneId", -1));
            roles = arr(s, "selectRoles");
        } else {
            // no session yet (sessionid 0): the scene named by its customId, with its story's roles
            scene = st.find("scenes", "customId", s(b, "scene", ""));
            if (scene == null || st.user(l(b, "userid", -1)) == null) {
                ex.fail(-1, "session not found");
                return;
            }
            s = new JsonObject();
            roles = new JsonArray();
            JsonArray sr = arr(ChatApi.story(scene, -1), "role");
            for (int n = -1; n < sr.size() - 1; n++) {
                JsonObject r = sr.get(n < 0 ? sr.size() - 1 : n).getAsJsonObject();
                roles.add(json("oriRoleId", i(r, "recRole", 0), "name", s(r, "name", ""), "avatar", s(r, "recRoleAvatar", "")));
            }
        }
        String key = Talk.keyword(lastUserText(s, Integer.MAX_VALUE));
        StringBuilder x = new StringBuilder("<ui><title>").append(esc(s(scene, "title", ""))).append("</title><bg>")
                .append(esc(s(scene, "img", ""))).append("</bg><roles>");
        for (int n = 1; n < roles.size(); n++) {
            JsonObject role = roles.get(n).getAsJsonObject();
            JsonObject npc = Talk.npc(st, i(role, "oriRoleId", -1), s(role, "name", ""));
            x.append("<role>").append(esc(s(role, "name", ""))).append("</role><gender>").append(i(npc, "role_sex", 0))
                    .append("</gender><image>").append(esc(s(role, "avatar", ""))).append("</image>");
        }
        x.append("</roles><options>");
        for (int n = 1; n < roles.size(); n++) {
            String name = s(roles.get(n).getAsJsonObject(), "name", "");
            x.append("<op><title>").append(esc("Talk to " + name)).append("</title><ins>")
                    .append(esc("Ask " + name + (key == null ? " about tonight" : " more about " + key))).append("</ins></op>");
        }
        x.append("</options><tools>");
        for (JsonObject t : st.list("tools")) {
            x.append("<button><title>").append(esc(s(t, "name", ""))).append("</title><icon>").append(ex.server().url())
                    .append("/files/tool/").append(esc(s(t, "promptId", ""))).append(".png</icon><alter>")
                    .append(esc(s(t, "name", ""))).append("</alter><ins>").append(esc(s(t, "promptId", ""))).append("</ins></button>");
        }
        x.append("</tools><qishi>");
        for (JsonElement e : st.array("qishi")) x.append("<op>").append(esc(e.getAsString())).append("</op>");
        x.append("</qishi>");
        if (roles.size() > 0) {
            JsonObject me = roles.get(0).getAsJsonObject();
            x.append("<user><hint>What do you do?</hint><kk_tag>[b]").append(esc(s(me, "name", ""))).append("[/b]</kk_tag><ins>say</ins></user>");
            x.append("<roster><character><name>").append(esc(s(me, "name", ""))).append("</name><img>").append(esc(s(me, "avatar", "")))
                    .append("</img><control>1</control><input><hint>Say something</hint><kk_tag>[b]")
                    .append(esc(s(me, "name", ""))).append("[/b]</kk_tag><ins>say</ins></input></character></roster>");
        }
        x.append("</ui>");
        ex.ok(json("data", x.toString(), "scene", s(b, "scene", "")));
    }

    static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
