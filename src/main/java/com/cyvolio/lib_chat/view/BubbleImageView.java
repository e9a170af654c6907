/*
 * Clips the image view's drawing to a speech-bubble shape on every draw. The shape is a rounded
 * rectangle inset from the left by the arrow width, plus a triangle filling part of that inset
 * strip. The path and rectangle are reused fields that are rebuilt each frame, so the shape
 * follows the view's current size.
 */
package com.cyvolio.lib_chat.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.cyvolio.common.utils.DipPixelUtil;

/**
 * An image message bubble: the image clipped to a rounded rectangle with a small arrow on the
 * left edge pointing at the sender.
 */
public class BubbleImageView extends AppCompatImageView {

    private final Path clipPath = new Path();
    private final RectF rect = new RectF();

    public BubbleImageView(Context context) {
        super(context);
    }

    public BubbleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BubbleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float arrowWidth = DipPixelUtil.dip2px(6);
        float arrowTop = DipPixelUtil.dip2px(12);
        float arrowHeight = DipPixelUtil.dip2px(10);
        float radius = DipPixelUtil.dip2px(8);
        // Reset first, or each draw would add another rectangle and triangle to the same path.
        clipPath.reset();
        rect.set(arrowWidth, 0, getWidth(), getHeight());
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
        // The triangle's base runs along the rectangle's left edge from 12dp to 22dp down, and its
        // tip sits at x=0, halfway down at 17dp.
        clipPath.moveTo(arrowWidth, arrowTop);
        clipPath.lineTo(0, arrowTop + arrowHeight / 2);
        clipPath.lineTo(arrowWidth, arrowTop + arrowHeight);
        clipPath.close();
        canvas.save();
        // The clip applies only between save and restore, so drawing after the image is not cut.
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
