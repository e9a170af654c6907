package com.cyvolio.lib_chat.bean;

/**
 * An image message: the local thumbnail path (empty when not downloaded), its url and its size.
 */
public class ImageMsgBody extends MsgBody {

    private String thumbPath;

    private String thumbUrl;

    private int width;

    private int height;

    public String getThumbPath() {
        return thumbPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
