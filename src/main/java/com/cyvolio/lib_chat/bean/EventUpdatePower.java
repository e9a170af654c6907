package com.cyvolio.lib_chat.bean;

/**
 * 通知刷新体力值
 */

public class EventUpdatePower {
}
