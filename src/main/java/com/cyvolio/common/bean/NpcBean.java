/*
 * Character record that Gson maps from JSON and that Android components pass to each other as a
 * Parcelable. The parcel constructor and writeToParcel move all 23 instance fields in one fixed
 * order, and the nested AssoStory and Album lists are handled by those types' own CREATOR and
 * parcel code. Equality and hashing use only id, so copies with changed details still match.
 * Fields are declared after the methods and take their JSON keys from their annotations.
 */
package com.cyvolio.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

/**
 * @Desc: NPC/人设
 */
public class NpcBean implements Parcelable {

    /**
     * Must read in exactly the order writeToParcel writes; moving or inserting one read shifts
     * every later field onto the wrong data, and swapping name and avatar, for example, would
     * silently put each value into the other. The constructor is protected, so outside code builds
     * instances from a parcel through CREATOR.
     */
    protected NpcBean(Parcel in) {
        id = in.readInt();
        name = in.readString();
        avatar = in.readString();
        is_private = in.readInt();
        role_type = in.readInt();
        role_sex = in.readInt();
        role_mainclass = in.readInt();
        role_visual = in.readInt();
        role_style = in.readInt();
        role_accessory = in.readInt();
        role_ssc = in.readInt();
        role_special = in.readInt();
        role_professional = in.readInt();
        copyFrom = in.readInt();
        desc = in.readString();
        oneWords = in.readString();
        // updateTime travels as a long, the only 8-byte value in the sequence.
        updateTime = in.readLong();
        // createTypedArrayList returns null when a null list was written, so assoStory can come
        // back null.
        assoStory = in.createTypedArrayList(AssoStory.CREATOR);
        uperBody = in.readString();
        isSelected = in.readInt();
        heat = in.readInt();
        introduction = in.readString();
        album = in.createTypedArrayList(Album.CREATOR);
    }

    /**
     * Writes id first and album last; any new field needs a matching write here and a read at the
     * same position in the constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(avatar);
        dest.writeInt(is_private);
        dest.writeInt(role_type);
        dest.writeInt(role_sex);
        dest.writeInt(role_mainclass);
        dest.writeInt(role_visual);
        dest.writeInt(role_style);
        dest.writeInt(role_accessory);
        dest.writeInt(role_ssc);
        dest.writeInt(role_special);
        dest.writeInt(role_professional);
        dest.writeInt(copyFrom);
        dest.writeString(desc);
        dest.writeString(oneWords);
        dest.writeLong(updateTime);
        // Each AssoStory writes itself through its own writeToParcel; a null list is written as a
        // null marker.
        dest.writeTypedList(assoStory);
        dest.writeString(uperBody);
        dest.writeInt(isSelected);
        dest.writeInt(heat);
        dest.writeString(introduction);
        dest.writeTypedList(album);
    }

    /**
     * A value of 0 means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel-reading code uses this to rebuild NpcBean instances and arrays.
     */
    public static final Creator<NpcBean> CREATOR = new Creator<NpcBean>() {
        @Override
        public NpcBean createFromParcel(Parcel in) {
            return new NpcBean(in);
        }

        @Override
        public NpcBean[] newArray(int size) {
            return new NpcBean[size];
        }
    };

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return this.avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getIs_private() {
        return this.is_private;
    }

    public void setIs_private(int is_private) {
        this.is_private = is_private;
    }

    public int getRole_type() {
        return this.role_type;
    }

    public void setRole_type(int role_type) {
        this.role_type = role_type;
    }

    public int getRole_sex() {
        return this.role_sex;
    }

    public void setRole_sex(int role_sex) {
        this.role_sex = role_sex;
    }

    public int getRole_mainclass() {
        return this.role_mainclass;
    }

    public void setRole_mainclass(int role_mainclass) {
        this.role_mainclass = role_mainclass;
    }

    public int getRole_visual() {
        return this.role_visual;
    }

    public void setRole_visual(int role_visual) {
        this.role_visual = role_visual;
    }

    public int getRole_style() {
        return this.role_style;
    }

    public void setRole_style(int role_style) {
        this.role_style = role_style;
    }

    public int getRole_accessory() {
        return this.role_accessory;
    }

    public void setRole_accessory(int role_accessory) {
        this.role_accessory = role_accessory;
    }

    public int getRole_ssc() {
        return this.role_ssc;
    }

    public void setRole_ssc(int role_ssc) {
        this.role_ssc = role_ssc;
    }

    public int getRole_special() {
        return this.role_special;
    }

    public void setRole_special(int role_special) {
        this.role_special = role_special;
    }

    public int getRole_professional() {
        return this.role_professional;
    }

    public void setRole_professional(int role_professional) {
        this.role_professional = role_professional;
    }

    public int getCopyFrom() {
        return this.copyFrom;
    }

    public void setCopyFrom(int copyFrom) {
        this.copyFrom = copyFrom;
    }

    public String getDesc() {
        return this.desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getOneWords() {
        return this.oneWords;
    }

    public void setOneWords(String oneWords) {
        this.oneWords = oneWords;
    }

    public long getUpdateTime() {
        return this.updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public List<AssoStory> getAssoStory() {
        return this.assoStory;
    }

    /**
     * Setters store list references without copying, so later edits to a passed-in list show
     * through the getters.
     */
    public void setAssoStory(List<AssoStory> assoStory) {
        this.assoStory = assoStory;
    }

    public String getUperBody() {
        return this.uperBody;
    }

    public void setUperBody(String uperBody) {
        this.uperBody = uperBody;
    }

    public int getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(int isSelected) {
        this.isSelected = isSelected;
    }

    public int getHeat() {
        return heat;
    }

    public void setHeat(int heat) {
        this.heat = heat;
    }

    public List<Album> getAlbum() {
        return album;
    }

    public void setAlbum(List<Album> album) {
        this.album = album;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    /**
     * Only id is compared: two beans with id 5 but different names are equal, and a bean built
     * without an id key has id 0 and matches any other such bean.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        NpcBean npcBean = (NpcBean) obj;
        return id == npcBean.id;
    }

    /**
     * Hashes the same single field that equals uses, which keeps HashSet and HashMap lookups
     * consistent.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    /**
     * Gson fills the fields below from the annotated keys; ints left out of the JSON stay 0, and
     * strings and lists stay null.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("avatar")
    private String avatar;

    /**
     * is_private is an int in both the JSON and the parcel; this class gives no meaning to
     * particular values.
     */
    @SerializedName("is_private")
    private int is_private;

    @SerializedName("role_type")
    private int role_type;

    @SerializedName("role_sex")
    private int role_sex;

    //主分类
    @SerializedName("role_mainclass")
    private int role_mainclass;

    //视觉大类
    @SerializedName("role_visual")
    private int role_visual;

    @SerializedName("role_style")
    private int role_style;

    @SerializedName("role_accessory")
    private int role_accessory;

    @SerializedName("role_ssc")
    private int role_ssc;

    @SerializedName("role_special")
    private int role_special;

    //职业
    @SerializedName("role_professional")
    private int role_professional;

    @SerializedName("copyFrom")
    private int copyFrom;

    @SerializedName("desc")
    private String desc;

    @SerializedName("oneWords")
    private String oneWords;

    /**
     * A long, unlike the other numeric fields; no unit is enforced here.
     */
    @SerializedName("updateTime")
    private long updateTime;

    /**
     * The element type is AssoStory, which must provide CREATOR for the parcel constructor's
     * createTypedArrayList call.
     */
    @SerializedName("assoStory")
    private List<AssoStory> assoStory;

    @SerializedName("uperBody")
    private String uperBody;

    /**
     * Stored as an int, not a boolean, in both the JSON and the parcel.
     */
    @SerializedName("isSelected")
    private int isSelected;//是否已选中

    @SerializedName("heat")
    private int heat;//热度

    @SerializedName("introduction")
    private String introduction;//人设介绍

    /**
     * Parcelled last; lists of Album are rebuilt with Album.CREATOR.
     */
    @SerializedName("album")
    private List<Album> album;//画册

}
