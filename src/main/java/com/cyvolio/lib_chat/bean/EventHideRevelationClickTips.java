package com.cyvolio.lib_chat.bean;

/**
 * 隐藏 操作提示
 */

public class EventHideRevelationClickTips {
}
