// Stand-in for the app's feedback service (https://feedback.service.example, FeedBackService).
package standin.server;

import com.google.gson.JsonObject;

public class FeedbackApi extends Routes {
    public FeedbackApi() {
        on("/feedback/commit", ex -> {
            JsonObject u = ex.requireUser();
            if (u == null) return;
            JsonObject b = ex.body();
            String desc = s(b, "desc", "").trim();
            int type = i(b, "type", -1);
            if (desc.isEmpty() || (type != 0 && type != 1)) {
                ex.fail(1, "type and description needed");
                return;
            }
            String email = s(b, "email", "");
            if (!email.isEmpty() && !email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                ex.fail(2, "email invalid");
                return;
            }
            JsonObject f = json("id", ex.state().newId(), "userId", u.get("id").getAsLong(), "type", type, "desc", desc,
                    "email", email, "images", arr(b, "inlineImages").size());
            ex.state().array("feedback").add(f);
            ex.ok(json("id", i(f, "id", 0)));
        });
    }
}
