package com.cyvolio.create_npc.bean;

/**
 * One style of GET /role/list ({"roles":[{id, name, photo}]}). selected is kept on the client only.
 */
public class RoleBean {
    private int id;
    private String name;
    private String photo;
    private boolean selected;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
