/*
 * Holds one memory entry: role index and name, sender flag, sequence number, message type string,
 * a nested ActionMessageBean list, and selection and highlight flags. Gson fills it through the
 * public no-arg constructor, and it can also be written to and rebuilt from an Android Parcel. The
 * Parcel constructor reads fields in exactly the order writeToParcel writes them, and CREATOR lets
 * Android rebuild instances.
 */
package com.cyvolio.lib_chat.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.cyvolio.common.bean.ActionMessageBean;

import java.util.List;

public class MemoryBean implements Parcelable {

    /**
     * Gson and plain callers use this constructor, and fields keep Java defaults (0, false, null)
     * until set.
     */
    public MemoryBean() {
    }

    @SerializedName("roleIndex")
    private int roleIndex;

    @SerializedName("messageList")
    private List<ActionMessageBean> messageList;

    @SerializedName("seq")
    private int seq;

    public int getRoleIndex() {
        return roleIndex;
    }

    public void setRoleIndex(int roleIndex) {
        this.roleIndex = roleIndex;
    }

    public List<ActionMessageBean> getMessageList() {
        return messageList;
    }

    public void setMessageList(List<ActionMessageBean> messageList) {
        this.messageList = messageList;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    @SerializedName("roleName")
    private String roleName;

    @SerializedName("fromNpc")
    private int fromNpc;

    @SerializedName("isSelected")
    private boolean isSelected;

    @SerializedName("highlight")
    private boolean highlight;

    public int getFromNpc() {
        return fromNpc;
    }

    public void setFromNpc(int fromNpc) {
        this.fromNpc = fromNpc;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isHighlight() {
        return highlight;
    }

    public void setHighlight(boolean highlight) {
        this.highlight = highlight;
    }

    @Override
    public String toString() {
        // Prints only roleIndex, roleName and messageList, leaving out seq, fromNpc, msgType and
        // both flags.
        return "MemoryBean{" +
                "roleIndex=" + roleIndex +
                ", roleName='" + roleName + '\'' +
                ", messageList=" + messageList +
                '}';
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    /**
     * Here msgType is a free-form String, unlike the MsgType enum used in ChatMoreActionMessage.
     */
    @SerializedName("msgType")
    private String msgType;

    /**
     * Must read in the same order and with the same types as writeToParcel: roleIndex, fromNpc,
     * seq, roleName, msgType, isSelected, messageList, highlight. Reordering either side shifts
     * every later field and corrupts the rebuilt object.
     */
    protected MemoryBean(Parcel in) {
        roleIndex = in.readInt();
        fromNpc = in.readInt();
        seq = in.readInt();
        roleName = in.readString();
        msgType = in.readString();
        // Booleans travel as one byte, 1 for true and 0 for false, and any non-zero byte reads
        // back as true.
        isSelected = in.readByte() != 0;
        // Rebuilds the list with ActionMessageBean.CREATOR. A null list, which writeTypedList
        // writes as -1, comes back null rather than empty.
        messageList = in.createTypedArrayList(ActionMessageBean.CREATOR);
        highlight = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(roleIndex);
        dest.writeInt(fromNpc);
        dest.writeInt(seq);
        dest.writeString(roleName);
        dest.writeString(msgType);
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeTypedList(messageList);
        dest.writeByte((byte) (highlight ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    /**
     * Android looks up this static CREATOR field to unparcel a MemoryBean, and newArray supplies
     * typed arrays of the requested size.
     */
    public static final Creator<MemoryBean> CREATOR = new Creator<MemoryBean>() {
        @Override
        public MemoryBean createFromParcel(Parcel in) {
            return new MemoryBean(in);
        }

        @Override
        public MemoryBean[] newArray(int size) {
            return new MemoryBean[size];
        }
    };
}
