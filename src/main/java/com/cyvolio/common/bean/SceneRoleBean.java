/*
 * Describes one role in a scene: Gson fills it from JSON, and Android can pass it between
 * components as a Parcelable. The Parcel constructor and writeToParcel must handle the same nine
 * fields in the same order. equals and hashCode look only at recRole, so two beans with different
 * names or indexes but the same recRole count as the same role.
 */
package com.cyvolio.common.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class SceneRoleBean implements Parcelable {

    @SerializedName("name")
    private String name;

    @SerializedName("preName")
    private String preName;

    @SerializedName("index")
    private int index;

    @SerializedName("recRole")
    private int recRole;

    @SerializedName("params")
    private String params;

    @SerializedName("recRoleAvatar")
    private String recRoleAvatar;

    @SerializedName("isSelected")
    private boolean isSelected;

    /**
     * Objects built through the no-argument constructor start with an empty string here. The
     * Parcel constructor puts back whatever string was written, including null.
     */
    @SerializedName("roleDesc")
    private String roleDesc = "";
    @SerializedName("sex")
    private int sex;

    public SceneRoleBean() {

    }

    /**
     * Reads in exactly the order writeToParcel writes. Any nonzero byte becomes isSelected true.
     * roleDesc is read last. Moving one read shifts every later value into the wrong field.
     */
    protected SceneRoleBean(Parcel in) {
        name = in.readString();
        preName = in.readString();
        index = in.readInt();
        recRole = in.readInt();
        params = in.readString();
        recRoleAvatar = in.readString();
        isSelected = in.readByte() != 0;
        sex = in.readInt();
        roleDesc = in.readString();
    }

    /**
     * Parcelable requires this CREATOR to rebuild beans; newArray returns an array whose slots are
     * all null.
     */
    public static final Creator<SceneRoleBean> CREATOR = new Creator<SceneRoleBean>() {
        @Override
        public SceneRoleBean createFromParcel(Parcel in) {
            return new SceneRoleBean(in);
        }

        @Override
        public SceneRoleBean[] newArray(int size) {
            return new SceneRoleBean[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPreName() {
        return preName;
    }

    public void setPreName(String preName) {
        this.preName = preName;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getParams() {
        return params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public int getRecRole() {
        return recRole;
    }

    public void setRecRole(int recRole) {
        this.recRole = recRole;
    }

    public String getRecRoleAvatar() {
        return recRoleAvatar;
    }

    public void setRecRoleAvatar(String recRoleAvatar) {
        this.recRoleAvatar = recRoleAvatar;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getRoleDesc() {
        return roleDesc;
    }

    public void setRoleDesc(String roleDesc) {
        this.roleDesc = roleDesc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(preName);
        dest.writeInt(index);
        dest.writeInt(recRole);
        dest.writeString(params);
        dest.writeString(recRoleAvatar);
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeInt(sex);
        dest.writeString(roleDesc);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        SceneRoleBean dragBackBean = (SceneRoleBean) obj;
        return this.recRole == dragBackBean.recRole;
    }


    @Override
    public int hashCode() {
        return Objects.hashCode(recRole);
    }


    @Override
    public String toString() {
        return "SceneRoleBean{" +
                "name='" + name + '\'' +
                ", preName='" + preName + '\'' +
                ", index=" + index +
                ", recRole=" + recRole +
                ", params='" + params + '\'' +
                ", recRoleAvatar='" + recRoleAvatar + '\'' +
                ", isSelected=" + isSelected +
                '}';
    }
}
