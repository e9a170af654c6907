/*
 * Draws an endlessly animated field of particle images. The first size change builds pointCount
 * points cloned from one template, with sizes alternating between radius 1 and 2. It then starts a
 * one-second, infinitely repeating animator whose every frame updates each point within the
 * current bounds and redraws. onDraw scales the particle drawable per point and draws it with that
 * point's alpha. Detaching cancels the animator and reattaching restarts it.
 */
package com.cyvolio.lib_login.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.cyvolio.lib_login.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * @Desc :粒子动画
 */

public class ParticleView extends View {

    private final int ITEM_COUNT = 20;
    private Paint mPaint;
    private int mWidth;
    private int mHeight;
    private Context mContext;
    private List<ParticleItem> mItems = new ArrayList<>();


    private ValueAnimator mPointsAnimator;
    /**
     * The frame update indexes mPointList from 0 to this count, so the list must hold exactly this
     * many points.
     */
    private int pointCount = 50;
    private List<AnimPoint> mPointList = new ArrayList<>(pointCount);
    protected Bitmap m_bmpParticle = null;
    private ValueAnimator animator;
    private Random mRandom = new Random();

    public ParticleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Set by initAnim so later size changes keep the existing points and animator; updates still
     * read the latest mWidth and mHeight.
     */
    boolean init = false;

    public ParticleView(final Context context, AttributeSet attrs,
                        int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Decoded on the first draw and reused afterwards.
        if (m_bmpParticle == null) {
            m_bmpParticle = BitmapFactory.decodeResource(getResources(),
                    R.drawable.icon_particle);
        }

        int width = m_bmpParticle.getWidth();
        int height = m_bmpParticle.getHeight();

        for (int i = 0; i < mPointList.size(); i++) {
            AnimPoint animPoint = mPointList.get(i);
            mPaint.setAlpha(animPoint.getAlpha());

            // The cast applies to the radius before multiplying, so radius 2 with, e.g., a 10×12
            // image gives a 20×24 bitmap.
            Bitmap scaleBmp = Bitmap.createScaledBitmap(m_bmpParticle,
                    (int) animPoint.getRadius() * width,
                    (int) animPoint.getRadius() * height, true);
            int bmWidth = scaleBmp.getWidth();
            int bmHeight = scaleBmp.getHeight();

            Rect src = new Rect(0, 0, bmWidth, bmHeight);

            float fLeft = animPoint.getmX();
            float fTop = animPoint.getmY();
            // The point's coordinates mark the top-left corner of the drawn image.
            Rect dest = new Rect((int) fLeft, (int) fTop,
                    (int) fLeft + bmWidth, (int) fTop + bmHeight);
            canvas.drawBitmap(scaleBmp, src, dest, mPaint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;
        // Width and height are first known here, which is why the points are placed here and not
        // in the constructor.
        initAnim();
    }

    private void init(Context context) {
        mContext = context;
        mPaint = new Paint();
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
    }

    private void initAnim() {
        if (init) {
            return;
        }
        init = true;
        mPointList.clear();
        AnimPoint animPoint = new AnimPoint();
        for (int i = 0; i < pointCount; i++) {
            AnimPoint point = animPoint.clone();
            point.init(mRandom, mWidth, mHeight, i);
            // i % 2 + 1 alternates radii 1, 2, 1, 2, … across the points.
            point.setRadius((i % 2) + 1);
            mPointList.add(point);
        }
        mPointsAnimator = ValueAnimator.ofFloat(0, 1);
        mPointsAnimator.setDuration(1000);
        mPointsAnimator.setRepeatMode(ValueAnimator.RESTART);
        mPointsAnimator.setRepeatCount(ValueAnimator.INFINITE);

        mPointsAnimator
                .addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        for (int i = 0; i < pointCount; i++) {
                            AnimPoint animPoint = mPointList.get(i);
                            animPoint.updatePoint(mRandom, mWidth, mHeight, i);
                        }
                        invalidate();
                    }
                });
        mPointsAnimator.start();

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Does nothing before initAnim has run; after a detach, the cancelled animator is no
        // longer started, so it restarts here.
        if (mPointsAnimator != null && !mPointsAnimator.isStarted()) {
            mPointsAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        if (mPointsAnimator != null) {
            // Cancels the animator but keeps the reference so onAttachedToWindow can start it
            // again.
            mPointsAnimator.cancel();
        }
    }

}
