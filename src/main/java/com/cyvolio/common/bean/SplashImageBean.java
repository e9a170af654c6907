package com.cyvolio.common.bean;

/**
 * A splash image of the login screen.
 */
public class SplashImageBean {
    private int id;
    private String img;
    private boolean is_white;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public boolean isIs_white() {
        return is_white;
    }

    public void setIs_white(boolean is_white) {
        this.is_white = is_white;
    }
}
