/*
 * A plain holder for one scene's fields, filled by its setters and read back by its getters. No
 * value is checked, so id stays 0 and the strings stay null until they are set.
 */
package com.cyvolio.lib_shop.sceneshop;

/**
 * A scene as the purchase dialog lists it: id, customId, title and picture.
 */
public class ShopSceneDialogBean {

    /**
     * The numeric id; customId is a separate string id kept beside it.
     */
    private int id;

    private String customId;

    private String title;

    private String img;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }
}
