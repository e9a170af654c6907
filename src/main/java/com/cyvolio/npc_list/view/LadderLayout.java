package com.cyvolio.npc_list.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A container clipped to a ladder (trapezoid): the top edge keeps the full width and the bottom
 * edge is shortened by the reduce given in setViewSize, so two ladders can sit edge to edge.
 */
public class LadderLayout extends FrameLayout {

    private final Path clipPath = new Path();
    private int reduce;

    public LadderLayout(Context context) {
        this(context, null);
    }

    public LadderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    /**
     * Sets the size of the ladder and how much shorter its bottom edge is than its top edge.
     */
    public void setViewSize(int width, int height, int reduce) {
        this.reduce = reduce;
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.width = width;
            params.height = height;
            setLayoutParams(params);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        int bottomWidth = Math.max(0, w - reduce);
        clipPath.reset();
        clipPath.moveTo(0, 0);
        clipPath.lineTo(w, 0);
        clipPath.lineTo(bottomWidth, h);
        clipPath.lineTo(0, h);
        clipPath.close();
        canvas.save();
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
        canvas.restore();
    }
}
