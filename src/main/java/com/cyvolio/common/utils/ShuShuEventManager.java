package com.cyvolio.common.utils;

import java.util.Map;

import timber.log.Timber;

/**
 * The app's analytics events, page times, the user id they are tied to and the super properties
 * sent with each. The analytics SDK (ThinkingData) is not available here: events are written to
 * the log instead.
 */
public class ShuShuEventManager {

    private static final String TAG = "ShuShuEvent";
    private static long sUserId = 0;

    public static void onEvent(String eventName) {
        onEvent(eventName, null);
    }

    public static void onEvent(String eventName, Map<String, ?> params) {
        Timber.tag(TAG).i("event %s user:%d %s", eventName, sUserId, params == null ? "{}" : params.toString());
    }

    public static void onPageStart(String pageName) {
        Timber.tag(TAG).i("page start %s", pageName);
    }

    public static void onPageEnd(String pageName) {
        Timber.tag(TAG).i("page end %s", pageName);
    }

    /**
     * Ties the following events to this user.
     */
    public static void shushuLogin(long userId) {
        sUserId = userId;
        Timber.tag(TAG).i("login %d", userId);
    }

    public static void logout() {
        Timber.tag(TAG).i("logout %d", sUserId);
        sUserId = 0;
    }

    /**
     * Sends the app and device facts along with every later event.
     */
    public static void setSuperProperties() {
        Timber.tag(TAG).i("super properties version:%s", AppInfo.getVersionName());
    }
}
