// Stand-in for the app's streamed chat host (https://api-one.example): /chat/re_chat_only when it
// regenerates the characters' turn after a message (msgStatus -3, the "refresh" page) or a narrator
// message (msgStatus 1), and /chat/tool_chat, whose result the app stores itself (/chat/insert_msg)
// once the user keeps it.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;

/**
 * Runs before StreamApi (handlers are tried by class name); other re_chat_only requests and the
 * Retrofit (not streamed) forms are left to it.
 */
public class ReChatApi extends Routes {
    /** Cost types (the "costs" seed list): refresh, refresh a narrator message, tools. */
    static final int REFRESH = 3, REFRESH_SYSTEM = 4, TOOL = 9;

    @Override
    public boolean handle(Exchange ex) throws IOException {
        if (!StreamApi.streamed(ex)) return false;
        if (ex.path().equals("/chat/tool_chat")) {
            tool(ex);
            return true;
        }
        if (!ex.path().equals("/chat/re_chat_only")) return false;
        int msgStatus = i(ex.body(), "msgStatus", 0);
        if (msgStatus == -3) turn(ex);
        else if (msgStatus == 1) narrator(ex);
        else return false;
        return true;
    }

    /** A narrator (system) message: inserted ones (97) and the 100-119 band. */
    static boolean narrator(JsonObject m) {
        int type = i(m, "type", 0);
        return type == 97 || type >= 100 && type <= 119;
    }

    /**
     * The characters' turn after msgId, answered anew to the user's line at or before it, by the
     * roles of the character messages that follow msgId (all the session's roles when those hold
     * no role). Nothing is stored: the app writes the version the user keeps (/chat/update_msgs).
     * The close names the character messages that follow msgId, the ones this turn stands for.
     */
    private void turn(Exchange ex) throws IOException {
        JsonObject u = StreamApi.user(ex);
        if (u == null) return;
        State st = ex.state();
        JsonObject b = ex.body();
        StreamApi.Reply r = new StreamApi.Reply();
        synchronized (st) {
            JsonObject s = StreamApi.session(ex, u, i(b, "sessionId", -1));
            if (s == null) return;
            int after = i(b, "msgId", -1);
            JsonObject from = ChatApi.message(s, after);
            if (from == null) {
                StreamApi.streamError(ex, "no such message: " + after);
                return;
            }
            if (!AccountApi.charge(st, u.get("id").getAsLong(), REFRESH)) {
                StreamApi.streamError(ex, "not enough power");
                return;
            }
            int round = i(from, "regenerated", 0) + 1;
            from.addProperty("regenerated", round);
            String said = StreamApi.lastUserText(s, after + 1);
            JsonArray msgs = new JsonArray();
            // a multi-role turn is one message per role: the version speaks with the roles of the
            // messages it stands for, so that each line fits the message it is written into
            JsonArray selectRoles = arr(s, "selectRoles");
            JsonArray roles = new JsonArray();
            if (selectRoles.size() > 0) roles.add(selectRoles.get(0));
            for (JsonElement e : arr(s, "messages")) {
                JsonObject m = e.getAsJsonObject();
                if (i(m, "seq", 0) <= after || i(m, "fromNpc", 0) != 1) continue;
                msgs.add(json("id", i(m, "seq", 0)));
                for (JsonElement role : selectRoles) {
                    if (s(m, "content", "").contains("<role>" + s(role.getAsJsonObject(), "name", "") + "</role>")) roles.add(role);
                }
            }
            JsonObject scratch = s.deepCopy();
            if (roles.size() > 1) scratch.add("selectRoles", roles);
            StreamApi.replyPieces(st, u, scratch, said, StreamApi.count(s, 0) + round, r);
            r.msgs = msgs;
            if (r.msgs.size() == 0) r.msgs.add(json("id", after));
            r.added = false;
        }
        StreamApi.send(ex, i(b, "sessionId", -1), json("code", 0, "seqs", new JsonArray()), r);
    }

    /**
     * The narrator message msgId told anew: the scene, what was last talked about, and a turn of
     * events that changes with each retelling. The new text replaces the stored one.
     */
    private void narrator(Exchange ex) throws IOException {
        JsonObject u = StreamApi.user(ex);
        if (u == null) return;
        State st = ex.state();
        JsonObject b = ex.body();
        StreamApi.Reply r = new StreamApi.Reply();
        synchronized (st) {
            JsonObject s = StreamApi.session(ex, u, i(b, "sessionId", -1));
            if (s == null) return;
            JsonObject target = ChatApi.message(s, i(b, "msgId", -1));
            if (target == null || !narrator(target)) {
                StreamApi.streamError(ex, "no narrator message: " + i(b, "msgId", -1));
                return;
            }
            if (!AccountApi.charge(st, u.get("id").getAsLong(), REFRESH_SYSTEM)) {
                StreamApi.streamError(ex, "not enough power");
                return;
            }
            int round = i(target, "regenerated", 0) + 1;
            target.addProperty("regenerated", round);
            JsonObject scene = st.find("scenes", "id", i(s, "sceneId", -1));
            String text = StreamApi.narration(scene, StreamApi.lastUserText(s, i(target, "seq", 0))) + " "
                    + Talk.pick(st.array("qishi"), round, "Something changes") + ".";
            target.addProperty("content", text);
            // the multi-role chat reads every reply as <dm_xml_v1>; the narrator speaks as no role
            boolean xml = !s(s, "engine", "two").equals("two");
            r.pieces.add(xml ? "<dm_xml_v1><role>narrator</role><action></action><dialog>" + StreamApi.esc(text) + "</dialog></dm_xml_v1>" : text);
            r.msgs.add(json("id", i(target, "seq", 0)));
            r.added = false;
            r.type = i(target, "type", 0);
        }
        StreamApi.send(ex, i(b, "sessionId", -1), json("code", 0, "seqs", new JsonArray()), r);
    }

    /**
     * A quick function (seed "tools", by promptId) on the session as it stands. The close names
     * the session's last message, the one the result is about; nothing is stored.
     */
    private void tool(Exchange ex) throws IOException {
        JsonObject u = StreamApi.user(ex);
        if (u == null) return;
        State st = ex.state();
        JsonObject b = ex.body();
        StreamApi.Reply r = new StreamApi.Reply();
        JsonObject cost = AccountApi.cost(st, TOOL);
        synchronized (st) {
            JsonObject s = StreamApi.session(ex, u, i(b, "sessionId", -1));
            if (s == null) return;
            String promptId = s(b, "promptId", "");
            if (st.find("tools", "promptId", promptId) == null) {
                StreamApi.streamError(ex, "no such tool: " + promptId);
                return;
            }
            if (!AccountApi.charge(st, u.get("id").getAsLong(), TOOL)) {
                StreamApi.streamError(ex, "not enough gold");
                return;
            }
            JsonObject scene = st.find("scenes", "id", i(s, "sceneId", -1));
            JsonObject npc = Talk.npc(st, ChatApi.npcId(s), null);
            JsonObject p = obj(npc, "persona");
            String last = StreamApi.lastUserText(s, Integer.MAX_VALUE);
            String key = Talk.keyword(last);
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
                    text = StreamApi.narration(scene, last);
                    break;
                default:
                    Talk.Line line = Talk.reply(npc, last, s(u, "nickname", ""), StreamApi.count(s, 0) + 1);
                    action = line.action;
                    text = line.line;
            }
            r.pieces.add("*" + action + "*");
            r.pieces.add(text.trim());
            JsonArray msgs = arr(s, "messages");
            r.msgs.add(json("id", msgs.size() == 0 ? 0 : i(msgs.get(msgs.size() - 1).getAsJsonObject(), "seq", 0)));
            r.added = false;
        }
        StreamApi.send(ex, i(b, "sessionId", -1), json("code", 0, "seqs", new JsonArray(), "payAmount", l(cost, "cost", 0),
                "payCurrency", i(cost, "currency", 2)), r);
    }
}
