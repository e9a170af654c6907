/*
 * Mutable holder with no logic; fields start at Java defaults, so a message built without setters
 * reads as not from the NPC, type 0, and index 0 of count 0.
 */
package com.cyvolio.lib_chat.bean;

/**
 * A message of the remark and modify lists: who sent it (fromNpc 1 = the NPC), its kind
 * (msgType, type 4 = narration), its body and, for a reply with alternatives, index of count.
 */
public class ChatMessage {

    private String action;

    /**
     * body is declared as MsgBody, so it may hold a subclass such as ImageMsgBody; check its
     * runtime type before casting to reach subclass fields.
     */
    private MsgBody body;

    private int count;

    private int fromNpc;

    private int index;

    private String logContent;

    private MsgType msgType;

    /**
     * msgType and sentStatus are object references and stay null until set, unlike the int fields,
     * which start at 0.
     */
    private MsgSendStatus sentStatus;

    /**
     * seq defaults to 0 until set, so a seq of 0 cannot be told apart from one that was never
     * assigned.
     */
    private int seq;

    private String summary;

    private int type;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public MsgBody getBody() {
        return body;
    }

    public void setBody(MsgBody body) {
        this.body = body;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getFromNpc() {
        return fromNpc;
    }

    public void setFromNpc(int fromNpc) {
        this.fromNpc = fromNpc;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getLogContent() {
        return logContent;
    }

    public void setLogContent(String logContent) {
        this.logContent = logContent;
    }

    public MsgType getMsgType() {
        return msgType;
    }

    public void setMsgType(MsgType msgType) {
        this.msgType = msgType;
    }

    public MsgSendStatus getSentStatus() {
        return sentStatus;
    }

    public void setSentStatus(MsgSendStatus sentStatus) {
        this.sentStatus = sentStatus;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
