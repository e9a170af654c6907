package com.cyvolio.create_npc.bean;

/**
 * One face template of GET /face/list ({"faceTemplates":[{id, avatar, cover}]}). selected is kept
 * on the client only.
 */
public class FaceBean {
    private int id;
    private String avatar;
    private String cover;
    private boolean selected;

    public int getId() {
        return id;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCover() {
        return cover;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
