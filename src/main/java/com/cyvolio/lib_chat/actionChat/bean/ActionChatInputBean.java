/*
 * Plain holder for three nullable strings (an input hint, an instruction and a tag), each with a
 * getter and setter. No defaults are set and no values are checked.
 */
package com.cyvolio.lib_chat.actionChat.bean;

public class ActionChatInputBean {

    private String inputHint;

    private String inputIns;

    private String inputTag;

    public String getInputHint() {
        return inputHint;
    }

    public void setInputHint(String inputHint) {
        this.inputHint = inputHint;
    }

    public String getInputIns() {
        return inputIns;
    }

    public void setInputIns(String inputIns) {
        this.inputIns = inputIns;
    }

    public String getInputTag(){ return inputTag;};

    public void setInputTag(String inputTag){this.inputTag = inputTag; };
}
