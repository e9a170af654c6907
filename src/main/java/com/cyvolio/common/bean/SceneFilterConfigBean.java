/*
 * Describes one scene filter option whose identity rests only on its key, so lists and hash sets
 * find it whatever its name or selection state.
 */
package com.cyvolio.common.bean;

/**
 * One scene filter (key and shown name) and whether the user picked it.
 */
public class SceneFilterConfigBean {
    private String key;
    private String name;
    private boolean selected;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Two filters are the same when their keys are.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SceneFilterConfigBean)) return false;
        SceneFilterConfigBean that = (SceneFilterConfigBean) o;
        // Null-safe key compare: two filters with null keys are equal, and name and selected never
        // affect the result.
        return key != null ? key.equals(that.key) : that.key == null;
    }

    @Override
    public int hashCode() {
        // Hashes only the key, with 0 for null, to match equals; selected is ignored, so toggling
        // it does not move the object inside a HashSet.
        return key != null ? key.hashCode() : 0;
    }

    @Override
    public String toString() {
        // Builds JSON-like text from key and name only; a null field prints as the word null
        // inside the quotes, e.g. key a and no name give {"key":"a","name":"null"}.
        return "{\"key\":\"" + key + "\",\"name\":\"" + name + "\"}";
    }
}
