/*
 * Outlines text by drawing the text layout once with the shared TextPaint switched to a 2 dp
 * stroke in a fixed dark colour. It then restores the paint and lets TextView draw the filled text
 * on top. The outline pass repeats TextView's own placement: compound left padding, vertical
 * gravity offset and scrolling.
 */
package com.cyvolio.common.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView that draws an outline (2 dp, dark) around its glyphs, under the text colour.
 */
public class StrokeTextView extends AppCompatTextView {
    private static final int STROKE_COLOR = 0xFF3A2A1A;
    private final float mStrokeWidth;

    public StrokeTextView(Context context) {
        this(context, null);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mStrokeWidth = 2 * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        // With no layout yet there is nothing to outline, and TextView still draws.
        if (layout != null) {
            // getPaint() is the paint TextView itself uses, so its style, width and colour are put
            // back after the stroke pass or the normal text would be outlined too.
            Paint paint = getPaint();
            int color = paint.getColor();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(mStrokeWidth);
            paint.setColor(STROKE_COLOR);
            int box = getHeight() - getExtendedPaddingTop() - getExtendedPaddingBottom();
            int offset = 0;
            int vertical = getGravity() & Gravity.VERTICAL_GRAVITY_MASK;
            if (vertical == Gravity.CENTER_VERTICAL) {
                // Centre gravity splits the leftover space; e.g. box 100 and layout 60 give 20. A
                // negative offset, when the text is taller than the box, is clamped to 0 below.
                offset = (box - layout.getHeight()) / 2;
            } else if (vertical == Gravity.BOTTOM) {
                offset = box - layout.getHeight();
            }
            int save = canvas.save();
            canvas.translate(getCompoundPaddingLeft() - getScrollX(), getExtendedPaddingTop() + Math.max(0, offset) - getScrollY());
            layout.draw(canvas);
            canvas.restoreToCount(save);
            paint.setStyle(Paint.Style.FILL);
            paint.setStrokeWidth(0);
            paint.setColor(color);
        }
        super.onDraw(canvas);
    }
}
