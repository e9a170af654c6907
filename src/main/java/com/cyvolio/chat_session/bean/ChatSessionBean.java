/*
 * Holds one chat session as Gson reads or writes it through the @SerializedName keys. It carries
 * the participants, the message list, an unread count, story data, the ids of the neighbouring
 * sessions, the pin, closed and new flags, a blurred bitmap, a round number and a list of jump
 * records. Messages, nested below, is the record for one message, with its own participants, text,
 * sender flag, time and feedback value. Both types only get and set their fields, and a session's
 * identity for equals and hashCode rests on id alone.
 */
package com.cyvolio.chat_session.bean;

import android.graphics.Bitmap;

import com.google.gson.annotations.SerializedName;
import com.cyvolio.common.bean.StoryEntity;

import java.util.List;
import java.util.Objects;

public class ChatSessionBean {
    /**
     * equals and hashCode use only this field, so changing it while the bean is in a HashSet or is
     * a HashMap key leaves it in the wrong bucket.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("userInfo")
    private UserInfo userInfo;
    @SerializedName("npcInfo")
    private NpcInfo npcInfo;
    /**
     * When the JSON has no messages key this stays null, so check it before iterating.
     */
    @SerializedName("messages")
    private List<Messages> messages;
    @SerializedName("noReadCount")
    private int noReadCount;
    @SerializedName("storyEntity")
    private StoryEntity storyEntity;//剧情的信息
    /**
     * This is a primitive int, so a missing key reads as 0 rather than null; the same holds for
     * nextSessionId, noReadCount and round.
     */
    @SerializedName("prevSessionId")
    private int prevSessionId;
    @SerializedName("nextSessionId")
    private int nextSessionId;
    @SerializedName("is_top")
    private int is_top;//是否置顶
    @SerializedName("isClose")
    private boolean isClose;
    @SerializedName("isNew")
    private boolean isNew;
    @SerializedName("blurBitmap")
    private Bitmap blurBitmap;
    @SerializedName("round")
    private int round;
    @SerializedName("jumps")
    private List<ChatSessionRecordBean> jumps;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public NpcInfo getNpcInfo() {
        return npcInfo;
    }

    public void setNpcInfo(NpcInfo npcInfo) {
        this.npcInfo = npcInfo;
    }

    /**
     * Returns the stored list itself, not a copy, so edits by the caller change this bean.
     */
    public List<Messages> getMessages() {
        return messages;
    }

    public void setMessages(List<Messages> messages) {
        this.messages = messages;
    }

    public int getNoReadCount() {
        return noReadCount;
    }

    public void setNoReadCount(int noReadCount) {
        this.noReadCount = noReadCount;
    }

    public StoryEntity getStoryEntity() {
        return storyEntity;
    }

    public void setStoryEntity(StoryEntity storyEntity) {
        this.storyEntity = storyEntity;
    }

    public int getPrevSessionId() {
        return prevSessionId;
    }

    public void setPrevSessionId(int prevSessionId) {
        this.prevSessionId = prevSessionId;
    }

    public int getNextSessionId() {
        return nextSessionId;
    }

    public void setNextSessionId(int nextSessionId) {
        this.nextSessionId = nextSessionId;
    }

    public int getIs_top() {
        return is_top;
    }

    public void setIs_top(int is_top) {
        this.is_top = is_top;
    }

    public boolean isClose() {
        return isClose;
    }

    public void setClose(boolean close) {
        isClose = close;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }

    public Bitmap getBlurBitmap() {
        return blurBitmap;
    }

    public void setBlurBitmap(Bitmap blurBitmap) {
        this.blurBitmap = blurBitmap;
    }

    public int getRound() {
        return round;
    }

    public void setRound(int round) {
        this.round = round;
    }

    public List<ChatSessionRecordBean> getJumps() {
        return jumps;
    }

    public void setJumps(List<ChatSessionRecordBean> jumps) {
        this.jumps = jumps;
    }

    @Override
    public boolean equals(Object o) {
        // The same instance is equal at once; a null or a subclass instance fails the exact
        // getClass comparison.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ChatSessionBean that = (ChatSessionBean) o;
        // Two sessions with id 7 are equal even if their messages, flags or story differ.
        return id == that.id;
    }

    @Override
    public int hashCode() {
        // Boxes id to an Integer, whose hash is the value itself: id 7 hashes to 7, which agrees
        // with equals.
        return Objects.hashCode(id);
    }

    /**
     * One entry of the session's message list. It is a static class, so it holds no reference to
     * an enclosing ChatSessionBean and Gson can build it on its own.
     */
    public static class Messages {


        @SerializedName("seq")
        private int seq;
        @SerializedName("type")
        private int type;
        @SerializedName("userInfo")
        private UserInfo userInfo;
        @SerializedName("npcInfo")
        private NpcInfo npcInfo;
        @SerializedName("content")
        private String content;
        @SerializedName("fromNpc")
        private int fromNpc;
        /**
         * Stored as a long, so values past the int range, such as millisecond epoch times, fit
         * without overflow.
         */
        @SerializedName("time")
        private long time;
        @SerializedName("feedback")
        private int feedback;


        public int getSeq() {
            return seq;
        }

        public void setSeq(int seq) {
            this.seq = seq;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public UserInfo getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfo userInfo) {
            this.userInfo = userInfo;
        }

        public NpcInfo getNpcInfo() {
            return npcInfo;
        }

        public void setNpcInfo(NpcInfo npcInfo) {
            this.npcInfo = npcInfo;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getFromNpc() {
            return fromNpc;
        }

        public void setFromNpc(int fromNpc) {
            this.fromNpc = fromNpc;
        }

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public int getFeedback() {
            return feedback;
        }

        public void setFeedback(int feedback) {
            this.feedback = feedback;
        }
    }


}
