package com.cyvolio.create_npc.bean;

import java.util.Objects;

/**
 * One interest of GET /user/interests ({"interests":[{id, content}]}); also a tag chip of the UGC
 * tag step. selected is kept on the client only.
 */
public class InterestsBean {
    private int id;
    private String content;
    private boolean selected;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * The same interest is the same id, so a chosen one is found again in a list loaded anew.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof InterestsBean)) return false;
        InterestsBean that = (InterestsBean) o;
        return id == that.id;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }
}
