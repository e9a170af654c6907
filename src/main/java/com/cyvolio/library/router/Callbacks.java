/*
 * Keeps a process-wide table of pending callbacks keyed by a numeric id, so that only the id has
 * to travel, for example in a Bundle. Callers store a callback with create and hand the id on. The
 * receiving side fires it through executeCallback, jsonSuccess or jsonError, each of which removes
 * the entry before invoking it, so every stored callback runs at most once.
 */
package com.cyvolio.library.router;

import android.util.LongSparseArray;

import com.cyvolio.library.utils.JsonUtils;

import org.json.JSONObject;

public class Callbacks {
    private static final LongSparseArray<RouterCallback> callbacks = new LongSparseArray<>();

    public synchronized static long create(RouterCallback callback) {
        // The id is the current nanoTime reading; an id of 0 means "no callback", and the lookups
        // and removals below return early on it.
        long id = System.nanoTime();
        callbacks.put(id, callback);
        return id;
    }

    public static long createResultCallback(RouterJsonCallback callback) {
        return create(callback);
    }

    public synchronized static RouterCallback getCallback(long id) {
        if (id == 0) {
            return null;
        }
        return callbacks.get(id);
    }

    public synchronized static void remove(long callbackId) {
        if (callbackId == 0) {
            return;
        }
        callbacks.remove(callbackId);
    }

    public synchronized static RouterCallback getAndRemove(long callbackId) {
        if (callbackId == 0) {
            return null;
        }
        RouterCallback callback = callbacks.get(callbackId);
        callbacks.remove(callbackId);
        return callback;
    }

    /**
     * The lookup and removal happen under the class lock, but the callback itself runs outside it.
     */
    public static Object executeCallback(long callbackId, Object... objects) {
        RouterCallback callback = getAndRemove(callbackId);
        if (callback == null) {
            return null;
        }
        return callback.call(objects);
    }

    public static void jsonSuccess(long callbackId, JSONObject data) {
        RouterCallback callback = getAndRemove(callbackId);
        if (callback == null) {
            return;
        }
        // A success result looks like {"code":0,"data":data}, while jsonError builds
        // {"code":code,"msg":msg}.
        JSONObject result = new JSONObject();
        JsonUtils.put(result, "code", 0);
        JsonUtils.put(result, "data", data);
        callback.call(result);
    }

    public static void jsonError(long callbackId, int code, String msg) {
        RouterCallback callback = getAndRemove(callbackId);
        if (callback == null) {
            return;
        }
        JSONObject result = new JSONObject();
        JsonUtils.put(result, "code", code);
        JsonUtils.put(result, "msg", msg);
        callback.call(result);
    }
}
