/*
 * Initialises the Adjust attribution SDK at startup and then forwards event tokens and USD revenue
 * to it. adjustInit builds a production config, starts the SDK, sets the shared initialized flag,
 * attaches logging and deep-link listeners, and tracks one startup event. onEvent and
 * onEventRevenue both read that flag and silently drop any call made before adjustInit has run, so
 * adjustInit must be called first.
 */
package com.cyvolio.common.utils;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.AdjustEventFailure;
import com.adjust.sdk.AdjustEventSuccess;
import com.adjust.sdk.AdjustSessionFailure;
import com.adjust.sdk.AdjustSessionSuccess;
import com.adjust.sdk.OnAttributionChangedListener;
import com.adjust.sdk.OnDeeplinkResponseListener;
import com.adjust.sdk.OnEventTrackingFailedListener;
import com.adjust.sdk.OnEventTrackingSucceededListener;
import com.adjust.sdk.OnSessionTrackingFailedListener;
import com.adjust.sdk.OnSessionTrackingSucceededListener;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;

public class AdjustEventManger {
    private static boolean initialized;

    public static void adjustInit(Context context) {
        AdjustConfig config = new AdjustConfig(context, "YOUR_ADJUST_APP_TOKEN", AdjustConfig.ENVIRONMENT_PRODUCTION);
        Adjust.onCreate(config);
        config.setSendInBackground(true);
        // The flag is set before the startup event at the end of this method; without it,
        // onEvent's guard would discard that event.
        initialized = true;

        // Attribution changes only produce two debug log lines under the tag "example"; nothing is
        // stored.
        config.setOnAttributionChangedListener(new OnAttributionChangedListener() {
            @Override
            public void onAttributionChanged(AdjustAttribution attribution) {
                Log.d("example", "Attribution callback called!");
                Log.d("example", "Attribution: " + attribution.toString());
            }
        });
        config.setOnEventTrackingSucceededListener(new OnEventTrackingSucceededListener() {
            @Override
            public void onFinishedEventTrackingSucceeded(AdjustEventSuccess eventSuccessResponseData) {
                // Each tracking result is written to the log; the GOOGLE_AD_ID config value is left untouched.
                Log.d("example", "Event success: " + eventSuccessResponseData.toString());
            }
        });
        config.setOnEventTrackingFailedListener(new OnEventTrackingFailedListener() {
            @Override
            public void onFinishedEventTrackingFailed(AdjustEventFailure eventFailureResponseData) {
                Log.d("example", "Event failure: " + eventFailureResponseData.toString());

            }
        });
        // Session success and failure callbacks are registered with empty bodies, so session
        // results are ignored.
        config.setOnSessionTrackingSucceededListener(new OnSessionTrackingSucceededListener() {
            @Override
            public void onFinishedSessionTrackingSucceeded(AdjustSessionSuccess sessionSuccessResponseData) {

            }
        });
        config.setOnSessionTrackingFailedListener(new OnSessionTrackingFailedListener() {
            @Override
            public void onFinishedSessionTrackingFailed(AdjustSessionFailure sessionFailureResponseData) {

            }
        });
        // Returning true lets the SDK open any deep link it receives, with no filtering of the
        // Uri.
        config.setOnDeeplinkResponseListener(new OnDeeplinkResponseListener() {
            @Override
            public boolean launchReceivedDeeplink(Uri deeplink) {
                return true;
            }
        });

        // Goes through onEvent, so it depends on initialized already being true.
        onEvent("c2i0m8");
    }

    /**
     * 发送事件统计
     *
     * @param key key (事件token)
     */
    public static void onEvent(String key) {
        // A plain static flag with no lock; calls before adjustInit are dropped, not queued.
        if (!initialized) {
            return;
        }
        Adjust.trackEvent(new AdjustEvent(key));
    }

    /**
     * 收入事件统计
     *
     * @param money 收入金额 (USD)
     */
    public static void onEventRevenue(double money) {
        if (!initialized) {
            return;
        }
        // Revenue always goes to this one fixed event token with the currency fixed at USD; for
        // example, onEventRevenue(4.99) reports 4.99 USD.
        AdjustEvent adjustEvent = new AdjustEvent("5au40f");
        adjustEvent.setRevenue(money, "USD");
        Adjust.trackEvent(adjustEvent);
    }
}
