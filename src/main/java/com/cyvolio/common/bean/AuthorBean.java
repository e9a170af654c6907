/*
 * Holds a memory's author: the memory's int id, a nickname and an avatar string, each with a
 * getter and setter and no checks.
 */
package com.cyvolio.common.bean;

/**
 * The author of a memory.
 */
public class AuthorBean {
    /**
     * Defaults to 0 until setMemoryId is called.
     */
    private int memoryId;
    private String nickname;
    private String avatar;

    public int getMemoryId() {
        return memoryId;
    }

    public void setMemoryId(int memoryId) {
        this.memoryId = memoryId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
