/*
 * Registry of live tasks keyed by task id, plus a map from WebView to task. addTask ignores null
 * and stores each task under its taskId, replacing any earlier task with that id.
 */
package cloud.welsalia.sdk.task.manager;

import android.webkit.WebView;

import cloud.welsalia.sdk.task.UserTask;

import java.util.HashMap;
import java.util.Map;

public class TaskManager {

    public Map<Integer, UserTask> tasksById = new HashMap<Integer, UserTask>();
    public Map<WebView, UserTask> webViewTasks = new HashMap<WebView, UserTask>();

    /**
     * Both maps are public fields, so this rebuilds tasksById if it has been set to null before it
     * is used.
     */
    public final void ensureTasks() {
        if (tasksById == null) {
            tasksById = new HashMap<Integer, UserTask>();
        }
    }

    public void addTask(UserTask if_task) {
        if (if_task == null) {
            return;
        }
        ensureTasks();
        // Synchronizing on the map itself makes concurrent addTask calls update it one at a time.
        synchronized (tasksById) {
            tasksById.put(if_task.taskId, if_task);
        }
    }
}
