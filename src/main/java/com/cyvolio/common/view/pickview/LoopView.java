/*
 * Draws a vertical wheel of strings and turns drags into a new selected index. setItems copies the
 * list and clamps the selection; onTouchEvent tracks the finger offset from the press point, and
 * on release moveBy shifts the selection by the number of whole rows dragged, wrapping or
 * clamping. onDraw paints rows around mSelected shifted by the live mOffset, so a drag shows
 * movement before the selection changes. Row height is twice the text size and drives measuring,
 * touch rounding and drawing alike.
 */
package com.cyvolio.common.view.pickview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.cyvolio.common.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel picker column: drawItemCount rows around the selected item, which sits between two lines
 * in centerTextColor; the others in topBottomTextColor. Dragging moves the selection by whole
 * rows; with canLoop the list wraps around.
 */
public class LoopView extends View {
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint();
    private final List<String> mItems = new ArrayList<>();
    private final boolean mCanLoop;
    private final int mCenterTextColor;
    private final int mTopBottomTextColor;
    private final int mDrawItemCount;
    private int mSelected;
    private float mDownY;
    private float mOffset;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LoopView);
        mCanLoop = a.getBoolean(R.styleable.LoopView_canLoop, true);
        mCenterTextColor = a.getColor(R.styleable.LoopView_centerTextColor, 0xFF313131);
        mTopBottomTextColor = a.getColor(R.styleable.LoopView_topBottomTextColor, 0xFFAFAFAF);
        // Fewer than three rows is raised to three, keeping at least one row above and below the
        // centre.
        mDrawItemCount = Math.max(3, a.getInt(R.styleable.LoopView_drawItemCount, 7));
        // Not range-checked here; setItems clamps it once items arrive.
        mSelected = a.getInt(R.styleable.LoopView_initPosition, 0);
        mLinePaint.setColor(a.getColor(R.styleable.LoopView_lineColor, 0xFFC5C5C5));
        mTextPaint.setTextSize(a.getDimension(R.styleable.LoopView_textSize, 16 * getResources().getDisplayMetrics().scaledDensity));
        a.recycle();
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setItems(List<String> items) {
        mItems.clear();
        mItems.addAll(items);
        // Clamps to [0, size-1], and an empty list leaves 0; e.g. initPosition 9 with 4 items
        // selects 3.
        mSelected = Math.min(Math.max(0, mSelected), Math.max(0, mItems.size() - 1));
        invalidate();
    }

    public int getSelectedItem() {
        return mSelected;
    }

    private float itemHeight() {
        return mTextPaint.getTextSize() * 2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // E.g. textSize 48px gives 96px rows, so 7 rows ask for 672px, which resolveSize may
        // shrink to the parent's limit.
        int height = (int) (itemHeight() * mDrawItemCount);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Measured from the press point, not the last move, so this is the total drag so
                // far.
                mOffset = event.getY() - mDownY;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Dragging down (positive offset) moves to earlier items: 150px over 96px rows
                // rounds 1.5625 to 2, giving moveBy(-2). A cancelled gesture commits the same way.
                moveBy(-Math.round(mOffset / itemHeight()));
                mOffset = 0;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void moveBy(int rows) {
        int size = mItems.size();
        if (size == 0) {
            return;
        }
        int target = mSelected + rows;
        // The double modulo keeps a negative target in range: size 5, target -2 gives (-2 + 5) % 5
        // = 3.
        mSelected = mCanLoop ? ((target % size) + size) % size : Math.max(0, Math.min(size - 1, target));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float rowHeight = itemHeight();
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - rowHeight / 2, getWidth(), centerY - rowHeight / 2, mLinePaint);
        canvas.drawLine(0, centerY + rowHeight / 2, getWidth(), centerY + rowHeight / 2, mLinePaint);
        int size = mItems.size();
        // One extra row on each side so a row sliding in during a drag is already drawn; 7 rows
        // give i from -4 to 4.
        int half = mDrawItemCount / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = mSelected + i;
            if (mCanLoop && size > 0) {
                index = ((index % size) + size) % size;
            } else if (index < 0 || index >= size) {
                continue;
            }
            float y = centerY + i * rowHeight + mOffset;
            // A row counts as centred while within half a row of the middle, so its colour
            // switches as it crosses a line.
            mTextPaint.setColor(Math.abs(y - centerY) < rowHeight / 2 ? mCenterTextColor : mTopBottomTextColor);
            // ascent is negative, so subtracting half of descent + ascent puts the text's vertical
            // middle on y.
            canvas.drawText(mItems.get(index), getWidth() / 2f, y - (mTextPaint.descent() + mTextPaint.ascent()) / 2, mTextPaint);
        }
    }
}
