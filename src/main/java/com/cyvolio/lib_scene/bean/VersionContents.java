/*
 * Gson holder for one version-notice row, with title and desc read from the matching JSON keys.
 */
package com.cyvolio.lib_scene.bean;

import com.google.gson.annotations.SerializedName;

/**
 * One row of a version notice (TipsBean.version_contents). desc is HTML.
 */
public class VersionContents {

    @SerializedName("title")
    private String title;
    /**
     * Kept as the raw string. Rendering it is left to whoever calls getDesc.
     */
    @SerializedName("desc")
    private String desc;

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
}
