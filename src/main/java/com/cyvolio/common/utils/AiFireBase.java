/*
 * A thin singleton over FirebaseAnalytics that logs named events, either with an optional bundle
 * or with a single string stored under the key "data".
 */
package com.cyvolio.common.utils;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.cyvolio.common.CommonApplication;

public class AiFireBase {

    private AiFireBase() {

        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(CommonApplication.getInstance());
    }

    public static volatile AiFireBase INSTANCE = new AiFireBase();


    /**
     * Must keep no initializer. The constructor assigns this field while INSTANCE above is being
     * initialised, and an initializer here would run afterwards and overwrite that value.
     */
    private static FirebaseAnalytics mFirebaseAnalytics;

    public void report(String eventName, Bundle bundle) {
        // A null bundle is replaced by an empty one, so every overload logs a non-null bundle.
        if (bundle == null) bundle = new Bundle();
        mFirebaseAnalytics.logEvent(eventName, bundle);
    }

    public void report(String eventName) {
        report(eventName, (Bundle) null);
    }

    public void report(String eventName, String data) {
        Bundle bundle = new Bundle();
        bundle.putString("data", data);
        report(eventName, bundle);
    }
}
