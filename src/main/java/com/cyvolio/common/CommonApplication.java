package com.cyvolio.common;

import android.text.TextUtils;

import com.cyvolio.common.net.network.NetworkManager;
import com.cyvolio.common.utils.AdjustEventManger;
import com.cyvolio.common.utils.AppUtils;
import com.cyvolio.common.utils.DeviceInfo;
import com.cyvolio.common.utils.NetErrorDialogManager;
import com.cyvolio.common.utils.TimberUtils;
import com.cyvolio.library.base.BaseApplication;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;

/**
 * The app's Application base. Before the modules start (BaseApplication.onCreate) it sets up what
 * every module relies on: logging, the app handle of AppUtils, the device id the HTTP headers
 * carry, the network-state receiver and the network-error dialogs, and attribution (Adjust).
 */
public class CommonApplication extends BaseApplication {

    public static CommonApplication getInstance() {
        return (CommonApplication) BaseApplication.getInstance();
    }

    @Override
    public void onCreate() {
        TimberUtils.getInstance();
        AppUtils.init(this, isLoggable());
        initDeviceId();
        NetworkManager.INSTANCE.init(this);
        // Created here on the main thread: its constructor observes the network state, which
        // LiveData allows only there, while the HTTP interceptors first reach it from request threads.
        NetErrorDialogManager netErrorDialogManager = NetErrorDialogManager.INSTANCE;
        AdjustEventManger.adjustInit(this);
        super.onCreate();
    }

    /**
     * The device id is made once, on the first start, and kept.
     */
    private void initDeviceId() {
        String deviceId = (String) Config.getValue(BaseConfigKey.DEVICE_ID);
        if (TextUtils.isEmpty(deviceId)) {
            Config.setValue(BaseConfigKey.DEVICE_ID, DeviceInfo.getUUid());
        }
    }
}
