/*
 * Gson-mapped, Parcelable holder for one memory-detail entry: a role index, a fromNpc flag and a
 * list of action/message pairs. writeToParcel and the Parcel constructor must write and read the
 * fields in the same order (roleIndex, fromNpc, then messageList), or the values land in the wrong
 * fields after unparceling.
 */
package com.cyvolio.npc_list.trammels.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.cyvolio.common.bean.ActionMessageBean;

import java.util.List;

/**
 * @description 角色回忆详情实体类
 */
public class MemoryDetailBean implements Parcelable {

    @SerializedName("roleIndex")
    private int roleIndex;
    /**
     * 消息数组
     */
    @SerializedName("messageList")
    private List<ActionMessageBean> messageList;

    /**
     * MemoryDetailAdapter treats exactly 1 as an entry from the NPC side (receive layout, last
     * role) and any other value as sent.
     */
    @SerializedName("fromNpc")
    private int fromNpc;

    public int getRoleIndex() {
        return roleIndex;
    }

    public void setRoleIndex(int roleIndex) {
        this.roleIndex = roleIndex;
    }

    /**
     * Null when the JSON has no messageList key, since Gson then leaves the field unset.
     */
    public List<ActionMessageBean> getMessageList() {
        return messageList;
    }

    public void setMessageList(List<ActionMessageBean> messageList) {
        this.messageList = messageList;
    }

    public int getFromNpc() {
        return fromNpc;
    }

    public void setFromNpc(int fromNpc) {
        this.fromNpc = fromNpc;
    }

    /**
     * Prints roleIndex and messageList only; fromNpc is not included.
     */
    @Override
    public String toString() {
        return "MemoryBean{" +
            "roleIndex=" + roleIndex +
            ", messageList=" + messageList +
            '}';
    }

    public MemoryDetailBean() {
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.roleIndex);
        dest.writeInt(this.fromNpc);
        // writeTypedList also records a null list, which createTypedArrayList reads back as null,
        // so a missing list survives the round trip.
        dest.writeTypedList(this.messageList);
    }

    protected MemoryDetailBean(Parcel in) {
        this.roleIndex = in.readInt();
        this.fromNpc = in.readInt();
        this.messageList = in.createTypedArrayList(ActionMessageBean.CREATOR);
    }

    public static final Creator<MemoryDetailBean> CREATOR = new Creator<MemoryDetailBean>() {
        @Override
        public MemoryDetailBean createFromParcel(Parcel source) {
            return new MemoryDetailBean(source);
        }

        @Override
        public MemoryDetailBean[] newArray(int size) {
            return new MemoryDetailBean[size];
        }
    };
}
