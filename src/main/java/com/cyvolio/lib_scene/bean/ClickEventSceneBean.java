/*
 * Describes one scene that a click event can lead to. Gson fills it from the annotated JSON keys,
 * and Parcelable lets it pass between Android components. writeToParcel and the Parcel constructor
 * must handle the same seven fields in the same order, because a Parcel is read back purely by
 * position. Equality and hashing both rest on customId alone, so collections treat beans with the
 * same customId as one entry.
 */
package com.cyvolio.lib_scene.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class ClickEventSceneBean implements Parcelable {

    /**
     * id
     */
    @SerializedName("customId")
    private String customId;
    /**
     * 地址
     */
    @SerializedName("address")
    private String address;
    /**
     * 介绍
     */
    @SerializedName("desc")
    private String desc;
    @SerializedName("role_id")
    private int role_id;
    @SerializedName("first_scene")
    private int first_scene;
    @SerializedName("line")
    private String line;

    /**
     * The Parcel constructor replaces this starting -1 with whatever int was written, so a
     * parcelled copy carries the sender's value.
     */
    @SerializedName("unlock")
    private int unlock = -1;

    /**
     * Reads in exactly the order writeToParcel writes: three strings, two ints, a string, then an
     * int. A new field has to go at the same position in both methods.
     */
    protected ClickEventSceneBean(Parcel in) {
        customId = in.readString();
        address = in.readString();
        desc = in.readString();
        role_id = in.readInt();
        first_scene = in.readInt();
        line = in.readString();
        unlock = in.readInt();
    }

    /**
     * Android looks up this public static CREATOR field by name to rebuild beans from a Parcel,
     * and newArray lets it create typed arrays.
     */
    public static final Creator<ClickEventSceneBean> CREATOR = new Creator<ClickEventSceneBean>() {
        @Override
        public ClickEventSceneBean createFromParcel(Parcel in) {
            return new ClickEventSceneBean(in);
        }

        @Override
        public ClickEventSceneBean[] newArray(int size) {
            return new ClickEventSceneBean[size];
        }
    };

    public String getCustomId() {
        return customId;
    }

    public void setCustomId(String customId) {
        this.customId = customId;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getRole_id() {
        return role_id;
    }

    public void setRole_id(int role_id) {
        this.role_id = role_id;
    }

    public int getFirst_scene() {
        return first_scene;
    }

    public void setFirst_scene(int first_scene) {
        this.first_scene = first_scene;
    }

    public String getLine() {
        return line;
    }

    public void setLine(String line) {
        this.line = line;
    }

    public int getUnlock() {
        return unlock;
    }

    public void setUnlock(int unlock) {
        this.unlock = unlock;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(customId);
        dest.writeString(address);
        dest.writeString(desc);
        dest.writeInt(role_id);
        dest.writeInt(first_scene);
        dest.writeString(line);
        dest.writeInt(unlock);
    }

    /**
     * Compares only customId, so two beans with customId "s1" but different desc or unlock are
     * equal. Two beans whose customId is null are also equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        ClickEventSceneBean that = (ClickEventSceneBean) obj;
        return Objects.equals(customId, that.customId);
    }

    /**
     * Hashes the same single field that equals compares, so equal beans always land in the same
     * hash bucket.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(customId);
    }
}
