package com.cyvolio.lib_chat.bean;

/**
 * One summary of a session (/chat/summary_list "sums"): the summary text and the message seq it
 * reaches up to.
 */
public class ChatSummaryBean {

    private int seq;

    private String content;

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
