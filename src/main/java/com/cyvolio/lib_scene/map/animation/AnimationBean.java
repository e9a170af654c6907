package com.cyvolio.lib_scene.map.animation;

import java.util.List;

/**
 * One property animation of an image: animationType is the animated property (translationX,
 * translationY, scaleX, scaleY, alpha), values its key frames.
 */
public class AnimationBean {

    private String animationType;
    private long duration;
    private int repeatCount;
    private List<Float> values;

    public String getAnimationType() {
        return animationType;
    }

    public void setAnimationType(String animationType) {
        this.animationType = animationType;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public int getRepeatCount() {
        return repeatCount;
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public List<Float> getValues() {
        return values;
    }

    public void setValues(List<Float> values) {
        this.values = values;
    }
}
