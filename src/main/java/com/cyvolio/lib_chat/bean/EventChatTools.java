/*
 * Event carrying one tools string, set once in the constructor, with no setter.
 */
package com.cyvolio.lib_chat.bean;

import com.google.gson.annotations.SerializedName;

public class EventChatTools {
    @SerializedName("toolsStr")
    private String toolsStr;

    public EventChatTools(String toolsStr) {
        this.toolsStr = toolsStr;
    }

    public String getToolsStr() {
        return toolsStr;
    }
}
