package com.cyvolio.lib_chat.MessageUtil.api;

import com.google.gson.JsonArray;

import java.util.List;

/**
 * 聊天消息统一的消息更新回调接口，用于更新增删
 */
public interface MessageUpdateCallback {
    //更新条数
    void onMessageUpdateCallback(JsonArray modifyMsg);

    //删除
    void onMessageDeleteCallback(List<Integer> nonNullByNameNodeList);

    //插入
    void onMessageInsertCallback(JsonArray insertMsg);
}
