/*
 * Holds one memory as a plain mutable data object: ids, a title and publish time, the author,
 * story info and per-role message records, each reached through its own getter and setter with no
 * checks. Getters return the stored references, so a caller that changes the returned records list
 * changes the bean itself.
 */
package com.cyvolio.common.bean;

import java.util.List;

/**
 * A memory: a shared piece of a story chat, with its author and the messages picked for it.
 */
public class MemoryBean {
    private int memoryId;
    private int sceneId;
    private String title;
    /**
     * A long, unlike the int ids; no unit or time zone is set or checked here.
     */
    private long pubTime;
    private AuthorBean author;
    private StoryEntity.StoryInfo storyInfo;
    /**
     * One entry per role; null until set, so readers must check before iterating.
     */
    private List<RecordsBean> records;

    public int getMemoryId() {
        return memoryId;
    }

    public void setMemoryId(int memoryId) {
        this.memoryId = memoryId;
    }

    public int getSceneId() {
        return sceneId;
    }

    public void setSceneId(int sceneId) {
        this.sceneId = sceneId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getPubTime() {
        return pubTime;
    }

    public void setPubTime(long pubTime) {
        this.pubTime = pubTime;
    }

    public AuthorBean getAuthor() {
        return author;
    }

    public void setAuthor(AuthorBean author) {
        this.author = author;
    }

    public StoryEntity.StoryInfo getStoryInfo() {
        return storyInfo;
    }

    public void setStoryInfo(StoryEntity.StoryInfo storyInfo) {
        this.storyInfo = storyInfo;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }
}
