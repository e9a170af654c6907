/*
 * Wraps the Play Core AppUpdateManager in one shared instance that checks for an update, starts an
 * immediate update flow and completes an install. checkAppUpdate queries Play asynchronously and
 * reports through CheckAppNeedUpdate. A true result carries the AppUpdateInfo that the caller
 * passes to startGoogleDownload, whose outcome returns through the given ActivityResultLauncher.
 * The same call also swaps the registered install-state listener, so only the most recent one
 * receives progress events.
 */
package com.cyvolio.npc_list.update;

import androidx.activity.result.ActivityResultLauncher;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.cyvolio.common.CommonApplication;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;

public class GoogleAppUpdate {

    /**
     * Built eagerly when the class loads, so CommonApplication.getInstance() must already return
     * the application by then.
     */
    public static GoogleAppUpdate INSTANCE = new GoogleAppUpdate();

    private AppUpdateManager appUpdateManager;

    private InstallStateUpdatedListener registeredListener;

    private GoogleAppUpdate(){
        appUpdateManager = AppUpdateManagerFactory.create(CommonApplication.getInstance());
    }

    /**
     * 检查App是否有更新
     */
    public void checkAppUpdate(CheckAppNeedUpdate appUpdate, InstallStateUpdatedListener listener){
        if (appUpdate == null){
            return;
        }
        long appUpgradeShowTime = (Long) Config.getValue(BaseConfigKey.APP_UPGRADE_SHOW_TIME);
        long currentTimeMillis = System.currentTimeMillis();

        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
        // Reports true only when an update exists and Play allows the immediate type; anything
        // else, such as a flexible-only update, reports false with null info.
        appUpdateInfoTask.addOnSuccessListener(appUpdateInfo -> {
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                appUpdate.checkAppNeedUpdate(true, appUpdateInfo);
                // Stores the moment the update was offered under APP_UPGRADE_SHOW_TIME,
                // overwriting the earlier value.
                Config.setValue(BaseConfigKey.APP_UPGRADE_SHOW_TIME, System.currentTimeMillis());
            } else {
                appUpdate.checkAppNeedUpdate(false, null);
            }
        });
        // A failed query reports the same result as no update, so callers cannot tell the two
        // apart.
        appUpdateInfoTask.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                appUpdate.checkAppNeedUpdate(false, null);
            }
        });
        // Replaces the listener from an earlier call on every call, whatever the outcome of the check.
        if (registeredListener != null) {
            appUpdateManager.unregisterListener(registeredListener);
        }
        registeredListener = listener;
        // Registered right away, before the query result arrives.
        appUpdateManager.registerListener(listener);
    }

    /**
     * 启动谷歌更新
     * @param appUpdateInfo 更新信息
     * @param activityResultLauncher 注册回调
     */
    public void startGoogleDownload(AppUpdateInfo appUpdateInfo, ActivityResultLauncher activityResultLauncher){
        if (appUpdateManager==null){
            return;
        }
        // IMMEDIATE matches the type tested in checkAppUpdate. setAllowAssetPackDeletion lets Play
        // remove asset packs when storage is too low for the update.
        AppUpdateOptions options = AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).setAllowAssetPackDeletion(true).build();
        appUpdateManager.startUpdateFlowForResult(appUpdateInfo,activityResultLauncher,options);
    }

    /**
     * 安装最新版本
     */
    public void completeUpdate(){
        if (appUpdateManager==null){
            return;
        }
        // Asks Play to install an update that has already downloaded, which restarts the app.
        appUpdateManager.completeUpdate();
    }

    /**
     * 回调
     */
    public interface CheckAppNeedUpdate{
        void checkAppNeedUpdate(boolean needUpdate, AppUpdateInfo appUpdateInfo);
    }
}
