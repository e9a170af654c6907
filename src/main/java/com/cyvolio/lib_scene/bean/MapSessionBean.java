/*
 * Gson holder that pairs a session id with its StoryEntity, filled from the JSON keys named in the
 * annotations.
 */
package com.cyvolio.lib_scene.bean;

import com.cyvolio.common.bean.StoryEntity;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of the "sessions" list from /chat/map_sessions, as cached by MapUtils.setMapSession.
 */
public class MapSessionBean {

    @SerializedName("id")
    private int id;
    /**
     * Null when the storyEntity key is absent, while id then defaults to 0.
     */
    @SerializedName("storyEntity")
    private StoryEntity storyEntity;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public StoryEntity getStoryEntity() {
        return storyEntity;
    }

    public void setStoryEntity(StoryEntity storyEntity) {
        this.storyEntity = storyEntity;
    }
}
