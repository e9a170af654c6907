package com.cyvolio.common.utils;

/**
 * Reports an event with its JSON data to Firebase Analytics.
 */
public class ReportUtil {

    public static void reportEvent(String eventName, String json) {
        AiFireBase.INSTANCE.report(eventName, json);
    }
}
