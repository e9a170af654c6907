package com.cyvolio.lib_chat.bean;

/**
 * 结束聊天
 * 回调的信号
 */

public class EventFinishChat {
}
