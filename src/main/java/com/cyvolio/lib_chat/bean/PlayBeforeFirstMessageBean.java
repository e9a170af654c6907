package com.cyvolio.lib_chat.bean;

/**
 * One entry of the scene's "playBefore" preamble: who speaks (role), whether it is shown (type,
 * "hide" keeps it out of the bubble) and the text template.
 */
public class PlayBeforeFirstMessageBean {

    private String role;

    private String type;

    private String template;

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTemplate() {
        return template;
    }

    public void setTemplate(String template) {
        this.template = template;
    }
}
