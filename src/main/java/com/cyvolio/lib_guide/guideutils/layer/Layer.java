package com.cyvolio.lib_guide.guideutils.layer;

import com.cyvolio.lib_guide.guideutils.clip.BaseClip;
import com.cyvolio.lib_guide.guideutils.face.IntroPanel;

/**
 * One hole of the guide's mask and the picture that explains it, named by a tag that the click
 * listener gets back.
 */
public class Layer {
    private final String tag;
    private BaseClip<?> clipTarget;
    private IntroPanel introPanel;

    public Layer(String tag) {
        this.tag = tag;
    }

    public String getTag() {
        return tag;
    }

    public BaseClip<?> getClipTarget() {
        return clipTarget;
    }

    public void setClipTarget(BaseClip<?> clipTarget) {
        this.clipTarget = clipTarget;
    }

    public IntroPanel getIntroPanel() {
        return introPanel;
    }

    public void setIntroPanel(IntroPanel introPanel) {
        this.introPanel = introPanel;
    }
}
