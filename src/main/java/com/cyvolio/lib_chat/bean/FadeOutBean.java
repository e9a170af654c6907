package com.cyvolio.lib_chat.bean;

import java.util.List;

/**
 * The lines a jump option plays before the next scene: each ContentBean is a role and the text
 * template that role says.
 */
public class FadeOutBean {

    private List<ContentBean> content;

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    public static class ContentBean {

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
}
