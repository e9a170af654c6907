package com.cyvolio.common.db.bean;

/**
 * The last streamed reply of a session (its trace id and text), kept to replay it.
 */
public class ReceiveRecordBean {
    private long sessionId;
    private String traceparent;
    private String content;

    public ReceiveRecordBean() {
    }

    public long getSessionId() {
        return sessionId;
    }

    public void setSessionId(long sessionId) {
        this.sessionId = sessionId;
    }

    public String getTraceparent() {
        return traceparent;
    }

    public void setTraceparent(String traceparent) {
        this.traceparent = traceparent;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
