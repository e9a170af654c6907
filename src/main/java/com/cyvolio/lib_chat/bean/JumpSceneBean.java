/*
 * Data holder with getters and setters; equals and hashCode compare the same six fields, so beans
 * work as keys in hash-based sets and maps.
 */
package com.cyvolio.lib_chat.bean;

import java.util.Objects;

/**
 * An entry of the bottom stack's jump card: a next scene ("jump"), a start option ("option") or an
 * action option ("actionOption"). Equal beans (same type, scene, level and texts) count as already
 * seen, whatever their isNew flag.
 */
public class JumpSceneBean {

    private String type;

    private int sceneId;

    private int level;

    private String display;

    private String prompt;

    private String opTitle;

    /**
     * isNew is left out of equals and hashCode, so changing it on a bean stored in a HashSet keeps
     * it findable; changing any compared field would not.
     */
    private boolean isNew;

    /**
     * fadeOut is not compared either: two entries that differ only in their fade-out lines are
     * equal.
     */
    private FadeOutBean fadeOut;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getSceneId() {
        return sceneId;
    }

    public void setSceneId(int sceneId) {
        this.sceneId = sceneId;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getDisplay() {
        return display;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public String getPrompt() {
        return prompt;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public String getOpTitle() {
        return opTitle;
    }

    public void setOpTitle(String opTitle) {
        this.opTitle = opTitle;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public FadeOutBean getFadeOut() {
        return fadeOut;
    }

    public void setFadeOut(FadeOutBean fadeOut) {
        this.fadeOut = fadeOut;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass rather than instanceof, so a subclass instance is never equal to a plain
        // JumpSceneBean.
        if (o == null || getClass() != o.getClass()) return false;
        JumpSceneBean that = (JumpSceneBean) o;
        // Strings are compared with Objects.equals, which treats two nulls as equal; for example,
        // two option beans with null display and the same prompt, type, scene and level match.
        return sceneId == that.sceneId && level == that.level && Objects.equals(type, that.type)
                && Objects.equals(display, that.display) && Objects.equals(prompt, that.prompt)
                && Objects.equals(opTitle, that.opTitle);
    }

    @Override
    public int hashCode() {
        // Hashes exactly the fields equals compares, so equal beans always give the same hash.
        return Objects.hash(type, sceneId, level, display, prompt, opTitle);
    }
}
