/*
 * Draws a two-state switch. The open or close background fills the view, and a square knob sits at
 * the right when Open or at the left when Close, inset by the padding. A click flips the state
 * through setToggleButtonState, which invalidates the view. Drawables missing from the attributes
 * fall back to the library's own drawables. No change callback is exposed, so callers read
 * getCurrentState.
 */
package com.cyvolio.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.cyvolio.common.R;

/**
 * Two-state switch: a click flips it between Open and Close. It draws btn_open_bg or
 * btn_close_bg across its size and the btn_slide_bg knob at the right (Open) or left (Close),
 * btn_left_right_padding in from the edge.
 */
public class ToggleButton extends View {
    private Drawable mOpenBg;
    private Drawable mCloseBg;
    private Drawable mSlideBg;
    private int mPadding;
    /**
     * A new button starts Close.
     */
    private ToggleButtonState mState = ToggleButtonState.Close;

    public enum ToggleButtonState {
        Open, Close
    }

    public ToggleButton(Context context) {
        this(context, null);
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ToggleButton);
        mCloseBg = a.getDrawable(R.styleable.ToggleButton_btn_close_bg);
        mOpenBg = a.getDrawable(R.styleable.ToggleButton_btn_open_bg);
        mSlideBg = a.getDrawable(R.styleable.ToggleButton_btn_slide_bg);
        mPadding = a.getDimensionPixelSize(R.styleable.ToggleButton_btn_left_right_padding, 0);
        a.recycle();
        if (mCloseBg == null) {
            mCloseBg = context.getDrawable(R.drawable.toggle_close_background);
        }
        if (mOpenBg == null) {
            mOpenBg = context.getDrawable(R.drawable.toggle_open_background);
        }
        if (mSlideBg == null) {
            mSlideBg = context.getDrawable(R.drawable.toggle_slide_background);
        }
        // Makes the view receive clicks; the listener switches to the opposite state.
        setClickable(true);
        setOnClickListener(v -> setToggleButtonState(mState == ToggleButtonState.Open
                ? ToggleButtonState.Close : ToggleButtonState.Open));
    }

    public ToggleButtonState getCurrentState() {
        return mState;
    }

    /**
     * No comparison with the current state, so setting the same state only redraws.
     */
    public void setToggleButtonState(ToggleButtonState state) {
        mState = state;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        Drawable bg = mState == ToggleButtonState.Open ? mOpenBg : mCloseBg;
        if (bg != null) {
            bg.setBounds(0, 0, w, h);
            bg.draw(canvas);
        }
        if (mSlideBg != null) {
            // The knob is square, its side being the height less the padding at top and bottom;
            // e.g. h 40 and padding 4 give a 32 px knob at x 4 (Close) or at w - 36 (Open).
            int size = h - 2 * mPadding;
            int left = mState == ToggleButtonState.Open ? w - mPadding - size : mPadding;
            mSlideBg.setBounds(left, mPadding, left + size, mPadding + size);
            mSlideBg.draw(canvas);
        }
    }
}
