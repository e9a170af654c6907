package com.cyvolio.common.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * RealtimeBlurView cut to the shape of its background drawable (e.g. a rounded-corner shape):
 * the blur is clipped to the background's outline.
 */
public class CustomShapeBlurView extends RealtimeBlurView {

    public CustomShapeBlurView(Context context) {
        this(context, null);
    }

    public CustomShapeBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipToOutline(true);
    }
}
