// Stand-in for the app's server: the callback AdMob's server-side verification calls when a user
// has watched a rewarded ad (query: ad_unit, user_id, custom_data {"uuid"}, transaction_id).
package standin.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class AdRewardApi extends Routes {
    public AdRewardApi() {
        on("/admob/ssv", ex -> {
            String userId = ex.queryParam("user_id");
            String uuid;
            try {
                uuid = JsonParser.parseString(ex.queryParam("custom_data")).getAsJsonObject().get("uuid").getAsString();
            } catch (RuntimeException e) {
                ex.fail(1, "custom_data without uuid");
                return;
            }
            // the view the request_ad answer named: its user earns its reward, once
            JsonObject view = ex.state().find("adViews", "uuid", uuid);
            if (view == null || !String.valueOf(l(view, "user_id", 0)).equals(userId)) {
                ex.fail(2, "no such ad view for this user");
                return;
            }
            if (view.has("transaction_id")) {
                ex.fail(3, "reward already given");
                return;
            }
            view.addProperty("transaction_id", ex.queryParam("transaction_id"));
            ex.state().addBalance(l(view, "user_id", 0), i(view, "currency", 1), l(view, "reward", 0));
            ex.ok();
        });
    }
}
