package com.cyvolio.common.bean;

import java.util.List;

/**
 * A memory: a shared piece of a story chat, with its author and the messages picked for it.
 */
public class MemoryBean {
    private int memoryId;
    private int sceneId;
    private String title;
    private long pubTime;
    private AuthorBean author;
    private StoryInfo storyInfo;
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

    public StoryInfo getStoryInfo() {
        return storyInfo;
    }

    public void setStoryInfo(StoryInfo storyInfo) {
        this.storyInfo = storyInfo;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    /**
     * The scene the memory comes from and the roles the user played.
     */
    public static class StoryInfo {
        private String sceneTitle;
        private List<StoryEntity.SelectRoles> selectRoles;

        public String getSceneTitle() {
            return sceneTitle;
        }

        public void setSceneTitle(String sceneTitle) {
            this.sceneTitle = sceneTitle;
        }

        public List<StoryEntity.SelectRoles> getSelectRoles() {
            return selectRoles;
        }

        public void setSelectRoles(List<StoryEntity.SelectRoles> selectRoles) {
            this.selectRoles = selectRoles;
        }
    }
}
