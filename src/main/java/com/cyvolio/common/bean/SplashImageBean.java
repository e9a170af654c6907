package com.cyvolio.common.bean;

/**
 * A splash image of the login screen; is_white tells that it is light, so the text over it is dark.
 */
public class SplashImageBean {
    private boolean is_white;

    public boolean isIs_white() {
        return is_white;
    }

    public void setIs_white(boolean is_white) {
        this.is_white = is_white;
    }
}
