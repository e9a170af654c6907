/*
 * Immutable event: the show flag is fixed at construction and only read afterwards.
 */
package com.cyvolio.lib_chat.bean;

/**
 * 通知聊天页显示或隐藏模糊层
 */
public class EventChatShowBlurView {

    private final boolean show;

    public EventChatShowBlurView(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
