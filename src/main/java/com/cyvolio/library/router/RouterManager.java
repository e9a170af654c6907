/*
 * A singleton router that maps route names to an Activity class, a RouterCall, or both. open
 * resolves the name and lets interceptors veto it. It then starts the Activity on the main thread
 * and runs any call immediately on the caller's thread. get runs only the call and returns its
 * result. The JSON entry points turn a JSON object into a Bundle and delegate to open or get.
 */
package com.cyvolio.library.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.cyvolio.library.utils.BundleUtils;
import com.cyvolio.library.utils.JsonUtils;
import com.cyvolio.library.utils.LintUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.json.JSONObject;

import timber.log.Timber;

/**
 * 简单路由管理
 */
public class RouterManager {

    /**
     * openActivity reads REQUEST_CODE, INTENT_FLAG and OPTIONS, and onIntercept reads
     * INTERCEPT_IGNORE_KEY; CALLBACK_ID_KEY is not read in this class.
     */
    public static final String CALLBACK_ID_KEY = "CALLBACK_ID_KEY";
    public static final String INTERCEPT_IGNORE_KEY = "_INTERCEPT_IGNORE_KEY";
    public static final String REQUEST_CODE = "REQUEST_CODE";
    public static final String INTENT_FLAG = "INTENT_FLAG";
    public static final String OPTIONS = "OPTIONS";

    private static final String TAG = "RouterManager";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final Map<String, RouterModel> routerMap = new HashMap<>();

    /**
     * A HashSet keeps no insertion order, so interceptors run in no defined order, and
     * addIntercept returns false when the same instance is added again.
     */
    private final Set<RouterIntercept> intercepts = new HashSet<>();

    private static volatile RouterManager instance = null;

    public static RouterManager getInstance() {
        if (instance == null) {
            synchronized (RouterManager.class) {
                if (instance == null) {
                    instance = new RouterManager();
                }
            }
        }
        return instance;
    }

    private static Timber.Tree getLogger() {
        return Timber.tag(TAG);
    }

    public Map<String, RouterModel> getReadonlyRouterMap() {
        return Collections.unmodifiableMap(routerMap);
    }

    public void register(String router, Class<? extends Activity> clz) {
        register(router, new RouterModel(clz));
    }

    public void register(String router, RouterCall call) {
        register(router, new RouterModel(call));
    }

    /**
     * A later registration under the same name replaces the earlier model.
     */
    public void register(String router, RouterModel model) {
        routerMap.put(router, model);
    }

    public boolean contains(String router) {
        return routerMap.containsKey(router);
    }

    public RouterModel getRouterModel(String router) {
        return routerMap.get(router);
    }

    public RouterModel requireRouterModel(String router) {
        return Objects.requireNonNull(getRouterModel(router), "can not find router:" + router);
    }

    public boolean addIntercept(RouterIntercept intercept) {
        return this.intercepts.add(intercept);
    }

    public void openByJson(Context context, String jsonStr) {
        JSONObject object = JsonUtils.fromJsonString(jsonStr);
        openByJson(context, object);
    }

    /**
     * Expects {"router": name, "params": {...}}. An empty router throws, and the params object
     * becomes the Bundle passed to open.
     */
    public void openByJson(Context context, JSONObject object) {
        String router = JsonUtils.getString("router", object);
        if (TextUtils.isEmpty(router)) {
            throw new RuntimeException("router is null");
        }
        Bundle bundle = getBundleFromJson(JsonUtils.getJSONObject("params", object));
        open(context, router, bundle);
    }

    /**
     * Here the whole JSON string is the params object, and the route name comes separately. Unlike
     * the other overloads, every exception, including the empty-router one, is caught and printed
     * instead of thrown.
     */
    public void openByJson(Context context, String router, String jsonStr) {
        try {
            JSONObject object = JsonUtils.fromJsonString(jsonStr);
            if (TextUtils.isEmpty(router)) {
                throw new RuntimeException("router is null");
            }
            Bundle bundle = getBundleFromJson(object);
            open(context, router, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Bundle getBundleFromJson(JSONObject object) {
        return BundleUtils.getBundleFromJsonOnce(object);
    }

    public void open(Context context, String router) {
        open(context, router, null);
    }

    /**
     * For example, open(ctx, "x", 5) stores REQUEST_CODE=5, which openActivity passes to
     * startActivityForResult when ctx is an Activity.
     */
    public void open(Context context, String router, int code) {
        Bundle bundle = new Bundle();
        bundle.putInt(REQUEST_CODE, code);
        open(context, router, bundle);
    }

    public void open(Context context, String router, Bundle bundle) {
        RouterModel routerModel = routerMap.get(router);
        // An unknown route is logged as a warning and otherwise ignored; no exception reaches the
        // caller.
        if (routerModel == null) {
            String msg = String.format("router:%s 不存在", router);
            getLogger().w(new RuntimeException(msg));
            return;
        }
        if (this.onIntercept(context, router, routerModel, bundle)) {
            return;
        }

        // Both branches can run for one model. The Activity start may be posted to the main looper
        // while the call runs at once, so the call can finish first.
        if (routerModel.getClz() != null) {
            runOnUiThread(() -> openActivity(context, routerModel, bundle));
        }
        if (routerModel.getCall() != null) {
            openCall(routerModel, bundle);
        }
    }


    private static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    private boolean onIntercept(Context context, String router, RouterModel routerModel, Bundle bundle) {
        // Setting INTERCEPT_IGNORE_KEY to true skips every interceptor. The first interceptor that
        // returns true stops the rest and cancels the route.
        if (bundle != null && bundle.getBoolean(INTERCEPT_IGNORE_KEY)) {
            return false;
        }
        for (RouterIntercept intercept : this.intercepts) {
            if (intercept.onIntercept(context, router, routerModel, bundle)) {
                return true;
            }
        }
        return false;
    }

    private void openActivity(Context context, RouterModel routerModel, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(context, routerModel.getClz());

        Bundle optionsBundle = null;
        // With no bundle, the request code stays 0 and no flags or options are applied.
        int code = 0;
        if (bundle != null) {
            //参数传递
            intent.putExtras(bundle);
            optionsBundle = bundle.getBundle(OPTIONS);
            code = bundle.getInt(REQUEST_CODE);
            intent.addFlags(bundle.getInt(INTENT_FLAG));
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.startActivityForResult(intent, code, optionsBundle);

            if (bundle != null) {
                // The animations apply only when both anim_enter and anim_exit are present and
                // non-negative, because a missing key yields the default -1.
                int enterAnim = bundle.getInt("anim_enter", -1);
                int exitAnim = bundle.getInt("anim_exit", -1);
                if (enterAnim >= 0 && exitAnim >= 0) {
                    activity.overridePendingTransition(enterAnim, exitAnim);
                }
            }
        } else {
            // A non-Activity context has no task to start into, so FLAG_ACTIVITY_NEW_TASK is
            // added.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent, optionsBundle);
        }
    }


    /**
     * Uses the same JSON shape as openByJson, but runs the route's call and returns its result.
     */
    public Object getByJson(String data) {
        JSONObject object = JsonUtils.fromJsonString(data);
        String router = JsonUtils.getString("router", object);
        if (TextUtils.isEmpty(router)) {
            throw new RuntimeException("router is null");
        }
        Bundle bundle = getBundleFromJson(JsonUtils.getJSONObject("params", object));
        return get(router, bundle);
    }

    /**
     * The clz argument is not read; only T shapes the result.
     */
    public <T> T getByJson(String data, Class<T> clz) {
        return LintUtils.castTo(getByJson(data));
    }

    public Object get(String router, Bundle bundle) {
        RouterModel routerModel = routerMap.get(router);
        if (routerModel == null) {
            // An unknown route and an intercepted route both return null, just like a call that
            // itself returns null.
            return null;
        }
        // On this path, interceptors receive a null context.
        if (this.onIntercept(null, router, routerModel, bundle)) {
            return null;
        }
        return openCall(routerModel, bundle);
    }

    public <T> T get(String router, Class<T> clz, Bundle bundle) {
        return LintUtils.castTo(get(router, bundle));
    }

    private Object openCall(RouterModel routerModel, Bundle bundle) {
        RouterCall call = routerModel.getCall();
        // A route registered only with an Activity class has no call, so get on it throws here.
        if (call == null) {
            throw new IllegalArgumentException("");
        }
        return call.run(bundle);
    }

    private void runOnUiThread(Runnable action) {
        // The action runs inline when already on the main thread. Otherwise it is posted, so an
        // Activity started from a background thread opens later.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            action.run();
        } else {
            mainHandler.post(action);
        }
    }
}
