/*
 * Builds request bodies for the quest endpoints and forwards each one to the TaskService method of
 * the same name, composing the ServiceGenerator uiScheduler and toJsonText transformers onto the
 * result. The single TaskService is created in the private constructor when the holder class first
 * initializes. eventCommit is the only method whose body depends on its input: its short overload
 * delegates with no sequence numbers, which leaves out the nested ext object.
 */
package com.cyvolio.common.Methods;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.cyvolio.common.api.TaskService;
import com.cyvolio.common.net.ServiceGenerator;

import io.reactivex.rxjava3.core.Observable;

import java.util.HashMap;

/**
 * Singleton client for the quest service.
 */
public class TaskHttpMethods {

    /**
     * Built once with the quest base address and shared by every method.
     */
    private final TaskService taskService;

    private TaskHttpMethods() {
        taskService = ServiceGenerator.createService(TaskService.class, "https://quests.backend.example", true);
    }

    public static TaskHttpMethods getInstance() {
        return SingleMethod.INSTANCE;
    }

    private static class SingleMethod {
        private static final TaskHttpMethods INSTANCE = new TaskHttpMethods();
    }

    public Observable<Object> eventCommit(String taskId) {
        // null and -1 make the full form skip ext, so the body is just {task_id}.
        return eventCommit(taskId, null, -1);
    }

    public Observable<Object> eventCommit(String taskId, JsonArray seq_numbers, int session_id) {
        HashMap<String, Object> requestParams = new HashMap<>();
        requestParams.put("task_id", taskId);
        // ext is added only for a non-null, non-empty array, and session_id travels only inside
        // it. For example ("t1", [4,5], 9) gives {task_id:"t1", ext:{seq_numbers:[4,5],
        // session_id:9}}, while an empty array drops session_id as well.
        if (seq_numbers != null && seq_numbers.size() > 0) {
            JsonObject ext = new JsonObject();
            ext.add("seq_numbers", seq_numbers);
            ext.addProperty("session_id", session_id);
            requestParams.put("ext", ext);
        }
        return taskService.eventCommit(requestParams)
                .compose(ServiceGenerator.uiScheduler())
                .compose(ServiceGenerator.toJsonText());
    }

    public Observable<Object> taskDraw(JsonArray taskIds) {
        HashMap<String, Object> requestParams = new HashMap<>();
        // The id array is sent as given under task_ids, and an empty array is not filtered out.
        requestParams.put("task_ids", taskIds);
        return taskService.taskDraw(requestParams)
                .compose(ServiceGenerator.uiScheduler())
                .compose(ServiceGenerator.toJsonText());
    }

    public Observable<Object> taskDrawRewardList(int pageIndex, int pageSize) {
        HashMap<String, Object> requestParams = new HashMap<>();
        requestParams.put("pageIndex", pageIndex);
        requestParams.put("pageSize", pageSize);
        return taskService.taskDrawRewardList(requestParams)
                .compose(ServiceGenerator.uiScheduler())
                .compose(ServiceGenerator.toJsonText());
    }

    public Observable<Object> getTaskProgress(String taskId) {
        HashMap<String, Object> requestParams = new HashMap<>();
        requestParams.put("task_id", taskId);
        return taskService.getTaskProgress(requestParams)
                .compose(ServiceGenerator.uiScheduler())
                .compose(ServiceGenerator.toJsonText());
    }

    public  Observable<Object> taskList(boolean includeInternal) {
        HashMap<String, Object> requestParams = new HashMap<>();
        // The caller's flag is sent unchanged as includeInternal.
        requestParams.put("includeInternal", includeInternal);
        return taskService.taskList(requestParams)
                .compose(ServiceGenerator.uiScheduler())
                .compose(ServiceGenerator.toJsonText());
    }
}
