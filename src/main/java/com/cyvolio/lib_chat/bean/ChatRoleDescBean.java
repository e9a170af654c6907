package com.cyvolio.lib_chat.bean;

/**
 * One of an NPC's prepared messages (prepareMsgs): the role that says it and its content.
 */
public class ChatRoleDescBean {

    private String role;

    private String content;

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
