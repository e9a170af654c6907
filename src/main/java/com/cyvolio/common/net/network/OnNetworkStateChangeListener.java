package com.cyvolio.common.net.network;

/**
 * The first notification passes the string "null" as lastStateType.
 */
public interface OnNetworkStateChangeListener {
    /**
     * 实现方法能接收网络变化的通知。
     *
     * @param type          当前网络状态
     * @param lastStateType 上一次的网络状态
     */
    void onNetworkStateChange(String type, String lastStateType);
}
