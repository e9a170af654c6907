/*
 * Plain holder for one action chat session's UI content, with a no-arg constructor for readers
 * that fill it through setters and a full constructor for building it in one step.
 */
package com.cyvolio.common.db.bean;

/**
 * The UI state (role list JSON) of an action chat session.
 */
public class ActionChatUIBean {
    private Long sessionId;
    private String content;

    public ActionChatUIBean() {
    }

    public ActionChatUIBean(Long sessionId, String content) {
        this.sessionId = sessionId;
        this.content = content;
    }

    public Long getSessionId() {
        return sessionId;
    }

    public void setSessionId(Long sessionId) {
        this.sessionId = sessionId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
