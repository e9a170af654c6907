/*
 * Carries the minimum usable version string that Gson reads from the JSON key mini_version.
 */
package com.cyvolio.npc_list.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 版本信息
 */
public class AppVersionBean {
    /**
     * 最低可用版本号，如 1.2.0
     */
    @SerializedName("mini_version")
    private String mini_version;

    public String getMini_version() {
        return mini_version;
    }
}
