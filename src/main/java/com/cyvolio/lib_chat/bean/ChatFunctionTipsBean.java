package com.cyvolio.lib_chat.bean;

/**
 * A tip of the chat settings dialog: type picks the icon, name and desc the text.
 */
public class ChatFunctionTipsBean {

    private int type;

    private String name;

    private String desc;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
