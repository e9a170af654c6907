package com.cyvolio.lib_chat.bean;

/**
 * A tool of the bottom stack's tools card. vip is the lowest VIP level that may use it.
 */
public class ToolsBean {

    private String name;

    private String prompt;

    private String toolsIcon;

    private int vip;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrompt() {
        return prompt;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public String getToolsIcon() {
        return toolsIcon;
    }

    public void setToolsIcon(String toolsIcon) {
        this.toolsIcon = toolsIcon;
    }

    public int getVip() {
        return vip;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }
}
