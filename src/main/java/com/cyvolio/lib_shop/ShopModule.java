/*
 * Registers the shop feature when the application starts and sets up mobile ads on request.
 * onCreate stores the application and the static instance, creates the billing client with the
 * billing helper's listener, maps six route paths to activities, and registers a ShopService whose
 * methods show dialogs over the current activity. The ad steps run in a fixed order. InitADMobs
 * initialises MobileAds, builds the ADMobManager in its callback and posts Event_MobileAdsReady on
 * EventBus. After that event, GetADInfo fetches the advertising ID on a worker thread and asks the
 * manager for an ad.
 */
package com.cyvolio.lib_shop;

import android.app.Application;
import android.content.DialogInterface;
import android.os.Bundle;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.cyvolio.common.CommonApplication;
import com.cyvolio.common.bean.ActionBean;
import com.cyvolio.common.utils.JsonUtils;
import com.cyvolio.common.utils.UserVipLevelUtils;
import com.cyvolio.lib_api.ShopService;
import com.cyvolio.lib_api.ShowNoEnoughPowerCallback;
import com.cyvolio.lib_shop.admob.ADMobManager;
import com.cyvolio.lib_shop.admob.WLEventADMob;
import com.cyvolio.lib_shop.dialog.GiftDialog;
import com.cyvolio.lib_shop.dialog.LimitTimeGiftDialog;
import com.cyvolio.lib_shop.dialog.NoEnoughGoldDialog;
import com.cyvolio.lib_shop.dialog.NoEnoughPowerDialog;
import com.cyvolio.lib_shop.dialog.NoPowerGetDialog;
import com.cyvolio.lib_shop.dialog.VipChangeLevelActivity;
import com.cyvolio.lib_shop.googlepay.GoogleBillHelper;
import com.cyvolio.lib_shop.googlepay.GoogleBillingManager;
import com.cyvolio.lib_shop.idl.IWeilaiAD;
import com.cyvolio.lib_shop.task.GetRewardRecordsActivity;
import com.cyvolio.lib_shop.task.TaskActivity;
import com.cyvolio.library.base.ApplicationLifecycle;
import com.cyvolio.library.router.RouterManager;
import com.cyvolio.library.service.ServiceManager;

import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * Hilt module in the singleton component; its one binding hands out the instance that last ran
 * onCreate, not one built by Dagger.
 */
@dagger.Module
@InstallIn(SingletonComponent.class)
public class ShopModule
        implements ApplicationLifecycle, IWeilaiAD {

    /**
     * Set only in onCreate, so the static provider can reach the lifecycle-created instance.
     */
    protected static ShopModule m_ins;

    /**
     * Static, so Dagger needs no module instance to call it; it returns null until onCreate has
     * run.
     */
    @Provides
    public static IWeilaiAD provideWeilaiAD() {
        return m_ins;
    }

    protected Application m_app;

    protected ADMobManager m_admobs;

    /**
     * One helper per module: its listener goes to the billing client in onCreate and
     * checkErrorOrder re-queries through it, so both use the same purchase handling.
     */
    private GoogleBillHelper billProxy = new GoogleBillHelper();

    @Override
    public void onCreate(Application app) {
        m_app = app;
        m_ins = this;
        // Runs before the service is registered, so any call reaching checkErrorOrder through the
        // service finds the client already created.
        GoogleBillingManager.getInstance().createClient(app, billProxy.getGoogleBillingListener());

        // Each path maps to an activity class; callers open a screen by passing the path to
        // RouterManager.open, as showNoEnoughPowerDialog does below.
        RouterManager.getInstance().register("supply/shop/list", SupplyShopTabActivity.class);
        RouterManager.getInstance().register("show/get/power", ShowGetPowerActivity.class);
        RouterManager.getInstance().register("image/action/dialog", ImageActionActivity.class);
        RouterManager.getInstance().register("task/draw", TaskActivity.class);
        RouterManager.getInstance().register("get/draw/reward", GetRewardRecordsActivity.class);
        RouterManager.getInstance().register("vip/change/level", VipChangeLevelActivity.class);


        // The key is the interface's fully qualified name, so lookups must use
        // ShopService.class.getName().
        ServiceManager.getInstance().registerService(ShopService.class.getName(), new ShopService() {
            @Override
            public void showGiftWelcomeDialog(String bean, DialogInterface.OnDismissListener onDismissListener) {
                // Every dialog method here does nothing when no activity is current, because each
                // dialog is built with that activity as its context.
                if (CommonApplication.getInstance().getCurActivity() != null) {
                    ActionBean actionBean = JsonUtils.fromJson(bean, ActionBean.class);
                    new GiftDialog(CommonApplication.getInstance().getCurActivity(), actionBean, isShow -> {
                        // The dialog's isShow flag is ignored and onDismiss gets a null dialog, so
                        // listeners must not rely on the argument.
                        if (onDismissListener != null) onDismissListener.onDismiss(null);
                    });
                }
            }

            @Override
            public void showLimitTimeDialog(String bean) {
                if (CommonApplication.getInstance().getCurActivity() != null) {
                    ActionBean actionBean = JsonUtils.fromJson(bean, ActionBean.class);
                    // Constructing the dialog is the whole call; no reference to it is kept.
                    new LimitTimeGiftDialog(CommonApplication.getInstance().getCurActivity(), actionBean);
                }
            }

            @Override
            public Object showNoEnoughPowerDialog(ShowNoEnoughPowerCallback callback) {
                // Only users with a level above 0 get a dialog, and only while an activity is
                // current; a free user (level 0) gets the offer page. Every other path returns null.
                if (UserVipLevelUtils.INSTANCE.getUserLevel() > 0) {
                    if (CommonApplication.getInstance().getCurActivity() != null) {
                        return new NoEnoughPowerDialog(CommonApplication.getInstance().getCurActivity(), callback);
                    }
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("from", 3);
                    // Opened with the application context rather than an activity, so this branch
                    // does not depend on a current activity.
                    RouterManager.getInstance().open(m_app, "image/action/dialog", bundle);
                }
                return null;
            }

            @Override
            public void showNoEnoughGoldDialog(long balance, ShowNoEnoughPowerCallback callback) {
                if (CommonApplication.getInstance().getCurActivity() != null) {
                    // The balance is passed to the dialog unchanged.
                    new NoEnoughGoldDialog(CommonApplication.getInstance().getCurActivity(), balance, callback);
                }
            }

            @Override
            public void showNoPowerGetDialog() {
                if (CommonApplication.getInstance().getCurActivity() != null) {
                    new NoPowerGetDialog(CommonApplication.getInstance().getCurActivity());
                }
            }

            @Override
            public void checkErrorOrder() {
                // Re-runs the purchase query through the same helper whose listener the client
                // received.
                billProxy.queryPurchasesAsync();
            }
        });
    }

    @Override
    public int GetADInfo() {
        // The blocking advertising-ID lookup throws if called on the main thread, hence the new
        // thread; the method returns before the ad request is made.
        new Thread(() -> {
            try {
                AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(m_app);
                Timber.tag("ADMobManager").d("【ADMobs】 Device AD ID: %s", adInfo.getId());
                // m_admobs is only assigned in the InitADMobs callback, so call this after
                // Event_MobileAdsReady; any exception here is only logged.
                m_admobs.RequestAD(adInfo.getId());
            } catch (Exception e) {
                Timber.e(e.getLocalizedMessage());
            }
        }).start();
        // Always 0; failures on the worker thread never reach the caller.
        return 0;
    }

    @Override
    public int InitADMobs() {
        // The level is only logged and does not change the initialisation.
        int level = UserVipLevelUtils.INSTANCE.getUserLevel();
        Timber.tag("ADMobManager").d("VIP Level: %d", level);
        // m_admobs is created and the ready event posted only once initialisation completes, so
        // subscribers to that event can safely call GetADInfo and GetADModMananger.
        MobileAds.initialize(m_app, initializationStatus -> {
            m_admobs = new ADMobManager(m_app);
            EventBus.getDefault().post(new WLEventADMob(WLEventADMob.enumEvent.Event_MobileAdsReady));
        });

        return 0;
    }

    @Override
    public ADMobManager GetADModMananger() {
        // Null until the InitADMobs callback has run.
        return m_admobs;
    }

}
