/*
 * Builds a stack of map images inside an inflated container and runs property animations on them
 * from lists of keyframe beans. showAnimation2 loads each bean's PNG with Glide and adds one
 * ImageView per distinct tag. Once every bean is counted, it runs animator for each bean against
 * the view that holds its tag. The "map_bk" image sets the bitmap and shown sizes that
 * getScaleSize, getMaxX and getMaxY use, and onMeasure sets the screen size; deltaX and deltaY
 * combine both to turn map positions into clamped translations. The create* builders turn an
 * action name with JSON parameters into such beans.
 */
package com.cyvolio.lib_scene.map.animation;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cyvolio.common.CommonApplication;
import com.cyvolio.common.utils.DensityUtil;
import com.cyvolio.common.utils.DipPixelUtil;
import com.cyvolio.common.utils.FileUtil;
import com.cyvolio.common.utils.StatusBarUtil;
import com.cyvolio.lib_scene.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

import timber.log.Timber;

/**
 * Description:　地图动画处理view
 */

public class MapAnimationView extends FrameLayout {
    /**
     * Container from image_map_bg_layout that receives every ImageView added by showAnimation2;
     * getViewByIndex reads its children by position.
     */
    private FrameLayout rootView;

    private String mapId;
    /**
     * Decoded pixel size of the "map_bk" bitmap; zero until that image loads, so getScaleSize then
     * divides in float math and yields NaN or infinity instead of throwing.
     */
    private int origWidth;
    private int origHeight;
    /**
     * Shown size of "map_bk" after any height override in showAnimation2; the extent that deltaX,
     * deltaY, getMaxX and getMaxY measure against.
     */
    private int currentWidth;
    private int currentHeight;
    int imgWidth;
    int imgHeight;
    private int origScreenWidth = -1;
    private int origScreenHeight = -1;
    /**
     * Static, so any instance's onMeasure updates the screen size seen by all instances; zero
     * until the first measure pass.
     */
    private static int mScreenWidth;
    private static int mScreenHeight;
    private int measuredHeight;
    private int measuredWidht;
    /**
     * Lower bound applied to every keyframe of a scale animation in getAnimationValue.
     */
    private float minScale = -1;

    int count = 0;

    /**
     * Maps tag to view for the latest showAnimation2 call only; each call replaces the map, so
     * views from earlier calls stay in rootView but can no longer be found by tag.
     */
    private HashMap<String, View> viewTagList = new HashMap<>();

    private Context mContext;

    private float currenteScale = 1;

    public MapAnimationView(Context context) {
        this(context, null);
    }

    public MapAnimationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Inflates into this view itself, which is why initView can find rootView right after.
        inflate(context, R.layout.image_map_bg_layout, this);
        initView();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Refreshed on every measure pass along with the screen size, so values computed before
        // the first measure see zeros.
        measuredWidht = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
        mScreenHeight = DensityUtil.getScreenHeight(mContext);
        mScreenWidth = DensityUtil.getScreenWidth(mContext);
    }

    private void initView() {
        rootView = findViewById(R.id.rootView);
    }

    public void setMapId(String mapId) {
        this.mapId = mapId;
    }

    /**
     * Returns null for a tag not added by the latest showAnimation2 call.
     */
    public View getViewBugTag(String tag) {
        return viewTagList.get(tag);
    }


    public void showAnimation2(final List<AnimationImageBean> imgPaths, BkLoad loadBk) {
        // count tallies beans whose bitmap has arrived or whose tag was already taken; reaching
        // the list size is the signal to start all animations, so it must start at zero for each
        // call.
        count = 0;
        viewTagList = new HashMap<>();
        for (int i = 0; i < imgPaths.size(); i++) {
            final AnimationImageBean animationImageBean = imgPaths.get(i);
            final ImageView imageParent = new ImageView(getContext());
            imageParent.setScaleType(ImageView.ScaleType.FIT_XY);
            imageParent.setAdjustViewBounds(true);
            // A repeated tag gets no view and no load, and the ImageView built above is dropped;
            // the bean is counted at once and later animates the view already stored under that
            // tag.
            if (!viewTagList.containsKey(animationImageBean.getTag())) {
                final BkLoad finalLoadBk = loadBk;
                final List<AnimationImageBean> finalImgPaths = imgPaths;
                // Glide calls onResourceReady on the main thread, possibly synchronously for a
                // cached image, and loads can finish in any order; a load that fails never reaches
                // onResourceReady, so count then never reaches the list size and nothing animates.
                Glide.with(getContext())
                        .asBitmap()
                        .load(FileUtil.getZipPath("/resources/map/", mapId, animationImageBean.getPath(), "png"))
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                int imgWidth = resource.getWidth();
                                int imgHeight = resource.getHeight();
                                // A positive bean height overrides the bitmap's and the width
                                // keeps its aspect ratio: an 800x400 bitmap with height 1200 gives
                                // width 800 / 400 * 1200 = 2400.
                                if (animationImageBean.getImgHeight() > 0) {
                                    imgHeight = (int) animationImageBean.getImgHeight();
                                    imgWidth = (int) (resource.getWidth() * 1.0f / resource.getHeight() * imgHeight);

                                }
                                animationImageBean.setImgWidth(imgWidth);
                                // Only the image tagged "map_bk" reports its scaled size and
                                // bitmap to the callback. Its bitmap and shown sizes are the
                                // reference for getScaleSize, getMaxX and getMaxY.
                                if ("map_bk".equals(animationImageBean.getTag())) {
                                    origWidth = resource.getWidth();
                                    origHeight = resource.getHeight();
                                    currentWidth = imgWidth;
                                    currentHeight = imgHeight;
                                    if (finalLoadBk != null) {
                                        finalLoadBk.onBkLoad(imgWidth, imgHeight, resource);
                                    }
                                }
                                // The view fills its parent and FIT_XY stretches the bitmap to it;
                                // the bean's dp margins, converted to pixels, offset it.
                                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                                params.leftMargin = DipPixelUtil.dip2px(animationImageBean.getMarginLeft());
                                params.topMargin = DipPixelUtil.dip2px(animationImageBean.getMarginTop());
                                imageParent.setLayoutParams(params);
                                imageParent.setImageBitmap(resource);
                                count++;
                                // Whichever increment brings count to the list size, here or in
                                // the duplicate branch, runs animator once per bean in list order,
                                // so no animation starts before every distinct image has its
                                // bitmap.
                                if (count == finalImgPaths.size()) {
                                    for (int a = 0; a < finalImgPaths.size(); a++) {
                                        AnimationImageBean mapImageBean = finalImgPaths.get(a);
                                        animator(viewTagList.get(mapImageBean.getTag()), mapImageBean);
                                    }
                                }
                            }
                        });
                // Tag and map entry are set synchronously, before the bitmap arrives, so later
                // beans with the same tag already find it.
                imageParent.setTag(animationImageBean.getTag());
                viewTagList.put(animationImageBean.getTag(), imageParent);
                // Lower child indices draw first, so later list entries sit above earlier ones.
                // addView requires the index to be no larger than the current child count, so i is
                // capped at it.
                rootView.addView(imageParent, Math.min(i, rootView.getChildCount()));
            } else {
                count++;
                if (count == imgPaths.size()) {
                    for (int j = 0; j < imgPaths.size(); j++) {
                        AnimationImageBean mapImageBean = imgPaths.get(j);
                        animator(viewTagList.get(mapImageBean.getTag()), mapImageBean);
                    }
                }
            }
        }

    }


    /**
     * Out-of-range indices give null, as ViewGroup.getChildAt does.
     */
    public View getViewByIndex(int index) {
        return rootView.getChildAt(index);
    }


    /**
     * Called from the Glide callback when the "map_bk" bitmap arrives, with its shown width and
     * height and the decoded bitmap.
     */
    public interface BkLoad {
        public void onBkLoad(int imgWidth, int imgHeight, Bitmap resource);
    }

    /**
     * Starts one ObjectAnimator per AnimationBean in the same pass, so a bean's translation and
     * scale tracks run in parallel, each with its own duration. The animation type is used as the
     * property name, so "translationX" drives View.setTranslationX.
     */
    public void animator(View view, AnimationImageBean animationImageBean) {
        List<AnimationBean> animationBeanList = animationImageBean.getAnimationList();
        if (animationBeanList == null || animationBeanList.size() < 1) {
            return;
        }
        for (int i = 0; i < animationBeanList.size(); i++) {
            AnimationBean animationBean = animationBeanList.get(i);
            float[] values = getAnimationValue(animationImageBean, view, animationBean.getAnimationType(), animationBean.getValues());
            for (int a = 0; a < values.length; a++) {
            }
            ObjectAnimator animator = ObjectAnimator.ofFloat(view, animationBean.getAnimationType(), values);
            animator.setRepeatCount(animationBean.getRepeatCount());
            animator.setDuration(animationBean.getDuration());
            // REVERSE only matters when the repeat count is above zero; the move and show builders
            // set zero, so those tracks play once.
            animator.setRepeatMode(ObjectAnimator.REVERSE);
            animator.start();
        }
    }


    /**
     * Only deltaX reads and clears this flag and nothing here sets it back, so the first-move
     * offset applies to the first horizontal computation of this instance.
     */
    private boolean isFirstMove = true;


    /**
     * thisStopX is the image x under the screen's middle, taken from the view's current x. The
     * shift deltaX1 reduces to (currentWidth/2 - thisStopX)(scale - 1) on the left half and
     * (thisStopX - currentWidth/2)(scale - 1) on the right, the distance zooming by scale about
     * the centre moves that point.
     */
    private double deltaX(float scale, View view, int oldWidth, float y) {
        float thisStopX = Math.abs(view.getX()) + mScreenWidth / 2;
        if (thisStopX < currentWidth / 2) {
            // Example: currentWidth 2000, screen 1000, view x -200 and scale 2 give thisStopX 700
            // and deltaX1 = 2000 - 1400 - 300 = 300.
            float deltaX1 = currentWidth * scale / 2f - thisStopX * scale - (currentWidth / 2f - thisStopX);
            float finalX = y + deltaX1 - (isFirstMove ? (currentWidth - mScreenWidth) * (scale - 1f) / 2 : 0);
            isFirstMove = false;
            double limitX = Math.min(deltaX1, Math.max(-getMaxX() * scale - (currenteScale - 1.0) * currentWidth / 2.0
                    - (currentWidth - mScreenWidth) * (scale - 1f) / 2, finalX));
            // Positive values are mirrored to negative, then the result is capped at 0 and, when
            // that bound is negative, held at or above -(currentWidth*scale - mScreenWidth).
            return Math.min(0.0, Math.max(limitX > 0 ? -limitX : limitX, -(currentWidth * scale - mScreenWidth)));
        } else {
            float oldStopX = currentWidth * scale / 2f;
            float otherLength = (currentWidth - thisStopX) * scale;
            float deltaX1 = oldStopX - otherLength - (thisStopX - currentWidth / 2);
            // Right-half case: the target is pulled back by deltaX1, bounded below by the zoomed
            // maximum offset plus half the growth, capped at 0, then clamped again like the left
            // branch.
            float finalX = Math.min(0, Math.max(-((getMaxX() - deltaX1) * scale) + (currentWidth - mScreenWidth) * (scale - 1f) / 2, y - deltaX1));
            return Math.min(0.0, Math.max(finalX, -(currentWidth * scale - mScreenWidth)));
        }
    }

    /**
     * Vertical counterpart of deltaX with the same centre-zoom shift; it does not use isFirstMove,
     * multiplies getMaxY by currenteScale, and its only final clamp is the cap at 0 plus the
     * getMaxY bound.
     */
    private double deltaY(float scale, View view, int oldHeight, float y) {
        Timber.tag("deltaYdeltaY").d("deltaY:" + Math.abs(view.getY()) + "   mScreenHeight/2:" + mScreenHeight / 2+"  y:"+y);
        if (Math.abs(view.getY()) + mScreenHeight / 2 < currentHeight / 2) {
            Timber.tag("deltaYdeltaY").d("left:" + y + "   view.getY():" + view.getY());
            float oldStopY = currentHeight * scale / 2f;
            float thisStopY = Math.abs(view.getY()) + mScreenHeight / 2;
            float deltaY = oldStopY - thisStopY * scale - (currentHeight / 2f - thisStopY);
            float finalY = deltaY + y;
            // A positive target is mirrored rather than cut to 0, so +150 becomes -150 before the
            // lower bound applies.
            if (finalY > 0) {
                finalY = -finalY;
            }
            Timber.tag("deltaYdeltaY").d("deltaY mScreenHeight:" + mScreenHeight + "   currentHeight:" + currentHeight);
            Timber.tag("deltaYdeltaY").d("deltaY y:" + y + "   currenteScale:" + currenteScale);
            Timber.tag("deltaYdeltaY").d("deltaY:" + deltaY);
            float minY = -getMaxY() * currenteScale - (currentHeight - mScreenHeight) * (scale - 1f) / 2;
            Timber.tag("deltaYdeltaY").d("deltaY-getMaxY():" + minY + "   fddd:" + finalY);
            Timber.tag("deltaYdeltaY").d("left deltaY final:" + Math.min(0, Math.max(minY, finalY)));
            Timber.tag("deltaYdeltaY").d("left deltaY final:" + Math.min(0, Math.max(minY, finalY)));
            finalY = Math.min(0, Math.max(minY, finalY));
            return finalY;
        }else {
            Timber.tag("deltaYdeltaY").d("right:"+y+"  view.getY():"+view.getY());
            float oldStopY = currentHeight * scale / 2f;
            float thisStopY=Math.abs(view.getY()) + mScreenHeight / 2;
            Timber.tag("deltaYdeltaY").d("222 viewScreen:"+ thisStopY+ "   currentWidth:"+currentHeight);
            float otherLength = (currentHeight - thisStopY) * scale;
            Timber.tag("deltaYdeltaY").d("222 otherLength:"+otherLength+"   sumLength:"+oldStopY);

            Timber.tag("deltaYdeltaY").d("dsdsdsadasd 2222  th:"+ thisStopY+ "    sddsdsdsad   "+ (currentHeight / 2f));
            Timber.tag("deltaYdeltaY").d("dsdsdsadasd   th:"+ (thisStopY-currentHeight / 2f));

            // Same shift as in deltaX, (thisStopY - currentHeight/2)(scale - 1): height 3000,
            // thisStopY 2000 and scale 1.5 give 2250 - 1500 - 500 = 250.
            float deltaX1 = oldStopY - otherLength - (thisStopY-currentHeight / 2);

            Timber.tag("deltaYdeltaY").d("deltaX1:" + deltaX1 + "getMaxX()： " + getMaxY()*scale);

            float finalY = y - deltaX1;
            Timber.tag("deltaYdeltaY").d("finalY:" + finalY + "getMaxX()： " + (-getMaxY() * currenteScale + (currentHeight - mScreenHeight) * (scale - 1f) / 2));
            // The lower bound is -getMaxY()*currenteScale plus half the height gained by zooming;
            // Math.min keeps the result at or below 0.
            finalY = Math.min(0, Math.max(-getMaxY() * currenteScale + (currentHeight - mScreenHeight) * (scale - 1f) / 2, finalY));
            Timber.tag("deltaYdeltaY").d("right final y:" + finalY);

            return finalY;
        }
    }

    /**
     * Translation keyframes are clamped to [-getMaxX(), 0] or [-getMaxY(), 0], multiplied by
     * getScaleSize, shifted by half the screen, capped at 0, then passed through deltaX or deltaY
     * with the bean's zoom. Scale keyframes are floored at minScale and other types pass through;
     * a null or empty list gives an empty array.
     */
    private float[] getAnimationValue(AnimationImageBean animationImageBean, View view, String animationType, List<Float> values) {
        if(values !=null&&values.size()>0){
            float[] result = new float[values.size()];
            for (int i = 0; i < values.size(); i++) {
                float value = values.get(i);
                Timber.tag("animatorScale").d("getAnimationValue value:"+value+"   getScaleSize():"+getScaleSize());
                // A NaN keyframe fails this test and every comparison below, so its slot keeps the
                // array default of 0.
                if (value >= 0 || value < 0) {
                    if ("translationX".equals(animationType)) {
                        if (value <= 0 && value > -getMaxX()) {

                        } else if (value > 0) {
                            value = 0;
                        } else if (value < -getMaxX()) {
                            value = -getMaxX();
                        }
                        // Example: getScaleSize 1.5, value -600 and a 1080-pixel-wide screen give
                        // -900 + 540 = -360; a value of -200 gives -300 + 540 = 240, which is
                        // capped to 0.
                        float from = Math.min(0, value * getScaleSize() + mScreenWidth/2);
                        Timber.tag("createMoveSt").d("translationX:");
                        value = (float) deltaX(animationImageBean.getScale(), view, origWidth, from);
                    } else if ("translationY".equals(animationType)) {
                        if(value <=0 && value > -getMaxY()){

                        }else if(value > 0){
                            value = 0;
                        }else if(value < -getMaxY()){
                            value = -getMaxY();
                        }
                        float from  = Math.min(0, value * getScaleSize() + mScreenHeight/2);
                        Timber.tag("animatorScale").d("translationY:"+from);
                        value = (float) deltaY(animationImageBean.getScale(), view, origHeight, from);
                    } else if (animationType.contains("scale")) {
                        // Matches "scaleX", "scaleY" and any other type containing "scale".
                        value = Math.max(minScale, value);
                    }
                    Timber.tag("animatorScale").d("getAnimationValue  111:"+ value);
                    result[i] = value;
                } else if (value == -1) {
                    result[i] = measuredWidht;
                } else if (value == -2) {
                    result[i] = currentWidth;
                } else if (value == -3) {
                    result[i] = measuredWidht - currentWidth;
                } else if (value == -4) {
                    Timber.tag("animatorScale").d("XgetAnimationValue:measuredWidht" + measuredWidht + "    currentWidth" + currentWidth);
                    Timber.tag("animatorScale").d("XgetAnimationValue:" + (measuredWidht / 2f - currentWidth / 2f));
                    result[i] = (float) deltaX(animationImageBean.getScale(), view, origWidth, measuredWidht / 2f - currentWidth / 2f);
                } else if (value == -5) {
                    Timber.tag("animatorScale").d("YgetAnimationValue:measuredHeight" + measuredHeight + "    currentHeight" + currentHeight);
                    Timber.tag("animatorScale").d("YgetAnimationValue:" + (measuredHeight / 2f - currentHeight / 2f));
                    result[i] = (float) deltaY(animationImageBean.getScale(), view, origHeight, measuredHeight / 2f - currentHeight / 2f);
                } else if (value == -6) {
                    result[i] = mScreenHeight - currentHeight;
                }
            }
            for (int i = 0; i < result.length; i++) {
                float value = result[i];
                Timber.tag("animatorScale").d(" getAnimationValue final :"+ value);
            }
            return result;
        }
        return new float[0];
    }


    private float getScaleSize(){
        // Shown over decoded height of "map_bk", e.g. 1500 / 1000 = 1.5; getAnimationValue
        // multiplies translation keyframes by it.
        return 1.0f * currentHeight/origHeight;
    }

    private float getMaxX() {
        // Shown map width beyond one screen, e.g. 2400 - 1080 = 1320; negative when the map is
        // narrower than the screen.
        return currentWidth - mScreenWidth;
    }

    private float getMaxY() {
        return currentHeight - mScreenHeight;
    }


    private HashMap<String, DialogAnimationBean> dialogTagString = new HashMap<>();

    public DialogAnimationBean getMessageContent(String animationImageBean) {

        return dialogTagString.get(animationImageBean);
    }

    private List<AnimationImageBean> mAnimationImageBeanList = new ArrayList<>();

    /**
     * Returns the field itself, not a copy, so changes by callers show up here.
     */
    public List<AnimationImageBean> getAnimationList() {
        return mAnimationImageBeanList;
    }

    /**
     * "move_to" and "move_to_scale" share one builder, as do "show_layer" and "show_st"; only
     * "show_dlg" uses groupName, runType and isAll. Any other action yields null, so callers must
     * skip null beans.
     */
    private AnimationImageBean createBean(String action, Object showParam, long duration, String groupName, JSONArray param, long runType, boolean isAll) {
        Timber.tag("animatorScale").d("createBean:"+action +"  params:"+param);
        if ("move_to".equals(action) || "move_to_scale".equals(action)) {
            return createMoveToBean(action, showParam, duration, param);
        } else if ("show_layer".equals(action)||"show_st".equals(action)) {
            return createShowViewBean(action, showParam, duration, param);
        } else if ("show_dlg".equals(action)) {
            return createShowDialog(action, showParam, groupName, runType, isAll);
        } else if ("sleep".equals(action)) {
            return createShowSleep(action, showParam, duration, param);
        } else if ("move_st".equals(action)) {
            return createMoveSt(action, showParam, duration, param);
        }
        return null;
    }


    /**
     * showParam names both the image and the tag, and the image height is set to 1.5 screen
     * heights. param holds x, y and an optional zoom; positive x and y are negated, so [300, -200]
     * and [-300, -200] both give -300 and -200. The zoom is clamped to [1, 3], so 5 becomes 3, and
     * feeds both scaleX and scaleY.
     */
    private AnimationImageBean createMoveToBean(String action, Object showParam, long duration, JSONArray param) {
        AnimationImageBean bean = new AnimationImageBean();
        bean.setImgResource(FileUtil.getZipPath("/resources/map/", mapId, showParam.toString(), "png"));
        bean.setImgHeight(1.5f * DensityUtil.getScreenHeight(getContext()));
        bean.setTag(String.valueOf(showParam));
        bean.setAction(action);
        List<AnimationBean> animationBeanList = new ArrayList<>();
        List<Float> values1 = new ArrayList<>();
        List<Float> values2 = new ArrayList<>();
        List<Float> values3 = new ArrayList<>();
        Timber.tag("animatorScale").d("createMoveToBean param:"+ param.toString());
        // A missing or non-numeric entry throws here; lists filled before it keep their values,
        // the rest stay empty, and the bean is still returned.
        try {
            if (param.getInt(0) > 0) {
                Timber.tag("animatorScale").d("createMoveToBean x value 1:"+ -param.getInt(0) * 1.0f);
                values1.add(-param.getInt(0) * 1.0f);
            } else {
                Timber.tag("animatorScale").d("createMoveToBean x value 2:"+  param.getInt(0) * 1.0f);
                values1.add(param.getInt(0) * 1.0f);
            }
            if (param.getInt(1) > 0) {
                Timber.tag("animatorScale").d("createMoveToBean Y value1:" + -param.getInt(1) * 1.0f);
                values2.add(-param.getInt(1) * 1.0f);
            } else {
                Timber.tag("animatorScale").d("createMoveToBean Y value2:" + param.getInt(1) * 1.0f);
                values2.add(param.getInt(1) * 1.0f);
            }
            if (param.length() > 2) {
                Timber.tag("animatorScale").d("values3 add:"+ (float) param.getDouble(2));
                float scale = Math.min(3f, Math.max(1f, (float) param.getDouble(2)));
                values3.add(scale);
                bean.setScale(scale);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Tracks go in the order translationX, translationY, then scaleX and scaleY only when a
        // zoom was given; all share the duration.
        AnimationBean shanshuoBean = new AnimationBean();
        shanshuoBean.setAnimationType("translationX");
        shanshuoBean.setDuration(duration);
        shanshuoBean.setRepeatCount(0);
        shanshuoBean.setValues(values1);
        animationBeanList.add(shanshuoBean);

        AnimationBean transYBean = new AnimationBean();
        transYBean.setAnimationType("translationY");
        transYBean.setDuration(duration);
        transYBean.setRepeatCount(0);
        transYBean.setValues(values2);
        animationBeanList.add(transYBean);

        if (values3.size() > 0) {
            AnimationBean scaleXBean = new AnimationBean();
            scaleXBean.setAnimationType("scaleX");
            scaleXBean.setDuration(duration);
            scaleXBean.setRepeatCount(0);
            scaleXBean.setValues(values3);
            animationBeanList.add(scaleXBean);

            AnimationBean scaleYBean = new AnimationBean();
            scaleYBean.setAnimationType("scaleY");
            scaleYBean.setDuration(duration);
            scaleYBean.setRepeatCount(0);
            scaleYBean.setValues(values3);
            animationBeanList.add(scaleYBean);
        }

        bean.setAnimationList(animationBeanList);
        return bean;
    }

    /**
     * Builds a bean with no animation list, so animator returns at once for it; param[0] is the
     * left margin and param[1] the image height, both in dp.
     */
    private AnimationImageBean createMoveSt(String action, Object showParam, long duration, JSONArray param) {
        AnimationImageBean bean = new AnimationImageBean();
        try {
            bean.setImgResource(FileUtil.getZipPath("/resources/map/", mapId, showParam.toString(), "png"));
            // optInt yields 0 for a missing entry, but getInt below throws; the catch then returns
            // the bean with image, height and left margin but no top margin, tag or action.
            bean.setImgHeight(DipPixelUtil.dip2px(param.optInt(1)));
            bean.setMarginLeft(param.optInt(0));

            int statusBarHeight = StatusBarUtil.getStatusBarHeight(CommonApplication.getInstance());
            int navigationBarHeight = StatusBarUtil.getNavigationBarHeight(this);
            int dencityHeight = DensityUtil.getScreenHeight( getContext());
            int getScreenHeight = getScreenHeight();
            Timber.tag("createMoveSt").d("getScreenHeight:" + getScreenHeight);
            Timber.tag("createMoveSt").d("DensityUtil:" + dencityHeight);
            Timber.tag("createMoveSt").d("statusBarHeight:" + statusBarHeight);
            Timber.tag("createMoveSt").d("navigationBarHeight:" + navigationBarHeight);
            Timber.tag("createMoveSt").d("setImgHeight:" + DipPixelUtil.dip2px(param.getInt(1)));
            // Top margin is the screen height minus the image's pixel height, passed through
            // px2dip because showAnimation2 applies dip2px to marginTop.
            bean.setMarginTop(DipPixelUtil.px2dip(dencityHeight - DipPixelUtil.dip2px(param.getInt(1))));
            bean.setTag(String.valueOf(showParam));
            bean.setAction(action);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }


    /**
     * Reads the real metrics of the current activity's default display, which include system bars;
     * with no current activity it falls back to DensityUtil's height.
     */
    public static int getScreenHeight(){
        int screenHeight = 0;
        Activity activity = CommonApplication.getInstance().getCurActivity();
        if(activity != null){
            DisplayMetrics metrics = new DisplayMetrics();
            Display display = activity.getWindowManager().getDefaultDisplay();
            display.getRealMetrics(metrics);
            screenHeight = metrics.heightPixels;
        }else {
            screenHeight = DensityUtil.getScreenHeight(CommonApplication.getInstance());
        }
        return screenHeight;
    }

    /**
     * "bk_black" gets no image resource, only a tag and a fade. Alpha keyframes are read as
     * doubles, so fractional values such as 0.5 are kept.
     */
    private AnimationImageBean createShowViewBean(String action, Object showParam, long duration, JSONArray param) {
        AnimationImageBean bean = new AnimationImageBean();
        if (!"bk_black".equals(showParam.toString())) {
            bean.setImgResource(FileUtil.getZipPath("/resources/map/", mapId, showParam.toString(), "png"));
        }
        bean.setTag(String.valueOf(showParam));
        bean.setAction(action);

        List<AnimationBean> animationBeanList = new ArrayList<>();
        AnimationBean alphaBean = new AnimationBean();
        alphaBean.setAnimationType("alpha");
        alphaBean.setDuration(duration);
        alphaBean.setRepeatCount(0);
        List<Float> values = new ArrayList<>();
        // A non-numeric entry throws and ends the loop, keeping the keyframes read before it; [0,
        // 1] fades the view from transparent to opaque.
        try {
            for (int i = 0; i < param.length(); i++) {
                values.add((float) param.getDouble(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        alphaBean.setValues(values);
        animationBeanList.add(alphaBean);
        bean.setAnimationList(animationBeanList);
        return bean;
    }

    /**
     * Dialog beans carry no image and no animation list; groupName, runType and isAll are stored
     * as name, delay and sync.
     */
    private AnimationImageBean createShowDialog(String action, Object showParam, String groupName, long runType, boolean isAll) {
        AnimationImageBean bean = new AnimationImageBean();
        bean.setTag(String.valueOf(showParam));
        bean.setAction(action);
        bean.setName(groupName);
        bean.setDelay(runType);
        bean.setSync(isAll);
        return bean;
    }

    /**
     * Sleep beans hold only tag, action and duration, with no image or animation list.
     */
    private AnimationImageBean createShowSleep(String action, Object showParam, long duration, JSONArray param) {
        AnimationImageBean bean = new AnimationImageBean();
        bean.setTag(String.valueOf(showParam));
        bean.setAction(action);
        bean.setDuration(duration);
        return bean;
    }

}
