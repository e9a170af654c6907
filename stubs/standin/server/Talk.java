// Stand-in for the app's AI chat backend: builds a character's reply from the user's message and the
// character's persona (seed "npcs"[].persona), so every reply follows from what was said.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public final class Talk {
    private Talk() {
    }

    /** One reply: an action, an emotion and a spoken line. */
    public static final class Line {
        public final String role;
        public final String action;
        public final String emotion;
        public final String line;

        Line(String role, String action, String emotion, String line) {
            this.role = role;
            this.action = action;
            this.emotion = emotion;
            this.line = line;
        }
    }

    private static final Set<String> STOP = new HashSet<>(Arrays.asList(
            "the", "and", "you", "your", "are", "was", "were", "what", "when", "where", "why", "how", "who",
            "this", "that", "with", "have", "has", "for", "not", "but", "can", "could", "would", "should",
            "does", "did", "just", "about", "there", "here", "they", "them", "then", "than", "from", "into",
            "like", "really", "very", "some", "any", "all", "its", "it's", "i'm", "don't", "will", "shall",
            "hello", "hi", "hey", "please", "thanks", "thank", "yes", "okay", "always", "took", "take", "make",
            "made", "know", "think", "want", "said", "tell", "give", "going", "been", "being", "much", "many",
            "under", "over", "after", "before", "behind", "inside", "tonight", "today", "something", "anything", "everything", "maybe", "still"));

    /** The text the user typed, without the app's command markers. */
    public static String clean(String text) {
        if (text != null && text.contains("<club_weilai_user_input>")) {
            // the action chat's input: what the user says, else what the user does
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("<dialog>(.*?)</dialog>").matcher(text);
            java.util.regex.Matcher a = java.util.regex.Pattern.compile("<action>(.*?)</action>").matcher(text);
            text = m.find() ? m.group(1) : a.find() ? a.group(1) : "";
        } else if (text != null && (text.contains("<club_weilai_user_plan>") || text.contains("<weilai_v1_task>"))) {
            // the revelation's chosen title, or the tool's instruction
            java.util.regex.Matcher t = java.util.regex.Pattern.compile("<(title|ins)>(.*?)</\\1>").matcher(text);
            text = t.find() ? t.group(2) : "";
        }
        return text == null ? "" : text.replace("<kk_cmd>kk_empty</kk_cmd>", "").replaceAll("[*#{}]", " ").trim();
    }

    /** The word the message is about: its longest content word (CJK: its first four characters). */
    public static String keyword(String text) {
        String t = clean(text);
        String best = null;
        for (String w : t.split("[^\\p{L}\\p{N}']+")) {
            if (w.isEmpty()) continue;
            if (Character.UnicodeScript.of(w.codePointAt(0)) == Character.UnicodeScript.HAN) {
                return w.length() > 4 ? w.substring(0, 4) : w;
            }
            String lw = w.toLowerCase(Locale.ROOT);
            if (lw.length() < 3 || STOP.contains(lw)) continue;
            // the longest word; on a tie the later one (the object tends to come last)
            if (best == null || w.length() >= best.length()) best = w;
        }
        return best;
    }

    static boolean question(String t) {
        String s = t.trim();
        if (s.endsWith("?") || s.endsWith("？")) return true;
        String first = s.split("\\s+")[0].toLowerCase(Locale.ROOT);
        return Arrays.asList("what", "why", "how", "who", "where", "when", "do", "does", "is", "are", "can", "could", "will")
                .contains(first);
    }

    static boolean greeting(String t) {
        String s = t.trim().toLowerCase(Locale.ROOT);
        return s.startsWith("hi") || s.startsWith("hello") || s.startsWith("hey") || s.startsWith("good morning")
                || s.startsWith("good evening") || s.startsWith("你好");
    }

    static String pick(JsonArray a, int n, String def) {
        if (a == null || a.size() == 0) return def;
        return a.get(Math.floorMod(n, a.size())).getAsString();
    }

    /** The character of a role: the seed NPC with this id, else a plain persona under this name. */
    public static JsonObject npc(State st, int roleId, String name) {
        JsonObject n = st.find("npcs", "id", roleId);
        if (n == null && name != null) n = st.find("npcs", "name", name);
        if (n == null) {
            n = Routes.json("id", roleId, "name", name == null || name.isEmpty() ? "Someone" : name, "desc", "",
                    "persona", Routes.json("traits", new JsonArray(), "likes", new JsonArray(), "habit", "nods",
                            "catchphrase", "", "emotion", "interest"));
        }
        return n;
    }

    /**
     * The reply of {@code npc} to {@code userText} on turn {@code turn} (0 for the first): the action
     * and line name the message's keyword and draw on the persona's traits, likes, habit and
     * catchphrase. A null text is a new chat's opening: the character's first turn, from the persona alone.
     */
    public static Line reply(JsonObject npc, String userText, String userName, int turn) {
        String name = Routes.s(npc, "name", "Someone");
        JsonObject p = Routes.obj(npc, "persona");
        JsonArray traits = Routes.arr(p, "traits");
        JsonArray likes = Routes.arr(p, "likes");
        String habit = Routes.s(p, "habit", "nods");
        String catchphrase = Routes.s(p, "catchphrase", "");
        String text = clean(userText);
        int h = text.hashCode() + turn;
        String key = keyword(text);
        String like = pick(likes, h, "quiet evenings");
        String trait = pick(traits, h >> 3, "honest");
        String action;
        String line;
        if (userText == null) {
            action = name + " " + habit + " and looks up";
            line = (catchphrase.isEmpty() ? "" : catchphrase + " ") + "I'm " + name + ", " + trait
                    + " as ever. Stay a while; I could talk about " + like + " all night.";
        } else if (text.isEmpty()) {
            // "continue": the character carries the scene on by itself
            action = name + " " + habit + " and goes on";
            line = "Where was I? Ah, yes. I was about to tell you about " + like + ".";
        } else if (greeting(text)) {
            action = name + " " + habit;
            line = "Hello, " + (userName == null || userName.isEmpty() ? "you" : userName) + ". "
                    + (catchphrase.isEmpty() ? "Good to see you." : catchphrase);
        } else if (question(text)) {
            action = name + " " + habit + ", thinking about " + (key == null ? "the question" : key);
            line = (key == null ? "That's a good question." : capital(key) + "? Being " + trait + ", I'd say it depends.")
                    + " It reminds me of " + like + ".";
        } else {
            action = name + " " + habit + " and listens";
            line = "\"" + shorten(text) + "\"... " + (key == null ? "I see." : "So it's about " + key + ".")
                    + " Someone " + trait + " like me can't ignore that.";
        }
        return new Line(name, action, Routes.s(p, "emotion", "interest"), line);
    }

    /** A character introducing themself (game_role/flush_intro): the n-th version. */
    public static String intro(JsonObject npc, int n) {
        String name = Routes.s(npc, "name", "Someone");
        JsonObject p = Routes.obj(npc, "persona");
        return name + " is " + pick(Routes.arr(p, "traits"), n, "kind") + " and " + pick(Routes.arr(p, "traits"), n + 1, "honest")
                + ". " + Routes.s(npc, "introduction", Routes.s(npc, "desc", "")) + " " + name + " loves "
                + pick(Routes.arr(p, "likes"), n, "a good story") + ".";
    }

    static String capital(String s) {
        return s.isEmpty() ? s : s.substring(0, 1).toUpperCase(Locale.ROOT) + s.substring(1);
    }

    static String shorten(String s) {
        return s.length() > 40 ? s.substring(0, 40) + "..." : s;
    }
}
