// Stand-in for PhotoView com.github.chrisbanes.photoview.PhotoViewAttacher: zooms its ImageView around
// a focal point (scale 1 shows the image as laid out).
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public class PhotoViewAttacher {
    private final ImageView imageView;

    public PhotoViewAttacher(ImageView imageView) {
        this.imageView = imageView;
    }

    public void setScale(float scale, float focalX, float focalY, boolean animate) {
        imageView.setPivotX(focalX);
        imageView.setPivotY(focalY);
        imageView.setScaleX(scale);
        imageView.setScaleY(scale);
    }
}
