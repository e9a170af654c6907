/*
 * Carries one boolean fixed at construction, with no setter to change it later.
 */
package com.cyvolio.lib_chat.bean;

/**
 * 控制跳过文字容器是否显示
 */
public class EventSkipTextShow {
    private boolean isShow;

    public EventSkipTextShow(boolean isShow) {
        this.isShow = isShow;
    }

    public boolean isShow() {
        return isShow;
    }
}
