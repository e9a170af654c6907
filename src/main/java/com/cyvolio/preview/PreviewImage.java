package com.cyvolio.preview;

import android.content.Context;
import android.util.AttributeSet;

import com.github.chrisbanes.photoview.PhotoView;

/**
 * The zoomable picture of one preview page (id image_content in item_pager_layout).
 */
public class PreviewImage extends PhotoView {

    public PreviewImage(Context context) {
        super(context);
    }

    public PreviewImage(Context context, AttributeSet attr) {
        super(context, attr);
    }
}
