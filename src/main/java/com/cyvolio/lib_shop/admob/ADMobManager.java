/*
 * Drives an app-open ad. RequestAD asks the backend for ad settings, keeps the returned "ad" JSON,
 * marks the manager ready and, from then on, tries to show an ad each time the app process comes
 * to the foreground. Loading and showing are chained: EnableOpenAD shows a cached, fresh ad or
 * else starts loadOpenAD, and dismissing an ad or failing to show it loads the next one. Activity
 * lifecycle callbacks, registered in the constructor, track the activity the ad is shown on. The
 * GetADID methods read ids from the stored JSON and return empty values until a reply has arrived.
 */
package com.cyvolio.lib_shop.admob;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.cyvolio.common.Methods.OuHeHttpMethods;
import com.cyvolio.common.net.NullAbleObserver;
import com.cyvolio.library.net.exception.ErrorMsgBean;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import timber.log.Timber;

public class ADMobManager implements Application.ActivityLifecycleCallbacks {

    public static final String AD_UNIT_ID = "ca-app-pub-3940256099942544/9257395921";
    public static final String LOG_TAG = "ADMobManager";
    /**
     * Set only after the backend reply is accepted; loadOpenAD and isAdAvailable do nothing useful
     * until then.
     */
    protected boolean m_bReady = false;
    private final Application myApplication;
    private AppOpenAd appOpenAd = null;
    /**
     * Stops a second load from starting while one is in flight; both load callbacks clear it.
     */
    private boolean m_bLoadingAd = false;
    private boolean m_bShowingAd = false;
    /**
     * Time in milliseconds at which the cached ad finished loading, used to expire it after four
     * hours.
     */
    private long m_nLoadTime = 0;

    /**
     * The most recently started or resumed activity, which the ad is shown on.
     */
    private Activity currentActivity;
    protected JSONObject m_jsonADOri = null;
    protected String m_strDeviceADID = "";

    public ADMobManager(Application application) {
        this.myApplication = application;
        this.myApplication.registerActivityLifecycleCallbacks(this);
    }


    /**
     * Stores the device id and starts the request. The return value is always 0 and says nothing
     * of the outcome, which arrives later through the ready flag and an Event_UpdateAD event on
     * EventBus. Replies whose ret is not 0, and failed requests, change nothing.
     */
    public int RequestAD(String m_strDevice) {

        m_strDeviceADID = m_strDevice;

        Timber.tag(LOG_TAG).d("Start RequestAD");
        OuHeHttpMethods.getInstance().request_ad(m_strDevice).subscribe(new NullAbleObserver() {
            @Override
            protected void onSuccess(Object result) {
                try {
                    JSONObject jsonObject = new JSONObject(result.toString());
                    Timber.tag(LOG_TAG).d(jsonObject.toString());
                    if (jsonObject.getInt("ret") == 0) {
                        Timber.tag(LOG_TAG).d("[RequestAD]HTTP onSuccess");
                        m_jsonADOri = jsonObject.getJSONObject("ad");
                        m_bReady = true;
                        // Each accepted reply adds a new observer, which calls EnableOpenAD
                        // whenever the app process moves to the started state.
                        ProcessLifecycleOwner.get().getLifecycle().addObserver(new DefaultLifecycleObserver() {
                            @Override
                            public void onStart(@NonNull LifecycleOwner owner) {
                                DefaultLifecycleObserver.super.onStart(owner);
                                EnableOpenAD();
                            }
                        });

                        EventBus.getDefault().post(new WLEventADMob(WLEventADMob.enumEvent.Event_UpdateAD));
                    }
                } catch (Exception e) {
                    Timber.tag(LOG_TAG).e(e.getLocalizedMessage());
                }
            }

            @Override
            protected void onFail(ErrorMsgBean errorMsgBean) {

            }
        });


        return 0;
    }

    /**
     * Returns the "aid" of the "open" entry, or an empty string when no reply is stored or the
     * entry is missing.
     */
    public String GetADID_Open() {
        if (m_jsonADOri == null) {
            return "";
        } else {
            JSONObject jsonOpen = m_jsonADOri.optJSONObject("open");
            if (jsonOpen == null)
                return "";

            return jsonOpen.optString("aid", "");
        }
    }

    public String GetADID_banner() {
        if (m_jsonADOri == null) {
            return "";
        } else {
            JSONObject jsonBanner = m_jsonADOri.optJSONObject("banner");
            if (jsonBanner == null)
                return "";

            return jsonBanner.optString("aid", "");
        }
    }

    /**
     * Always returns a new object; its fields stay empty strings when the "rewarded" entry is
     * absent.
     */
    public ADMobRewardAD GetADID_rewarded() {
        ADMobRewardAD rewardAD = new ADMobRewardAD();
        JSONObject object = this.m_jsonADOri == null ? null : this.m_jsonADOri.optJSONObject("rewarded");
        if (object != null) {
            rewardAD.m_img = object.optString("img", "");
            rewardAD.m_aid = object.optString("aid", "");
            rewardAD.m_uuid = object.optString("uuid", "");
        }

        return rewardAD;
    }

    /**
     * Starts one load of the open ad. It returns without loading when there is no open id, when
     * the backend reply has not arrived, or while a load is running. A loaded ad replaces
     * appOpenAd and stamps the load time.
     */
    public void loadOpenAD() {

        if (TextUtils.isEmpty(GetADID_Open())) {
            Timber.tag(LOG_TAG).w("Start Loading openAD is Empty");
            return;
        }

        if (!m_bReady) {
            Timber.tag(LOG_TAG).w("Start Loading openAD, m_bReady is False");
            return;
        } else if (m_bLoadingAd) {
            Timber.tag(LOG_TAG).w("Start Loading openAD, m_bLoadingAd is True");
            return;
        }
        m_bLoadingAd = true;

        // Request an ad.
        AdRequest request = new AdRequest.Builder().build();

        Timber.tag(LOG_TAG).d("Start Loading openAD:%s", GetADID_Open());
        // Load an ad.
        AppOpenAd.load(
                myApplication,
                GetADID_Open(),
                request,
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull AppOpenAd ad) {
                        Timber.tag(LOG_TAG).d("开屏广告加载成功");
                        appOpenAd = ad;
                        m_bLoadingAd = false;
                        m_nLoadTime = (new Date()).getTime();
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        Timber.tag(LOG_TAG).d("开屏广告加载失败: %s", loadAdError.getMessage());
                        m_bLoadingAd = false;
                    }
                });
    }

    /**
     * Shows the cached ad on currentActivity when one is available; otherwise it starts a load so
     * that a later foreground start can show an ad. m_bShowingAd is set only when the SDK reports
     * that the ad was shown. Both end callbacks drop the ad, clear the flag and load a
     * replacement.
     */
    public void EnableOpenAD() {
        if (m_bShowingAd) {
            Timber.tag(LOG_TAG).d("开屏广告正在展示");
            return;
        }
        if (isAdAvailable()) {
            Timber.tag(LOG_TAG).d("准备展示广告");
            FullScreenContentCallback fullScreenContentCallback =
                    new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            appOpenAd = null;
                            m_bShowingAd = false;
                            loadOpenAD();
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            appOpenAd = null;
                            m_bShowingAd = false;
                            loadOpenAD();
                        }

                        @Override
                        public void onAdShowedFullScreenContent() {
                            m_bShowingAd = true;
                        }
                    };
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            appOpenAd.show(currentActivity);
        } else {
            Timber.tag(LOG_TAG).d("无法展示广告 (正在展示)");
            loadOpenAD();
        }
    }

    /**
     * Utility method to check if ad was loaded less than n hours ago.
     */
    private boolean wasLoadTimeLessThanNHoursAgo(long numHours) {
        // For example, numHours 4 gives a limit of 14,400,000 ms, so an ad loaded 5 hours ago
        // fails the check.
        long dateDifference = (new Date()).getTime() - this.m_nLoadTime;
        long numMilliSecondsPerHour = 3600000;
        return (dateDifference < (numMilliSecondsPerHour * numHours));
    }

    /**
     * Check if ad exists and can be shown.
     */
    private boolean isAdAvailable() {
        if (!m_bReady)
            return false;

        // Needs the ready flag, a loaded ad and a load younger than four hours. An expired ad is
        // not cleared here; it is replaced once loadOpenAD succeeds.
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4);
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Clearing on destroy drops the reference to a finished activity.
        currentActivity = null;
    }
}
