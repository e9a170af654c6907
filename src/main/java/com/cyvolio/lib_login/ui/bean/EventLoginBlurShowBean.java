/*
 * Carries one boolean show flag, set only through the constructor; Gson maps it to the key "show".
 */
package com.cyvolio.lib_login.ui.bean;

import com.google.gson.annotations.SerializedName;

public class EventLoginBlurShowBean {

    @SerializedName("show")
    private boolean show;

    public EventLoginBlurShowBean(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
