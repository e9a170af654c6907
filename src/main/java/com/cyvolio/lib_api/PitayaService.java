package com.cyvolio.lib_api;

import androidx.lifecycle.LiveData;

import com.cyvolio.library.service.IService;

/**
 * The long (push) connection offered by the pitaya module.
 */
public interface PitayaService extends IService {

    void initAndConnect();

    void registerMessage(PitayaReceiveMessageCallback callback);

    LiveData<Integer> getConnectStatus();

    boolean isConnected();

    void disConnect();
}
