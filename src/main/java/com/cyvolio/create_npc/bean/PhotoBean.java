package com.cyvolio.create_npc.bean;

/**
 * One photo of POST /image/photos ({"images":[{url, selected}]}).
 */
public class PhotoBean {
    private String url;
    private boolean selected;

    public String getUrl() {
        return url;
    }

    public boolean isSelected() {
        return selected;
    }
}
