package com.cyvolio.lib_scene.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One row of a daily notice (TipsBean.daily_contents). content_type 1 is a role, whose id is
 * content_id; 2 is a scene, with content_id as its id and customId as its custom id.
 */
public class DailyContents {

    @SerializedName("content_type")
    private int content_type;
    @SerializedName("content_id")
    private int content_id;
    @SerializedName("customId")
    private String customId;
    @SerializedName("title")
    private String title;
    @SerializedName("desc")
    private String desc;
    @SerializedName("image")
    private String image;

    public int getContent_type() {
        return content_type;
    }

    public void setContent_type(int content_type) {
        this.content_type = content_type;
    }

    public int getContent_id() {
        return content_id;
    }

    public void setContent_id(int content_id) {
        this.content_id = content_id;
    }

    public String getCustomId() {
        return customId;
    }

    public void setCustomId(String customId) {
        this.customId = customId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
}
