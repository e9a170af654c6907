/*
 * Draws a tank of water: two sine-topped shapes, the behind one shifted a quarter wavelength,
 * filled with translucent colours inside a clip whose left and right corners have their own radii.
 * Level, amplitude, wavelength and shift are ratios of the view size, turned into pixels only in
 * drawWave, so the drawing scales with the view. Callers animate it by calling setWaveShiftRatio
 * repeatedly; the ratio setters invalidate only when the value changes. An optional border is
 * stroked along the same clip path after the water.
 */
package com.cyvolio.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.cyvolio.common.R;

/**
 * Water filling the view up to waterLevelRatio (0 empty, 1 full) with a sine wave on top: a front
 * wave and a behind wave shifted by a quarter length. amplitudeRatio and waveLengthRatio are
 * fractions of the height and width; waveShiftRatio moves the wave along (animate it 0..1).
 * Nothing is drawn while showWave is false. The water is clipped to a rectangle whose left and
 * right corners can be rounded (radii in px), with an optional border.
 */
public class WaveView extends View {
    private final Paint mFrontPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBehindPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final Path mClip = new Path();
    /**
     * A stroke width of 0 means no border, and onDraw then skips stroking.
     */
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mLeftRadius;
    private float mRightRadius;
    private float mAmplitudeRatio;
    private float mWaveLengthRatio;
    private float mWaveShiftRatio;
    private float mWaterLevelRatio;
    private boolean mShowWave;

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WaveView);
        mAmplitudeRatio = a.getFloat(R.styleable.WaveView_amplitudeRatio, 0.05f);
        mWaveLengthRatio = a.getFloat(R.styleable.WaveView_waveLengthRatio, 1.0f);
        mWaveShiftRatio = a.getFloat(R.styleable.WaveView_waveShiftRatio, 0.0f);
        mWaterLevelRatio = a.getFloat(R.styleable.WaveView_waveWaterLevel, 0.5f);
        mShowWave = a.getBoolean(R.styleable.WaveView_showWave, false);
        mFrontPaint.setColor(a.getColor(R.styleable.WaveView_frontWaveColor, 0x3B00BCD4));
        mBehindPaint.setColor(a.getColor(R.styleable.WaveView_behindWaveColor, 0x2800BCD4));
        a.recycle();
        mBorderPaint.setStyle(Paint.Style.STROKE);
        // The border stays off until setBorder gives it a positive width.
        mBorderPaint.setStrokeWidth(0);
    }

    public void setLeftRadius(int radius) {
        mLeftRadius = radius;
        invalidate();
    }

    public void setRightRadius(int radius) {
        mRightRadius = radius;
        invalidate();
    }

    public void setBorder(int width, int color) {
        mBorderPaint.setStrokeWidth(width);
        mBorderPaint.setColor(color);
        invalidate();
    }

    public void setShowWave(boolean showWave) {
        mShowWave = showWave;
        invalidate();
    }

    public void setAmplitudeRatio(float amplitudeRatio) {
        if (mAmplitudeRatio != amplitudeRatio) {
            mAmplitudeRatio = amplitudeRatio;
            invalidate();
        }
    }

    public void setWaveShiftRatio(float waveShiftRatio) {
        if (mWaveShiftRatio != waveShiftRatio) {
            mWaveShiftRatio = waveShiftRatio;
            invalidate();
        }
    }

    public void setWaterLevelRatio(float waterLevelRatio) {
        if (mWaterLevelRatio != waterLevelRatio) {
            mWaterLevelRatio = waterLevelRatio;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!mShowWave || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // Insets the clip by half the stroke so the border, centred on the path, stays inside the
        // view.
        float half = mBorderPaint.getStrokeWidth() / 2f;
        mClip.reset();
        // The radii go clockwise from top-left in x/y pairs: top-left and bottom-left use the left
        // radius, top-right and bottom-right the right one.
        mClip.addRoundRect(half, half, getWidth() - half, getHeight() - half, new float[]{
                mLeftRadius, mLeftRadius, mRightRadius, mRightRadius,
                mRightRadius, mRightRadius, mLeftRadius, mLeftRadius}, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(mClip);
        // The behind wave is drawn first so the front wave covers it; the extra 0.25 is a quarter
        // period, so the two crests do not line up.
        drawWave(canvas, mWaveShiftRatio + 0.25f, mBehindPaint);
        drawWave(canvas, mWaveShiftRatio, mFrontPaint);
        canvas.restoreToCount(save);
        if (mBorderPaint.getStrokeWidth() > 0) {
            canvas.drawPath(mClip, mBorderPaint);
        }
    }

    private void drawWave(Canvas canvas, float shift, Paint paint) {
        int w = getWidth();
        int h = getHeight();
        float amplitude = mAmplitudeRatio * h;
        // Clamped to 1 px so a zero wavelength ratio cannot cause a division by zero below.
        float waveLength = Math.max(1f, mWaveLengthRatio * w);
        // The level is measured from the top: ratio 0.5 at h 200 puts the still water at y 100,
        // and ratio 1 puts it at y 0.
        float level = h * (1f - mWaterLevelRatio);
        mPath.reset();
        mPath.moveTo(0, h);
        // Samples every 2 px; x can stop one short of w when w is odd, and the lineTo(w, h) after
        // the loop still closes the shape.
        for (int x = 0; x <= w; x += 2) {
            // One sine period spans waveLength pixels and shift 1.0 is one period; e.g. waveLength
            // 300, shift 0 and x 75 give angle π/2, so y = level + amplitude.
            double angle = 2 * Math.PI * (x / waveLength + shift);
            mPath.lineTo(x, (float) (level + amplitude * Math.sin(angle)));
        }
        mPath.lineTo(w, h);
        mPath.close();
        canvas.drawPath(mPath, paint);
    }
}
