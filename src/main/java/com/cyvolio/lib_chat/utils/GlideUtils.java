/*
 * Loads a chat image in two steps. The first load decodes the url into a plain target, where the
 * size from BitmapUtil.getImageSize, raised to the given minimums, is written into the bubble's
 * layout params. The decoded drawable is then loaded into the ImageView itself. The same failure
 * mipmap serves as both placeholder and error image.
 */
package com.cyvolio.lib_chat.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cyvolio.common.utils.DipPixelUtil;

public class GlideUtils {

    public static void loadChatImage(Context mContext, String url, ImageView bubbleImage) {
        // Both minimums are passed as -1.
        loadChatImage(mContext,url,bubbleImage,-1,-1);
    }

    public static void loadChatImage(Context mContext, String url, ImageView bubbleImage,int minWidth,int minHeight) {
        RequestOptions options = new RequestOptions().placeholder(com.cyvolio.lib_chat.R.mipmap.default_img_failed).error(com.cyvolio.lib_chat.R.mipmap.default_img_failed);//error：设置失败时候显示的图片
        SimpleTarget<Drawable> target = new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                // Measures a BitmapDrawable, or the first frame of a GifDrawable. Other drawable
                // types are not measured.
                Bitmap bitmap = resource instanceof BitmapDrawable ? ((BitmapDrawable) resource).getBitmap()
                        : resource instanceof GifDrawable ? ((GifDrawable) resource).getFirstFrame() : null;
                com.cyvolio.lib_chat.utils.ImageSize imageSize = bitmap != null ? BitmapUtil.getImageSize(bitmap) : null;
                // The bubble's parent must be a RelativeLayout, since the params are cast to
                // RelativeLayout.LayoutParams.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bubbleImage.getLayoutParams();
                // If the image is unmeasured, the minimum alone sets the size. For a measured
                // 400x120 and dip2px(minHeight) of 300, the height becomes 300.
                layoutParams.width = Math.max(imageSize !=null?imageSize.getWidth():0,DipPixelUtil.dip2px(minWidth));
                layoutParams.height = Math.max(imageSize !=null?imageSize.getHeight():0,DipPixelUtil.dip2px(minHeight));
                bubbleImage.setLayoutParams(layoutParams);
                // Reloading the already-decoded drawable applies the same placeholder and error
                // options to the real view.
                Glide.with(mContext).load(resource).apply(options).into(bubbleImage);
            }
        };
        Glide.with(mContext).load(url).apply(options).into(target);
    }
}
