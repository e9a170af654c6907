/*
 * Mutable holder in which each field has a plain getter and setter and no logic, so values come
 * back exactly as they were set, including null strings and lists.
 */
package com.cyvolio.lib_scene.map.animation;

import java.util.List;

/**
 * One step of a map or story animation: the image it shows (imgResource, placed by margins and
 * sized by imgHeight), the action it runs and its property animations. A step without a scale
 * command keeps scale 1.
 */
public class AnimationImageBean {

    private String action;
    /**
     * Can be null, because nothing here creates a default list.
     */
    private List<AnimationBean> animationList;
    /**
     * delay and duration are stored without any range check, so negative values are kept.
     */
    private long delay;
    private long duration;
    private int imgWidth;
    /**
     * imgWidth is an int but imgHeight is a float, so a caller must not read both the same way.
     */
    private float imgHeight;
    private String imgResource;
    private int marginLeft;
    private int marginTop;
    private String memo;
    private String name;
    private String path;
    /**
     * Starts at 1f. setScale replaces it with any value, including 0 or a negative number.
     */
    private float scale = 1f;
    /**
     * Defaults to false until set.
     */
    private boolean sync;
    private String tag;

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public List<AnimationBean> getAnimationList() {
        // Returns the stored list itself, so a caller's changes to it are seen by this bean.
        return animationList;
    }

    public void setAnimationList(List<AnimationBean> animationList) {
        this.animationList = animationList;
    }

    public long getDelay() {
        return delay;
    }

    public void setDelay(long delay) {
        this.delay = delay;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getImgWidth() {
        return imgWidth;
    }

    public void setImgWidth(int imgWidth) {
        this.imgWidth = imgWidth;
    }

    public float getImgHeight() {
        return imgHeight;
    }

    public void setImgHeight(float imgHeight) {
        this.imgHeight = imgHeight;
    }

    public String getImgResource() {
        return imgResource;
    }

    public void setImgResource(String imgResource) {
        this.imgResource = imgResource;
    }

    public int getMarginLeft() {
        return marginLeft;
    }

    public void setMarginLeft(int marginLeft) {
        this.marginLeft = marginLeft;
    }

    public int getMarginTop() {
        return marginTop;
    }

    public void setMarginTop(int marginTop) {
        this.marginTop = marginTop;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public boolean isSync() {
        return sync;
    }

    public void setSync(boolean sync) {
        this.sync = sync;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
