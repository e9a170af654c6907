/*
 * Role record that Gson fills by the SerializedName keys and that Android passes as a Parcelable,
 * which NpcChangeActivity reads from an ArrayList Intent extra. Equality and hash use role_id
 * only.
 */
package com.cyvolio.lib_scene.map.npcchang;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class NpcChangeBean implements Parcelable {

    @SerializedName("role_id")
    private int role_id;

    @SerializedName("role_name")
    private String role_name;

    @SerializedName("path")
    private String path;

    @SerializedName("role_img")
    private String role_img;

    @SerializedName("role_professional")
    private String role_professional;

    @SerializedName("role_special")
    private String role_special;

    /**
     * NpcChangeActivity treats only the value 1 as unlocked.
     */
    @SerializedName("unlock")
    private int unlock = -1;

    /**
     * The activity builds its tabs from this string and groups roles by exact match.
     */
    @SerializedName("line")
    private String line;

    /**
     * Reads fields in exactly the order writeToParcel writes them; a new field must be added at
     * the same place in both.
     */
    protected NpcChangeBean(Parcel in) {
        role_id = in.readInt();
        role_name = in.readString();
        path = in.readString();
        role_img = in.readString();
        role_professional = in.readString();
        role_special = in.readString();
        unlock = in.readInt();
        line = in.readString();
    }

    /**
     * Used by Parcel and Intent extras to rebuild beans and typed arrays on the receiving side.
     */
    public static final Creator<NpcChangeBean> CREATOR = new Creator<NpcChangeBean>() {
        @Override
        public NpcChangeBean createFromParcel(Parcel in) {
            return new NpcChangeBean(in);
        }

        @Override
        public NpcChangeBean[] newArray(int size) {
            return new NpcChangeBean[size];
        }
    };

    public int getRole_id() {
        return role_id;
    }

    public void setRole_id(int role_id) {
        this.role_id = role_id;
    }

    public String getRole_name() {
        return role_name;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public String getRole_img() {
        return role_img;
    }

    public void setRole_img(String role_img) {
        this.role_img = role_img;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getRole_professional() {
        return role_professional;
    }

    public void setRole_professional(String role_professional) {
        this.role_professional = role_professional;
    }

    public String getRole_special() {
        return role_special;
    }

    public void setRole_special(String role_special) {
        this.role_special = role_special;
    }

    public int getUnlock() {
        return unlock;
    }

    public void setUnlock(int unlock) {
        this.unlock = unlock;
    }

    public String getLine() {
        return line;
    }

    public void setLine(String line) {
        this.line = line;
    }

    /**
     * Two beans with the same role_id are equal even if their names, lines or unlock values
     * differ, so list contains and indexOf match by id alone.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        NpcChangeBean bean = (NpcChangeBean) o;
        return role_id == bean.role_id;
    }

    @Override
    public int hashCode() {
        // Boxes role_id and hashes it, which gives role_id itself and stays consistent with
        // equals.
        return Objects.hashCode(role_id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the contract with the Parcel constructor: the int and String values must
        // be read back in this order, or fields shift.
        dest.writeInt(role_id);
        dest.writeString(role_name);
        dest.writeString(path);
        dest.writeString(role_img);
        dest.writeString(role_professional);
        dest.writeString(role_special);
        dest.writeInt(unlock);
        dest.writeString(line);
    }

}
