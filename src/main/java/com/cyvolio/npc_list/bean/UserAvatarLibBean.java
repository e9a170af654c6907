/*
 * Models an avatar library read by Gson: a base URL and a list of entries, each with a path and a
 * category from JSON plus an in-memory selection flag. Entries compare by path and category only,
 * so an entry from a fresh parse can be found in an older list, for example with indexOf, to read
 * or change its selection.
 */
package com.cyvolio.npc_list.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

/**
 * 头像库
 */
public class UserAvatarLibBean {
    @SerializedName("baseURL")
    private String baseURL;
    @SerializedName("avatars")
    private List<Avatarts> avatars;

    public String getBaseURL() {
        return baseURL;
    }

    public List<Avatarts> getAvatars() {
        return avatars;
    }

    public static class Avatarts {
        @SerializedName("path")
        private String path;
        @SerializedName("category")
        private String category;
        private boolean isSelected;

        public String getPath() {
            return path;
        }

        public String getCategory() {
            return category;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }

        /**
         * The same avatar is the same path and category; copies parsed again from JSON match the
         * original whatever their selection flag.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Avatarts avatarts = (Avatarts) o;
            return Objects.equals(path, avatarts.path) && Objects.equals(category, avatarts.category);
        }

        @Override
        public int hashCode() {
            return Objects.hash(path, category);
        }
    }
}
