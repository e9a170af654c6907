package com.cyvolio.common.bean;

/**
 * A splash image of the login screen; is_white picks the colour of the agreement text over it.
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
