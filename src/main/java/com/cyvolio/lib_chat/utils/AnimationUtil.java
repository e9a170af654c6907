/*
 * Static helpers for chat screen animations: a fade-in after a Glide image load, plain fades, a
 * spinning pulse, a sliding control panel, a scale pulse, a two-face card flip and the chat page
 * entry. The flip is the only helper with shared state. The static inAnimator flag blocks
 * overlapping flips. The entry animation chains an alpha animation into startRvAnimator, which
 * smooth-scrolls the list to its end. After that it restores the surrounding views and calls
 * ChatEnterFinishCallback.
 */
package com.cyvolio.lib_chat.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cyvolio.common.utils.DipPixelUtil;
import com.cyvolio.common.view.EdgeTransparentView;
import com.cyvolio.lib_chat.view.cardstack.CardStackView;

public class AnimationUtil {
    /**
     * Shared by every flipAnimation call across all views. While any flip runs, another call
     * returns at once. The flag is cleared only when the second half of the flip ends.
     */
    private static boolean inAnimator;

    public static void loadImgAnimation(Context mContext, String url, ImageView view) {
        // Rounded corners of 10dp are applied as a bitmap transform, and both source and
        // transformed images are kept in the disk cache.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(DipPixelUtil.dip2px(10)));
        Glide.with(mContext)
                .load(url)
                .apply(options)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new CustomViewTarget<ImageView, Drawable>(view) {
                    // A failed load leaves the view untouched and starts no fade.
                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                    }
                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        view.setImageDrawable(resource);
                        // The drawable is set first, so the fade reveals the new image. The fade
                        // also makes the view VISIBLE when it starts.
                        newFolderAnimator(view);
                    }

                    @Override
                    protected void onResourceCleared(Drawable placeholder) {}
                });
    }

    /**
     * Fades alpha from 0 to 1 over 1500ms. The set holds a single animator, so playSequentially
     * only runs that one.
     */
    public static void newFolderAnimator(View view) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator object = ObjectAnimator.ofFloat(view,"alpha", 0f, 1f);
        animatorSet.playSequentially(object);
        animatorSet.setDuration(1500);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
        animatorSet.start();
    }

    /**
     * Fades alpha from 1 to 0 over 1500ms. The view is set VISIBLE at the start and left so at the
     * end, so it stays in the layout at alpha 0.
     */
    public static void closeFolderAnimator(View view) {
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator object = ObjectAnimator.ofFloat(view,"alpha", 1f, 0f);
        animatorSet.playSequentially(object);
        animatorSet.setDuration(1500);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
        animatorSet.start();
    }

    /**
     * 切换语言 关闭语言按钮的选中的动画效果
     * @param refreshView
     * @param chatEn
     */
    public static void chatEnClick(View refreshView, View chatEn) {
        // The three animators run together and repeat without end. refreshView turns a full circle
        // every 5s while its alpha swings between 0.3 and 1, and chatEn swings the other way, from
        // 1 down to 0.3.
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator rotateAnimator = ObjectAnimator.ofFloat(refreshView, "rotation",0,360);
        rotateAnimator.setDuration(5000);
        rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnimator.setRepeatMode(ValueAnimator.RESTART);

        ObjectAnimator alphaAnimator = ObjectAnimator.ofFloat(refreshView, "alpha", 0.3f, 1f);
        alphaAnimator.setDuration(5000);
        alphaAnimator.setRepeatCount(ValueAnimator.INFINITE);
        alphaAnimator.setRepeatMode(ValueAnimator.REVERSE);

        ObjectAnimator alphaAnimatorChat = ObjectAnimator.ofFloat(chatEn, "alpha",1f,0.3f);
        alphaAnimatorChat.setDuration(5000);
        alphaAnimatorChat.setRepeatCount(ValueAnimator.INFINITE);
        alphaAnimatorChat.setRepeatMode(ValueAnimator.REVERSE);

        animatorSet.playTogether(rotateAnimator,alphaAnimator,alphaAnimatorChat);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
        animatorSet.start();
    }

    /**
     * 聊天控制界面的动画效果
     * @param isOpen
     * @param chatPower
     */
    public static boolean chatPowerAnimator(boolean isOpen, View chatPower) {
        AnimatorSet animatorSet = new AnimatorSet();
        // When open, the view slides from 0 to 124dp left; when closed, it slides back to 0 over
        // 500ms. The argument is returned unchanged.
        ObjectAnimator object = ObjectAnimator.ofFloat(chatPower,"translationX" , isOpen ? 0f : -DipPixelUtil.dip2px(124), isOpen ? -DipPixelUtil.dip2px(124) : 0f);
        animatorSet.playSequentially(object);
        animatorSet.setDuration(500);
        animatorSet.start();
        return isOpen;
    }

    /**
     * 聊天对话列表，消息滚动到最底部提示显示的动画效果
     * @param view
     */
    public static void chatScrollDownBgAnimator(View view) {
        // Scales from 0 to 1.2 about the view's centre over 800ms. The default restart mode makes
        // it grow from 0 again on each repeat, with no end.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.2f, 0.0f, 1.2f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(800);
        scaleAnimation.setRepeatCount(Animation.INFINITE);
        view.startAnimation(scaleAnimation);
    }

    /**
     * 角色信息flip动画
     * @param currentInvisibleView
     * @param currentShowView
     */
    public static void flipAnimation(View currentInvisibleView, View currentShowView) {
        if(inAnimator){
            return;
        }
        // The hidden face is chosen from rotationY, so callers may pass the two faces in either
        // order. If A is at 0 and B at 90 and the call is (A, B), the roles swap: A turns out 0→90
        // and B turns in -90→0.
        if(Math.abs(currentInvisibleView.getRotationY()) != 90){
            View v = currentShowView;
            currentShowView = currentInvisibleView;
            currentInvisibleView = v;
        }

        // Starting the incoming face at -90 makes it turn in from the side opposite the face going
        // out.
        currentInvisibleView.setRotationY(-90);

        final ObjectAnimator invisToVis = ObjectAnimator.ofFloat(currentInvisibleView, "rotationY",
                -90, 0);
        invisToVis.setDuration(500);
        invisToVis.setInterpolator(new DecelerateInterpolator());

        final ObjectAnimator visToInvis = ObjectAnimator.ofFloat(currentShowView,"rotationY", 0, 90);
        visToInvis.setDuration(500);
        visToInvis.setInterpolator(new AccelerateInterpolator());

        // The halves run one after another. The first 500ms accelerates out and the next 500ms
        // decelerates in, so a flip takes about 1s.
        visToInvis.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                invisToVis.start();
            }
        });

        invisToVis.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                inAnimator = false;
            }
        });

        // The flag is set before the first half starts, so a call made during either half is
        // ignored.
        inAnimator = true;
        visToInvis.start();
    }

    /**
     * 进入对话框动画
     */
    public static void chatPageEnterAnimation(boolean isFirstOpenChat, View view, RecyclerView rv, EdgeTransparentView edgeTransparentView, View spaceView, CardStackView cardStackView, final ChatEnterFinishCallback chatEnterFinishCallback) {
        // A short 500ms alpha lift from 0.8 to 1 that runs once.
        ObjectAnimator animator =
                ObjectAnimator.ofFloat(view,"alpha",0.8f,1f);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(500);
        animator.setRepeatCount(0);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // On a first open, no scroll step or restore runs from here, and the finish
                // callback is not called by this method.
                if (isFirstOpenChat) return;
                startRvAnimator(rv, edgeTransparentView, spaceView, cardStackView, chatEnterFinishCallback);
            }
        });
        animator.start();
    }

    public interface ChatEnterFinishCallback {
        void onChatEnterFinishCallback();
    }

    /**
     * Smooth-scrolls to the last item. On the first idle state it restores the bottom edge fade, hides
     * the spacer, resets the card stack and calls the callback.
     */
    public static void startRvAnimator(RecyclerView rv, EdgeTransparentView edgeTransparentView, View spaceView, CardStackView cardStackView, final ChatEnterFinishCallback chatEnterFinishCallback) {
        // The target is the last adapter item. The adapter and a LinearLayoutManager must already
        // be attached, or the cast or call fails outside the try block.
        int position = rv.getAdapter().getItemCount() - 1;
        LinearLayoutManager layoutManager = (LinearLayoutManager) rv.getLayoutManager();
        // A zero delay still defers the scroll to a later turn of the main message queue, after
        // work already queued there.
        rv.postDelayed(new Runnable() {
            @Override
            public void run() {
                LinearSmoothScroller smoothScroller = new LinearSmoothScroller(rv.getContext()) {
                    @Override
                    protected int getVerticalSnapPreference() {
                        return SNAP_TO_START;
                    }

                    @Override
                    protected int getHorizontalSnapPreference() {
                        return SNAP_TO_START;
                    }

                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                        // Milliseconds per pixel shrink as the jump in items grows. For target 20
                        // with first visible item 5, 150/15*5 is 50, which at 440dpi gives about
                        // 0.114 ms per pixel.
                        return (150f / Math.abs(position - firstVisiblePosition) * 5) / displayMetrics.densityDpi;
                    }
                };
                try {
                    smoothScroller.setTargetPosition(position);
                    layoutManager.startSmoothScroll(smoothScroller);
                    // The listener removes itself on the first idle state, after these steps and
                    // the callback.
                    rv.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                            super.onScrollStateChanged(recyclerView, newState);
                            if (RecyclerView.SCROLL_STATE_IDLE == newState) {
                                recyclerView.removeOnScrollListener(this);
                                edgeTransparentView.setOtherEdgeWidth("bottom", 15);
                                spaceView.setVisibility(View.GONE);
                                cardStackView.setTranslationX(0);
                                cardStackView.onFirstOpen(-1);
                                if (chatEnterFinishCallback != null) chatEnterFinishCallback.onChatEnterFinishCallback();
                            }
                        }
                    });
                }catch (Exception e) {
                    // If starting the scroll throws, the same restore steps and callback run at
                    // once, so callers still get their finish signal.
                    e.printStackTrace();
                    edgeTransparentView.setOtherEdgeWidth("bottom", 15);
                    spaceView.setVisibility(View.GONE);
                    cardStackView.setTranslationX(0);
                    cardStackView.onFirstOpen(-1);
                    if (chatEnterFinishCallback != null) chatEnterFinishCallback.onChatEnterFinishCallback();
                }
            }
        }, 0);
    }
}
