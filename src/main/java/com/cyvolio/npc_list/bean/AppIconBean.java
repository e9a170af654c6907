package com.cyvolio.npc_list.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 应用图标
 */
public class AppIconBean {
    @SerializedName("alias")
    private String alias;
    @SerializedName("iconType")
    private String iconType;
    @SerializedName("isSelected")
    private boolean isSelected;
    @SerializedName("category")
    private String category;
    @SerializedName("index")
    private int index;

    public String getAlias() {
        return alias;
    }

    public String getIconType() {
        return iconType;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getCategory() {
        return category;
    }

    public int getIndex() {
        return index;
    }
}
