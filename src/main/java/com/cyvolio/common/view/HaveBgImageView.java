/*
 * Shows an image, optionally heavily blurred, inside a ConstraintLayout built from an inflated
 * layout. Construction inflates the layout, finds the inner ImageView, then reads the src and
 * isVague attributes and loads src right away. Both setImgOriginSrc overloads load through Glide
 * into that same ImageView and apply the blur radius chosen by isVague.
 */
package com.cyvolio.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.cyvolio.lib_res.R;

import jp.wasabeef.glide.transformations.BlurTransformation;

public class HaveBgImageView extends ConstraintLayout {

    private ImageView imgOrigin;
    private int imgRes;
    private boolean isVague = false;
    public HaveBgImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation must come first so initView can find imgOrigin, and initAttrs runs last
        // because it immediately loads an image into imgOrigin.
        View.inflate(context, R.layout.image_bg_layout, this);
        initView();
        initAttrs(attrs, context);
    }

    public HaveBgImageView(Context context) {
        this(context, null);
    }

    public HaveBgImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView() {
        imgOrigin = findViewById(R.id.imgOrigin);

    }

    private void initAttrs(AttributeSet attrs, Context context) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HaveBgImageView);
        // When src is absent, imgRes is 0 and is still passed to setImgOriginSrc.
        imgRes = typedArray.getResourceId(R.styleable.HaveBgImageView_src, 0);
        // isVague is only read here, so every later load uses the value from the XML attributes.
        isVague = typedArray.getBoolean(R.styleable.HaveBgImageView_isVague, false);
        typedArray.recycle();

        setImgOriginSrc(imgRes);
    }

    public void setImgOriginSrc(int imgRes){


        // Radius is 90 when isVague is set, otherwise 1, so a blur transform is always applied.
        RequestOptions myOptions = RequestOptions.bitmapTransform(new BlurTransformation(isVague ? 90 : 1));
        Glide.with(getContext())
                .load(imgRes)
                .apply(myOptions)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imgOrigin);
    }


    /**
     * Same as the resource overload, but loads from a URL or path string.
     */
    public void setImgOriginSrc(String url){
        RequestOptions myOptions = RequestOptions.bitmapTransform(new BlurTransformation(isVague ? 90 : 1));
        Glide.with(getContext())
                .load(url)
                .apply(myOptions)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imgOrigin);

    }

}
