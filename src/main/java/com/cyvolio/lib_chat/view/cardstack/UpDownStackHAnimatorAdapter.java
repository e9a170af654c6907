/*
 * Lays out the children of a CardStackView side by side by animating each child's View.X. The
 * expand path only adds animators to the inherited mSet. itemOpen and itemClose rebuild mSet with
 * a 1 ms duration and start it, so the cards effectively jump into place. The entry animations run
 * one ObjectAnimator per card, and each card's end listener starts the next one. The
 * firstOpenIndex field carries progress across those callbacks. When the chain finishes, the
 * remaining cards are parked near the right edge and the stack's select position is updated.
 */
package com.cyvolio.lib_chat.view.cardstack;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

import com.cyvolio.common.utils.DensityUtil;
import com.cyvolio.common.utils.DipPixelUtil;

import timber.log.Timber;

/**
 * 向下折叠叠卡片动画管理类
 */
public class UpDownStackHAnimatorAdapter extends AnimatorAdapter {

    public UpDownStackHAnimatorAdapter(CardStackView cardStackView) {
        super(cardStackView);
    }

    /**
     * Index of the next card in the staggered entry, shared by the chained end callbacks. After a
     * run it stays at openCount, so a later call with -1 does nothing until a call with any other
     * value resets it to 0.
     */
    private int firstOpenIndex = 0;

    /**
     * Adds animators to mSet without starting it; the holder's card goes to child 0's X plus
     * dip2px(25) times i.
     */
    @Override
    protected void itemExpandAnimatorSet(CardStackView.ViewHolder holder, int i) {
        View animationView = holder.itemView;
        animationView.clearAnimation();
        ObjectAnimator animator = ObjectAnimator.ofFloat(animationView,View.X,animationView.getX(),
                mCardStackView.getChildAt(0).getX() + DipPixelUtil.dip2px(25)*i);

        mSet.setDuration(getDuration());
        mSet.play(animator);

        // Counts the cards after the selected one that have been given a right-edge slot; it feeds
        // getCollapseStartTop and caps the slots at getNumBottomShow.
        int count = 0;
        for (int j = 0; j < mCardStackView.getChildCount(); j++) {
            if(j != mCardStackView.getSelectPosition()){
                animationView = mCardStackView.getChildAt(j);
                animationView.clearAnimation();
                // Example: with 6 children, selection 1 and getNumBottomShow 2, children 2 and 3
                // get slots for count 0 and 1, while children 4 and 5 get no animator and keep
                // their current X.
                if(j > mCardStackView.getSelectPosition() && count < mCardStackView.getNumBottomShow()){
                    int width = mCardStackView.getShowWidth() - getCollapseStartTop(count) - DipPixelUtil.dip2px(10);
                    animator = ObjectAnimator.ofFloat(animationView,View.X,animationView.getX(),
                            width);
                    Timber.tag("StackHAnimator").d("itemExpandAnimatorSet:"+animationView.getX()+"    childLeft:"+width);
                    mSet.play(animator);
                    count++;
                }else if(j < mCardStackView.getSelectPosition()){
                    animator = ObjectAnimator.ofFloat(animationView,View.X,animationView.getX(),
                            mCardStackView.getChildAt(0).getX() + DipPixelUtil.dip2px(25)*j);
                    mSet.play(animator);
                }
            }
        }
    }

    /**
     * Collapsing adds no animators to mSet.
     */
    @Override
    protected void itemCollapseAnimatorSet(CardStackView.ViewHolder holder) {
    }

    /**
     * Index 0 is ignored; any other index restacks every child at child 0's X plus dip2px(25)
     * times its own index.
     */
    protected void itemClose(final int i) {
        if(i==0){
            return;
        }
        initAnimatorSet();
        // A 1 ms duration makes the move appear instant while still going through the animator
        // set.
        mSet.setDuration(1);
        for (int j = 0; j < mCardStackView.getChildCount(); j++) {
            View animationView = mCardStackView.getChildAt(j);
            animationView.clearAnimation();
            float end = mCardStackView.getChildAt(0).getX()+DipPixelUtil.dip2px(25)*j;
            ObjectAnimator animator = ObjectAnimator.ofFloat(animationView, View.X,
                    animationView.getX(), end);
            mSet.play(animator);
        }
        mSet.start();
    }

    protected void itemOpen(final int i) {
        if(i==0){
            return;
        }
        initAnimatorSet();
        mSet.setDuration(1);
        // Running left edge, starting at the padding and grown by each child's margin in turn.
        int startValue = mCardStackView.getPaddingLeft();
        for (int j = 0; j < mCardStackView.getChildCount(); j++) {
            View animationView = mCardStackView.getChildAt(j);
            animationView.clearAnimation();

            // 逐个累加左边距，计算每张卡片展开后的位置
            startValue = startValue + ((CardStackView.LayoutParams) animationView.getLayoutParams()).leftMargin - mCardStackView.getOverlapGaps() * 2;
            // The horizontal scroll is subtracted, and the result is clamped so that no card ends
            // left of child 0's current X.
            int end = (int) (startValue - mCardStackView.getScrollDelegate().getViewScrollX()<mCardStackView.getChildAt(0).getX()?
                    mCardStackView.getChildAt(0).getX():startValue - mCardStackView.getScrollDelegate().getViewScrollX());
            ObjectAnimator animator = ObjectAnimator.ofFloat(animationView, View.X,
                    animationView.getX(),end);
            Timber.tag("StackHAnimator").d("itemOpen:"+animationView.getX()+"    end:"+end);
            mSet.play(animator);
        }
        mSet.start();
    }

    /**
     * Any value other than -1 restarts the entry from the first card; -1 only runs when no earlier
     * chain has advanced firstOpenIndex.
     */
    protected void itemFirstOpen(int firstOpen) {
        if(firstOpen!=-1){
            firstOpenIndex=0;
        }
        // 先将所有的 view 隐藏
        if(firstOpenIndex == 0){
            // Example with 5 children: a negative firstOpen gives 5, firstOpen 8 gives 5, and
            // firstOpen 2 gives 2.
            int openCount = Math.min(firstOpen<0?mCardStackView.getChildCount():firstOpen,mCardStackView.getChildCount());
            if(firstOpenIndex > openCount){
                return;
            }
            float width = DensityUtil.getScreenWidth(mCardStackView.getContext());
            for (int j = 0; j < mCardStackView.getChildCount(); j++) {
                View animationView = mCardStackView.getChildAt(j);
                // Every card is hidden before the stack is shown, so each one appears only when
                // its own animator starts.
                animationView.setVisibility(View.INVISIBLE);
            }
            mCardStackView.setVisibility(View.VISIBLE);
            childHAnimation(firstOpenIndex,width,openCount);
        }
    }

    /**
     * Slides card i in from the screen width to dip2px(25) times i, then hands off to the next
     * card from its end listener.
     */
    private void childHAnimation(int i,float width,int openCount){
        if(i<mCardStackView.getChildCount()){
            View chatChildAt = mCardStackView.getChildAt(i);
            chatChildAt.clearAnimation();
            ObjectAnimator animator = ObjectAnimator.ofFloat(chatChildAt,View.X,width,
                    DipPixelUtil.dip2px(25)*i);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    chatChildAt.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Advancing the shared index here is what lets itemFirstOpen tell a finished
                    // chain from a fresh one.
                    firstOpenIndex++;
                    if(firstOpenIndex<openCount){
                        childHAnimation(firstOpenIndex,width,openCount);
                    }else{
                        // 改变之前所有的卡片层叠显示
                        AnimatorSet mSet = new AnimatorSet();
                        mSet.setDuration(400);
                        // Cards from openCount onward skip the slide and are only made visible and
                        // placed.
                        for(int j=firstOpenIndex;j<mCardStackView.getChildCount();j++){
                            View animationView = mCardStackView.getChildAt(j);
                            animationView.setVisibility(View.VISIBLE);
                            animationView.clearAnimation();

                            // Example with 5 children: card 3 ends at getShowWidth minus
                            // dip2px(60), and card 4 at getShowWidth minus dip2px(35), so the last
                            // card sits furthest right.
                            int end = mCardStackView.getShowWidth()
                                    - DipPixelUtil.dip2px((mCardStackView.getChildCount()-j)*25+10);
                            Timber.tag("StackHAnimator").d("childHAnimation1111:"+end+"    end:"+end);
                            // Start and end are equal, so each card snaps to its place rather than
                            // moving.
                            ObjectAnimator animator = ObjectAnimator.ofFloat(animationView, View.X,
                                    end,end);

                            mSet.play(animator);
                        }
                        mSet.start();
                        // Selection becomes openCount, the index of the first parked card.
                        mCardStackView.setSelectPosition(openCount);
                    }
                }
            });
            // Later cards run longer: card 0 takes 350 ms and card 3 takes 500 ms.
            animator.setDuration(350+i*50);
            animator.setInterpolator(new SpringScaleInterpolator(1.5f));
            animator.start();
        }
    }

    /**
     * 自定义起始位置入场动画
     * @param firstOpen 逐个入场的卡片数量，小于 0 时为全部卡片
     * @param duration 动画时长
     */
    protected void itemFirstOpenDuration(int firstOpen, long duration) {
        if(firstOpen!=-1){
            firstOpenIndex=0;
        }
        // 先将所有的 view 隐藏
        if(firstOpenIndex == 0){
            // Same flow as itemFirstOpen, except that the caller's duration replaces the per-card
            // and 400 ms timings.
            int openCount = Math.min(firstOpen<0?mCardStackView.getChildCount():firstOpen,mCardStackView.getChildCount());
            if(firstOpenIndex > openCount){
                return;
            }
            float width = DensityUtil.getScreenWidth(mCardStackView.getContext());
            for (int j = 0; j < mCardStackView.getChildCount(); j++) {
                View animationView = mCardStackView.getChildAt(j);
                animationView.setVisibility(View.INVISIBLE);
            }
            mCardStackView.setVisibility(View.VISIBLE);
            childHAnimationDuration(firstOpenIndex,width,openCount,duration);
        }
    }

    /**
     * Mirrors childHAnimation, but every card and the final parking set all use the one given
     * duration.
     */
    private void childHAnimationDuration(int i,float width,int openCount,long duration){
        if(i<mCardStackView.getChildCount()){
            View chatChildAt = mCardStackView.getChildAt(i);
            chatChildAt.clearAnimation();
            ObjectAnimator animator = ObjectAnimator.ofFloat(chatChildAt,View.X,width,
                    DipPixelUtil.dip2px(25)*i);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    chatChildAt.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    firstOpenIndex++;
                    if(firstOpenIndex<openCount){
                        childHAnimationDuration(firstOpenIndex,width,openCount,duration);
                    }else{
                        // 改变之前所有的卡片层叠显示
                        AnimatorSet mSet = new AnimatorSet();
                        mSet.setDuration(duration);
                        for(int j=firstOpenIndex;j<mCardStackView.getChildCount();j++){
                            View animationView = mCardStackView.getChildAt(j);
                            animationView.setVisibility(View.VISIBLE);
                            animationView.clearAnimation();

                            int end = mCardStackView.getShowWidth()
                                    - DipPixelUtil.dip2px((mCardStackView.getChildCount()-j)*25+10);
                            Timber.tag("StackHAnimator").d("childHAnimation1111:"+end+"    end:"+end);
                            ObjectAnimator animator = ObjectAnimator.ofFloat(animationView, View.X,
                                    end,end);

                            mSet.play(animator);
                        }
                        mSet.start();
                        mCardStackView.setSelectPosition(openCount);
                    }
                }
            });
            animator.setDuration(duration);
            animator.setInterpolator(new SpringScaleInterpolator(1.5f));
            animator.start();
        }
    }

    /**
     * Starts a chain from the card after the current selection; nothing happens when the last card
     * is already selected.
     */
    protected void itemIndexOpen() {
        if (mCardStackView.getSelectPosition()<mCardStackView.getChildCount()-1) {
            childHAnimation(mCardStackView.getSelectPosition()+1);
        }
    }

    /**
     * Moves card i from its current X to dip2px(25) times i, then chains to i+1 from the end
     * listener.
     */
    private void childHAnimation(int i){
        if(i<mCardStackView.getChildCount()){
            View chatChildAt = mCardStackView.getChildAt(i);
            chatChildAt.clearAnimation();
            Timber.tag("StackHAnimator").d("childHAnimation222:"+chatChildAt.getX()+"    end:"+DipPixelUtil.dip2px(25)*i);
            ObjectAnimator animator = ObjectAnimator.ofFloat(chatChildAt,View.X,chatChildAt.getX(),
                    DipPixelUtil.dip2px(25)*i);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    if(i+1<mCardStackView.getChildCount()){
                        childHAnimation(i+1);
                    }else{
                        // Once the last card has arrived, the selection moves to the final index.
                        mCardStackView.setSelectPosition(mCardStackView.getChildCount()-1);
                    }
                }
            });
            // Uses the same staggered timing as the entry chain, 350 ms plus 50 ms per index.
            animator.setDuration(350+i*50);
            animator.setInterpolator(new SpringScaleInterpolator(1.5f));
            animator.start();
        }
    }
}
