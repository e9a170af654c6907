/*
 * Pairs an action string with a message string, plus selection flags, a seq number and a seqList;
 * Gson maps it from JSON and it can be passed through a Parcel. Null text reads back as an empty
 * string through the getters. Equality and hashing look only at action and message. getMessageType
 * and getUpdateMessage derive a category and a combined display string from those same two fields.
 */
package com.cyvolio.common.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ActionMessageBean implements Parcelable {
    @SerializedName("action")
    private String action;
    @SerializedName("message")
    private String message;

    @SerializedName("isActionSelected")
    private boolean isActionSelected;

    @SerializedName("isMessageSelected")
    private boolean isMessageSelected;

    @SerializedName("seq")
    private int seq;

    /**
     * Starts as an empty list so a freshly built bean can be added to without a null check.
     */
    @SerializedName("seqList")
    private List<Integer> seqList = new ArrayList<>();

    public ActionMessageBean() {

    }

    /**
     * Reads only action and then message, in the order writeToParcel writes them; the flags, seq
     * and seqList come back at their defaults, with seqList as a new empty list.
     */
    public ActionMessageBean(Parcel in) {
        action = in.readString();
        message = in.readString();
    }

    public static final Creator<ActionMessageBean> CREATOR = new Creator<ActionMessageBean>() {
        @Override
        public ActionMessageBean createFromParcel(Parcel in) {
            return new ActionMessageBean(in);
        }

        @Override
        public ActionMessageBean[] newArray(int size) {
            return new ActionMessageBean[size];
        }
    };

    public String getAction() {
        return action == null ? "" : action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getMessage() {
        return message == null ? "" : message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isActionSelected() {
        return isActionSelected;
    }

    public void setActionSelected(boolean actionSelected) {
        isActionSelected = actionSelected;
    }

    public boolean isMessageSelected() {
        return isMessageSelected;
    }

    public void setMessageSelected(boolean messageSelected) {
        isMessageSelected = messageSelected;
    }

    public int getSeq() {
        return seq;
    }

    public void setSeq(int seq) {
        this.seq = seq;
    }

    public List<Integer> getSeqList() {
        return seqList;
    }

    public void setSeqList(List<Integer> seqList) {
        this.seqList = seqList;
    }

    /**
     * Two beans with the same action and message are equal even if their flags, seq or seqList
     * differ, so lists and sets treat them as one.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        ActionMessageBean that = (ActionMessageBean) obj;
        return Objects.equals(action, that.action) && Objects.equals(message, that.message);
    }

    @Override
    public int hashCode() {
        return Objects.hash(action, message);
    }

    @Override
    public String toString() {
        return "ActionMessageBean{" +
                "action='" + action + '\'' +
                ", message='" + message + '\'' +
                ", isActionSelected=" + isActionSelected +
                ", isMessageSelected=" + isMessageSelected +
                ", seq=" + seq +
                ", seqList=" + seqList.toString() +
                '}';
    }

    /**
     * Example: action null and message hi gives onlyMessage; action wave and message empty gives
     * onlyAction; both set, or both empty, fall through to all.
     */
    public String getMessageType() {
        if (TextUtils.isEmpty(action) && !TextUtils.isEmpty(message)) {
            return "onlyMessage";
        } else if (!TextUtils.isEmpty(action) && TextUtils.isEmpty(message)) {
            return "onlyAction";
        }
        return "all";
    }

    /**
     * The action is wrapped in asterisks and placed before the message: action wave with message
     * hi gives *wave*hi, and when both are empty the result is an empty string.
     */
    public String getUpdateMessage() {
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(action)) {
            builder.append("*").append(action).append("*");
        }
        if (!TextUtils.isEmpty(message)) {
            builder.append(message);
        }
        return builder.toString();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(action);
        parcel.writeString(message);
    }

}
