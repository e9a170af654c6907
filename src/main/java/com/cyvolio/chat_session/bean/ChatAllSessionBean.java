package com.cyvolio.chat_session.bean;

import java.util.List;

/**
 * One load of the session list: status 0 with the sessions, or the failed request's code.
 */
public class ChatAllSessionBean {
    private int status;
    private List<ChatSessionBean> sessionList;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<ChatSessionBean> getSessionList() {
        return sessionList;
    }

    public void setSessionList(List<ChatSessionBean> sessionList) {
        this.sessionList = sessionList;
    }
}
