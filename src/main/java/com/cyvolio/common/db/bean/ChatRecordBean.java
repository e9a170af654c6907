/*
 * Plain holder pairing a session id with its stored content string.
 */
package com.cyvolio.common.db.bean;

/**
 * The open-chat response of a session, kept as JSON.
 */
public class ChatRecordBean {
    /**
     * Primitive long: a fresh bean reports session 0, never null.
     */
    private long sessionId;
    private String content;

    public ChatRecordBean() {
    }

    public long getSessionId() {
        return sessionId;
    }

    public void setSessionId(long sessionId) {
        this.sessionId = sessionId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
