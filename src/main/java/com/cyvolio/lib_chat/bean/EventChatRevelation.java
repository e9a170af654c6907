/*
 * Event carrying one revelation string, fixed in the constructor and never changed.
 */
package com.cyvolio.lib_chat.bean;

import com.google.gson.annotations.SerializedName;

public class EventChatRevelation {
    @SerializedName("revelationStr")
    private String revelationStr;

    public EventChatRevelation(String revelationStr) {
        this.revelationStr = revelationStr;
    }

    public String getRevelationStr() {
        return revelationStr;
    }
}
