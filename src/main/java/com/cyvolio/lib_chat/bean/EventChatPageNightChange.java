package com.cyvolio.lib_chat.bean;

/**
 * 聊天页面的文本风格 - 日夜色
 */
public class EventChatPageNightChange {
}
