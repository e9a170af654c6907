/*
 * Holds one chat entry as mapped by Gson through its @SerializedName keys: sequence number, sender
 * and role ids, text, send state and type, a nested list of ActionMessageBean items, and UI flags
 * such as selection and function mode. Fields are reached through plain getters and setters,
 * except that getMessageList never returns null. equals and hashCode key on seq, with equals also
 * checking roleId, while isSameChatMessage also compares send status, the nested list's printed
 * text and the function flag.
 */
package com.cyvolio.lib_chat.bean;

import android.graphics.Bitmap;

import com.google.gson.annotations.SerializedName;
import com.cyvolio.common.bean.ActionMessageBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

/**
 * 更多的行动消息
 */

public class ChatMoreActionMessage {

    /**
     * Carries a Bitmap alongside the JSON-mapped fields, and toString leaves it out.
     */
    @SerializedName("blurBitmap")
    private Bitmap blurBitmap;
    @SerializedName("seq")
    private int seq;

    public Bitmap getBlurBitmap() {
        return blurBitmap;
    }

    public void setBlurBitmap(Bitmap blurBitmap) {
        this.blurBitmap = blurBitmap;
    }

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

    @SerializedName("messageList")
    private List<ActionMessageBean> messageList;

    /**
     * Gson maps enum fields by constant name by default, so the JSON value must spell a MsgType
     * constant exactly; an unknown name leaves this null.
     */
    @SerializedName("msgType")
    private MsgType msgType; // 消息类型

    @SerializedName("sentStatus")
    private MsgSendStatus sentStatus;

    @SerializedName("logContent")
    private String logContent;

    @SerializedName("sessionId")
    private int sessionId;

    @SerializedName("npcId")
    private int npcId;

    @SerializedName("index")
    private int index;

    /**
     * This is an org.json JSONObject rather than a Gson tree type, and toString prints it through
     * its own toString.
     */
    @SerializedName("allAssistant")
    private JSONObject allAssistant;

    @SerializedName("count")
    private int count;

    @SerializedName("summary")
    private String summary;

    @SerializedName("role")
    private String role;

    @SerializedName("extra")
    private String extra;


    /**
     * isActionSelected and isSelected are separate flags, each defaulting to false and each with
     * its own accessor pair.
     */
    @SerializedName("isActionSelected")
    private boolean isActionSelected = false; //是否被选

    @SerializedName("isSelected")
    private boolean isSelected = false; //是否被选

    @SerializedName("isFunction")
    private boolean isFunction = false;

    /**
     * Despite the is-prefix this holds a String, defaulting to empty, and is read and written
     * through getActionChatInput and setActionChatInput.
     */
    @SerializedName("isActionChatInput")
    private String isActionChatInput = "";

    /**
     * Starts as an empty list, so a new instance, or one Gson builds through the implicit no-arg
     * constructor from JSON lacking this key, returns a non-null list.
     */
    @SerializedName("seqList")
    private List<Integer> seqList = new ArrayList<>();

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

    public MsgType getMsgType() {
        return msgType;
    }

    public void setMsgType(MsgType msgType) {
        this.msgType = msgType;
    }

    public String getActionChatInput() {
        return isActionChatInput;
    }

    public void setActionChatInput(String actionChatInput) {
        isActionChatInput = actionChatInput;
    }

    public MsgSendStatus getSentStatus() {
        return sentStatus;
    }

    public void setSentStatus(MsgSendStatus sentStatus) {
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

    public int getNpcId() {
        return npcId;
    }

    public void setNpcId(int npcId) {
        this.npcId = npcId;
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

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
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

    @SerializedName("roleName")
    private String roleName;

    @SerializedName("actionLength")
    private int actionLength;

    public int getActionLength() {
        return actionLength;
    }

    public void setActionLength(int actionLength) {
        this.actionLength = actionLength;
    }

    @SerializedName("isActionCountChange")
    private boolean isActionCountChange = false;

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

    @SerializedName("from")
    private String from;

    /**
     * Falls back to a new empty list when the field is null, so callers can iterate without a null
     * check. Items added to that fallback are not stored, because the field stays null.
     */
    public List<ActionMessageBean> getMessageList() {
        return messageList == null ? new ArrayList<>() : messageList;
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

    public List<String> getLineLength() {
        return lineLength;
    }

    public void setLineLength(List<String> lineLength) {
        this.lineLength = lineLength;
    }

    /**
     * Starts empty, like seqList, so it is non-null unless a setter or the JSON supplies null.
     */
    @SerializedName("lineLength")
    private List<String> lineLength = new ArrayList<>();

    @Override
    public boolean equals(Object o) {
        // Two messages are equal only when both seq and roleId match. For example, seq 7 with
        // roleId 2 and seq 7 with roleId 3 are different.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ChatMoreActionMessage that = (ChatMoreActionMessage) o;
        return seq == that.seq && roleId == that.roleId;
    }

    @Override
    public int hashCode() {
        // Hashes seq alone. This stays consistent with equals because equal objects always share
        // seq, though messages differing only in roleId get the same hash.
        return Objects.hash(seq);
    }

    // 比较方法
    public boolean isSameChatMessage(ChatMoreActionMessage newItem) {
        // Compares content rather than identity: seq, send status by enum identity, the nested
        // lists by their toString text, and the function flag. A null list and an empty list both
        // print as [] through getMessageList, so they count as the same. newItem must be non-null
        // or this throws NullPointerException.
        return this.getSeq() == newItem.getSeq()
                && this.getSentStatus() == newItem.getSentStatus()
                && this.getMessageList().toString().equals(newItem.getMessageList().toString())
                && this.isFunction() == newItem.isFunction();
    }

    @Override
    public String toString() {
        // Lists most fields for logging but omits blurBitmap, roleName, lineLength and the action
        // chat input string.
        return "ChatMoreActionMessage{" +
                "seq=" + seq +
                ", type=" + type +
                ", content='" + content + '\'' +
                ", fromNpc=" + fromNpc +
                ", roleId=" + roleId +
                ", time=" + time +
                ", messageList=" + messageList +
                ", msgType=" + msgType +
                ", sentStatus=" + sentStatus +
                ", logContent='" + logContent + '\'' +
                ", sessionId=" + sessionId +
                ", npcId=" + npcId +
                ", index=" + index +
                ", count=" + count +
                ", allAssistant=" + allAssistant +
                ", summary='" + summary + '\'' +
                ", role='" + role + '\'' +
                ", extra='" + extra + '\'' +
                ", isActionSelected=" + isActionSelected +
                ", isSelected=" + isSelected +
                ", isFunction=" + isFunction +
                ", actionLength=" + actionLength +
                ", seqList=" + seqList +
                ", isActionCountChange=" + isActionCountChange +
                ", from='" + from + '\'' +
                '}';
    }

}
