/*
 * Holds the plain text of a chat message as a MsgBody subclass; message stays null until a
 * constructor or setter gives it one.
 */
package com.cyvolio.lib_chat.bean;

public class TextMsgBody extends MsgBody {

    private String message;

    public TextMsgBody() {
    }

    public TextMsgBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
