/*
 * Models a story record that Gson fills from JSON and that Android can pass between components as
 * a Parcelable. The entity nests a list of SelectRoles and one SceneGroup. When it is parcelled,
 * each nested object writes and reads itself through its own writeToParcel and CREATOR, at the
 * position the outer field order gives it. Equality for StoryEntity and for SelectRoles rests on a
 * chosen subset of fields rather than on all of them. StoryInfo is a separate plain holder that
 * pairs a scene title with a list of SelectRoles and plays no part in parcelling.
 */
package com.cyvolio.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class StoryEntity implements Parcelable {
    /**
     * Parcelled as a typed list. Its elements compare by oriRoleId alone, and that comparison
     * feeds into StoryEntity.equals.
     */
    @SerializedName("selectRoles")
    private ArrayList<SelectRoles> selectRoles;
    @SerializedName("desc")
    private String desc;
    @SerializedName("summary")
    private String summary;
    @SerializedName("createTime")
    private long createTime;
    @SerializedName("updateTime")
    private long updateTime;
    @SerializedName("sceneTitle")
    private String sceneTitle;
    @SerializedName("sceneGroup")
    private SceneGroup sceneGroup;
    @SerializedName("sceneId")
    private int sceneId;
    @SerializedName("sceneImage")
    private String sceneImage;
    @SerializedName("level")
    private int level;
    @SerializedName("resource")
    private String resource;
    @SerializedName("sceneCustomId")
    private String sceneCustomId;
    @SerializedName("mapStoryGroup")
    private String mapStoryGroup;
    @SerializedName("engineType")
    private String engineType;

    /**
     * The only constructor takes a Parcel, so callers get instances from CREATOR or from Gson.
     * createTypedArrayList returns null when a null list was written, and otherwise a new list
     * built through SelectRoles.CREATOR.
     */
    protected StoryEntity(Parcel in) {
        selectRoles = in.createTypedArrayList(SelectRoles.CREATOR);
        desc = in.readString();
        summary = in.readString();
        createTime = in.readLong();
        updateTime = in.readLong();
        sceneTitle = in.readString();
        // Uses SceneGroup's class loader to resolve the class name that writeParcelable stored. A
        // null that was written comes back as null.
        sceneGroup = in.readParcelable(SceneGroup.class.getClassLoader());
        sceneId = in.readInt();
        sceneImage = in.readString();
        level = in.readInt();
        resource = in.readString();
        sceneCustomId = in.readString();
        mapStoryGroup = in.readString();
        engineType = in.readString();
    }

    public ArrayList<SelectRoles> getSelectRoles() {
        return selectRoles;
    }

    public void setSelectRoles(ArrayList<SelectRoles> selectRoles) {
        this.selectRoles = selectRoles;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public String getSceneTitle() {
        return sceneTitle;
    }

    public void setSceneTitle(String sceneTitle) {
        this.sceneTitle = sceneTitle;
    }

    public SceneGroup getSceneGroup() {
        return sceneGroup;
    }

    public void setSceneGroup(SceneGroup sceneGroup) {
        this.sceneGroup = sceneGroup;
    }

    public int getSceneId() {
        return sceneId;
    }

    public void setSceneId(int sceneId) {
        this.sceneId = sceneId;
    }

    public String getSceneImage() {
        return sceneImage;
    }

    public void setSceneImage(String sceneImage) {
        this.sceneImage = sceneImage;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getResource() {
        return resource;
    }

    public void setResource(String resource) {
        this.resource = resource;
    }

    public String getSceneCustomId() {
        return sceneCustomId;
    }

    public void setSceneCustomId(String sceneCustomId) {
        this.sceneCustomId = sceneCustomId;
    }

    public String getMapStoryGroup() {
        return mapStoryGroup;
    }

    public void setMapStoryGroup(String mapStoryGroup) {
        this.mapStoryGroup = mapStoryGroup;
    }

    public String getEngineType() {
        return engineType;
    }

    public void setEngineType(String engineType) {
        this.engineType = engineType;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    // Field order must match the Parcel constructor
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the element count and then each SelectRoles through its own writeToParcel. A null
        // list is written as a marker that createTypedArrayList turns back into null.
        dest.writeTypedList(selectRoles);
        dest.writeString(desc);
        dest.writeString(summary);
        dest.writeLong(createTime);
        dest.writeLong(updateTime);
        dest.writeString(sceneTitle);
        // Stores the SceneGroup class name before its fields so that readParcelable can find
        // SceneGroup.CREATOR. The flags are passed through unchanged.
        dest.writeParcelable(sceneGroup, flags);
        dest.writeInt(sceneId);
        dest.writeString(sceneImage);
        dest.writeInt(level);
        dest.writeString(resource);
        dest.writeString(sceneCustomId);
        dest.writeString(mapStoryGroup);
        dest.writeString(engineType);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        StoryEntity that = (StoryEntity) obj;
        return updateTime == that.updateTime && sceneId == that.sceneId &&
                Objects.equals(selectRoles, that.selectRoles) &&
                Objects.equals(summary, that.summary) &&
                Objects.equals(sceneTitle, that.sceneTitle);
    }

    @Override
    public int hashCode() {
        return Objects.hash(selectRoles, summary, updateTime, sceneTitle, sceneId);
    }

    public static final Creator<StoryEntity> CREATOR = new Creator<StoryEntity>() {
        @Override
        public StoryEntity createFromParcel(Parcel in) {
            return new StoryEntity(in);
        }

        @Override
        public StoryEntity[] newArray(int size) {
            return new StoryEntity[size];
        }
    };

    /**
     * One chosen role in a story. Only oriRoleId takes part in equality and hashing;
     * targetRoleIndex, avatar and name are carried along but never compared.
     */
    public static class SelectRoles implements Parcelable {

        @SerializedName("oriRoleId")
        private int oriRoleId;
        @SerializedName("targetRoleIndex")
        private int targetRoleIndex;
        @SerializedName("avatar")
        private String avatar;

        @SerializedName("name")
        private String name;

        /**
         * Sets only oriRoleId, which leaves targetRoleIndex at 0 and avatar and name at null until
         * setters or a Parcel fill them.
         */
        public SelectRoles(int oriRoleId) {
            this.oriRoleId = oriRoleId;
        }

        /**
         * Reads the four fields in the order writeToParcel below writes them.
         */
        protected SelectRoles(Parcel in) {
            oriRoleId = in.readInt();
            targetRoleIndex = in.readInt();
            avatar = in.readString();
            name = in.readString();
        }

        public static final Creator<SelectRoles> CREATOR = new Creator<SelectRoles>() {
            @Override
            public SelectRoles createFromParcel(Parcel in) {
                return new SelectRoles(in);
            }

            @Override
            public SelectRoles[] newArray(int size) {
                return new SelectRoles[size];
            }
        };

        public int getOriRoleId() {
            return oriRoleId;
        }

        public void setOriRoleId(int oriRoleId) {
            this.oriRoleId = oriRoleId;
        }

        public int getTargetRoleIndex() {
            return targetRoleIndex;
        }

        public void setTargetRoleIndex(int targetRoleIndex) {
            this.targetRoleIndex = targetRoleIndex;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(oriRoleId);
            dest.writeInt(targetRoleIndex);
            dest.writeString(avatar);
            dest.writeString(name);
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            SelectRoles that = (SelectRoles) obj;
            return oriRoleId == that.oriRoleId;
        }

        @Override
        public int hashCode() {
            return Objects.hash(oriRoleId);
        }
    }

    /**
     * Keeps the default identity equals and hashCode. StoryEntity.equals does not compare
     * sceneGroup, so this has no effect there.
     */
    public static class SceneGroup implements Parcelable {
        @SerializedName("index")
        private int index;
        @SerializedName("total_index")
        private int total_index;
        @SerializedName("group")
        private String group;
        @SerializedName("group_name")
        private String group_name;

        /**
         * Reads index, total_index, group and group_name in the same order that writeToParcel in
         * this class writes them.
         */
        protected SceneGroup(Parcel in) {
            index = in.readInt();
            total_index = in.readInt();
            group = in.readString();
            group_name = in.readString();
        }

        public static final Creator<SceneGroup> CREATOR = new Creator<SceneGroup>() {
            @Override
            public SceneGroup createFromParcel(Parcel in) {
                return new SceneGroup(in);
            }

            @Override
            public SceneGroup[] newArray(int size) {
                return new SceneGroup[size];
            }
        };

        public String getGroup() {
            return group;
        }

        public void setGroup(String group) {
            this.group = group;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public String getGroup_name() {
            return group_name;
        }

        public void setGroup_name(String group_name) {
            this.group_name = group_name;
        }

        public int getTotal_index() {
            return total_index;
        }

        public void setTotal_index(int total_index) {
            this.total_index = total_index;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(index);
            dest.writeInt(total_index);
            dest.writeString(group);
            dest.writeString(group_name);
        }
    }

    /**
     * The scene a memory comes from and the roles the user played in it.
     */
    public static class StoryInfo {
        /**
         * Unlike the other nested types, this holder is not Parcelable and carries no
         * SerializedName annotations, so Gson maps its fields by their Java names.
         */
        private String sceneTitle;
        private List<SelectRoles> selectRoles;

        public String getSceneTitle() {
            return sceneTitle;
        }

        public void setSceneTitle(String sceneTitle) {
            this.sceneTitle = sceneTitle;
        }

        /**
         * Returns the stored list itself, so a caller who changes the list changes this object
         * too.
         */
        public List<SelectRoles> getSelectRoles() {
            return selectRoles;
        }

        public void setSelectRoles(List<SelectRoles> selectRoles) {
            this.selectRoles = selectRoles;
        }
    }

}
