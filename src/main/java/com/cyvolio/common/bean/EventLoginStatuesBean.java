/*
 * Login result carried as an event object: an int code and a show flag.
 */
package com.cyvolio.common.bean;

/**
 * Posted when a login finished (code 0) or failed.
 */
public class EventLoginStatuesBean {
    private int code;
    private boolean show;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    /**
     * Leaves show false; with no no-arg constructor, every instance starts from an explicit code.
     */
    public EventLoginStatuesBean(int code) {
        this.code = code;
    }

    public EventLoginStatuesBean(int code, boolean show) {
        this.code = code;
        this.show = show;
    }
}
