/*
 * Models a role attribute as a mutable data object: a key, a display name and a list of options.
 * Each option is a nested TagsValueBean with an id, name, the key of its parent and its own
 * selected flag, so selection state lives on the options and nothing here enforces a single
 * choice.
 */
package com.cyvolio.common.bean;

import java.util.List;

/**
 * A role attribute (e.g. personality) and its options.
 */
public class TagsBean {
    private String roleKey;
    private String showName;
    private List<TagsValueBean> options;

    public String getRoleKey() {
        return roleKey;
    }

    public void setRoleKey(String roleKey) {
        this.roleKey = roleKey;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public List<TagsValueBean> getOptions() {
        return options;
    }

    public void setOptions(List<TagsValueBean> options) {
        this.options = options;
    }

    /**
     * One option of an attribute.
     */
    public static class TagsValueBean {
        /**
         * Option id; 0 when never set.
         */
        private int id;
        private String name;
        /**
         * Set independently of the outer roleKey; the bean does not link the two.
         */
        private String parentKey;
        /**
         * Defaults to false; no setter clears other options, so several may be true at once.
         */
        private boolean selected;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getParentKey() {
            return parentKey;
        }

        public void setParentKey(String parentKey) {
            this.parentKey = parentKey;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
