/*
 * Fades the edges of its children to transparent by drawing them into an offscreen layer and then
 * erasing gradient strips over it with a DST_OUT paint. Edges are picked by the edge_position bit
 * flags, and a value of 0 means every edge. Each strip is a linear gradient from opaque black at
 * the edge to transparent inward, so content is fully removed at the border and left as is past
 * the fade width. The bottom edge can use its own width from setOtherEdgeWidth; the other edges
 * all use mDrawSize.
 */
package com.cyvolio.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.cyvolio.common.R;

/**
 * Fades its content out towards the chosen edges (edge_position flags: top 1, bottom 2, left 4,
 * right 8; all when unset) over edge_width pixels. The bottom edge can be given its own width.
 */
public class EdgeTransparentView extends FrameLayout {
    private static final int TOP = 1;
    private static final int BOTTOM = 2;
    private static final int LEFT = 4;
    private static final int RIGHT = 8;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mPosition;
    private float mDrawSize;
    /**
     * A negative value means unset, and then the bottom edge uses mDrawSize like the others.
     */
    private float mBottomSize = -1;

    public EdgeTransparentView(Context context) {
        this(context, null);
    }

    public EdgeTransparentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EdgeTransparentView);
        mPosition = a.getInt(R.styleable.EdgeTransparentView_edge_position, 0);
        // The fallback is 20 dp in pixels, e.g. 60 px at density 3.
        mDrawSize = a.getDimension(R.styleable.EdgeTransparentView_edge_width, 20 * getResources().getDisplayMetrics().density);
        a.recycle();
        // DST_OUT removes destination alpha in proportion to source alpha, so the opaque end of
        // each gradient clears the content and the transparent end keeps it.
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }

    public float getDrawSize() {
        return mDrawSize;
    }

    public void setEdgeWidth(int width) {
        mDrawSize = width;
        invalidate();
    }

    /** Sets the fade width of one edge ("bottom") apart from the others. */
    public void setOtherEdgeWidth(String position, int width) {
        // Any position string other than "bottom" is ignored.
        if ("bottom".equals(position)) {
            mBottomSize = width;
            invalidate();
        }
    }

    /**
     * With edge_position 0 every edge fades; otherwise e.g. 3 (top|bottom) fades only those two.
     */
    private boolean has(int edge) {
        return mPosition == 0 || (mPosition & edge) != 0;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // The layer keeps DST_OUT from erasing what the window drew below this view, so it clears
        // only the children's pixels.
        int layer = canvas.saveLayer(0, 0, w, h, null);
        super.dispatchDraw(canvas);
        if (has(TOP)) {
            fade(canvas, 0, 0, 0, mDrawSize, 0, 0, w, mDrawSize);
        }
        if (has(BOTTOM)) {
            float size = mBottomSize >= 0 ? mBottomSize : mDrawSize;
            // The gradient runs from the bottom edge up to h - size; e.g. h 200 and size 30 clear
            // fully at y 200 and not at all at y 170 and above.
            fade(canvas, 0, h, 0, h - size, 0, h - size, w, h);
        }
        if (has(LEFT)) {
            fade(canvas, 0, 0, mDrawSize, 0, 0, 0, mDrawSize, h);
        }
        if (has(RIGHT)) {
            fade(canvas, w, 0, w - mDrawSize, 0, w - mDrawSize, 0, w, h);
        }
        canvas.restoreToCount(layer);
    }

    private void fade(Canvas canvas, float x0, float y0, float x1, float y1, float l, float t, float r, float b) {
        // Skips the strip when the fade width is zero or negative, since the rectangle is then
        // empty.
        if (r <= l || b <= t) {
            return;
        }
        mPaint.setShader(new LinearGradient(x0, y0, x1, y1, 0xFF000000, 0x00000000, Shader.TileMode.CLAMP));
        canvas.drawRect(l, t, r, b, mPaint);
    }
}
