package com.cyvolio.lib_chat.view.cardstack;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.cyvolio.common.utils.DipPixelUtil;

/**
 * Moves the cards of a CardStackView. A click on a card runs itemExpandAnimatorSet for it; the
 * other moves (first open, open, close, next card) are left to subclasses and do nothing here.
 */
public abstract class AnimatorAdapter {

    protected CardStackView mCardStackView;
    protected AnimatorSet mSet;

    public AnimatorAdapter(CardStackView cardStackView) {
        mCardStackView = cardStackView;
    }

    protected void initAnimatorSet() {
        mSet = new AnimatorSet();
        mSet.setInterpolator(new AccelerateDecelerateInterpolator());
    }

    /**
     * Selects the card at position: the previous selection collapses, the cards move, and once
     * the move ends the new card is told it is expanded.
     */
    public void itemClick(final CardStackView.ViewHolder viewHolder, final int position) {
        if (mSet != null && mSet.isRunning()) {
            mSet.end();
        }
        CardStackView.ViewHolder old = mCardStackView.getViewHolder(mCardStackView.getSelectPosition());
        if (old != null && old != viewHolder) {
            old.onItemExpand(false);
            itemCollapseAnimatorSet(old);
        }
        mCardStackView.setSelectPosition(position);
        initAnimatorSet();
        itemExpandAnimatorSet(viewHolder, position);
        mSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                viewHolder.onItemExpand(true);
            }
        });
        mSet.start();
    }

    protected abstract void itemExpandAnimatorSet(CardStackView.ViewHolder viewHolder, int position);

    protected abstract void itemCollapseAnimatorSet(CardStackView.ViewHolder viewHolder);

    protected void itemFirstOpen(int firstOpen) {
    }

    protected void itemFirstOpenDuration(int firstOpen, long duration) {
    }

    protected void itemIndexOpen() {
    }

    protected void itemOpen(int i) {
    }

    protected void itemClose(int i) {
    }

    /**
     * Distance from the right edge of the count-th card parked after the selection: the first
     * parked card lies furthest left, each next one 25dp further right.
     */
    protected int getCollapseStartTop(int count) {
        int parked = Math.min(mCardStackView.getNumBottomShow(),
                mCardStackView.getChildCount() - 1 - mCardStackView.getSelectPosition());
        return DipPixelUtil.dip2px(25) * (parked - count);
    }

    public int getDuration() {
        return mCardStackView.getDuration();
    }
}
