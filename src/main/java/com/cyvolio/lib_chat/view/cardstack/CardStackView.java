package com.cyvolio.lib_chat.view.cardstack;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.cyvolio.common.utils.DipPixelUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat's bottom card stack: cards lie side by side, 25dp apart, the selected card open and at
 * most getNumBottomShow() later cards parked at the right edge. A click opens a card unless its
 * adapter marks the position unable. The moves are done by the AnimatorAdapter
 * (UpDownStackHAnimatorAdapter).
 */
public class CardStackView extends ViewGroup {

    public static final int DEFAULT_NUM_BOTTOM_SHOW = 3;
    private static final int DEFAULT_DURATION = 400;

    private Adapter mAdapter;
    private final List<ViewHolder> mViewHolders = new ArrayList<>();
    private AnimatorAdapter mAnimatorAdapter;
    private int mSelectPosition = -1;
    private int mNumBottomShow = DEFAULT_NUM_BOTTOM_SHOW;
    private int mOverlapGaps;
    private int mDuration = DEFAULT_DURATION;
    private final ScrollDelegate mScrollDelegate = new ScrollDelegate() {
        @Override
        public int getViewScrollX() {
            return getScrollX();
        }
    };
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            refreshView();
        }
    };

    public CardStackView(Context context) {
        this(context, null);
    }

    public CardStackView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardStackView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mOverlapGaps = DipPixelUtil.dip2px(2);
        mAnimatorAdapter = new UpDownStackHAnimatorAdapter(this);
    }

    public void setAdapter(Adapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterObserver(mObserver);
        }
        mAdapter = adapter;
        mAdapter.registerObserver(mObserver);
        refreshView();
    }

    public void setAnimatorAdapter(AnimatorAdapter animatorAdapter) {
        mAnimatorAdapter = animatorAdapter;
    }

    /**
     * Rebuilds every card from the adapter; the selection is kept when it is still in range.
     */
    private void refreshView() {
        removeAllViews();
        mViewHolders.clear();
        for (int i = 0; i < mAdapter.getItemCount(); i++) {
            ViewHolder holder = mAdapter.createView(this, mAdapter.getItemViewType(i));
            holder.position = i;
            mAdapter.bindViewHolder(holder, i);
            final int position = i;
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    performItemClick(position);
                }
            });
            mViewHolders.add(holder);
            addView(holder.itemView);
        }
        if (mSelectPosition >= mViewHolders.size()) {
            mSelectPosition = mViewHolders.size() - 1;
        }
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        int childWidthSpace = width - getPaddingLeft() - getPaddingRight();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // each card is as wide as the stack minus the 25dp steps of the cards lying beside it
            int cardWidth = Math.max(0, childWidthSpace - lp.leftMargin - lp.rightMargin
                    - DipPixelUtil.dip2px(25) * (getChildCount() - 1));
            child.measure(MeasureSpec.makeMeasureSpec(cardWidth, MeasureSpec.EXACTLY),
                    getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom() + lp.topMargin + lp.bottomMargin, lp.height));
            height = Math.max(height, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
        }
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int childLeft = left + lp.leftMargin + DipPixelUtil.dip2px(25) * i;
            int childTop = getPaddingTop() + lp.topMargin;
            child.layout(childLeft, childTop, childLeft + child.getMeasuredWidth(), childTop + child.getMeasuredHeight());
        }
    }

    /**
     * Opens the card at position, unless it is out of range, already open or marked unable by a
     * StackAdapter; the adapter's cardOpen hears of it.
     */
    public void performItemClick(int position) {
        if (position < 0 || position >= mViewHolders.size() || position == mSelectPosition) {
            return;
        }
        if (mAdapter instanceof StackAdapter && ((StackAdapter<?>) mAdapter).getUnableList().contains(position)) {
            return;
        }
        mAnimatorAdapter.itemClick(mViewHolders.get(position), position);
        mAdapter.cardOpen(position);
    }

    /**
     * Opens the first card again (the message editor), whatever was open.
     */
    public void performItemClickFirst() {
        if (mViewHolders.isEmpty()) {
            return;
        }
        if (mSelectPosition == 0) {
            mSelectPosition = -1;
        }
        performItemClick(0);
    }

    /**
     * The entry sequence: cards slide in one by one, firstOpen of them (all when negative).
     */
    public void onFirstOpen(int firstOpen) {
        mAnimatorAdapter.itemFirstOpen(firstOpen);
    }

    public void onFirstOpen(int firstOpen, long duration) {
        mAnimatorAdapter.itemFirstOpenDuration(firstOpen, duration);
    }

    /**
     * Moves on to the next card after the selection.
     */
    public void itemIndexOpen() {
        mAnimatorAdapter.itemIndexOpen();
    }

    /**
     * While the keyboard is shown only numBottomShow cards stay parked beside the open one; when
     * it hides the default count returns. The open card is laid out again either way.
     */
    public void onKeyboardHeightChanged(int numBottomShow, boolean show) {
        mNumBottomShow = show ? numBottomShow : DEFAULT_NUM_BOTTOM_SHOW;
        if (mSelectPosition > -1 && mSelectPosition < mViewHolders.size()) {
            mAnimatorAdapter.initAnimatorSet();
            mAnimatorAdapter.itemExpandAnimatorSet(mViewHolders.get(mSelectPosition), mSelectPosition);
            mAnimatorAdapter.mSet.start();
        }
    }

    public int getSelectPosition() {
        return mSelectPosition;
    }

    public void setSelectPosition(int selectPosition) {
        mSelectPosition = selectPosition;
    }

    ViewHolder getViewHolder(int position) {
        if (position < 0 || position >= mViewHolders.size()) {
            return null;
        }
        return mViewHolders.get(position);
    }

    public int getNumBottomShow() {
        return mNumBottomShow;
    }

    public int getShowWidth() {
        return getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
    }

    public int getOverlapGaps() {
        return mOverlapGaps;
    }

    public int getDuration() {
        return mDuration;
    }

    public ScrollDelegate getScrollDelegate() {
        return mScrollDelegate;
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    public interface ScrollDelegate {
        int getViewScrollX();
    }

    public static class LayoutParams extends MarginLayoutParams {

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    /**
     * Creates and binds the cards; notifyDataSetChanged rebuilds the stack.
     */
    public static abstract class Adapter<VH extends ViewHolder> {

        private final DataSetObservable mObservable = new DataSetObservable();

        VH createView(ViewGroup parent, int viewType) {
            VH holder = onCreateView(parent, viewType);
            holder.mItemViewType = viewType;
            return holder;
        }

        protected abstract VH onCreateView(ViewGroup parent, int viewType);

        public abstract void bindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        /**
         * Called when the card at position was opened by a click.
         */
        public void cardOpen(int position) {
        }

        public final void notifyDataSetChanged() {
            mObservable.notifyChanged();
        }

        void registerObserver(DataSetObserver observer) {
            mObservable.registerObserver(observer);
        }

        void unregisterObserver(DataSetObserver observer) {
            mObservable.unregisterObserver(observer);
        }
    }

    public static abstract class ViewHolder {
        public View itemView;
        int mItemViewType;
        int position;

        public ViewHolder(View view) {
            itemView = view;
        }

        public Context getContext() {
            return itemView.getContext();
        }

        /**
         * true when this card was opened, false when another card took its place.
         */
        public void onItemExpand(boolean b) {
        }
    }
}
