/*
 * Plain holder for a received message's content, with its own Long id and the session it belongs
 * to.
 */
package com.cyvolio.common.db.bean;

/**
 * A received message kept per session.
 */
public class ReceiveMessageBean {
    private Long id;
    private String content;
    private Long sessionId;

    public ReceiveMessageBean() {
    }

    /**
     * The arguments run id, content, sessionId, and both ids are Long, so swapping them still
     * compiles.
     */
    public ReceiveMessageBean(Long id, String content, Long sessionId) {
        this.id = id;
        this.content = content;
        this.sessionId = sessionId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Long getSessionId() {
        return sessionId;
    }

    public void setSessionId(Long sessionId) {
        this.sessionId = sessionId;
    }
}
