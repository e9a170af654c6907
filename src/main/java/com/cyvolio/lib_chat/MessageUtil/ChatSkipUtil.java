/*
 * Keeps one process-wide static list of chat messages; updateMessageRecord replaces its contents,
 * and getMessageRecord returns that same live list, not a copy.
 */
package com.cyvolio.lib_chat.MessageUtil;

import com.cyvolio.lib_chat.bean.ChatMoreActionMessage;

import java.util.ArrayList;
import java.util.List;

public class ChatSkipUtil {

    private static List<ChatMoreActionMessage> messageRecord = new ArrayList<>();

    /**
     * 更新聊天消息记录
     */
    public static void updateMessageRecord(List<ChatMoreActionMessage> data){
        messageRecord.clear();
        messageRecord.addAll(data);
    }

    /**
     * 获取聊天消息记录
     */
    public static List<ChatMoreActionMessage> getMessageRecord() {
        return messageRecord;
    }
}
