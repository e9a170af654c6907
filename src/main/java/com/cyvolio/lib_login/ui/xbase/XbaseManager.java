package com.cyvolio.lib_login.ui.xbase;

import android.content.Context;

import cloud.welsalia.sdk.XbaseApiClient;
import cloud.welsalia.sdk.XbaseApiClientOption;

import com.cyvolio.common.utils.AppUtils;

import timber.log.Timber;

/**
 * Starts the Xbase account SDK once per process. Every XbaseApiClient call is a no-op until its
 * init has run, so LoginHelper.autoLogin calls this before anything else touches the SDK.
 */
public class XbaseManager {
    public static XbaseManager INSTANCE = new XbaseManager();

    private boolean isInit = false;

    private XbaseManager() {
    }

    public synchronized void init(Context context) {
        if (isInit) return;
        isInit = true;
        // The account service's client id and secret are placeholders, like the app's other keys.
        XbaseApiClientOption option = new XbaseApiClientOption("YOUR_CLIENT_ID", "YOUR_CLIENT_SECRET",
                AppUtils.getVersionName(context, context.getPackageName()));
        boolean result = XbaseApiClient.getInstance().init(context, option);
        Timber.tag("XbaseManage").d("init:" + result);
    }
}
