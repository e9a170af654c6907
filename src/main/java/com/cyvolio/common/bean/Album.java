/*
 * Picture entry that can travel in a Bundle or Intent as a Parcelable; writeToParcel and the
 * Parcel constructor must keep the same field order.
 */
package com.cyvolio.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One picture of an NPC's album and its caption.
 */
public class Album implements Parcelable {
    private int id;
    private String img;
    private String text;

    public Album() {
    }

    /**
     * Reads id, img and text in the order writeToParcel wrote them; a mismatch would shift every
     * field.
     */
    protected Album(Parcel in) {
        id = in.readInt();
        img = in.readString();
        text = in.readString();
    }

    /**
     * Android looks up this static field to rebuild Album objects from a parcel.
     */
    public static final Creator<Album> CREATOR = new Creator<Album>() {
        @Override
        public Album createFromParcel(Parcel in) {
            return new Album(in);
        }

        @Override
        public Album[] newArray(int size) {
            return new Album[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(img);
        dest.writeString(text);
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

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
