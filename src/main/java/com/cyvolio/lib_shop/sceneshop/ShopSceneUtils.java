/*
 * Builds a Glide image request for a thumbnail URL; callers add their own options and target.
 */
package com.cyvolio.lib_shop.sceneshop;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

public class ShopSceneUtils {
    public static RequestBuilder<Drawable> getThumbImage(Context context, String thumbUrl) {
        return Glide.with(context).load(thumbUrl);
    }
}
