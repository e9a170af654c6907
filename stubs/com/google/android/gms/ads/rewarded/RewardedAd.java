// Stand-in for Google Mobile Ads (play-services-ads) com.google.android.gms.ads.rewarded.RewardedAd: load reports a
// loaded ad on the main thread for any ad unit id (a failure for an empty one). show reports
// onAdShowedFullScreenContent and then waits: the user earns the reward only when a test calls
// earnRewardForTest(), which (as AdMob's server-side verification does) calls the verification
// callback of the server named by the system property aichat.server, then reports the reward and
// closes the ad; dismissShownAdForTest() closes it without a reward.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {

    private static RewardedAd shown;

    private final String adUnitId;
    private FullScreenContentCallback fullScreenContentCallback;
    private ServerSideVerificationOptions serverSideVerificationOptions;
    private OnUserEarnedRewardListener rewardListener;

    private RewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                callback.onAdFailedToLoad(new LoadAdError(1, "empty ad unit id"));
            } else {
                callback.onAdLoaded(new RewardedAd(adUnitId));
            }
        });
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
        this.serverSideVerificationOptions = options;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        this.rewardListener = listener;
        shown = this;
        if (fullScreenContentCallback != null) {
            fullScreenContentCallback.onAdShowedFullScreenContent();
        }
    }

    /**
     * Test hook: the rewarded ad on screen, or null.
     */
    public static RewardedAd getShownAdForTest() {
        return shown;
    }

    /**
     * The verification options the app set on this ad (user id, custom data), or null.
     */
    public ServerSideVerificationOptions getServerSideVerificationOptionsForTest() {
        return serverSideVerificationOptions;
    }

    /**
     * Test hook: the user watches the rewarded ad on screen to the end; it reports the reward,
     * then closes. Returns false when no rewarded ad is shown.
     */
    public static boolean earnRewardForTest() {
        RewardedAd ad = shown;
        if (ad == null) {
            return false;
        }
        ad.verifyOnServer();
        if (ad.rewardListener != null) {
            ad.rewardListener.onUserEarnedReward(new RewardItem() {
            });
        }
        return dismissShownAdForTest();
    }

    /** The server-side verification callback: the ad unit, and the user id and custom data the app set. */
    private void verifyOnServer() {
        String server = System.getProperty("aichat.server");
        if (server == null || serverSideVerificationOptions == null) {
            return;
        }
        try {
            String query = "ad_network=standin&ad_unit=" + encode(adUnitId)
                    + "&user_id=" + encode(serverSideVerificationOptions.getUserId())
                    + "&custom_data=" + encode(serverSideVerificationOptions.getCustomData())
                    + "&transaction_id=" + UUID.randomUUID() + "&timestamp=" + System.currentTimeMillis();
            HttpURLConnection call = (HttpURLConnection) new URL(server + "/admob/ssv?" + query).openConnection();
            call.getResponseCode();
            call.disconnect();
        } catch (IOException e) {
            // the server is unreachable: no reward is recorded
        }
    }

    private static String encode(String value) {
        return URLEncoder.encode(value == null ? "" : value, StandardCharsets.UTF_8);
    }

    /**
     * Test hook: closes the rewarded ad on screen without a reward. Returns false when none is
     * shown.
     */
    public static boolean dismissShownAdForTest() {
        RewardedAd ad = shown;
        shown = null;
        if (ad == null) {
            return false;
        }
        if (ad.fullScreenContentCallback != null) {
            ad.fullScreenContentCallback.onAdDismissedFullScreenContent();
        }
        return true;
    }
}
