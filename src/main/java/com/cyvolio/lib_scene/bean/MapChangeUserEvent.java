/*
 * Carries a single role id that is fixed at construction and exposed only through a getter.
 */
package com.cyvolio.lib_scene.bean;

import com.google.gson.annotations.SerializedName;

public class MapChangeUserEvent {
    /**
     * roleId
     */
    @SerializedName("roleId")
    private int roleId;

    public MapChangeUserEvent(int roleId) {
        this.roleId = roleId;
    }

    public int getRoleId() {
        return roleId;
    }
}
