/*
 * Gson-mapped wrapper pairing a ChatMoreActionMessage list with an isNeedFullDown flag. The list
 * has no default, so getMessageList returns null when the JSON omits it.
 */
package com.cyvolio.lib_chat.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OpenChatMsgListBean {

    @SerializedName("isNeedFullDown")
    private boolean isNeedFullDown;

    @SerializedName("messageList")
    List<ChatMoreActionMessage> messageList;

    public boolean isNeedFullDown() {
        return isNeedFullDown;
    }

    public void setNeedFullDown(boolean needFullDown) {
        isNeedFullDown = needFullDown;
    }

    public List<ChatMoreActionMessage> getMessageList() {
        return messageList;
    }

    public void setMessageList(List<ChatMoreActionMessage> messageList) {
        this.messageList = messageList;
    }
}
