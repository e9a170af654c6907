/*
 * Builds the guide overlays for the chat scene by inflating guidance_scene_1_1 into a given
 * ViewGroup. Each method configures the overlay's GuidView with clipped layers and positions the
 * tips and click-hint images from the window coordinates of the target views. addGuideView
 * highlights one bottom view, while showStepGuideView highlights a RecyclerView item and the
 * bottom bar and points the click hint at the send-message button. In both, tapping the click hint
 * reports a step number to the callback and then clears every child of the ViewGroup. Positions
 * are read with getLocationInWindow at call time.
 */
package com.cyvolio.lib_guide.guideutils;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvolio.common.utils.DensityUtil;
import com.cyvolio.common.utils.DipPixelUtil;
import com.cyvolio.lib_guide.R;
import com.cyvolio.lib_guide.guideutils.clip.CustomClip;
import com.cyvolio.lib_guide.guideutils.clip.ViewRectClip;
import com.cyvolio.lib_guide.guideutils.layer.GuidView;
import com.cyvolio.lib_guide.guideutils.layer.Layer;
import com.cyvolio.lib_guide.guideutils.util.SmartUtils;

public class AddGuideViewUtil {
    protected static final String TAG_IGG_SHAPE = "igg_shape";
    protected static final String TAG_LL_BOTTOM = "tag_ll_bottom";
    public static void addGuideView(Activity activity, ViewGroup viewGroup, View bottomView, AddGuideViewClickCallback addGuideViewClickCallback) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Inflated with attachToRoot false, so the margins below are set before addView attaches
        // the overlay at the end.
        ConstraintLayout constraintLayout = (ConstraintLayout) inflater.inflate(R.layout.guidance_scene_1_1, viewGroup, false);
        GuidView guideView = constraintLayout.findViewById(R.id.guideView);
        ImageView imgTips = constraintLayout.findViewById(R.id.imgTips);
        ImageView imgClick = constraintLayout.findViewById(R.id.imgClick);


        Layer layer1 = new Layer(TAG_IGG_SHAPE);
        layer1.setClipTarget(
                ViewRectClip.newClipPos()
                        .setDstView(bottomView.getId())
                        .clipRadius(SmartUtils.dip2px(activity,49)));
        guideView.addLayer(layer1, true);
        guideView.buildNew(activity);


        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) imgTips.getLayoutParams();

        int[] location = new int[2];
        bottomView.getLocationInWindow(location);
        // Align the click hint with the bottom edge of the target view
        ConstraintLayout.LayoutParams clickLayoutParams = (ConstraintLayout.LayoutParams) imgClick.getLayoutParams();
        // This is the distance from the target's bottom edge to the screen bottom, e.g. a screen
        // height of 2400, a view top of 2200 and a height of 150 give a 50 px margin.
        clickLayoutParams.bottomMargin = DensityUtil.getScreenHeight(activity) - location[1] - bottomView.getHeight();
        imgClick.setLayoutParams(clickLayoutParams);
        imgClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Step type 1. removeAllView then clears the whole ViewGroup, including any
                // children it held before the overlay was added.
                addGuideViewClickCallback.oAddGuideViewClickCallback(1);
                removeAllView(viewGroup);
            }
        });
        int[] clickLocation = new int[2];
        imgClick.getLocationInWindow(clickLocation);

        // Place the tips image 50dp above the target view
        layoutParams.bottomMargin = DensityUtil.getScreenHeight(activity)-location[1]+DensityUtil.dp2px(50);
        // With a screen height of 2400, a top of 2200 and 50dp = 150 px at 3x, the bottom margin
        // is 2400 - 2200 + 150 = 350 px.
        imgTips.setLayoutParams(layoutParams);

        viewGroup.addView(constraintLayout);
    }
    public static void showStepGuideView(Activity activity, ViewGroup viewGroup, RecyclerView.LayoutManager layoutManager, int position, ViewGroup bottomView, AddGuideViewClickCallback addGuideViewClickCallback) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        ConstraintLayout constraintLayout = (ConstraintLayout) inflater.inflate(R.layout.guidance_scene_1_1, viewGroup, false);
        GuidView guideView = constraintLayout.findViewById(R.id.guideView);
        ImageView imgTips = constraintLayout.findViewById(R.id.imgTips);
        ImageView imgClick = constraintLayout.findViewById(R.id.imgClick);

        View holeView= layoutManager.findViewByPosition(position);//挖空view的位置

        int[] location = new int[2];
        // findViewByPosition returns null when that item is not laid out. In that case nothing is
        // added and the callback never fires.
        if (holeView!=null) {
            holeView.getLocationInWindow(location);
            // In this step the tips image is hidden and only the click hint is shown.
            imgTips.setVisibility(View.GONE);

            Layer layer1 = new Layer(TAG_IGG_SHAPE);

            CustomClip customClip = CustomClip.newClipPos();
            // The hole spans the screen width minus 14dp on each side and starts at the item's
            // window top. It is 5dp taller than the item, e.g. 1080 - 84 = 996 px wide on a 1080
            // px screen at 3x density.
            customClip.setAlignX(SmartGuide.AlignX.ALIGN_RIGHT)
                    .setAlignY(SmartGuide.AlignY.ALIGN_TOP)
                    .setEventPassThrough(true)//点击事件穿透
                    .setOffsetX(SmartUtils.dip2px(activity, 14))
                    .setOffsetY(location[1])
                    .setClipSize(DensityUtil.getScreenWidth(activity) - SmartUtils.dip2px(activity, 28),
                            holeView.getHeight() + DensityUtil.dp2px(5))
                    .clipRadius(SmartUtils.dip2px(activity, 12));

            layer1.setClipTarget(customClip);
            guideView.addLayer(layer1, true);

            // A second layer cuts out the bottom bar by view id, passing 14dp to setMarginWith and
            // 5dp to setMarginBottom.
            Layer layer2 = new Layer(TAG_LL_BOTTOM);
            layer2.setClipTarget(ViewRectClip.newClipPos()
                    .setDstView(bottomView.getId())
                    .setMarginWith(DipPixelUtil.dip2px(14))
                    .setMarginBottom(DipPixelUtil.dip2px(5))
                    .clipRadius(SmartUtils.dip2px(activity, 12)));
            guideView.addLayer(layer2, false);
            guideView.buildNew(activity);

            viewGroup.addView(constraintLayout);

            // The send button is looked up in the activity, not in the overlay, so the activity's
            // layout must contain R.id.imgSendMessage.
            View sendMessageView= activity.findViewById(R.id.imgSendMessage);
            int[] sendMessageLocation = new int[2];
            sendMessageView.getLocationInWindow(sendMessageLocation);

            // Move the click hint onto the send-message button
            ConstraintLayout.LayoutParams clickLayoutParams = (ConstraintLayout.LayoutParams) imgClick.getLayoutParams();
            // The value -1 clears the start constraint, so the hint is placed by the parent-bottom
            // constraint and the margins set below.
            clickLayoutParams.startToStart = -1;
            clickLayoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            clickLayoutParams.bottomMargin = DensityUtil.getScreenHeight(activity) - sendMessageLocation[1] - sendMessageView.getHeight();
            // Measuring with UNSPECIFIED specs gives the image's natural width before it has been
            // laid out, which the right margin needs.
            imgClick.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            // For example, a screen width of 1080, a button left of 900, a button width of 120 and
            // a hint width of 100 give -(1080 - 900 - 120 - 50) = -10.
            clickLayoutParams.rightMargin = -(DensityUtil.getScreenWidth(activity) - sendMessageLocation[0] - sendMessageView.getWidth()- imgClick.getMeasuredWidth()/2);
            imgClick.setLayoutParams(clickLayoutParams);
            imgClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Step type 2.
                    addGuideViewClickCallback.oAddGuideViewClickCallback(2);
                    removeAllView(viewGroup);
                }
            });
        }
    }
    private void showNext() {

    }

    public static void removeAllView(ViewGroup viewGroup) {
        viewGroup.removeAllViews();
    }

    /**
     * Implemented by callers to learn which hint was tapped: 1 comes from addGuideView and 2 from
     * showStepGuideView.
     */
    public interface AddGuideViewClickCallback{
        void oAddGuideViewClickCallback(int type);
    }
}
