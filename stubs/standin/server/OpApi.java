// Stand-in for the app's operations service (https://operations.backend.example, OpService, and the
// direct call to https://op.example/client/client_version): device registration, stop-service
// notice, app version, banners, notices, splash images.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

public class OpApi extends Routes {
    public OpApi() {
        on("/client/device", ex -> {
            String did = ex.header("did");
            if (did == null || did.isEmpty()) {
                ex.fail(1, "Did header missing");
                return;
            }
            long uid = ex.state().addGuest(did);
            ex.ok(json("userId", uid, "platform", s(ex.body(), "platform", "")));
        });
        on("/client/stop_service", ex -> {
            JsonObject stop = ex.state().object("stopService");
            ex.ok(b(stop, "stopped", false) ? json("title", s(stop, "title", ""), "desc", s(stop, "desc", "")) : null);
        });
        // status_url of a 503 answered while the service is stopped (LoginViewModel.stopService GETs it)
        on("/client/stop_notice", ex -> {
            JsonObject stop = ex.state().object("stopService");
            ex.send(200, "application/json; charset=utf-8",
                    json("title", s(stop, "title", ""), "desc", s(stop, "desc", "")).toString().getBytes(StandardCharsets.UTF_8), null);
        });
        on("/client/client_version", ex -> ex.ok(json("info", ex.state().object("appVersion"))));
        on("/resource/list", ex -> ex.ok(json("list", banners(ex.state(), ex.body()))));
        on("/hpimage/list", ex -> ex.ok(json("list", ex.state().array("splashImages"))));
        on("/hpimage/system_config", ex -> ex.ok(json("images", ex.state().array("splashImages"))));
        on("/notice/list", ex -> ex.ok(json("list", ex.state().array("notices"))));
    }

    /** Banners of the scene asked for; map banners only with include_map. */
    static JsonArray banners(State st, JsonObject body) {
        int scene = i(body, "scene", 1);
        boolean maps = b(body, "include_map", false);
        JsonArray out = new JsonArray();
        for (JsonElement e : st.array("banners")) {
            JsonObject o = e.getAsJsonObject();
            if (i(o, "scene", 1) != scene) continue;
            if (b(o, "map", false) && !maps) continue;
            out.add(o);
        }
        return out;
    }
}
