/*
 * Callbacks that report deleted message positions and the messages inserted in their place during
 * a delete.
 */
package com.cyvolio.lib_chat.MessageUtil.api;

import com.cyvolio.common.bean.ActionMessageBean;

import java.util.List;

public interface MessageDeleteCallback {
    //删除
    void onMessageDeleteCallback(List<Integer> nonNullByNameNodeList);

    //删除的时候更新插入
    void onMessageDeleteUpdateCallback(List<ActionMessageBean> insertMsg);
}
