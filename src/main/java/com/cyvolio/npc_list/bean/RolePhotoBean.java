/*
 * Holds one photo's image URL, caption text and thumbnail URL under the JSON keys named in its
 * annotations.
 */
package com.cyvolio.npc_list.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 角色照片
 */
public class RolePhotoBean {
    @SerializedName("image_url")
    private String image_url;
    @SerializedName("text")
    private String text;
    @SerializedName("thumbImg")
    private String thumbImg;

    /**
     * Sets only image and text; thumbImg stays null unless JSON parsing fills it.
     */
    public RolePhotoBean(String image_url, String text) {
        this.image_url = image_url;
        this.text = text;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getText() {
        return text;
    }

    public String getThumbImg() {
        return thumbImg;
    }
}
