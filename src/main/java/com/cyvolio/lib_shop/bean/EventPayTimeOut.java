/*
 * Event object carrying one read-only flag, fixed at construction, for whether loading should be
 * shown.
 */
package com.cyvolio.lib_shop.bean;

/**
 * Description: 支付超时后的刷新
 */
public class EventPayTimeOut {

    private boolean showLoading;
    public EventPayTimeOut(boolean showLoading) {
        this.showLoading = showLoading;
    }

    public boolean isShowLoading() {
        return showLoading;
    }
}
