/*
 * Plain data holder for one scene: text, images, numeric flags and counters, and nested lists of
 * stories, opened sessions, tags, classes and adverts. Each getter and setter stores and returns
 * values as given, list references included, with no copying or validation; fields that are never
 * set stay null or 0.
 */
package com.cyvolio.common.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * A scene (script): its title, pictures, level, play state, stories and tags.
 */
public class ChatSceneBean {
    /**
     * Numeric id; customId is a separate String, and nothing links the two.
     */
    private int id;
    private String customId;
    private String title;
    private String desc;
    private String img;
    /**
     * The two image fields are stored independently; neither falls back to the other.
     */
    private String thumbImg;
    private int level;
    /**
     * isBlur, is_public and play_status are ints, not booleans; no allowed values are enforced
     * here.
     */
    private int isBlur;
    private int is_public;
    private int play_status;
    private String group;
    private String group_name;
    /**
     * index, total_index and total_play_index are independent ints; nothing keeps index within
     * either total.
     */
    private int index;
    private int total_index;
    private int total_play_index;
    /**
     * Kept as a String; nothing here compares it to known values.
     */
    private String type;
    private String one_words;
    private String resource;
    private String engineType;
    /**
     * SceneStoryBean is a type of this package, not one of the nested classes below.
     */
    private List<SceneStoryBean> story;
    /**
     * Declared as ArrayList, unlike the other lists, so setSessions only takes an ArrayList, and a
     * caller holding another List must copy it first.
     */
    private ArrayList<SceneSessionBean> sessions;
    private List<Tags> tags;
    /**
     * Tags and Classifies have the same key/name shape but are separate types, so a list of one
     * cannot be assigned to the other.
     */
    private List<Classifies> classifies;
    private List<AdvertList> advertList;

    public int getId() {
        return id;
    }

    /**
     * Setters check nothing; any int, including a negative one, is kept.
     */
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

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getThumbImg() {
        return thumbImg;
    }

    public void setThumbImg(String thumbImg) {
        this.thumbImg = thumbImg;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getIsBlur() {
        return isBlur;
    }

    public void setIsBlur(int isBlur) {
        this.isBlur = isBlur;
    }

    public int getIs_public() {
        return is_public;
    }

    public void setIs_public(int is_public) {
        this.is_public = is_public;
    }

    public int getPlay_status() {
        return play_status;
    }

    public void setPlay_status(int play_status) {
        this.play_status = play_status;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getTotal_index() {
        return total_index;
    }

    public void setTotal_index(int total_index) {
        this.total_index = total_index;
    }

    public int getTotal_play_index() {
        return total_play_index;
    }

    public void setTotal_play_index(int total_play_index) {
        this.total_play_index = total_play_index;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOne_words() {
        return one_words;
    }

    public void setOne_words(String one_words) {
        this.one_words = one_words;
    }

    public String getResource() {
        return resource;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public String getEngineType() {
        return engineType;
    }

    public void setEngineType(String engineType) {
        this.engineType = engineType;
    }

    /**
     * May return null when no story list was set.
     */
    public List<SceneStoryBean> getStory() {
        return story;
    }

    public void setStory(List<SceneStoryBean> story) {
        this.story = story;
    }

    /**
     * Returns the stored list itself, so edits by the caller change this scene.
     */
    public ArrayList<SceneSessionBean> getSessions() {
        return sessions;
    }

    public void setSessions(ArrayList<SceneSessionBean> sessions) {
        this.sessions = sessions;
    }

    public List<Tags> getTags() {
        return tags;
    }

    /**
     * Null is stored as null; getTags then returns null, so readers must check for it.
     */
    public void setTags(List<Tags> tags) {
        this.tags = tags;
    }

    public List<Classifies> getClassifies() {
        return classifies;
    }

    public void setClassifies(List<Classifies> classifies) {
        this.classifies = classifies;
    }

    public List<AdvertList> getAdvertList() {
        return advertList;
    }

    /**
     * Stores the list reference as it is; a later change to that list shows here.
     */
    public void setAdvertList(List<AdvertList> advertList) {
        this.advertList = advertList;
    }

    /**
     * A chat session already opened in this scene and the roles it was opened with.
     */
    public static class SceneSessionBean {
        /**
         * Session id, separate from the enclosing scene's id.
         */
        private int id;
        /**
         * Entries are StoryEntity.SelectRoles, a nested type of the package's StoryEntity class.
         */
        private List<StoryEntity.SelectRoles> roles;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public List<StoryEntity.SelectRoles> getRoles() {
            return roles;
        }

        /**
         * The list is kept by reference, not copied.
         */
        public void setRoles(List<StoryEntity.SelectRoles> roles) {
            this.roles = roles;
        }
    }

    /**
     * A tag of the scene (e.g. key "new").
     */
    public static class Tags {
        /**
         * Free text; nothing here restricts its values.
         */
        private String key;
        private String name;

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
    }

    /**
     * A class of the scene (e.g. multi-role).
     */
    public static class Classifies {
        private String key;
        private String name;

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
    }

    /**
     * An advert shown as a list cell.
     */
    public static class AdvertList {
        private String title;
        /**
         * A String target; nothing here parses or opens it.
         */
        private String linkDest;
        /**
         * Null until set; may hold any number of image strings, including none.
         */
        private List<String> images;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getLinkDest() {
            return linkDest;
        }

        public void setLinkDest(String linkDest) {
            this.linkDest = linkDest;
        }

        public List<String> getImages() {
            return images;
        }

        public void setImages(List<String> images) {
            this.images = images;
        }
    }
}
