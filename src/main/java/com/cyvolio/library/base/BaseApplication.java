/*
 * Application base that loads module lifecycle classes from manifest meta-data, drives their hooks
 * through startup, and tracks activities via lifecycle callbacks. attachBaseContext stores the
 * singleton and loads the modules. onCreate registers the callbacks and then runs init, onCreate
 * and afterInit across the modules. The callbacks maintain activityList, one ActivityStateInfo per
 * activity and the last resumed activity, and they post FOREGROUND or BACKGROUND from the count of
 * started activities.
 */
package com.cyvolio.library.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.cyvolio.library.base.lifecycle.XLLiveData;
import com.cyvolio.library.utils.ApkUtils;
import com.cyvolio.library.utils.ProcessUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import timber.log.Timber;

public class BaseApplication extends Application {
    private static final String MODULE_NAME_VALUE = "MODULE_NAME_VALUE";
    protected String TAG = this.getClass().getSimpleName();
    /**
     * Filled by initModule during attachBaseContext, in the order the meta-data keys iterate.
     * Every later hook loop walks this list.
     */
    private final List<ApplicationLifecycle> applicationLifecycles = new ArrayList<>();
    private Activity curActivity = null;
    /**
     * 第一次创建Activity时才发送onFirstActivityCreated事件，并设置app启动状态
     */
    private boolean activityCreated = false;
    /**
     * Holds NULL until the first activity is created.
     */
    private final XLLiveData<AppState> appStateLiveData = new XLLiveData<>(AppState.NULL);

    public XLLiveData<AppState> getAppStateLiveData() {
        return appStateLiveData;
    }

    /**
     * 静态单例
     */
    private static BaseApplication sInstance;

    /**
     * 应用   中   的   activity   列表
     */
    private final List<Activity> activityList = Collections.synchronizedList(new ArrayList<>());

    /**
     * 获取全局上下文
     */
    public static BaseApplication getInstance() {
        // The instance is set in attachBaseContext, so calling this before that throws.
        if (null == sInstance) {
            throw new RuntimeException();
        }
        return sInstance;
    }

    /**
     * 获取当前运行的 Activity列
     */
    public List<Activity> getActivityList() {
        // Returns the shared list itself, not a copy, so changes made by callers affect the
        // tracking here.
        return activityList;
    }

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // Assigned before modules load, so attachToBase hooks can already call getInstance.
        sInstance = this;
        onAttachedBaseContext(context);
    }

    protected void onAttachedBaseContext(Context context) {
        ApkUtils.initMeta(context);
        // Modules must be loaded here so that onCreate's loops find them.
        initModule(ApkUtils.getMetaData());
        boolean mainProcess = isMainProcess();
        for (ApplicationLifecycle lifecycle : applicationLifecycles) {
            if (!lifecycle.enableMultipleProcesses() && !mainProcess) continue;
            lifecycle.attachToBase(this);
        }
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Registers activity tracking before the three hook passes. Each pass covers every
        // eligible module before the next pass begins, e.g. every init runs before any onCreate.
        initActList();
        boolean mainProcess = isMainProcess();
        for (ApplicationLifecycle lifecycle : applicationLifecycles) {
            if (!lifecycle.enableMultipleProcesses() && !mainProcess) continue;
            lifecycle.init(this);
        }
        for (ApplicationLifecycle lifecycle : applicationLifecycles) {
            if (!lifecycle.enableMultipleProcesses() && !mainProcess) continue;
            lifecycle.onCreate(this);
        }
        for (ApplicationLifecycle lifecycle : applicationLifecycles) {
            if (!lifecycle.enableMultipleProcesses() && !mainProcess) continue;
            lifecycle.afterInit(this);
        }
    }

    /**
     * Per-activity state keyed by instance, added on create and removed on destroy. getCurActivity
     * and the started-activity counts read from it.
     */
    private final Map<Activity, ActivityStateInfo> activityStateInfos = new HashMap<>();

    /**
     * 初始化   activity   列表
     * 每一个启动的   Activity   都会添加到   activityList   里面
     */
    public void initActList() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                Timber.tag(TAG).i("%s:onCreated @%s", activity.getLocalClassName(), activity.hashCode());
                //加入到列表中
                activityList.add(activity);
                // This block runs once per process. FOREGROUND is posted inside the module loop,
                // so when no module is eligible nothing is posted here.
                if (!activityCreated) {
                    boolean mainProcess = isMainProcess();
                    for (ApplicationLifecycle lifecycle : applicationLifecycles) {
                        if (!lifecycle.enableMultipleProcesses() && !mainProcess) continue;
                        lifecycle.onFirstActivityCreated(activity);
                        appStateLiveData.postValue(AppState.FOREGROUND);
                    }
                    activityCreated = true;
                }
                // The entry is added after the first-activity hooks, so those hooks see the
                // activity in activityList but not yet in activityStateInfos.
                activityStateInfos.put(activity, new ActivityStateInfo(activity));
            }


            @Override
            public void onActivityStarted(Activity activity) {
                Timber.tag(TAG).i("%s:onStart @%s", activity.getLocalClassName(), activity.hashCode());
                ActivityStateInfo activityStateInfo = activityStateInfos.get(activity);
                if (null != activityStateInfo) {
                    activityStateInfo.onStart();
                }
                // This activity's info is already marked started, so a count of 1 means it is the
                // only one. For example, A restarting from the background gives 1 and posts
                // FOREGROUND, while B starting as A is still started gives 2 and posts nothing.
                if (getStartedActivityCount() <= 1) {
                    appStateLiveData.postValue(AppState.FOREGROUND);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                Timber.tag(TAG).i("%s:onResume @%s", activity.getLocalClassName(), activity.hashCode());
                // Kept as the fallback for getCurActivity and cleared only when this activity is
                // destroyed.
                curActivity = activity;
                ActivityStateInfo activityStateInfo = activityStateInfos.get(activity);
                if (null != activityStateInfo) {
                    activityStateInfo.onResume();
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
                Timber.tag(TAG).i("%s:onPause @%s", activity.getLocalClassName(), activity.hashCode());
                ActivityStateInfo activityStateInfo = activityStateInfos.get(activity);
                if (null != activityStateInfo) {
                    activityStateInfo.onPause();
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                Timber.tag(TAG).i("%s:onStop @%s", activity.getLocalClassName(), activity.hashCode());
                ActivityStateInfo activityStateInfo = activityStateInfos.get(activity);
                if (null != activityStateInfo) {
                    activityStateInfo.onStop();
                }
                // A count of zero after this stop means no page is started. When navigating from A
                // to B, B is already started when A stops, so nothing is posted.
                if (getStartedActivityCount() == 0) {
                    appStateLiveData.postValue(AppState.BACKGROUND);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                Timber.tag(TAG).i("%s:onSaveInstanceState @%s", activity.getLocalClassName(), activity.hashCode());
            }


            @Override
            public void onActivityDestroyed(Activity activity) {
                Timber.tag(TAG).i("%s:onDestroyed @%s", activity.getLocalClassName(), activity.hashCode());
                // Both structures drop the destroyed instance, so neither holds it after
                // onDestroy.
                activityList.remove(activity);//删除列表中已销毁的状态
                activityStateInfos.remove(activity);
                if (curActivity == activity) {
                    curActivity = null;
                }
            }
        });
    }


    /**
     * 关闭应用
     */
    public void closeApp() {
        // finish only requests destruction, so the later destroy callback finds the activity
        // already removed from the list.
        for (Iterator<Activity> iterator = activityList.iterator(); iterator.hasNext(); ) {
            Activity activity = iterator.next();
            activity.finish();
            iterator.remove();
        }
        activityList.clear();
    }


    /**
     * 关闭   Activity（当前Activity除外）
     */
    public void closeActivity(String className) {
        // Matches the fully qualified class name, e.g. "pkg.MainActivity".
        for (Activity activity : activityList) {
            if (activity != getCurActivity() && activity.getClass().getName().equals(className)) {
                activity.finish();
            }
        }
    }

    /**
     * 是否存在指定Activity
     */
    public boolean isActionActivity(String className) {
        // Compares exact class names, so a subclass instance does not match its parent's name.
        for (Activity activity : activityList) {
            if (activity.getClass().getName().equals(className)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Keeps only the instance identical to cur. Every other activity is finished and removed from
     * the list at once, before its destroy callback.
     */
    public void closeOtherActivity(Activity cur) {
        for (Iterator<Activity> iterator = activityList.iterator(); iterator.hasNext(); ) {
            Activity activity = iterator.next();
            if (cur == activity) continue;
            activity.finish();
            iterator.remove();
        }
    }

    /**
     * Registers a module for each meta-data entry whose value equals MODULE_NAME_VALUE, using the
     * entry's key as the class name. A null bundle falls back to the manifest meta-data. Classes
     * that are missing, that are not ApplicationLifecycle, or whose instantiation fails on access
     * or instantiation are skipped after the stack trace is printed.
     */
    public void initModule(Bundle metaData) {
        String className;
        try {
            Bundle appMetaData;
            if (metaData == null) {
                ApplicationInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_META_DATA).applicationInfo;
                appMetaData = info.metaData;
            } else {
                appMetaData = metaData;
            }
            Set<String> keys = appMetaData.keySet();
            for (String key : keys) {
                if (MODULE_NAME_VALUE.equals(appMetaData.get(key))) {
                    className = key;
                    try {
                        Class<?> baseLifecycleInterfaceClass = ApplicationLifecycle.class;
                        Class<?> aClass = getClassLoader().loadClass(className);
                        if (baseLifecycleInterfaceClass.isAssignableFrom(aClass)) {
                            Object instance = aClass.newInstance();
                            if (instance instanceof ApplicationLifecycle) {
                                applicationLifecycles.add((ApplicationLifecycle) instance);
                            }
                        }
                    } catch (ClassNotFoundException | IllegalAccessException | InstantiationException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public void initModuleApp(Application application) {

    }

    public boolean isLoggable() {
        // An absent PUBLIC flag reads as false, so logging stays enabled.
        return !ApkUtils.getMetaData().getBoolean("PUBLIC");
    }

    public boolean isMainProcess() {
        return ProcessUtils.isMainProcess(this);
    }

    /**
     * 当前Activity
     */
    public Activity getCurActivity() {
        // Prefers the remembered activity if it is still resumed, else any resumed entry in map
        // order. Otherwise it falls back to curActivity even if that activity is paused, or to
        // null once it is destroyed.
        ActivityStateInfo activityStateInfo = activityStateInfos.get(curActivity);
        if (null != activityStateInfo && activityStateInfo.isResumed) {
            return activityStateInfo.activity;
        } else {
            for (ActivityStateInfo each : activityStateInfos.values()) {
                if (each.isResumed) {
                    return each.activity;
                }
            }
        }
        return curActivity;
    }

    /**
     * Falls back to the application context when no activity is available.
     */
    public Context getCurActivityOrApp() {
        Activity curActivity = getCurActivity();
        if (null != curActivity) {
            return curActivity;
        }
        return this;
    }

    /**
     * Returns a fresh list. An activity counts from creation until onStop, because its flag starts
     * true.
     */
    public final List<Activity> getStartedActivities() {
        List<Activity> list = new ArrayList<>();
        Collection<ActivityStateInfo> values = activityStateInfos.values();
        for (ActivityStateInfo each : values) {
            if (each.isStarted) {
                list.add(each.activity);
            }
        }
        return list;
    }

    public final int getStartedActivityCount() {
        int count = 0;
        final Collection<ActivityStateInfo> values = activityStateInfos.values();
        for (ActivityStateInfo each : values) {
            if (each.isStarted) {
                count += 1;
            }
        }
        return count;
    }

    /**
     * 应用Icon ID
     */
    public int getIconResId() {
        return 0;
    }

    /**
     * Returns the map's live values view, not a copy.
     */
    public Collection<ActivityStateInfo> getActivityStateInfos() {
        return activityStateInfos.values();
    }
}
