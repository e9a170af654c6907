/*
 * Holds a session id, a map customId and an unlock time, which Gson reads from sessionId, customId
 * and unlockedAt. With no constructor of its own, an instance starts with zero ints and a null
 * customId until something sets them.
 */
package com.cyvolio.lib_scene.bean;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class MapStatusBean {

    /**
     * 剧本ID
     */
    @SerializedName("sessionId")
    private int sessionId;
    /**
     * 地图的id
     */
    @SerializedName("customId")
    private String customId;
    /**
     * 解锁地图的时间
     */
    @SerializedName("unlockedAt")
    private int unlockedAt;

    public String getCustomId() {
        return customId;
    }

    public void setCustomId(String customId) {
        this.customId = customId;
    }

    public int getUnlockedAt() {
        return unlockedAt;
    }

    public void setUnlockedAt(int unlockedAt) {
        this.unlockedAt = unlockedAt;
    }

    public int getSessionId() {
        return sessionId;
    }

    public void setSessionId(int sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Only customId counts here. Beans with customId "m1" and sessionId 1 and 2 are equal, so a
     * HashSet keeps just the first one added.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        MapStatusBean that = (MapStatusBean) obj;
        return Objects.equals(customId, that.customId);
    }

    /**
     * Uses the same single field as equals, so it stays consistent with it.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(customId);
    }
}
