/*
 * Gson-mapped payload for opening a chat. It holds the isRecover flag, a recorded
 * ChatMoreActionMessage list, a PlayBeforeFirstMessageBean list, the streamReplying flag, a
 * visible count, a start option string and an npc id, each reached through plain getters and
 * setters.
 */
package com.cyvolio.lib_chat.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChatOpenBean {

    @SerializedName("isRecover")
    private boolean isRecover;

    /**
     * Neither list has a default, so each getter returns null when the JSON omits its key, and
     * callers must null-check before iterating.
     */
    @SerializedName("messageRecodeList")
    private List<ChatMoreActionMessage> messageRecodeList;

    @SerializedName("playBeforeFirstMessage")
    private List<PlayBeforeFirstMessageBean> playBeforeFirstMessage;

    @SerializedName("streamReplying")
    private boolean streamReplying;

    @SerializedName("visibleNum")
    private int visibleNum;

    @SerializedName("startOption")
    private String startOption;

    @SerializedName("npcId")
    private int npcId;



    public List<ChatMoreActionMessage> getMessageRecodeList() {
        return messageRecodeList;
    }

    public void setMessageRecodeList(List<ChatMoreActionMessage> messageRecodeList) {
        this.messageRecodeList = messageRecodeList;
    }

    public List<PlayBeforeFirstMessageBean> getPlayBeforeFirstMessage() {
        return playBeforeFirstMessage;
    }

    public void setPlayBeforeFirstMessage(List<PlayBeforeFirstMessageBean> playBeforeFirstMessage) {
        this.playBeforeFirstMessage = playBeforeFirstMessage;
    }

    public boolean isStreamReplying() {
        return streamReplying;
    }

    public void setStreamReplying(boolean streamReplying) {
        this.streamReplying = streamReplying;
    }

    public int getVisibleNum() {
        return visibleNum;
    }

    public void setVisibleNum(int visibleNum) {
        this.visibleNum = visibleNum;
    }

    public String getStartOption() {
        return startOption;
    }

    public void setStartOption(String startOption) {
        this.startOption = startOption;
    }

    public boolean isRecover() {
        return isRecover;
    }

    public void setRecover(boolean recover) {
        isRecover = recover;
    }

    public int getNpcId() {
        return npcId;
    }

    public void setNpcId(int npcId) {
        this.npcId = npcId;
    }
}
