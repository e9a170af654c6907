/*
 * Draws a horizontal progress bar inside a rounded clip. The background drawable fills the whole
 * view. The image drawable is then drawn at full size but clipped to the filled width, so it is
 * revealed rather than stretched. The fill fraction is progress / max, and setProgress clamps
 * progress to 0..max.
 */
package com.cyvolio.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.cyvolio.common.R;

/**
 * Progress bar that draws progress_background over the whole width and progress_image over the
 * filled part (progress / progress_max), both with rounded ends of progress_radius.
 */
public class StripeProgressBar extends View implements IProgress {
    private final Path mClip = new Path();
    private final RectF mRect = new RectF();
    private Drawable mBackground;
    private Drawable mImage;
    private float mRadius;
    private int mMax;
    private int mProgress;

    public StripeProgressBar(Context context) {
        this(context, null);
    }

    public StripeProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StripeProgressBar);
        mBackground = a.getDrawable(R.styleable.StripeProgressBar_progress_background);
        mImage = a.getDrawable(R.styleable.StripeProgressBar_progress_image);
        mMax = a.getInt(R.styleable.StripeProgressBar_progress_max, 100);
        mRadius = a.getDimension(R.styleable.StripeProgressBar_progress_radius, 0);
        a.recycle();
    }

    @Override
    public void setMax(int maxProgress) {
        // Progress is not re-clamped here; the outer clip still keeps any fill within the view.
        mMax = maxProgress;
        invalidate();
    }

    @Override
    public int getProgress() {
        return mProgress;
    }

    @Override
    public void setProgress(int progress) {
        // Clamped to 0..mMax; e.g. 150 with max 100 becomes 100, and a negative max gives 0.
        mProgress = Math.max(0, Math.min(progress, mMax));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        mClip.reset();
        mRect.set(0, 0, w, h);
        mClip.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(mClip);
        if (mBackground != null) {
            mBackground.setBounds(0, 0, w, h);
            mBackground.draw(canvas);
        }
        // Long arithmetic keeps w * progress from overflowing; e.g. w 300, progress 40 and max 100
        // give 120 px. A max of 0 or less shows no fill.
        int filled = mMax <= 0 ? 0 : (int) ((long) w * mProgress / mMax);
        if (mImage != null && filled > 0) {
            mClip.reset();
            mRect.set(0, 0, filled, h);
            mClip.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
            // This clip intersects the outer one, so the fill keeps the bar's rounded left end and
            // gets its own rounded right end.
            canvas.clipPath(mClip);
            // The bounds span the full width, so the image keeps its proportions and the clip
            // decides how much of it shows.
            mImage.setBounds(0, 0, w, h);
            mImage.draw(canvas);
        }
        canvas.restoreToCount(save);
    }
}
