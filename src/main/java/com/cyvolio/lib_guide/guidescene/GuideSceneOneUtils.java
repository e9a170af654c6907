/*
 * Shows a one-layer SmartGuide overlay on an activity. The overlay dims the screen, cuts a rounded
 * hole around the given view and places a tips image aligned to the top left. Tapping the hole
 * dismisses the guide, while tapping the tips image only shows a short toast.
 */
package com.cyvolio.lib_guide.guidescene;

import android.app.Activity;
import android.view.View;

import com.cyvolio.common.utils.ToastUtils;
import com.cyvolio.lib_guide.R;
import com.cyvolio.lib_guide.guideutils.SmartGuide;
import com.cyvolio.lib_guide.guideutils.clip.ViewRectClip;
import com.cyvolio.lib_guide.guideutils.face.IntroPanel;
import com.cyvolio.lib_guide.guideutils.layer.GuidView;
import com.cyvolio.lib_guide.guideutils.util.SmartUtils;

public class GuideSceneOneUtils {
    protected static final String TAG_IGG_SHAPE = "igg_shape";
    public static void showIgg(Activity activity, View view){
        SmartGuide smartGuide = SmartGuide.newGuide(activity);
        // 0x80000000 is ARGB black with alpha 0x80, roughly half opacity.
        smartGuide.initBaseColor(0x80000000)
                .newLayer(TAG_IGG_SHAPE)
                .buildViewRectClip(new SmartGuide.ClipPositionBuilder<ViewRectClip>() {
                    @Override
                    public ViewRectClip buildTarget() {
                        // The hole is located by the view's id rather than by the View object,
                        // with a 49dp corner radius.
                        return ViewRectClip.newClipPos()
                                .setDstView(view.getId())
                                .clipRadius(SmartUtils.dip2px(activity,49));
                    }
                })
                .buildIntroPanel(new SmartGuide.IntroPanelBuilder() {
                    @Override
                    public IntroPanel buildFacePanel() {
                        // The panel is screen-wide and 157dp tall; the x offset is 20dp minus the
                        // screen width, e.g. 60 - 1080 = -1020 px on a 1080 px wide screen at 3x
                        // density, applied with left/top alignment.
                        return IntroPanel.newIntroPanel(activity)
                                .setIntroBmp(R.mipmap.icon_guidance_tips_1)
                                .setAlign(SmartGuide.AlignX.ALIGN_LEFT, SmartGuide.AlignY.ALIGN_TOP)
                                .setSize(SmartUtils.getScreenWidth(activity), SmartUtils.dip2px(activity,157))
                                .setOffset(SmartUtils.dip2px(activity,20) - SmartUtils.getScreenWidth(activity), SmartUtils.dip2px(activity, 50));
                    }
                }).setOnGuidClickListener(new SmartGuide.OnGuidClickListener() {
            @Override
            public void clipClicked(SmartGuide guide, GuidView guideView, String tag) {
                // Dismisses through the captured smartGuide instance rather than the guide
                // parameter.
                smartGuide.dismiss();
            }
            @Override
            public void introClicked(SmartGuide guide, GuidView guideView, String tag) {
                ToastUtils.showShort("animation");
            }

            @Override
            public boolean emptyErrorClicked(SmartGuide guide) {
                return true;
            }
        })
                .show();
    }
}
