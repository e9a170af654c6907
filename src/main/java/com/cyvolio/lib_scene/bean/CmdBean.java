/*
 * Holds an action string and an integer content type, which Gson fills from the keys action and
 * content_type.
 */
package com.cyvolio.lib_scene.bean;

import com.google.gson.annotations.SerializedName;

public class CmdBean {
    @SerializedName("action")
    private String action;
    @SerializedName("content_type")
    private int content_type;
}
