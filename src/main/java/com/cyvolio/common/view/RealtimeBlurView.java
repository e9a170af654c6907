/*
 * Blurs whatever is drawn behind this view. Before every frame, a pre-draw listener on the decor
 * view draws the whole window into a small bitmap, offset so the bitmap lines up with this view,
 * and box-blurs it. onDraw then stretches that bitmap over the view and paints the overlay colour
 * on top. While a capture runs, draw() returns early in this and every other instance, so no blur
 * view paints itself into a capture. The listener is added in onAttachedToWindow and removed in
 * onDetachedFromWindow, which also drops the bitmap.
 */
package com.cyvolio.common.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import com.cyvolio.common.R;

/**
 * Shows a blurred copy of what lies behind it in the window, tinted with the overlay colour.
 * Before each frame the window is drawn (without this view) into a bitmap scaled down by the
 * downsample factor, which is box-blurred with the blur radius.
 */
public class RealtimeBlurView extends View {
    /**
     * Counts the captures in progress across all instances; while it is above zero, every instance
     * skips drawing so blur views never capture one another.
     */
    private static int sDrawing;
    private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Rect mSrc = new Rect();
    private final Rect mDst = new Rect();
    private final int[] mLocation = new int[2];
    private float mDownsampleFactor;
    private int mOverlayColor;
    private float mBlurRadius;
    private Bitmap mBlurredBitmap;
    private View mDecorView;
    /**
     * True only during this instance's own capture.
     */
    private boolean mIsRendering;

    /**
     * Always returns true so the frame goes ahead; the capture is skipped while the view is
     * hidden, has zero size or has no decor view.
     */
    private final ViewTreeObserver.OnPreDrawListener preDrawListener = () -> {
        if (isShown() && getWidth() > 0 && getHeight() > 0 && mDecorView != null) {
            captureAndBlur();
        }
        return true;
    };

    public RealtimeBlurView(Context context) {
        this(context, null);
    }

    public RealtimeBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RealtimeBlurView);
        mBlurRadius = a.getDimension(R.styleable.RealtimeBlurView_realtimeBlurRadius,
                10 * getResources().getDisplayMetrics().density);
        // Clamped to at least 1 so the capture is never larger than the view; the default 4 keeps
        // a sixteenth of the pixels.
        mDownsampleFactor = Math.max(1f, a.getFloat(R.styleable.RealtimeBlurView_realtimeDownsampleFactor, 4));
        mOverlayColor = a.getColor(R.styleable.RealtimeBlurView_realtimeOverlayColor, 0xAAFFFFFF);
        a.recycle();
    }

    private void captureAndBlur() {
        // The bitmap is the view size divided by the factor, at least 1x1; e.g. 300x120 with
        // factor 4 gives 75x30.
        int w = Math.max(1, (int) (getWidth() / mDownsampleFactor));
        int h = Math.max(1, (int) (getHeight() / mDownsampleFactor));
        // The bitmap is reused while its size stays the same and recreated when the size changes.
        if (mBlurredBitmap == null || mBlurredBitmap.getWidth() != w || mBlurredBitmap.getHeight() != h) {
            mBlurredBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        }
        // the last frame's capture goes before this one is drawn
        mBlurredBitmap.eraseColor(Color.TRANSPARENT);
        int[] decor = new int[2];
        mDecorView.getLocationInWindow(decor);
        getLocationInWindow(mLocation);
        Canvas canvas = new Canvas(mBlurredBitmap);
        canvas.scale(1f / mDownsampleFactor, 1f / mDownsampleFactor);
        // Shifts the decor by the difference in window positions so the part under this view lands
        // at the bitmap origin; e.g. a view at window x 40 draws the decor from x -40, which is
        // -10 px in a factor-4 bitmap.
        canvas.translate(decor[0] - mLocation[0], decor[1] - mLocation[1]);
        mIsRendering = true;
        sDrawing++;
        // The finally block resets the counter and flag even if drawing throws; otherwise every
        // blur view would stop drawing for good.
        try {
            mDecorView.draw(canvas);
        } finally {
            sDrawing--;
            mIsRendering = false;
        }
        // The radius shrinks with the bitmap, to at least 1 px; e.g. a 30 px radius at factor 4
        // becomes 7.
        boxBlur(mBlurredBitmap, Math.max(1, (int) (mBlurRadius / mDownsampleFactor)));
    }

    /** One horizontal and one vertical box pass over the pixels. */
    private static void boxBlur(Bitmap bitmap, int radius) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // The horizontal pass reads pixels and writes out, and the vertical pass reads out and
        // writes back into pixels.
        int[] pixels = new int[w * h];
        int[] out = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        pass(pixels, out, w, h, radius, 1, w);
        // Swapping len/lines and step/lineStep turns rows into columns: step w walks down a column
        // and lineStep 1 moves to the next column.
        pass(out, pixels, h, w, radius, w, 1);
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
    }

    /**
     * Each output pixel is the plain average of the neighbours within radius along its line; near
     * the ends fewer samples are averaged, with no padding, at a cost of len * radius per line.
     */
    private static void pass(int[] in, int[] out, int len, int lines, int radius, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < len; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(len - 1, i + radius); k++) {
                    int c = in[base + k * step];
                    // The unsigned shift keeps alpha in 0..255; each channel is summed and
                    // averaged on its own, then repacked.
                    a += c >>> 24;
                    r += (c >> 16) & 0xFF;
                    g += (c >> 8) & 0xFF;
                    b += c & 0xFF;
                    n++;
                }
                out[base + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // Returning here keeps this view and all other blur views out of any capture.
        if (mIsRendering || sDrawing > 0) {
            return;
        }
        super.draw(canvas);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mBlurredBitmap != null) {
            mSrc.set(0, 0, mBlurredBitmap.getWidth(), mBlurredBitmap.getHeight());
            mDst.set(0, 0, getWidth(), getHeight());
            canvas.drawBitmap(mBlurredBitmap, mSrc, mDst, mPaint);
        }
        // The overlay is painted even before the first capture exists.
        canvas.drawColor(mOverlayColor);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Activity activity = findActivity(getContext());
        // Uses the root view when no Activity is found in the context chain.
        mDecorView = activity != null ? activity.getWindow().getDecorView() : getRootView();
        mDecorView.getViewTreeObserver().addOnPreDrawListener(preDrawListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mDecorView != null) {
            mDecorView.getViewTreeObserver().removeOnPreDrawListener(preDrawListener);
        }
        // After reattaching, the first pre-draw creates a new bitmap.
        mBlurredBitmap = null;
        super.onDetachedFromWindow();
    }

    private static Activity findActivity(Context context) {
        // Unwraps ContextWrapper layers until an Activity turns up; it returns null once a context
        // is not a wrapper.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
