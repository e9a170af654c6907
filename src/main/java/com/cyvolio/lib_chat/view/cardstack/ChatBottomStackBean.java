package com.cyvolio.lib_chat.view.cardstack;

/**
 * One card of the chat's bottom stack: type picks the card (edit_message, jump_scene,
 * tools_function), data is its JSON payload and branchType the kind of that payload.
 */
public class ChatBottomStackBean {

    private String type;

    private String data;

    private String branchType;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getBranchType() {
        return branchType;
    }

    public void setBranchType(String branchType) {
        this.branchType = branchType;
    }
}
