/*
 * Story entry passed between components as a Parcelable; its three fields are written and read in
 * one fixed order: id, title, desc.
 */
package com.cyvolio.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A story associated with an NPC.
 */
public class AssoStory implements Parcelable {
    private int id;
    private String title;
    private String desc;

    public AssoStory() {
    }

    /**
     * Must read in the same order that writeToParcel writes, or title and desc would swap.
     */
    protected AssoStory(Parcel in) {
        id = in.readInt();
        title = in.readString();
        desc = in.readString();
    }

    /**
     * Android uses this static creator to unparcel single stories and arrays of them.
     */
    public static final Creator<AssoStory> CREATOR = new Creator<AssoStory>() {
        @Override
        public AssoStory createFromParcel(Parcel in) {
            return new AssoStory(in);
        }

        @Override
        public AssoStory[] newArray(int size) {
            return new AssoStory[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Adding a field means adding it here and in the Parcel constructor at the same position.
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(desc);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
