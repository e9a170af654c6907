/*
 * Reports itself as focused at all times, so TextView behaviour that needs focus, such as marquee
 * scrolling, runs without real focus.
 */
package com.cyvolio.lib_chat.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 始终获得焦点的TextView
 */
public class FocusTextView extends AppCompatTextView {


    public FocusTextView(Context context) {
        super(context);
    }

    public FocusTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FocusTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Always true, whatever the real focus state is.
     */
    @Override
    public boolean isFocused() {
        return true;
    }
}
