package com.cyvolio.lib_api;

/**
 * A message pushed over the long connection.
 */
public interface PitayaReceiveMessageCallback {
    void onMessageArrived(int msgType, String msgBody);
}
