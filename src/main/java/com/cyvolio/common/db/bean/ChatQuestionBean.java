/*
 * Plain holder tying a question's content to its session id, under its own Long id; the two ids
 * are separate values.
 */
package com.cyvolio.common.db.bean;

/**
 * A question asked in a chat session.
 */
public class ChatQuestionBean {
    private Long id;
    /**
     * Boxed, so a question not yet tied to a session has null here.
     */
    private Long sessionId;
    private String content;

    public ChatQuestionBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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
