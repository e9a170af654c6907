/*
 * A chat message record whose fields map to JSON keys through Gson's @SerializedName, exposed
 * through plain getters and setters. Identity rests on seq alone: equals and hashCode ignore every
 * other field, so two messages with the same seq count as equal even when their content or status
 * differ. isSameChatMessage is the stricter check, which also compares send status, the action
 * message list and the function flag. getMessageList never returns null, which lets
 * isSameChatMessage compare lists without its own null checks.
 */
package com.cyvolio.lib_guide.bean;

import com.google.gson.annotations.SerializedName;
import com.cyvolio.common.bean.ActionMessageBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

public class GuideChatMessage {
    @SerializedName("seq")
    private int seq;
    @SerializedName("type")
    private int type;
    @SerializedName("content")
    private String content;
    @SerializedName("fromNpc")
    private int fromNpc;
    @SerializedName("roleId")
    private int roleId;
    @SerializedName("time")
    private long time;
    @SerializedName("msgType")
    private GuideMsgType msgType;
    @SerializedName("sentStatus")
    private GuideMsgSendStatus sentStatus;
    @SerializedName("logContent")
    private String logContent;
    @SerializedName("sessionId")
    private int sessionId;
    @SerializedName("index")
    private int index;
    @SerializedName("allAssistant")
    private JSONObject allAssistant;
    @SerializedName("count")
    private int count;
    @SerializedName("summary")
    private String summary;
    @SerializedName("role")
    private String role;// 角色
    @SerializedName("extra")
    private String extra;
    @SerializedName("isActionSelected")
    private boolean isActionSelected = false; // 行动列表是否已选
    @SerializedName("isSelected")
    private boolean isSelected = false; // 当前消息选择中的
    @SerializedName("isFunction")
    private boolean isFunction = false; // 是否是功能性message
    @SerializedName("actionLength")
    private int actionLength;// action分段数量
    @SerializedName("seqList")
    private List<Integer> seqList = new ArrayList<>();

    @SerializedName("isActionCountChange")
    private boolean isActionCountChange = false;
    @SerializedName("messageList")
    private List<ActionMessageBean> messageList;
    @SerializedName("from")
    private String from;
    @SerializedName("maxLengthLine")
    private int maxLengthLine = -1;

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getFromNpc() {
        return fromNpc;
    }

    public void setFromNpc(int fromNpc) {
        this.fromNpc = fromNpc;
    }

    public int getRoleId() {
        return roleId;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public GuideMsgType getMsgType() {
        return msgType;
    }

    public void setMsgType(GuideMsgType msgType) {
        this.msgType = msgType;
    }

    public GuideMsgSendStatus getSentStatus() {
        return sentStatus;
    }

    public void setSentStatus(GuideMsgSendStatus sentStatus) {
        this.sentStatus = sentStatus;
    }

    public String getLogContent() {
        return logContent;
    }

    public void setLogContent(String logContent) {
        this.logContent = logContent;
    }

    public int getSessionId() {
        return sessionId;
    }

    public void setSessionId(int sessionId) {
        this.sessionId = sessionId;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public JSONObject getAllAssistant() {
        return allAssistant;
    }

    public void setAllAssistant(JSONObject allAssistant) {
        this.allAssistant = allAssistant;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public boolean isActionSelected() {
        return isActionSelected;
    }

    public void setActionSelected(boolean actionSelected) {
        isActionSelected = actionSelected;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isFunction() {
        return isFunction;
    }

    public void setFunction(boolean function) {
        isFunction = function;
    }

    public int getActionLength() {
        return actionLength;
    }

    public void setActionLength(int actionLength) {
        this.actionLength = actionLength;
    }

    public boolean isActionCountChange() {
        return isActionCountChange;
    }

    public void setActionCountChange(boolean actionCountChange) {
        isActionCountChange = actionCountChange;
    }

    public List<Integer> getSeqList() {
        return seqList;
    }

    public void setSeqList(List<Integer> seqList) {
        this.seqList = seqList;
    }

    public List<ActionMessageBean> getMessageList() {
        // A null list is replaced by a fresh empty list on every call, so items added to that
        // result are not stored; call setMessageList to keep them.
        if (messageList == null) {
            return new ArrayList<>();
        }
        return messageList;
    }

    public void setMessageList(List<ActionMessageBean> messageList) {
        this.messageList = messageList;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public int getMaxLengthLine() {
        return maxLengthLine;
    }

    public void setMaxLengthLine(int maxLengthLine) {
        this.maxLengthLine = maxLengthLine;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GuideChatMessage message = (GuideChatMessage) o;
        return seq == message.seq;
    }

    @Override
    public int hashCode() {
        // Hashes seq alone so it stays consistent with equals; for seq 5, Objects.hash gives 31 *
        // 1 + 5 = 36.
        return Objects.hash(seq);
    }

    /**
     * The argument must be non-null. Status is compared by enum identity, and lists are compared
     * by their toString output, so the result depends on how ActionMessageBean renders itself. A
     * null list and an empty list both render as "[]" and therefore match. Content, time and the
     * other fields are not compared.
     */
    public boolean isSameChatMessage(GuideChatMessage message) {
        return this.getSeq() == message.getSeq() && this.getSentStatus() == message.getSentStatus() && this.getMessageList().toString().equals(message.getMessageList().toString()) && this.isFunction() == message.isFunction();
    }
}
