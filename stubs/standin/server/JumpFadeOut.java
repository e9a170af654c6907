// Stand-in for the app's chat service: the fade-out recap a scene jump (JumpSceneBean.fadeOut) carries.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * The recap JumpStepActivity plays before the jump: the session's last lines, each as
 * {role: "user"|"assistant", type: "show", template}, then the narrator's line that leaves the
 * scene for the next one.
 */
final class JumpFadeOut {
    static final int LINES = 4;

    private JumpFadeOut() {
    }

    static JsonObject of(JsonObject session, JsonObject scene, JsonObject next) {
        JsonArray messages = Routes.arr(session, "messages");
        JsonArray content = new JsonArray();
        for (int n = Math.max(0, messages.size() - LINES); n < messages.size(); n++) {
            JsonObject m = messages.get(n).getAsJsonObject();
            content.add(Routes.json("role", Routes.i(m, "fromNpc", 0) == 1 ? "assistant" : "user", "type", "show",
                    "template", Routes.s(m, "content", "")));
        }
        content.add(Routes.json("role", "system", "type", "show", "template",
                "*You leave " + Routes.s(scene, "title", "this place") + " for " + Routes.s(next, "title", "somewhere new") + "*"));
        return Routes.json("content", content);
    }
}
