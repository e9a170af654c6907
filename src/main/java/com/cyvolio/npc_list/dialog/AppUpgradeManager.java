/*
 * Checks with a server whether the installed app is older than the minimum supported version and,
 * if it is, shows a popup whose agree button opens the Play Store page. getAppVersion posts the
 * platform id, parses the reply into an AppVersionBean and compares dotted version strings one
 * segment at a time. When the app is too old, it calls showDownloadAppDialog, which moves to the
 * current activity's UI thread and builds the popup through initDialogView. The popup and the last
 * click time are kept in static fields, so they are shared by every caller. requestInstallApk and
 * installDownloadApk open a local APK once the install-unknown-apps permission is granted.
 */
package com.cyvolio.npc_list.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.cyvolio.common.CommonApplication;
import com.cyvolio.common.utils.AppInfo;
import com.cyvolio.common.utils.AppUtils;
import com.cyvolio.common.utils.GetOsFileUtil;
import com.cyvolio.common.utils.IntentUtils;
import com.cyvolio.common.utils.JsonUtils;
import com.cyvolio.npc_list.R;
import com.cyvolio.npc_list.bean.AppVersionBean;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

import razerdp.basepopup.QuickPopupBuilder;
import razerdp.basepopup.QuickPopupConfig;
import razerdp.widget.QuickPopup;

import timber.log.Timber;

/**
 * 根据app的版本号升级，弹出更新提示 方法名详解：
 * getAppVersion-获取app的最新版本，并且判断是否需要升级 showDownloadAppDialog-显示是否更新app的弹窗
 * initDialogView-初始化弹窗，包括监听等 installDownloadApk-安装新的版本，需要打开新版本apk的地址
 */
public class AppUpgradeManager {

    /**
     * Shared instance; the constructor is private, so callers go through this field.
     */
    public static AppUpgradeManager INSTANCE = new AppUpgradeManager();
    /**
     * Set to true when the user taps the disagree button on the upgrade popup.
     */
    private boolean isCancel = false;// 是否取消了升级App
    private final OkHttpClient okHttpClient;

    /**
     * Kept static so initDialogView can see a popup that is already showing and skip building a
     * second one.
     */
    private static QuickPopup upgradeDialog;
    /**
     * Starts empty, and installDownloadApk does nothing while it is empty.
     */
    private static String apkPath = "";


    //检查app更新后回到应用再更新判断
    public final static int APK_REQUEST_PERMISSION_CODE = 10555;

    private AppUpgradeManager() {
        okHttpClient = new OkHttpClient();
    }

    //app版本更新判断
    public interface CheckAppNeedUpdate {
        /**
         * Receives true when an upgrade popup is being shown, and false in every other outcome.
         */
        void checkAppNeedUpdate(boolean needUpdate);
    }

    //通过服务器的检查当前版本app是否需要更新
    public void getAppVersion(CheckAppNeedUpdate checkAppNeedUpdate) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The server reads this platform value from the request body.
            jsonObject.put("platform", 2);
        } catch (Exception e) {
            e.printStackTrace();
        }

        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody requestBody = RequestBody.create(JSON, jsonObject.toString());

        Request request = new Request.Builder()
                .url(String.format("%s/client/client_version", "https://op.example"))
                .post(requestBody)
                .build();

        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new com.cyvolio.common.net.interceptor.LocalServerInterceptor()).build();
        // enqueue returns at once. On a network failure the result is logged and
        // checkAppNeedUpdate receives false.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Timber.tag("AppUpgradeManager").d("onFailure:" + e.getMessage());
                e.printStackTrace();
                if (checkAppNeedUpdate != null) {
                    checkAppNeedUpdate.checkAppNeedUpdate(false);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // Any status other than 200, a non-zero "code", an empty "info" or any
                    // exception while parsing all end in checkAppNeedUpdate(false).
                    if (response.code() == 200) {
                        String result = response.body().string();
                        JSONObject jsonObject = new JSONObject(result);
                        int code = jsonObject.optInt("code");
                        Timber.tag("AppUpgradeManager").d("onResponse:" + result);
                        if (code == 0) {
                            String infoResult = jsonObject.optString("info");
                            if (!TextUtils.isEmpty(infoResult)) {
                                AppVersionBean appVersionBean = JsonUtils.fromJson(infoResult, AppVersionBean.class);

                                // Both strings are split on literal dots. A segment that is not a
                                // number makes Integer.parseInt throw, and the catch block below
                                // then reports false.
                                String[] minVersionArray = appVersionBean.getMini_version().split("\\.");
                                // The loop runs over the segments of the minimum version only.
                                // Missing segments of the current version count as 0, and extra
                                // ones are ignored. For example, min "1.2.1" against current "1.2"
                                // compares 1=1, 2=2, then 0<1, so an upgrade is needed. Min "1.2"
                                // against current "1.2.9" stops after two equal segments and gives
                                // false.
                                String[] currentVersionArray = AppInfo.getVersionName().split("\\.");
                                Timber.tag("AppUpgradeManager").d("minVersionArray:" + minVersionArray.toString() + "   currentVersionArray:" + currentVersionArray.toString());
                                //更新逻辑
                                for (int i = 0; i < minVersionArray.length; i++) {
                                    // 最小版本号 + 每段 分割
                                    int minNum = Integer.parseInt(minVersionArray[i]);
                                    // 当前版本号 + 每段 分割
                                    int nowNum = i < currentVersionArray.length ? Integer.parseInt(currentVersionArray[i]) : 0;
                                    Timber.tag("AppUpgradeManager").d("minNum:" + minNum + "   nowNum:" + nowNum);
                                    // 当前版本低于最小版本
                                    if (nowNum < minNum) {
                                        // Passing null here stops showDownloadAppDialog from
                                        // firing the callback as well, so the callback is reported
                                        // exactly once, on the next line. This runs on OkHttp's
                                        // callback thread and not on the main thread.
                                        showDownloadAppDialog(appVersionBean, null);
                                        if (checkAppNeedUpdate != null) {
                                            checkAppNeedUpdate.checkAppNeedUpdate(true);
                                        }
                                        return;
                                    } else if (nowNum > minNum) {// 不需要升级
                                        if (checkAppNeedUpdate != null)
                                            checkAppNeedUpdate.checkAppNeedUpdate(false);
                                        return;
                                    }
                                }
                                // 版本号相同，不需要升级
                                if (checkAppNeedUpdate != null) {
                                    checkAppNeedUpdate.checkAppNeedUpdate(false);
                                }
                            } else {
                                if (checkAppNeedUpdate != null) {
                                    checkAppNeedUpdate.checkAppNeedUpdate(false);
                                }
                            }
                        } else {
                            if (checkAppNeedUpdate != null) {
                                checkAppNeedUpdate.checkAppNeedUpdate(false);
                            }
                        }
                    } else {
                        if (checkAppNeedUpdate != null) {
                            checkAppNeedUpdate.checkAppNeedUpdate(false);
                        }
                    }
                } catch (Exception e) {
                    if (checkAppNeedUpdate != null) {
                        checkAppNeedUpdate.checkAppNeedUpdate(false);
                    }
                    e.printStackTrace();
                } finally {
                    // Closing in finally releases the response on every path, including the early
                    // returns inside the loop.
                    response.close();
                }

            }
        });
    }

    //升级app,根据app的升级，弹窗提示是否更新
    public void showDownloadAppDialog(AppVersionBean appVersionBean, CheckAppNeedUpdate checkAppNeedUpdate) {
        // A null bean returns without calling the callback at all.
        if (appVersionBean == null) {
            return;
        }
        try {
            // If no activity is current, nothing is shown and the callback is never called.
            Activity activity = CommonApplication.getInstance().getCurActivity();
            if (activity != null) {
                if (checkAppNeedUpdate != null) {
                    // The callback fires before the popup is actually built, because the popup
                    // work is posted to the UI thread.
                    checkAppNeedUpdate.checkAppNeedUpdate(true);
                }
                // getAppVersion calls this from a network thread, and the popup has to be built on
                // the main thread.
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        initDialogView(AppUtils.getApplication(), appVersionBean, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Outside taps and the back key are disabled for the popup, so
                                // this button is the only way to close it.
                                upgradeDialog.dismiss();
                                isCancel = true;
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Repeated taps within the click window are dropped, so the store
                                // page does not open several times. The popup stays open after
                                // this button.
                                if (isFastClick(MIN_CLICK_DELAY_TIME)) {
                                    return;
                                }
                                //跳转到Google Play下载新版本
                                IntentUtils.open(activity, "https://play.google.com/store/apps/details?id=com.example.app");
                            }
                        });
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The popup is built with the context passed in; showDownloadAppDialog passes the application
     * context.
     */
    public static void initDialogView(Context context, AppVersionBean appVersionBean, View.OnClickListener disAgreeListener, View.OnClickListener agreeClick) {
        //弹窗正在显示时不重复弹出
        if (upgradeDialog != null && upgradeDialog.isShowing()) {
            return;
        }
        // Outside touches and the back key neither close the popup nor pass through it, so the
        // user has to pick one of its two buttons.
        upgradeDialog = QuickPopupBuilder.with(context)
                .contentView(R.layout.dialog_upgrade_app)
                .config(new QuickPopupConfig()
                        .gravity(Gravity.CENTER)
                        .outSideTouchable(false)
                        .outSideDismiss(false)
                        .backpressEnable(false)
                        .withClick(R.id.tvDisagree, disAgreeListener)
                        .withClick(R.id.tvAgree, agreeClick)
                ).build();
        upgradeDialog.showPopupWindow();
    }

    private static final int MIN_CLICK_DELAY_TIME = 200;
    private static long lastClickTime = 0;

    //避免快速点击，多次点击
    public static boolean isFastClick(long duration) {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTime) <= MIN_CLICK_DELAY_TIME) {
            flag = true;
        }
        lastClickTime = curClickTime;
        return flag;
    }



    //需要检测android 8以上，安装app的权限可能被屏蔽了,引导去设置界面开启安装权限
    private void requestInstallApk(Activity activity) {
        // Below Android 8.0 this method does nothing.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            boolean canRequestPackageInstalls = CommonApplication.getInstance().getPackageManager().canRequestPackageInstalls();
            if (canRequestPackageInstalls) {
                installDownloadApk(activity);
            } else {
                Uri packageUri = Uri.parse("package:" + activity.getPackageName());
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageUri);
                // The activity gets APK_REQUEST_PERMISSION_CODE back when the user returns from
                // the settings screen.
                activity.startActivityForResult(intent, APK_REQUEST_PERMISSION_CODE);
            }
        }
    }

    public void installDownloadApk(Activity activity) {
        if (!TextUtils.isEmpty(apkPath)) {
            GetOsFileUtil.openByOtherApp(activity, apkPath);
        }
    }

}
