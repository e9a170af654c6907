/*
 * Gson data holder for one action-scene entry. Each field is filled from the JSON key named in its
 * SerializedName, and the accessors only read and write those fields, with no checks or
 * conversion.
 */
package com.cyvolio.lib_scene.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the "weilai" list from weilai/get_story_scene. gosvr_id is the scene id that the
 * action-scene route opens.
 */
public class ActionSceneBean {

    /**
     * String fields such as customId stay null when their key is absent.
     */
    @SerializedName("customId")
    private String customId;
    /**
     * This is an int, so an entry without gosvr_id leaves 0 rather than null.
     */
    @SerializedName("gosvr_id")
    private int gosvr_id;
    @SerializedName("img")
    private String img;
    @SerializedName("onewords")
    private String onewords;
    /**
     * tags arrives as one String and is stored as given.
     */
    @SerializedName("tags")
    private String tags;
    @SerializedName("title")
    private String title;

    public String getCustomId() {
        return customId;
    }

    public void setCustomId(String customId) {
        this.customId = customId;
    }

    public int getGosvr_id() {
        return gosvr_id;
    }

    public void setGosvr_id(int gosvr_id) {
        this.gosvr_id = gosvr_id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getOnewords() {
        return onewords;
    }

    public void setOnewords(String onewords) {
        this.onewords = onewords;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
