package com.cyvolio.common.net.network;

import android.app.Application;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

/**
 * Registers the NetworkStateReceiver for connectivity broadcasts and keeps NetworkHelper's
 * availability in step with them.
 */
public class NetworkManager {

    public static final NetworkManager INSTANCE = new NetworkManager();

    private Application application;
    private NetworkStateReceiver receiver;

    private NetworkManager() {
    }

    public Application getApplication() {
        return application;
    }

    public NetworkStateReceiver getReceiver() {
        return receiver;
    }

    public void init(Application app) {
        if (receiver != null) {
            return;
        }
        application = app;
        receiver = new NetworkStateReceiver();
        // "null" is the receiver's marker for no connection.
        receiver.registerObserver((OnNetworkStateChangeListener) (type, lastStateType) ->
                NetworkHelper.setNetworkAvailable(!"null".equals(type)));
        app.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void registerObserver(Object observer) {
        if (receiver != null) {
            receiver.registerObserver(observer);
        }
    }

    public void unRegisterObserver(Object observer) {
        if (receiver != null) {
            receiver.unRegisterObserver(observer);
        }
    }
}
