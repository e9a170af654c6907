package com.cyvolio.lib_shop.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 会员权益: the rights of one VIP level.
 */
public class MemberRightBean {

    @SerializedName("level")
    private int level;

    @SerializedName("rightContents")
    private List<RightContent> rightContents;

    /**
     * Whether this level's tab is the selected one; not part of the server's data.
     */
    private transient boolean selected;

    public int getLevel() {
        return level;
    }

    public List<RightContent> getRightContents() {
        return rightContents;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * One right: title, description and picture. Parcelable because the rights of a level are
     * handed to MemBerRightListFragment in its arguments.
     */
    public static class RightContent implements Parcelable {

        @SerializedName("title")
        private String title;

        @SerializedName("desc")
        private String desc;

        @SerializedName("image")
        private String image;

        protected RightContent(Parcel in) {
            title = in.readString();
            desc = in.readString();
            image = in.readString();
        }

        public static final Creator<RightContent> CREATOR = new Creator<RightContent>() {
            @Override
            public RightContent createFromParcel(Parcel in) {
                return new RightContent(in);
            }

            @Override
            public RightContent[] newArray(int size) {
                return new RightContent[size];
            }
        };

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getImage() {
            return image;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeString(desc);
            dest.writeString(image);
        }
    }
}
