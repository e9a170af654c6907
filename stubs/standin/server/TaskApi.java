// Stand-in for the app's quest service (https://quests.backend.example, TaskService): tasks with
// per-user progress (/event/commit), drawing rewards, the reward history.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class TaskApi extends Routes {
    public TaskApi() {
        on("/task/list", ex -> {
            JsonObject u = ex.requireUser();
            if (u == null) return;
            boolean internal = b(ex.body(), "includeInternal", false);
            JsonArray out = new JsonArray();
            for (JsonObject t : ex.state().list("tasks")) {
                if (b(t, "internal", false) && !internal) continue;
                out.add(view(ex.state(), u, t));
            }
            ex.ok(json("list", out));
        });
        on("/task/get_task_progress", ex -> {
            JsonObject u = ex.requireUser();
            if (u == null) return;
            JsonObject t = ex.state().find("tasks", "task_id", s(ex.body(), "task_id", ""));
            if (t == null) {
                ex.fail(1, "no such task");
                return;
            }
            // the TaskBean is read from the whole answer
            ex.ok(view(ex.state(), u, t));
        });
        on("/event/commit", ex -> {
            JsonObject u = ex.requireUser();
            if (u == null) return;
            String id = s(ex.body(), "task_id", "");
            JsonObject t = ex.state().find("tasks", "task_id", id);
            if (t == null) {
                ex.fail(1, "no such task");
                return;
            }
            progress(u, t, 1);
            ex.ok(json("task", view(ex.state(), u, t)));
        });
        on("/task/draw", ex -> {
            JsonObject u = ex.requireUser();
            if (u == null) return;
            JsonArray ids = arr(ex.body(), "task_ids");
            JsonArray rewards = new JsonArray();
            for (JsonElement e : ids) {
                JsonObject t = ex.state().find("tasks", "task_id", e.getAsString());
                if (t == null || i(view(ex.state(), u, t), "status", -1) != 0) continue;
                drawn(u).add(e.getAsString());
                for (JsonElement r : arr(t, "reward")) {
                    JsonObject rw = r.getAsJsonObject();
                    ex.state().addBalance(u.get("id").getAsLong(), i(rw, "get_currency", 1), l(rw, "num", 0));
                    rewards.add(rw);
                }
                JsonArray history = arr(u, "drawHistory");
                u.add("drawHistory", history);
                history.add(json("name", s(t, "name", ""), "draw_time", System.currentTimeMillis() / 1000, "reward", firstReward(t)));
            }
            if (rewards.size() == 0) {
                ex.fail(1, "nothing to draw");
                return;
            }
            ex.ok(json("reward", rewards));
        });
        on("/task/draw_reward_list", ex -> {
            JsonObject u = ex.requireUser();
            if (u == null) return;
            JsonArray history = arr(u, "drawHistory");
            JsonArray newest = new JsonArray();
            for (int n = history.size() - 1; n >= 0; n--) newest.add(history.get(n));
            ex.ok(json("reward_list", page(newest, ex.body()), "total", history.size()));
        });
    }

    static JsonElement firstReward(JsonObject t) {
        JsonArray r = arr(t, "reward");
        return r.size() == 0 ? com.google.gson.JsonNull.INSTANCE : r.get(0);
    }

    static JsonArray drawn(JsonObject u) {
        JsonArray d = arr(u, "tasksDrawn");
        u.add("tasksDrawn", d);
        return d;
    }

    /** Counts progress on a task (event commits, chat turns). */
    static void progress(JsonObject u, JsonObject t, int n) {
        JsonObject p = obj(u, "taskProgress");
        if (p == null) {
            p = new JsonObject();
            u.add("taskProgress", p);
        }
        String id = s(t, "task_id", "");
        p.addProperty(id, Math.min(i(t, "need_complete_num", 1), i(p, id, 0) + n));
    }

    /** Progress on the task named, if the seed has it. */
    static void progress(State st, JsonObject u, String taskId) {
        JsonObject t = st.find("tasks", "task_id", taskId);
        if (t != null) progress(u, t, 1);
    }

    /**
     * TaskBean for this user: status -1 in progress, 0 reward ready, 1 drawn. A VIP level's gift
     * (a task in "chargeTasks" of the seed's vipLevels) is done once the user has that level.
     */
    static JsonObject view(State st, JsonObject u, JsonObject t) {
        JsonObject v = t.deepCopy();
        String id = s(t, "task_id", "");
        int done = i(obj(u, "taskProgress"), id, 0);
        int need = i(t, "need_complete_num", 1);
        for (JsonObject level : st.list("vipLevels")) {
            if (arr(level, "chargeTasks").contains(new com.google.gson.JsonPrimitive(id))
                    && AccountApi.level(st, u) >= i(level, "level", 0)) done = need;
        }
        v.addProperty("completed_num", done);
        // the app reads a task's reward as one object (TaskBean.reward, DrawRewardBean.reward)
        v.add("reward", firstReward(t));
        v.addProperty("status", drawn(u).contains(new com.google.gson.JsonPrimitive(id)) ? 1 : done >= need ? 0 : -1);
        return v;
    }
}
