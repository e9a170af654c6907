// Stand-in for the app's store service (https://store.backend.example, MallService): goods and
// exchange, free power, diamond packs, gift bags, orders and their verification, activities,
// records, adverts.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.time.LocalDate;
import java.time.ZoneOffset;

public class MallApi extends Routes {
    /** check_order: the order was already credited. */
    public static final int ORDER_DONE = 300009;
    /** check_order: no receipt yet, try again later. */
    public static final int ORDER_PENDING = 300010;
    /** check_order: no such order of this user (never created here). */
    public static final int ORDER_UNKNOWN = 300012;

    public MallApi() {
        on("/mall/goods_list", ex -> {
            JsonObject u = ex.requireUser();
            if (u == null) return;
            int type = i(ex.body(), "type", -1);
            JsonArray currencies = arr(ex.body(), "get_currency");
            JsonArray out = new JsonArray();
            for (JsonObject g : ex.state().list("goods")) {
                if (type >= 0 && i(g, "type", -2) != type) continue;
                if (currencies.size() > 0 && !currencies.contains(g.get("get_currency"))) continue;
                out.add(goodsView(u, g));
            }
            JsonObject limits = ex.state().object("goodsSettings");
            // the most of each currency a user may hold: strength, gold_coin, diamond
            ex.ok(json("goods", out, "settings", json("upper_limit", obj(limits, "upper_limit"))));
        });
        on("/mall/goods_exchange", ex -> {
            JsonObject u = ex.requireUser();
            if (u == null) return;
            long uid = u.get("id").getAsLong();
            JsonObject b = ex.body();
            JsonObject g = null;
            for (JsonObject x : ex.state().list("goods")) {
                if (i(x, "goods_id", -1) == i(b, "goods_id", -2) && i(x, "group_id", -1) == i(b, "group_id", -2)) g = x;
            }
            JsonObject free = ex.state().object("freePower");
            if (g == null && i(b, "goods_id", -2) == i(free, "goods_id", -1) && i(b, "group_id", -2) == i(free, "group_id", -1)) {
                // the daily free power, taken through the exchange
                String today = LocalDate.now(ZoneOffset.UTC).toString();
                if (today.equals(s(u, "freePowerDay", ""))) {
                    ex.fail(2, "already taken today");
                    return;
                }
                u.addProperty("freePowerDay", today);
                ex.state().addBalance(uid, 1, l(free, "amount", 0));
                ex.ok(json("goods", json("goods_id", i(free, "goods_id", 0), "goods_num", l(free, "amount", 0)),
                        "goods_num", l(free, "amount", 0), "account", AccountApi.balances(ex.state(), uid)));
                return;
            }
            int num = i(b, "exchange_num", 1);
            if (g == null || num < 1) {
                ex.fail(1, "no such goods");
                return;
            }
            int currency = i(g, "get_currency", 1);
            long limit = l(obj(ex.state().object("goodsSettings"), "upper_limit"),
                    currency == 1 ? "strength" : currency == 2 ? "gold_coin" : "diamond", Long.MAX_VALUE);
            if (ex.state().balance(uid, currency) + Long.parseLong(s(g, "goods_num", "1")) * num > limit) {
                ex.fail(2, "at most " + limit + " may be held");
                return;
            }
            long price = l(g, "buy_amount", 0) * num;
            if (!ex.state().addBalance(uid, i(g, "buy_currency", 3), -price)) {
                ex.fail(200004, "not enough balance");
                return;
            }
            long got = Long.parseLong(s(g, "goods_num", "1")) * num;
            ex.state().addBalance(uid, i(g, "get_currency", 1), got);
            record(ex.state(), u, "consume", g, price, got);
            ex.ok(json("goods", goodsView(u, g), "goods_num", got, "account", AccountApi.balances(ex.state(), uid)));
        });
        on("/mall/free_strength", ex -> {
            JsonObject u = ex.requireUser();
            if (u == null) return;
            JsonObject free = ex.state().object("freePower");
            String today = LocalDate.now(ZoneOffset.UTC).toString();
            boolean taken = today.equals(s(u, "freePowerDay", ""));
            // status 1: today's gift is there to take
            JsonObject g = json("status", taken ? 0 : 1, "goods_id", i(free, "goods_id", 0), "goods_name", s(free, "name", "Free power"),
                    "goods_desc", s(free, "desc", ""), "show_url", s(free, "show_url", ""),
                    "goods_num", String.valueOf(l(free, "amount", 0)), "get_currency", 1, "buy_currency", 0,
                    "buy_amount", 0, "group_id", i(free, "group_id", 0));
            // type 1 shows today's gift; type 2 takes it (once a day)
            if (i(ex.body(), "type", 1) == 2) {
                if (taken) {
                    ex.fail(2, "already taken today");
                    return;
                }
                u.addProperty("freePowerDay", today);
                ex.state().addBalance(u.get("id").getAsLong(), 1, l(free, "amount", 0));
                g.addProperty("status", 0);
            }
            ex.ok(json("goods", g));
        });
        on("/charge/get_charge_list", ex -> {
            JsonObject u = ex.requireUser();
            if (u == null) return;
            JsonArray out = new JsonArray();
            for (JsonObject g : ex.state().list("charges")) out.add(goodsView(u, g));
            ex.ok(json("charges", out));
        });
        on("/charge/gift_bag_list", ex -> {
            JsonObject u = ex.requireUser();
            if (u == null) return;
            JsonArray out = new JsonArray();
            for (JsonObject g : ex.state().list("giftBags")) out.add(goodsView(u, g));
            ex.ok(json("giftBags", out));
        });
        on("/charge/get_newuser_promotion", ex -> {
            JsonObject u = ex.requireUser();
            if (u == null) return;
            JsonObject promo = ex.state().find("giftBags", "promotion", "true");
            boolean visible = promo != null && !AccountApi.paying(ex.state(), u) && !bought(u, i(promo, "goods_id", -1));
            ex.ok(json("goods", promo == null ? null : goodsView(u, promo), "visible", visible));
        });
        on("/charge/create_order", ex -> {
            JsonObject u = ex.requireUser();
            if (u == null) return;
            JsonObject b = ex.body();
            JsonObject g = goods(ex.state(), i(b, "goods_id", -1));
            if (g == null) {
                ex.fail(1, "no such goods");
                return;
            }
            if (l(g, "buy_amount", -1) != l(b, "price", -2)) {
                ex.fail(2, "price changed");
                return;
            }
            String orderId = "ord-" + ex.state().newId() + "-" + Long.toString(System.nanoTime() % 100000, 36);
            JsonObject order = json("orderId", orderId, "userId", u.get("id").getAsLong(), "goods_id", i(g, "goods_id", 0),
                    "gem_cnt", i(b, "gem_cnt", 0), "price", l(g, "buy_amount", 0), "paid", false,
                    "createdAt", System.currentTimeMillis() / 1000);
            ex.state().orders().put(orderId, order);
            ex.ok(json("orderId", orderId));
        });
        on("/charge/check_order", this::checkOrder);
        on("/mall/get_activity", ex -> {
            JsonObject u = ex.requireUser();
            if (u == null) return;
            JsonObject a = ex.state().find("activities", "act_type", 1);
            if (a == null) {
                ex.fail(1, "no activity");
                return;
            }
            ex.ok(activityView(u, a));
        });
        on("/mall/get_activity_new", ex -> {
            JsonObject u = ex.requireUser();
            if (u == null) return;
            JsonObject a = ex.state().find("activities", "act_type", i(ex.body(), "act_type", -1));
            if (a == null) {
                ex.fail(1, "no activity");
                return;
            }
            ex.ok(activityView(u, a));
        });
        on("/mall/draw_activity", ex -> {
            JsonObject u = ex.requireUser();
            if (u == null) return;
            JsonObject a = ex.state().find("activities", "act_id", s(ex.body(), "act_id", ""));
            if (a == null) {
                ex.fail(1, "no such activity");
                return;
            }
            JsonObject drawn = obj(u, "drawn");
            if (drawn == null) {
                drawn = new JsonObject();
                u.add("drawn", drawn);
            }
            int rewardId = i(ex.body(), "reward_id", -1);
            int n = 0;
            for (JsonElement e : arr(a, "rewards")) {
                JsonObject r = e.getAsJsonObject();
                String key = s(a, "act_id", "") + ":" + i(r, "reward_id", 0);
                if (rewardId > 0 && i(r, "reward_id", 0) != rewardId) continue;
                if (drawn.has(key)) continue;
                drawn.addProperty(key, System.currentTimeMillis() / 1000);
                ex.state().addBalance(u.get("id").getAsLong(), i(r, "currency", 1), l(r, "reward_num", 0));
                n++;
            }
            if (n == 0) {
                ex.fail(2, "already drawn");
                return;
            }
            ex.ok(json("drawn", n));
        });
        on("/mall/recharge_record", ex -> records(ex, "recharge"));
        on("/mall/consume_record", ex -> records(ex, "consume"));
        on("/info/advert_list", ex -> {
            String type = s(ex.body(), "type", "");
            JsonArray out = new JsonArray();
            for (JsonObject a : ex.state().list("adverts")) if (type.equals(s(a, "type", ""))) out.add(a);
            ex.ok(json("advertList", out));
        });
    }

    private void records(Exchange ex, String kind) throws IOException {
        JsonObject u = ex.requireUser();
        if (u == null) return;
        JsonArray out = new JsonArray();
        JsonArray all = arr(u, "records");
        for (int n = all.size() - 1; n >= 0; n--) {
            if (kind.equals(s(all.get(n).getAsJsonObject(), "kind", ""))) out.add(all.get(n));
        }
        ex.ok(json("consumeList", page(out, ex.body()), "total", out.size()));
    }

    private void checkOrder(Exchange ex) throws IOException {
        JsonObject u = ex.requireUser();
        if (u == null) return;
        JsonObject b = ex.body();
        JsonObject order = ex.state().orders().get(s(b, "orderId", ""));
        if (order == null || l(order, "userId", -1) != u.get("id").getAsLong()) {
            ex.fail(ORDER_UNKNOWN, "no such order");
            return;
        }
        if (b(order, "paid", false)) {
            ex.fail(ORDER_DONE, "order already credited");
            return;
        }
        if (s(b, "transactionId", "").isEmpty() || s(b, "receipt", "").isEmpty()) {
            ex.fail(ORDER_PENDING, "purchase not confirmed yet");
            return;
        }
        JsonObject g = goods(ex.state(), i(order, "goods_id", -1));
        long uid = u.get("id").getAsLong();
        order.addProperty("paid", true);
        order.addProperty("transactionId", s(b, "transactionId", ""));
        int before = AccountApi.level(ex.state(), u);
        long points = l(order, "price", 0);
        u.addProperty("chargePoint", l(u, "chargePoint", 0) + points);
        long got = Long.parseLong(s(g, "goods_num", "0"));
        ex.state().addBalance(uid, i(g, "get_currency", 3), got);
        JsonArray boughtIds = arr(u, "boughtGoods");
        boughtIds.add(i(g, "goods_id", 0));
        u.add("boughtGoods", boughtIds);
        record(ex.state(), u, "recharge", g, l(order, "price", 0), got);
        int level = AccountApi.level(ex.state(), u);
        ex.ok(json("onceChargePoints", points, "level", level, "levelUp", level > before,
                "goodsName", s(g, "goods_name", ""), "payAmount", l(order, "price", 0)));
    }

    static JsonObject goods(State st, int id) {
        for (String list : new String[]{"charges", "giftBags", "goods"}) {
            JsonObject g = st.find(list, "goods_id", id);
            if (g != null) return g;
        }
        return null;
    }

    static boolean bought(JsonObject u, int goodsId) {
        return arr(u, "boughtGoods").contains(new com.google.gson.JsonPrimitive(goodsId));
    }

    static JsonObject goodsView(JsonObject u, JsonObject g) {
        JsonObject v = g.deepCopy();
        // once-only packs show as bought
        if (b(g, "once", false) && bought(u, i(g, "goods_id", -1))) v.addProperty("status", 1);
        return v;
    }

    static void record(State st, JsonObject u, String kind, JsonObject g, long paid, long got) {
        JsonArray all = arr(u, "records");
        u.add("records", all);
        int n = st.newId();
        all.add(json("kind", kind, "order_id", "rec-" + n, "pay_id", String.valueOf(n), "pay_time", System.currentTimeMillis() / 1000,
                "buy_amount", paid, "buy_currency", i(g, "buy_currency", 0), "goods_name", s(g, "goods_name", ""),
                "goods_num", String.valueOf(got), "goods_desc", s(g, "goods_desc", "")));
    }

    static JsonObject activityView(JsonObject u, JsonObject a) {
        JsonObject v = a.deepCopy();
        JsonObject drawn = obj(u, "drawn");
        boolean all = true;
        for (JsonElement e : arr(v, "rewards")) {
            JsonObject r = e.getAsJsonObject();
            boolean got = drawn != null && drawn.has(s(a, "act_id", "") + ":" + i(r, "reward_id", 0));
            // as the app reads it: 1 there to take, 2 taken
            r.addProperty("status", got ? 2 : 1);
            all &= got;
        }
        v.addProperty("check", all);
        return v;
    }
}
