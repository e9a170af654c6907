// Stand-in for the app's account service (https://account.service.example, AccountService):
// balances, the cost check before paid actions, membership, redeem codes.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class AccountApi extends Routes {
    public AccountApi() {
        on("/account/balance_detail", ex -> {
            JsonObject u = ex.requireUser();
            if (u == null) return;
            ex.ok(json("account", balances(ex.state(), u.get("id").getAsLong()), "paying", paying(ex.state(), u)));
        });
        on("/account/check_account", ex -> {
            JsonObject u = ex.requireUser();
            if (u == null) return;
            long uid = u.get("id").getAsLong();
            int scene = i(ex.body(), "scene", -1);
            // an action without a cost entry is free
            JsonObject cost = cost(ex.state(), scene);
            int currency = i(cost, "currency", 1);
            long amount = l(cost, "cost", 0);
            long balance = ex.state().balance(uid, currency);
            boolean pass = balance >= amount;
            ex.ok(json("isPass", pass, "pass", pass, "type", scene, "currency", currency, "balance", balance,
                    "limit", amount));
        });
        on("/account/user_member", ex -> {
            JsonObject u = ex.requireUser();
            if (u == null) return;
            ex.ok(member(ex.state(), u));
        });
        on("/account/member_rights", ex -> ex.ok(json("memberRights", ex.state().array("memberRights"))));
        on("/account/open_redeem_code", ex -> {
            JsonObject u = ex.requireUser();
            if (u == null) return;
            JsonObject code = ex.state().find("redeemCodes", "code", s(ex.body(), "code", ""));
            if (code == null) {
                ex.ok(json("status", 2, "msg", "redeem code not found"));
            } else if (code.has("consumedBy")) {
                ex.ok(json("status", 3, "msg", "redeem code already used", "info", code));
            } else if (l(code, "expiredAt", Long.MAX_VALUE) < System.currentTimeMillis() / 1000) {
                ex.ok(json("status", 4, "msg", "redeem code expired", "info", code));
            } else {
                ex.ok(json("status", 0, "info", code));
            }
        });
        on("/account/consume_redeem_code", ex -> {
            JsonObject u = ex.requireUser();
            if (u == null) return;
            long uid = u.get("id").getAsLong();
            JsonObject code = ex.state().find("redeemCodes", "code", s(ex.body(), "code", ""));
            if (code == null || code.has("consumedBy")
                    || l(code, "expiredAt", Long.MAX_VALUE) < System.currentTimeMillis() / 1000) {
                ex.ok(json("status", 2, "msg", "redeem code invalid", "expIncreased", 0));
                return;
            }
            code.addProperty("consumedBy", uid);
            code.addProperty("consumedAt", System.currentTimeMillis() / 1000);
            ex.state().addBalance(uid, i(code, "currency", 1), l(code, "amount", 0));
            int exp = i(code, "exp", 0);
            u.addProperty("exp", i(u, "exp", 0) + exp);
            ex.ok(json("status", 1, "msg", "redeemed", "expIncreased", exp));
        });
        on("/account/consumed_redeem_codes", ex -> {
            JsonObject u = ex.requireUser();
            if (u == null) return;
            JsonArray mine = new JsonArray();
            for (JsonElement e : ex.state().array("redeemCodes")) {
                if (l(e.getAsJsonObject(), "consumedBy", -1) == u.get("id").getAsLong()) mine.add(e);
            }
            ex.ok(json("list", page(mine, ex.body()), "total", mine.size()));
        });
    }

    /** [{currency, balance, limit}] of every currency. */
    static JsonArray balances(State st, long uid) {
        JsonArray out = new JsonArray();
        for (JsonElement e : st.array("currencies")) {
            JsonObject c = e.getAsJsonObject();
            int currency = i(c, "currency", 0);
            out.add(json("currency", currency, "name", s(c, "name", ""), "balance", st.balance(uid, currency),
                    "limit", l(c, "limit", 0)));
        }
        return out;
    }

    static boolean paying(State st, JsonObject u) {
        for (JsonObject o : st.orders().values()) {
            if (l(o, "userId", -1) == l(u, "id", -2) && b(o, "paid", false)) return true;
        }
        return false;
    }

    /** The seed's cost entry for an action type (2 send, 3 more answers, 4 re-chat, ...), or null. */
    static JsonObject cost(State st, int type) {
        return st.find("costs", "type", type);
    }

    /**
     * Takes the cost of an action type from the user's balance; false when the balance does not
     * cover it (nothing taken). A type without a cost entry is free.
     */
    static boolean charge(State st, long uid, int type) {
        JsonObject c = cost(st, type);
        if (c == null) return true;
        return st.addBalance(uid, i(c, "currency", 1), -l(c, "cost", 0));
    }

    /** VIP level from the points paid so far ("vipLevels": [{level, needPoint}]). */
    static int level(State st, JsonObject u) {
        long points = l(u, "chargePoint", 0);
        int level = 0;
        for (JsonElement e : st.array("vipLevels")) {
            JsonObject v = e.getAsJsonObject();
            if (points >= l(v, "needPoint", Long.MAX_VALUE)) level = Math.max(level, i(v, "level", 0));
        }
        return level;
    }

    static JsonObject member(State st, JsonObject u) {
        int level = level(st, u);
        long points = l(u, "chargePoint", 0);
        long next = points;
        for (JsonElement e : st.array("vipLevels")) {
            JsonObject v = e.getAsJsonObject();
            if (i(v, "level", 0) == level + 1) next = l(v, "needPoint", points);
        }
        JsonObject settings = st.object("chatSettings");
        // the gifts of the user's level: task ids, their status in the task list
        JsonObject gifts = st.find("vipLevels", "level", level);
        return json("memberInfo", json("userid", l(u, "id", 0), "level", level),
                "activeLevel", json("completedActive", i(u, "active", 0), "needActive", 100,
                        "description", "active points this week", "awardingTasks", arr(gifts, "activeTasks")),
                "chargePoint", json("completedPoint", points, "needPoint", next,
                        "description", "points to the next level", "awardingTasks", arr(gifts, "chargeTasks")),
                "settings", json("qishiCooldownSeconds", i(settings, "qishiCooldownSeconds", 0)),
                "description", "VIP " + level);
    }
}
