package com.cyvolio.lib_api;

/**
 * Result of a streamed multi-role request: the text received.
 */
public interface HttpMoreReceiveCallback {
    void onHttpMoreReceiveCallback(String json);
}
