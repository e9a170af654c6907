/*
 * Single callback that passes a type code and a list of messages to a chat dialog.
 */
package com.cyvolio.lib_chat.MessageUtil.api;

import com.cyvolio.common.bean.ActionMessageBean;

import java.util.List;

/**
 * 聊天对话框回调更新
 */
public interface MessageUpdateDialogCallback {
    void onMessageUpdateCallback(int type,List<ActionMessageBean> msg);
}
