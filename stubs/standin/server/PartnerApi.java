// Stand-in for the app's partner service (https://partner.backend.example, OuHeService): ad
// requests, complaints, banners, jumps, the action-scene list, the store link.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class PartnerApi extends Routes {
    public PartnerApi() {
        on("/weilai/admobs/request_ad", ex -> {
            String adid = s(ex.body(), "device_adid", "");
            if (adid.isEmpty()) {
                ex.ok(json("ret", 1, "msg", "device_adid missing"));
                return;
            }
            // VIP users get no ads
            int vip = i(ex.body(), "vip", 0);
            JsonObject ads = ex.state().object("ads");
            if (vip > 0) {
                ex.ok(json("ret", 2, "msg", "no ads for VIP"));
                return;
            }
            // each answer names a fresh rewarded-ad view, which the ad's server-side verification later quotes
            String uuid = java.util.UUID.randomUUID().toString();
            ex.state().array("adViews").add(json("uuid", uuid, "user_id", l(ex.body(), "user_id", 0), "device_adid", adid,
                    "reward", l(ads, "reward", 0), "currency", i(ads, "currency", 1)));
            ex.ok(json("ret", 0, "ad", json("open", json("aid", s(ads, "open", "")), "banner", json("aid", s(ads, "banner", "")),
                    "rewarded", json("aid", s(ads, "rewarded", ""), "img", s(ads, "img", ""), "uuid", uuid))));
        });
        on("/v1/complaint", ex -> {
            JsonObject u = ex.requireUser();
            if (u == null) return;
            JsonObject s = ChatApi.session(ex, u, i(ex.body(), "sessionId", -1));
            if (s == null) return;
            JsonObject m = ChatApi.message(s, i(ex.body(), "seq", -1));
            if (m == null) {
                ex.fail(1, "no such message");
                return;
            }
            m.addProperty("complaint", s(ex.body(), "feedback", ""));
            ex.state().array("complaints").add(ex.body());
            ex.ok();
        });
        on("/v1/get_banner", ex -> ex.ok(json("list", OpApi.banners(ex.state(), ex.body()))));
        on("/v1/get_jump", ex -> {
            JsonObject u = ex.requireUser();
            if (u == null) return;
            JsonArray jumps = new JsonArray();
            for (JsonObject s : ChatApi.mine(ex.state(), u)) {
                JsonArray j = ChatApi.jump(ex.state(), s);
                if (j != null) {
                    for (com.google.gson.JsonElement e : j) {
                        e.getAsJsonObject().addProperty("sessionId", i(s, "id", 0));
                        jumps.add(e);
                    }
                }
            }
            ex.ok(json("jumps", jumps, "list", jumps));
        });
        on("/weilai/get_story_scene", ex -> {
            JsonArray out = new JsonArray();
            for (JsonObject sc : ex.state().list("scenes")) {
                if (!"club_weilai".equals(s(sc, "engineType", ""))) continue;
                // the action list shows its tags as one line of names
                StringBuilder tags = new StringBuilder();
                for (com.google.gson.JsonElement t : arr(sc, "tags")) {
                    tags.append(tags.length() == 0 ? "" : " | ").append(s(t.getAsJsonObject(), "name", ""));
                }
                out.add(json("customId", s(sc, "customId", ""), "gosvr_id", i(sc, "id", 0), "img", s(sc, "img", ""),
                        "onewords", s(sc, "one_words", ""), "tags", tags.toString(), "title", s(sc, "title", "")));
            }
            ex.ok(json("weilai", out));
        });
        on("/v1/get_store", ex -> ex.ok(json("store", ex.state().object("store"))));
    }
}
