/*
 * Scrolls an image sideways in a loop. Each draw paints the drawable twice, side by side, shifted
 * left by offset, then advances offset by speed and asks for another frame. start and stop toggle
 * the flag that gates that step. setSpeed and start invalidate the view to set the loop going
 * again.
 */
package com.cyvolio.lib_chat.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView whose image scrolls sideways without end (the chat's wave strips): the image is
 * drawn twice side by side and shifted by speed pixels a frame while the view is shown.
 */
public class ScrollingImageView extends AppCompatImageView {

    private float speed = 1f;
    /**
     * Pixels the two copies are shifted left; it is kept within [0, width) after each step.
     */
    private float offset = 0f;
    private boolean isStarted = true;

    public ScrollingImageView(Context context) {
        super(context);
    }

    public ScrollingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollingImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSpeed(float speed) {
        this.speed = speed;
        invalidate();
    }

    public void start() {
        isStarted = true;
        invalidate();
    }

    public void stop() {
        isStarted = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        int width = getWidth();
        // With no image or no width yet, nothing scrolls and no next frame is asked for.
        if (drawable == null || width == 0) {
            super.onDraw(canvas);
            return;
        }
        drawable.setBounds(0, 0, width, getHeight());
        canvas.save();
        canvas.translate(-offset, 0);
        drawable.draw(canvas);
        canvas.translate(width, 0);
        drawable.draw(canvas);
        canvas.restore();
        if (isStarted && getVisibility() == VISIBLE && speed != 0) {
            // Wraps around. With width 200, offset 199.5 and speed 1: 200.5 % 200 = 0.5. With
            // speed -1 from 0.5: -0.5 % 200 stays -0.5 and is lifted to 199.5.
            offset = (offset + speed) % width;
            if (offset < 0) {
                offset += width;
            }
            // The next frame is scheduled only while started and visible; after stop, drawing
            // halts until start invalidates again.
            postInvalidateOnAnimation();
        }
    }
}
