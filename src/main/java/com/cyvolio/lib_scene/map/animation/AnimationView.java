/*
 * Plays scripted map animations. parseCmd turns a JSON script with "dlg" and "cmd" arrays into a
 * list of AnimationImageBean steps, each carrying property-animator specs. showAnimation3 loads
 * each step's image through Glide into hidden ImageViews keyed by tag. Once every load or skip has
 * been counted, resourceReady adds a white cover view and starts animatorStep at index 0.
 * animatorStep runs steps in order and reports them through AnimationStepCallback: it advances
 * when an animator ends, or at once for skipped steps and endless loops, and waits for an outside
 * animatorStep(int) call after sleep and synchronous dialog steps. The background size, current
 * scale and screen size set during measuring feed the translation clamping done by
 * getAnimationValue, deltaX and deltaY.
 */
package com.cyvolio.lib_scene.map.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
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
import org.json.JSONObject;

import timber.log.Timber;

import static java.lang.Math.abs;

/**
 * remark: 这里不适合用相对影响，使用绝对布局还是可以的，最多加上margin
 */

public class AnimationView extends FrameLayout {

    /**
     * Starts at -1 and is filled once, by the first "bk" background laid out with an explicit
     * height; the origScreenHeight < 0 guard stops later showAnimation3 calls from overwriting it.
     */
    private int origScreenWidth = -1;
    private int origScreenHeight = -1;

    /**
     * Container inflated from the layout; every step view and the white cover view are added to
     * it.
     */
    private FrameLayout rootView;
    /**
     * Size from the latest onMeasure; it sizes the white cover view and is needed before
     * resourceReady runs.
     */
    private int measuredWidht;
    private int measuredHeight;
    private Context mContext;
    /**
     * Static screen size refreshed on every measure, so it is shared by all instances and reads 0
     * until some instance has been measured.
     */
    private static int mScreenWidth;
    private static int mScreenHeight;

    /**
     * -1 means no background has been sized since the last reset. Otherwise it is 1.5 × screen
     * height / displayed background height and is the lower bound applied to scale values.
     */
    private float minScale = -1;
    /**
     * Counts the loaded or skipped images of the current show call; reaching the list size is what
     * starts the animation chain.
     */
    int count = 0;

    /**
     * Scale reached by the last finished scale step, starting at 1; deltaX and deltaY use it in
     * their lower clamp bounds.
     */
    private float currenteScale = 1;
    /**
     * Natural bitmap size of the image whose tag starts with "bk"; getScaleSize divides by
     * origHeight, so a "bk" image must have loaded first.
     */
    private int origWidth;
    private int origHeight;
    /**
     * Makes only the first left-branch deltaX call subtract the extra scale offset; nothing here
     * sets it back to true.
     */
    private boolean isFirstMove = true;
    /**
     * Copy of the step list so that animatorStep(int) can resume the chain without the caller
     * passing it again.
     */
    private List<AnimationImageBean> stepImgList = new ArrayList<>();
    /**
     * Maps each tag to its view. showAnimation3 replaces the map, and a repeated tag reuses the
     * first view created for it.
     */
    private HashMap<String, View> viewTagList = new HashMap<>();

    /**
     * Highest step index that has started a scale animation. The end listener commits
     * currenteScale only while this still equals that step's index.
     */
    private int scaleIndex = -1;
    /**
     * Raised by stopRestartAnimation and cleared before an endless loop starts; each loop pass
     * checks it before scheduling the next one.
     */
    private boolean isStop = false;
    /**
     * Displayed background size, the basis of getMaxX, getMaxY and getScaleSize.
     */
    private int currentWidth;
    private int currentHeight;
    /**
     * Dialog entries from the script's "dlg" array, keyed by their "object" value; show_dlg steps
     * look up their tag here.
     */
    private HashMap<String, DialogAnimationBean> dialogTagString = new HashMap<>();
    /**
     * Result of the last parseCmd call, handed out by getAnimationList.
     */
    private List<AnimationImageBean> mAnimationImageBeanList = new ArrayList<>();
    private String mapId;
    /**
     * Most recent pass of the endless loop; each pass replaces it, so stopRestartAnimation can
     * only reach the latest one.
     */
    private ObjectAnimator currentRestart;
    /**
     * Callback kept for animatorStep(int) so the chain can resume after a pause.
     */
    private AnimationStepCallback mAnimationStepCallback;

    public AnimationView(@NonNull Context context) {
        this(context, null);
    }

    public AnimationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The layout must be inflated into this view before initView, because initView looks up
     * rootView among the inflated children.
     */
    public AnimationView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        inflate(context, R.layout.image_bg_layout, this);
        initView();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Screen size is read again here so that the clamps in deltaX and deltaY follow the
        // current display.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredWidht = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();
        mScreenHeight = DensityUtil.getScreenHeight(mContext);
        mScreenWidth = DensityUtil.getScreenWidth(mContext);
    }


    @Override
    protected void onDetachedFromWindow() {
        // Stops the endless loop on detach so that it does not keep rescheduling itself on a view
        // that is gone.
        super.onDetachedFromWindow();
        stopRestartAnimation();
    }

    private void initView() {
        rootView = findViewById(R.id.rootView);
    }

    /**
     * Must be set before parseCmd, because the create*Bean methods build image paths from mapId.
     */
    public void setMapId(String mapId) {
        this.mapId = mapId;
    }

    /**
     * Adds one view per bean without clearing rootView, and starts every bean's animators only
     * after all bitmaps have arrived. getViewByIndex(i) pairs view and bean by position, so
     * rootView must hold no children before the call.
     */
    public void showAnimation2(List<AnimationImageBean> imgList) {
        count = 0;
        for (int i = 0; i < imgList.size(); i++) {
            AnimationImageBean animationImageBean = imgList.get(i);
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(getContext()).asBitmap().load(animationImageBean.getImgResource()).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    // With an explicit height the width follows the bitmap's aspect ratio: an
                    // 800×400 bitmap shown 1200 high becomes 2400 wide.
                    imgWidth = resource.getWidth();
                    imgHeight = resource.getHeight();
                    if (animationImageBean.getImgHeight() > 0) {
                        imgHeight = (int) animationImageBean.getImgHeight();
                        imgWidth = (int) (imgHeight * (resource.getWidth() * 1.0f / resource.getHeight()));
                    }
                    animationImageBean.setImgWidth(imgWidth);
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(imgWidth, imgHeight);
                    // Margins come in dp and are converted to pixels here.
                    layoutParams.leftMargin = DipPixelUtil.dip2px(animationImageBean.getMarginLeft());
                    layoutParams.topMargin = DipPixelUtil.dip2px(animationImageBean.getMarginTop());
                    imageView.setLayoutParams(layoutParams);
                    imageView.setImageBitmap(resource);

                    // Every load that finishes bumps the shared count; if any load never calls
                    // back, the count never reaches the list size and no animator starts.
                    count++;
                    if (count == imgList.size()) {
                        for (int i = 0; i < imgList.size(); i++) {
                            AnimationImageBean bean = imgList.get(i);
                            animator(getViewByIndex(i), bean);
                        }
                    }
                }
            });
            // The view is inserted at position i at once, before its bitmap arrives, so the
            // positions already match the bean order when the last load fires.
            rootView.addView(imageView, i);
        }
    }

    public View getViewByIndex(int index) {
        return rootView.getChildAt(index);
    }

    /**
     * Builds one ObjectAnimator per AnimationBean and starts them all together on the same view.
     * Values pass through getAnimationValue, so translations are clamped, and REVERSE mode makes
     * each repeat run backward.
     */
    public void animator(View view, final AnimationImageBean bean) {
        List<AnimationBean> animationList = bean.getAnimationList();
        if (animationList != null && animationList.size() >= 1) {
            for (int i = 0; i < animationList.size(); i++) {
                AnimationBean animationBean = animationList.get(i);
                float[] animationValue = getAnimationValue(bean, view, animationBean.getAnimationType(), animationBean.getValues());
                for (float temp : animationValue) {
                    Timber.tag("animator").d("temp:" + temp);
                }
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, animationBean.getAnimationType(), animationValue);
                objectAnimator.setRepeatCount(animationBean.getRepeatCount());

                objectAnimator.setDuration(animationBean.getDuration());
                objectAnimator.setRepeatMode(ObjectAnimator.REVERSE);
                objectAnimator.start();
            }
        }
    }

    /**
     * Corrects a target translationX for scaling about the view's centre. It checks whether the
     * screen centre lies in the left or right half of the background, shifts the target so the
     * point under the centre stays put, and clamps the result to [-(currentWidth·scale −
     * screenWidth), 0]. Example: width 3000, screen 1000, scale 1, x = -800: the left branch gives
     * delateX 0 and the result stays -800.
     */
    private double deltaX(float scale, View view, int origWidth, float x) {
        if (abs(view.getX()) + mScreenWidth / 2 < currentWidth / 2) {
            Timber.tag("deltaXdeltaX").d("left:" + x);
            Timber.tag("deltaXdeltaX").d("mScreenWidth:" + mScreenWidth + ("   currentWidth:" + currentWidth));
            // Left-branch terms: sumLength is half the scaled width, bigScreen is the scaled
            // distance to the screen centre, and otherLength is the unscaled gap from the screen
            // centre to the image centre.
            float sumLength = currentWidth * scale / 2;
            float viewScreen = abs(view.getX()) + mScreenWidth / 2;
            float bigScreen = viewScreen * scale;
            float otherLength = currentWidth / 2f - viewScreen;
            Timber.tag("deltaXdeltaX").d("viewScreen:" + viewScreen + "   sumLength:" + sumLength + "  bigScreen:" + bigScreen + "  otherLength:" + otherLength);
            float delateX = sumLength - bigScreen - otherLength;
            Timber.tag("deltaXdeltaX").d("delateX:" + delateX);
            // Only on the first call is (currentWidth − screenWidth)·(scale − 1)/2 also
            // subtracted; with scale 1 that term is 0.
            float finalX = x + delateX - ((isFirstMove ? (currentWidth - mScreenWidth) * (scale - 1) / 2 : 0));
            isFirstMove = false;
            Timber.tag("deltaXdeltaX").d("currenteScale:" + currenteScale + "   finalX:" + finalX);
            double endX = Math.min(delateX, Math.max(-getMaxX() * scale - (currenteScale - 1d) * currentWidth / 2d - ((currentWidth - mScreenWidth) * (scale - 1) / 2), finalX));
            Timber.tag("deltaXdeltaX").d("endX:" + endX + "   dddd:" + Math.min(0, Math.max(endX, -(currentWidth * scale - mScreenWidth))));
            // A positive end value is flipped negative, then held between the far edge and 0 so no
            // empty area enters the screen.
            return Math.min(0, Math.max(endX > 0 ? -endX : endX, -(currentWidth * scale - mScreenWidth)));
        } else {
            Timber.tag("deltaXdeltaX").d("right:" + x);

            // Right branch, used when the screen centre is at or past the image centre:
            // otherLength is the scaled distance from the screen centre to the right edge.
            float sumLength = currentWidth * scale / 2;
            Timber.tag("deltaXdeltaX").d("222 viewScreen:" + view.getX() + "   currentWidth:" + currentWidth + "  mScreenWidth:" + mScreenWidth);
            float viewScreen = (abs(view.getX()) + mScreenWidth / 2);
            Timber.tag("deltaXdeltaX").d("222 viewScreen:" + viewScreen + "   currentWidth:" + currentWidth);
            float otherLength = (currentWidth - viewScreen) * scale;
            Timber.tag("deltaXdeltaX").d("222 otherLength:" + otherLength + "   sumLength:" + sumLength);

            Timber.tag("deltaXdeltaX").d("dsdsdsadasd 2222  th:" + viewScreen + "    sddsdsdsad   " + currentWidth / 2f);
            Timber.tag("deltaXdeltaX").d("dsdsdsadasd   th:" + (viewScreen - currentWidth / 2f));
            // Example: width 3000, screen 1000, x = -1500, scale 2: viewScreen 2000, sumLength
            // 3000, otherLength 2000, giving deltaX = 3000 − 2000 − 500 = 500, so the target moves
            // to x − 500.
            float deltaX = sumLength - otherLength - (viewScreen - currentWidth / 2);
            Timber.tag("deltaXdeltaX").d("deltaX:" + deltaX + ("getMaxX()： " + getMaxX() * scale));
            float finalX = x - deltaX;
            Timber.tag("deltaXdeltaX").d("deltaX:" + finalX + ("getMaxX()： " + -((getMaxX() - deltaX) * scale)));
            Timber.tag("deltaXdeltaX").d("final:" + (Math.min(((currenteScale - 1) * currentWidth / 2d), Math.max(-((getMaxX() - deltaX) * scale), finalX))));

            Timber.tag("deltaXdeltaX").d("min:" + ((currenteScale - 1) * currentWidth / 2d));
            Timber.tag("deltaXdeltaX").d("x right end:" + (Math.min(0f, Math.max(-((getMaxX() - deltaX) * scale), finalX))));
            // The lower bound moves in by the same scale offset the left branch uses on its first
            // call, and the upper bound is 0.
            double endX = Math.min(0f, Math.max(-((getMaxX() - deltaX) * scale) + (currentWidth - mScreenWidth) * (scale - 1) / 2, finalX));
            Timber.tag("deltaXdeltaX").d("x right endX:" + endX);
            return Math.min(0, Math.max(endX, -(currentWidth * scale - mScreenWidth)));
        }

    }

    /**
     * Vertical counterpart of deltaX with the same half test. The left branch flips a positive
     * result negative and has no first-call term. Both branches clamp only between 0 and a bound
     * built from getMaxY and currenteScale.
     */
    private double deltaY(float scale, View view, int origHeight, float y) {
        Timber.tag("deltaYdeltaY").d("deltaY:" + abs(view.getY()) + "   mScreenHeight/2:" + mScreenHeight / 2 + "  y:" + y);
        if (abs(view.getY()) + mScreenHeight / 2 < currentHeight / 2) {
            Timber.tag("deltaYdeltaY").d("left:" + y + "   view.getY():" + view.getY());
            float sumLength = currentHeight * scale / 2;
            float viewScreen = abs(view.getY()) + mScreenHeight / 2;
            float bigScreen = viewScreen * scale;
            float otherLength = currentHeight / 2f - viewScreen;
            float delateY = sumLength - bigScreen - otherLength;
            // With scale 1 delateY is 0, so the script value passes through; a positive sum is
            // mirrored to stay at or above the top edge.
            float finalY = delateY + y;
            if (finalY > 0) {
                finalY = -finalY;
            }
            Timber.tag("deltaYdeltaY").d("deltaY mScreenHeight:" + mScreenHeight + "   currentHeight:" + currentHeight);
            Timber.tag("deltaYdeltaY").d("deltaY y:" + y + "   currenteScale:" + currenteScale);
            Timber.tag("deltaYdeltaY").d("deltaY:" + delateY);
            Timber.tag("deltaYdeltaY").d("deltaY-getMaxY():" + (-getMaxY() * currenteScale - (currentHeight - mScreenHeight) * (scale - 1) / 2) + "   fddd:" + finalY);
            Timber.tag("deltaYdeltaY").d("left deltaY final:" + Math.min(0, Math.max(-getMaxY() * currenteScale - (currentHeight - mScreenHeight) * (scale - 1) / 2, finalY)));
            Timber.tag("deltaYdeltaY").d("left deltaY final:" + Math.min(0, Math.max(-getMaxY() * currenteScale - (currentHeight - mScreenHeight) * (scale - 1) / 2, finalY)));
            return Math.min(0, Math.max(-getMaxY() * currenteScale - (currentHeight - mScreenHeight) * (scale - 1) / 2, finalY));
        } else {
            Timber.tag("deltaYdeltaY").d("right:" + y + "  view.getY():" + view.getY());

            // Right half: otherLength is the scaled distance from the screen centre to the bottom
            // edge, and the correction is subtracted from y.
            float sumLength = currentHeight * scale / 2;
            float viewScreen = abs(view.getY()) + mScreenHeight / 2;
            Timber.tag("deltaYdeltaY").d("222 viewScreen:" + viewScreen + ("   currentWidth:" + currentHeight));
            float otherLength = (currentHeight - viewScreen) * scale;
            Timber.tag("deltaYdeltaY").d("222 otherLength:" + otherLength + "   sumLength:" + sumLength);
            Timber.tag("deltaYdeltaY").d("dsdsdsadasd 2222  th:" + viewScreen + ("    sddsdsdsad   " + currentHeight / 2f));
            Timber.tag("deltaYdeltaY").d("dsdsdsadasd   th:" + (viewScreen - currentHeight / 2f));
            float deltaX = sumLength - otherLength - (viewScreen - currentHeight / 2);
            Timber.tag("deltaYdeltaY").d("deltaX1:" + deltaX + ("getMaxX()： " + getMaxY() * scale));
            float finalY = y - deltaX;
            Timber.tag("deltaYdeltaY").d("finalY:" + finalY + ("getMaxX()： " + (-getMaxY() * currenteScale + (currentHeight - mScreenHeight) * (scale - 1) / 2)));
            Timber.tag("deltaYdeltaY").d("right final y:" + Math.min(0f, Math.max(-getMaxY() * currenteScale + (currentHeight - mScreenHeight) * (scale - 1) / 2, finalY)));
            return Math.min(0f, Math.max(-getMaxY() * currenteScale + (currentHeight - mScreenHeight) * (scale - 1) / 2, finalY));
        }
    }

    /**
     * Turns script values into animator values. A null or empty list gives an empty array. A
     * translation target is clamped to [-getMaxX(), 0], multiplied by getScaleSize, shifted by
     * half a screen so the point lands at the centre, capped at 0, and then corrected by deltaX or
     * deltaY. Example: -1200 with a scale size of 2 and a 1000 px wide screen gives -2400 + 500 =
     * -1900 before deltaX.
     */
    private float[] getAnimationValue(AnimationImageBean bean, View view, String animationType, List<Float> values) {
        if (values == null || values.size() <= 0) {
            return new float[0];
        }
        float[] temps = new float[values.size()];
        for (int i = 0; i < values.size(); i++) {
            float temp = values.get(i);
            Timber.tag("animatorScale").d("getAnimationValue value:" + temp + "   getScaleSize():" + getScaleSize());
            if (temp >= 0 || temp < 0) {
                if ("translationX".equals(animationType)) {
                    if (temp > 0f) {
                        temp = 0f;
                    } else if (temp < -getMaxX()) {
                        temp = -getMaxX();
                    }
                    temp = Math.min(0f, temp * getScaleSize() + mScreenWidth / 2);
                    Timber.tag("animatorScale").d("translationX:");
                    temp = (float) deltaX(bean.getScale(), view, origWidth, temp);
                } else if ("translationY".equals(animationType)) {
                    if (temp > 0f) {
                        temp = 0f;
                    } else if (temp < -getMaxY()) {
                        temp = -getMaxY();
                    }
                    temp = Math.min(0f, temp * getScaleSize() + mScreenHeight / 2);
                    Timber.tag("animatorScale").d("translationY:" + temp);

                    temp = (float) deltaY(bean.getScale(), view, origHeight, temp);
                } else if (animationType.contains("scale")) {
                    temp = Math.max(minScale, temp);
                }
                Timber.tag("animatorScale").d("getAnimationValue  111:" + temp);
                temps[i] = temp;
            } else if (temp == -1) {
                temps[i] = measuredWidht;
            } else if (temp == -2) {
                temps[i] = currentWidth;
            } else if (temp == -3) {
                temps[i] = measuredWidht - currentWidth;
            } else if (temp == -4) {
                //x轴中心点
                Timber.tag("animatorScale").d("XgetAnimationValue:" + ("measuredWidht" + measuredWidht + "    currentWidth" + currentWidth));
                Timber.tag("animatorScale").d("XgetAnimationValue:" + ((measuredWidht / 2f - currentWidth / 2f)));
                temps[i] = (float) deltaX(bean.getScale(), view, origWidth, (measuredWidht / 2f - currentWidth / 2f));
            } else if (temp == -5) {
                //y轴中心点
                Timber.tag("animatorScale").d("YgetAnimationValue:" + ("measuredHeight" + measuredHeight + "    currentHeight" + currentHeight));
                Timber.tag("animatorScale").d("YgetAnimationValue:" + ((measuredHeight / 2f - currentHeight / 2f)));
                temps[i] = (float) deltaY(bean.getScale(), view, origHeight, (measuredHeight / 2f - currentHeight / 2f));
            } else if (temp == -6) {
                //顶部
                temps[i] = mScreenHeight - currentHeight;
            }


        }
        for (float temp : temps) {
            Timber.tag("animatorScale").d(" getAnimationValue final :" + temp);
        }
        return temps;
    }


    /**
     * x runs 0, maxX, 0, maxX, centre and y runs 0, maxY, maxY, 0, centre, both repeating without
     * end over 10 s. The image size is the shown size of the image showAnimation2 loaded last.
     */
    public void translationBgAnimator(View view) {
        AnimatorSet animatorSet = new AnimatorSet();
        // maxX is negative when the image is wider than the view, so 0 → maxX pans to the right
        // edge. Example: a 1080 px view and a 3000 px image give maxX -1920 and a centre value of
        // -960.
        float maxX = measuredWidht - imgWidth;
        float maxY = measuredHeight - imgHeight;
        ObjectAnimator translationX = ObjectAnimator.ofFloat(view, "translationX", 0, maxX, 0, maxX, measuredWidht / 2f - imgWidth / 2f);
        ObjectAnimator translationY = ObjectAnimator.ofFloat(view, "translationY", 0, maxY, maxY, 0, measuredHeight / 2f - imgHeight / 2f);
        translationX.setRepeatCount(ValueAnimator.INFINITE);
        translationY.setRepeatCount(ValueAnimator.INFINITE);
        animatorSet.play(translationX).with(translationY);
        animatorSet.setDuration(10000);
        animatorSet.start();
    }

    /**
     * Displayed background height over natural bitmap height; a 1500 px bitmap shown 3000 px high
     * gives 2.
     */
    private float getScaleSize() {
        return currentHeight * 1.0f / origHeight;
    }

    /**
     * How far the background can slide before its far edge comes into view: 3000 wide on a 1080
     * screen gives 1920.
     */
    private float getMaxX() {
        return (currentWidth - mScreenWidth);
    }

    private float getMaxY() {
        return (currentHeight - mScreenHeight);
    }


    /**
     * Restarts from a clean state: it stops any loop, removes all views, resets the tag map and
     * minScale, then loads each distinct image hidden. Beans without an image, or with a tag
     * already seen, are counted at once so the count can still reach the list size. If every bean
     * is skipped, resourceReady runs synchronously inside this call.
     */
    public void showAnimation3(List<AnimationImageBean> imgList, AnimationStepCallback callback) {
        count = 0;
        stopRestartAnimation();
        rootView.removeAllViews();
        viewTagList = new HashMap<>();
        minScale = -1;
        for (int i = 0; i < imgList.size(); i++) {
            AnimationImageBean animationImageBean = imgList.get(i);
            // Checked before this bean's view is put in the map, so a second bean with the same
            // tag adds no view and animates the first one.
            boolean containsKey = viewTagList.containsKey(animationImageBean.getTag());
            Timber.tag("animator").d("containsKey:" + animationImageBean.getTag() + "    containsKey:" + containsKey);
            if (animationImageBean.getImgResource() == null || containsKey) {
                count++;
                if (count == imgList.size()) {
                    resourceReady(imgList, callback);
                }
                continue;
            }
            Timber.tag("animator").d("getTag:" + animationImageBean.getTag() + "    i:" + i + "    action:" + animationImageBean.getAction());
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // Memory and disk caching are turned off, so Glide decodes the file again on every
            // call instead of reusing an earlier bitmap.
            Glide.with(getContext())
                    .asBitmap()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .load(animationImageBean.getImgResource())
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            int imgWidth = resource.getWidth();
                            int imgHeight = resource.getHeight();


                            // Tags starting with "bk" mark the background; its natural size
                            // becomes the base of getScaleSize.
                            if (animationImageBean.getTag().startsWith("bk")) {
                                origWidth = imgWidth;
                                origHeight = imgHeight;
                                Timber.tag("animator").d("origWidth:" + origWidth + "   origHeight:" + origHeight);
                            }
                            if (animationImageBean.getImgHeight() > 0) {
                                imgHeight = (int) animationImageBean.getImgHeight();
                                imgWidth = (int) (imgHeight * (resource.getWidth() * 1.0f / resource.getHeight()));
                                // Only the first background after a reset, while minScale is still
                                // negative, sets the displayed size; the positive minScale it
                                // stores blocks later ones.
                                if (animationImageBean.getTag().startsWith("bk") && minScale < 0) {
                                    if (origScreenHeight < 0) {
                                        origScreenHeight = imgHeight;
                                        origScreenWidth = imgWidth;
                                        Timber.tag("animator").d("origScreenHeight:" + origScreenHeight + "   origScreenWidth:" + origScreenWidth);
                                    }
                                    currentWidth = imgWidth;
                                    currentHeight = imgHeight;
                                    // move_to images are 1.5 screens high, which makes minScale 1:
                                    // with a 2000 px screen and a 3000 px image, 1.5 × 2000 / 3000
                                    // = 1.
                                    minScale = 1.5f * mScreenHeight / imgHeight;
                                    Timber.tag("animator").d("currentWidth:" + currentWidth + "   currentHeight:" + currentHeight + "   minScale:" + minScale);
                                }
                            }

                            animationImageBean.setImgWidth(imgWidth);
                            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(imgWidth, imgHeight);
                            // move_st images are centred on the screen width, and marginLeft is
                            // added as a raw pixel offset: 1080 px screen, 400 px image → 340 +
                            // marginLeft.
                            if ("move_st".equals(animationImageBean.getAction())) {
                                layoutParams.leftMargin = (int) (mScreenWidth / 2f - imgWidth / 2f + animationImageBean.getMarginLeft());
                            } else {
                                layoutParams.leftMargin = DipPixelUtil.dip2px(animationImageBean.getMarginLeft());
                            }
                            Timber.tag("animator").d("animationImageBean:" + animationImageBean.getTag() + "    topMargin:" + DipPixelUtil.dip2px(animationImageBean.getMarginTop()));
                            layoutParams.topMargin = DipPixelUtil.dip2px(animationImageBean.getMarginTop());
                            imageView.setLayoutParams(layoutParams);
                            imageView.setImageBitmap(resource);
                            count++;
                            if (count == imgList.size()) {
                                resourceReady(imgList, callback);
                            }
                        }
                    });
            // Views stay hidden until their step makes them visible; the tag goes both on the view
            // and into the map used by animatorStep.
            imageView.setVisibility(GONE);
            imageView.setTag(animationImageBean.getTag());
            viewTagList.put(animationImageBean.getTag(), imageView);
            Timber.tag("animator").d("viewTagList put(:" + animationImageBean.getTag());

            rootView.addView(imageView);

        }
    }

    /**
     * Adds a full-size white view tagged "bk_black", hidden and last in order, so it draws over
     * every image view. show_layer and show_st steps on that tag fade it, since createShowViewBean
     * gives it no image to load. It then saves the list and callback for resuming and starts step
     * 0.
     */
    private void resourceReady(List<AnimationImageBean> imgList, AnimationStepCallback callback) {

        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // Sized from the measured size, so the view must have been measured before the loads
        // finish.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(measuredWidht, measuredHeight);
        imageView.setLayoutParams(layoutParams);
        imageView.setBackgroundColor(Color.parseColor("#ffffff"));
        imageView.setTag("bk_black");
        Timber.tag("animator").d("viewTagList put bk_black:");
        viewTagList.put("bk_black", imageView);
        imageView.setVisibility(GONE);
        rootView.addView(imageView);


        stepImgList.clear();
        stepImgList.addAll(imgList);
        mAnimationStepCallback = callback;
        animatorStep(0, imgList, callback);
    }

    /**
     * Resumes the chain with the list and callback saved by resourceReady; the caller uses it
     * after sleep and synchronous dialog steps.
     */
    public void animatorStep(int index) {
        animatorStep(index, stepImgList, mAnimationStepCallback);
    }


    /**
     * Runs one step and schedules the next. A negative index does nothing, and an index past the
     * end reports OnAnimationEnd. Every other step first reports OnViewShowAction with its action
     * and memo, then branches on the action.
     */
    public void animatorStep(int index, List<AnimationImageBean> imgList, AnimationStepCallback callback) {
        Timber.tag("animator").d("animatorStep:" + index + "   imgList:" + imgList.size());
        if (index < 0) {
            return;
        }
        if (index > imgList.size() - 1) {
            if (callback != null) {
                callback.OnAnimationEnd();
            }
            return;
        }
        final AnimationImageBean animationBean = imgList.get(index);
        if (callback != null) {
            callback.OnViewShowAction(index, animationBean.getAction(), animationBean.getMemo());
        }
        // A dialog step is skipped when its tag has no dialog entry, the content is empty or there
        // is no callback. Otherwise OnDialogShow fires; sync steps, the default from parseCmd,
        // stop the chain until animatorStep(int) is called.
        if ("show_dlg".equals(animationBean.getAction())) {
            // 显示弹窗
            DialogAnimationBean dialogBean = dialogTagString.get(animationBean.getTag());
            if (dialogBean == null || TextUtils.isEmpty(dialogBean.getContent()) || callback == null) {
                animatorStep(index + 1, imgList, callback);
                return;
            }
            if (callback != null) {
                callback.OnDialogShow(index, animationBean);
            }
            Timber.tag("animator").d("animatorStep setSync:" + animationBean.isSync());
            if (!animationBean.isSync()) {
                animatorStep(index + 1, imgList, callback);
                return;
            }
            return;
        }
        // A sleep step always stops the chain and hands its duration to the callback; with a null
        // callback nothing resumes it.
        if ("sleep".equals(animationBean.getAction())) {
            // 休眠
            if (callback != null) {
                callback.OnSleepShow(index, animationBean.getDuration());
            }
            return;
        }
        // move_st steps start no animator here; the chain moves straight on.
        if ("move_st".equals(animationBean.getAction())) {
            // 顶部弹窗跳过
            View view = viewTagList.get(animationBean.getTag());
            animatorStep(index + 1, imgList, callback);
            return;
        }
        List<AnimationBean> animationList = animationBean.getAnimationList();
        View view = viewTagList.get(animationBean.getTag());
        Timber.tag("animator").d("animatorStep:" + animationList + "   view:" + view+("   action："+animationBean.getAction()));
        // A step with no animations or no view ends the chain quietly, with no callback and no
        // next step.
        if (animationList == null || animationList.size() < 1 || view == null) {
            return;
        }
        // The view is shown before its animators start, because showAnimation3 left it hidden.
        view.setVisibility(VISIBLE);
        for (int i = 0; i < animationList.size(); i++) {
            final AnimationBean animationBean1 = animationList.get(i);
            final float[] values = getAnimationValue(animationBean, view, animationBean1.getAnimationType(), animationBean1.getValues());
            Timber.tag("animator").d("values length:" + values.length + "    i:" + i+"    ");
            for (float temp : values) {
                if ("translationX".equals(animationBean1.getAnimationType())) {
                    Timber.tag("animator").d("type:" + animationBean1.getAnimationType() + "  temp:" + temp+"   view:"+view.getX());
                } else  if ("translationY".equals(animationBean1.getAnimationType())) {
                    Timber.tag("animator").d("type:" + animationBean1.getAnimationType() + "  temp:" + temp+"   view:"+view.getY());
                } else if ("scaleX".equals(animationBean1.getAnimationType()) || "scaleY".equals(animationBean1.getAnimationType())) {
                    // Records this step as the latest one with a scale animation, so its end
                    // listener can commit the new scale.
                    if (scaleIndex <= index) {
                        scaleIndex = index;
                    }
                    Timber.tag("animator").d("type:" + animationBean1.getAnimationType() + "   temp:" + temp+"   view:"+view.getY());
                }else if ("alpha".equals(animationBean1.getAnimationType())) {
                    Timber.tag("animator").d("alpha type:" + animationBean1.getAnimationType() + "   temp:" + temp);
                } else {
                    Timber.tag("animator").d("type:" + animationBean1.getAnimationType() + "   temp:" + temp);
                }
            }

            ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, animationBean1.getAnimationType(), values);
            objectAnimator.setRepeatCount(0);
            // A zero-duration alpha with 0 as its second value starts no animator: the endless
            // loop is stopped and the chain advances at once.
            if ("alpha".equals(animationBean1.getAnimationType()) && animationBean1.getDuration() == 0 && values.length > 1 && values[1] == 0) {
                // 如果透明度，时间为0，直接结束动画
                stopRestartAnimation();
                animatorStep(index + 1, imgList, callback);
            } else if (animationBean1.getRepeatCount() == -1) {
                // 无限循环动画，走下一步
                isStop = false;
                restartAnimation(view, animationBean, animationBean1);
                animatorStep(index + 1, imgList, callback);
            } else {
                Timber.tag("animator").d("animatorStep Duration:" + animationBean1.getDuration());
                // Duration is at least 1 ms, so the -1 default from parseCmd becomes 1.
                objectAnimator.setDuration(Math.max(1, animationBean1.getDuration()));
                // Only the last animator of a step gets the listener, so the next step starts when
                // that one ends, even if an earlier animator of the step is still running.
                if (i == animationList.size() - 1) {
                    objectAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            if (animationBean1.getAnimationType().contains("scale")) {
                                // Only the step that set scaleIndex commits, taking the first
                                // value as the new scale; move_to_scale steps carry one value,
                                // which is the target.
                                if (scaleIndex == index) {
                                    scaleIndex++;
                                    currenteScale = values[0];
                                    Timber.tag("animator").d(("onAnimationEnd  currentWidth:" + currentWidth + "   currentHeight:" + currentHeight+"    "));
                                    Timber.tag("animator").d(("onAnimationEnd currentWidth:" + currentWidth + "   currentHeight:" + currentHeight));
                                    Timber.tag("animator").d(("onAnimationEnd getX:" + view.getX() + "   getY:" + view.getY()));
                                }
                            }
                            Timber.tag("animator").d("onAnimationEnd:" + index);
                            animatorStep(index + 1, imgList, callback);
                        }
                    });
                }
                objectAnimator.start();
            }
        }
    }


    // 无限执行当前step的动画
    private void restartAnimation(View view, AnimationImageBean animationBean, AnimationBean animationBean1) {
        Timber.tag("animator").d("restartAnimation111");
        float[] values = getAnimationValue(animationBean, view, animationBean1.getAnimationType(), animationBean1.getValues());
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, animationBean1.getAnimationType(), values);
        currentRestart = objectAnimator;
        objectAnimator.setRepeatCount(0);
        objectAnimator.setDuration(Math.max(1, animationBean1.getDuration()));
        objectAnimator.start();
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (isStop) {
                    return;
                }
                Timber.tag("animator").d("restartAnimation222");
                restartAnimation(view, animationBean, animationBean1);
            }
        });
    }


    /**
     * isStop must be raised before cancel, because Android's cancel also calls onAnimationEnd, and
     * the loop's end listener would otherwise start a new pass.
     */
    private void stopRestartAnimation() {
        Timber.tag("animator").d("stopRestartAnimation");
        this.isStop = true;
        if (currentRestart != null) {
            currentRestart.pause();
            currentRestart.cancel();
        }
    }

    /**
     * Returns null for a tag that had no entry in the last parsed "dlg" array.
     */
    public DialogAnimationBean getMessageContent(String tag) {
        return dialogTagString.get(tag);
    }

    public List<AnimationImageBean> getAnimationList() {
        return mAnimationImageBeanList;
    }


    /**
     * Receives step progress: OnViewShowAction for every step in range, OnDialogShow and
     * OnSleepShow for steps that wait, and OnAnimationEnd once the index passes the last step.
     */
    public interface AnimationStepCallback {
        void OnDialogShow(int index, AnimationImageBean animationBean);

        void OnViewShowAction(int index, String action,String memo);

        void OnAnimationEnd();

        void OnSleepShow(int index, long duration);
    }

    /**
     * Written by showAnimation2's load callback and read by translationBgAnimator; showAnimation3
     * uses locals with the same names and leaves these unchanged.
     */
    int imgWidth, imgHeight;

    /**
     * Clears the dialogs, reads each "dlg" entry under its "object" value (a later duplicate
     * replaces an earlier one), then turns each "cmd" entry into a step. Any exception, such as a
     * missing "cmd" array or a command without "action", ends parsing inside the try and keeps the
     * steps built so far. The result is also copied into the list getAnimationList returns.
     */
    public List<AnimationImageBean> parseCmd(String json) {
        dialogTagString.clear();
        List<AnimationImageBean> animationBeanList = new ArrayList<>();
        try {
            Timber.tag("animator").d("parseCmd:" + json);
            JSONObject jsonObject = new JSONObject(json);
            JSONArray dlgJsonArray = jsonObject.optJSONArray("dlg");
            if (dlgJsonArray != null && dlgJsonArray.length() > 0) {
                for (int j = 0; j < dlgJsonArray.length(); j++) {
                    JSONObject dlgJsonObject = dlgJsonArray.getJSONObject(j);
                    String object = dlgJsonObject.optString("object");
                    String content = dlgJsonObject.optString("content");
                    String role = dlgJsonObject.optString("role");
                    String name = dlgJsonObject.optString("name");
                    String path = dlgJsonObject.optString("path");
                    dialogTagString.put(object,new DialogAnimationBean(object,content,role,name,path));
                }
            }
            JSONArray jsonArray = jsonObject.optJSONArray("cmd");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                String action = jsonObject1.getString("action");
                String name = jsonObject1.optString("name");
                String memo = jsonObject1.optString("memo");
                Object object = jsonObject1.opt("object");
                String path = jsonObject1.optString("path");
                // Defaults when a key is absent: sync true, delay 0, duration -1 and repeatCount
                // 0.
                boolean sync = jsonObject1.optBoolean("sync",true);
                long delay = jsonObject1.optLong("delay");
                long duration = jsonObject1.optLong("duration", -1);
                int repeatCount = jsonObject1.optInt("repeatCount",0);
                // 参数中 包含所有需要使用的内容
                JSONArray params = jsonObject1.optJSONArray("param");
                AnimationImageBean bean = createBean(action, object, path, duration, name, params,delay,sync,repeatCount);
                // Unknown actions produce null and are dropped, so list positions can differ from
                // "cmd" positions.
                if (bean != null) {
                    bean.setMemo(memo);
                    animationBeanList.add(bean);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Timber.tag("animator").d("animationBeanList:" + animationBeanList.size());
        mAnimationImageBeanList.clear();
        mAnimationImageBeanList.addAll(animationBeanList);
        return animationBeanList;
    }

    // move_st show_layer show_st move_to move_to_scale show_dlg sleep

    private AnimationImageBean createBean(String action, Object object, String path, long duration, String name, JSONArray params,long delay,boolean sync,int repeatCount) {
        Timber.tag("animator").d("createBean:" + action+"  params:"+params);
        // Dispatches on the action string; the move, show and move_st builders take their image
        // from mapId and path, while dialog and sleep steps carry no image.
        if ("move_to".equals(action) || "move_to_scale".equals(action)) {
            return createMoveToBean(action, object, path, duration, params);
        } else if ("show_layer".equals(action) || "show_st".equals(action)) {
            return createShowViewBean(action, object, path, duration, params,repeatCount);
        } else if ("show_dlg".equals(action)) {
            return createShowDialog(action, object, name,delay,sync);
        } else if ("sleep".equals(action)) {
            return createShowSleep(action, object, duration, params);
        } else if ("move_st".equals(action)) {
            return createMoveSt(action, object, path, duration, params);
        }
        return null;
    }


    /**
     * Builds a pan step whose background is 1.5 screens high. param[0] and param[1] become
     * translationX and translationY targets, with positive values negated. An optional param[2] is
     * a scale limited to [1, 3] and shared by scaleX and scaleY. Example: [400, 250, 1.8] gives
     * -400, -250 and 1.8; a scale of 0.5 becomes 1 and 5 becomes 3.
     */
    private AnimationImageBean createMoveToBean(String action, Object object, String path, long duration, JSONArray params) {
        AnimationImageBean animationBean = new AnimationImageBean();
        animationBean.setImgResource(FileUtil.getZipPath("/resources/map/", mapId, path, "png"));
        animationBean.setImgHeight(DensityUtil.getScreenHeight(getContext()) * 1.5f);
        animationBean.setTag(String.valueOf(object));
        animationBean.setAction(action);
        List<AnimationBean> animationBeans = new ArrayList<>();

        List<Float> values = new ArrayList<>();
        List<Float> values1 = new ArrayList<>();
        List<Float> values2 = new ArrayList<>();
        // translationX
        Timber.tag("animator").d("createMoveToBean param:" + params.toString());
        float scale = 1f;
        try {
            if (params.getInt(0) > 0) {
                Timber.tag("animator").d("createMoveToBean x value 1:" + (-params.getInt(0)*1.0f));
                values.add(-params.getInt(0)*1.0f);
            } else {
                Timber.tag("animator").d("createMoveToBean x value 2:" +( params.getInt(0)*1.0f));
                values.add(params.getInt(0)*1.0f);
            }
            if (params.getInt(1) > 0) {
                Timber.tag("animator").d("createMoveToBean Y value1:" + (-params.getInt(1)*1.0f));
                values1.add(-params.getInt(1)*1.0f);
            } else {
                Timber.tag("animator").d("createMoveToBean Y value2:" +( params.getInt(1)*1.0f));
                values1.add(params.getInt(1)*1.0f);
            }
            if(params.length()>2){
                Timber.tag("animator").d("values3 add:" +( (float)params.getDouble(2)));
                scale = Math.max(1f, (float) params.getDouble(2));
                scale = Math.min(3f,scale);
                values2.add(scale);
                // The scale is also stored on the bean, because deltaX and deltaY read it through
                // bean.getScale().
                animationBean.setScale(scale);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        AnimationBean animationBeanX = new AnimationBean();
        animationBeanX.setAnimationType("translationX");
        animationBeanX.setDuration(duration);
        animationBeanX.setRepeatCount(0);
        animationBeanX.setValues(values);
        animationBeans.add(animationBeanX);
        // translationY
        AnimationBean animationBeanY = new AnimationBean();
        animationBeanY.setAnimationType("translationY");
        animationBeanY.setDuration(duration);
        animationBeanY.setRepeatCount(0);
        animationBeanY.setValues(values1);
        animationBeans.add(animationBeanY);

        // Scale animators are added only when a scale was given, so a plain move_to step has just
        // the two translations.
        if(values2.size()>0){
            // scaleX
            AnimationBean animationBeanZX = new AnimationBean();
            animationBeanZX.setAnimationType("scaleX");
            animationBeanZX.setDuration(duration);
            animationBeanZX.setRepeatCount(0);
            animationBeanZX.setValues(values2);
            animationBeans.add(animationBeanZX);

            AnimationBean animationBeanZY = new AnimationBean();
            animationBeanZY.setAnimationType("scaleY");
            animationBeanZY.setDuration(duration);
            animationBeanZY.setRepeatCount(0);
            animationBeanZY.setValues(values2);
            animationBeans.add(animationBeanZY);
        }



        animationBean.setAnimationList(animationBeans);
        return animationBean;
    }

    /**
     * Builds an image pinned to the bottom of the full screen. param[0] is a horizontal pixel
     * offset and param[1] is the height in dp. The top margin is screen height minus image height,
     * stored in dp because showAnimation3 converts it back. Example at density 3: a 2400 px screen
     * and a 100 dp height give 2400 − 300 = 2100 px, stored as 700 dp.
     */
    private AnimationImageBean createMoveSt(String action, Object object, String path, long duration, JSONArray params) {
        AnimationImageBean animationBean = new AnimationImageBean();
        try {
            animationBean.setImgResource(FileUtil.getZipPath("/resources/map/", mapId, path, "png"));
            animationBean.setImgHeight(DipPixelUtil.dip2px(params.optInt(1)));
            // Stored unconverted, because showAnimation3's move_st branch adds it as pixels to the
            // centred position.
            animationBean.setMarginLeft(params.optInt(0));

            int statusBarHeight = StatusBarUtil.getStatusBarHeight(CommonApplication.getInstance());

            int navigationBarHeight = StatusBarUtil.getNavigationBarHeight(this);
            int densityHeight = DensityUtil.getScreenHeight(getContext());
            Timber.tag("createMoveSt").d("getScreenHeight:"+ getScreenHeight());
            Timber.tag("createMoveSt").d("DensityUtil:" + densityHeight);
            Timber.tag("createMoveSt").d("statusBarHeight:" + statusBarHeight);
            Timber.tag("createMoveSt").d("navigationBarHeight:" + navigationBarHeight);
            Timber.tag("createMoveSt").d("setImgHeight:" + DipPixelUtil.dip2px(params.getInt(1)));
            //使用全屏高度，通过marginTop 进行布局
            animationBean.setMarginTop(DipPixelUtil.px2dip(getScreenHeight()-DipPixelUtil.dip2px(params.getInt(1))));
            animationBean.setTag(String.valueOf(object));
            animationBean.setAction(action);
            // If reading the params throws, the bean is still returned with whatever fields were
            // set before the failure.
            return animationBean;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return animationBean;
    }


    /**
     * Uses the current activity's real display metrics, which include the system bars. With no
     * current activity it falls back to DensityUtil's screen height.
     */
    public static int getScreenHeight() {
        Activity activity = CommonApplication.getInstance().getCurActivity();
        if (activity != null) {
            final DisplayMetrics dm = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);

            // 屏幕高度
             return  dm.heightPixels;
        } else {
            return DensityUtil.getScreenHeight(CommonApplication.getInstance());
        }
    }



    /**
     * Builds a fade step: every param becomes one alpha keyframe. The "bk_black" tag gets no
     * image, so showAnimation3 skips loading it and the step animates the white cover view added
     * by resourceReady.
     */
    private AnimationImageBean createShowViewBean(String action, Object object, String path, long duration, JSONArray params,int repeatCount) {
        AnimationImageBean animationBean = new AnimationImageBean();
        if(!"bk_black".equals(String.valueOf(object))){
            animationBean.setImgResource(FileUtil.getZipPath("/resources/map/", mapId, path, "png"));
        }
        animationBean.setTag(String.valueOf(object));
        animationBean.setAction(action);
        List<AnimationBean> animationBeans = new ArrayList<>();
        AnimationBean animationBeanX = new AnimationBean();
        // alpha
        animationBeanX.setAnimationType("alpha");
        animationBeanX.setDuration(duration);
        // A repeatCount of -1 from the script makes animatorStep run this fade as an endless loop
        // through restartAnimation.
        animationBeanX.setRepeatCount(repeatCount);
        List<Float> values = new ArrayList<>();
        try {
            for (int i = 0; i < params.length(); i++) {
                // Values are read as doubles, so fractional values such as 0.5 are kept.
                values.add((float) params.getDouble(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        animationBeanX.setValues(values);
        animationBeans.add(animationBeanX);
        animationBean.setAnimationList(animationBeans);
        return animationBean;
    }

    /**
     * Dialog steps carry no image, so showAnimation3 counts them without creating a view; their
     * text is looked up in dialogTagString under the same tag.
     */
    private AnimationImageBean createShowDialog(String action, Object object, String name,long delay,boolean sync) {
        AnimationImageBean animationBean = new AnimationImageBean();
        animationBean.setTag(String.valueOf(object));
        animationBean.setAction(action);
        animationBean.setName(name);
        animationBean.setDelay(delay);
        animationBean.setSync(sync);
        return animationBean;
    }

    /**
     * The stored duration is passed to OnSleepShow when the step runs; the chain resumes only
     * through animatorStep(int).
     */
    private AnimationImageBean createShowSleep(String action, Object object, long duration, JSONArray params) {
        AnimationImageBean animationBean = new AnimationImageBean();
        animationBean.setTag(String.valueOf(object));
        animationBean.setAction(action);
        animationBean.setDuration(duration);
        return animationBean;
    }

}
