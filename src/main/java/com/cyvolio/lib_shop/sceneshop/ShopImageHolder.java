/*
 * Holds the one image view, found by the image id, for each banner page that
 * ShopSceneAdBannerAdapter creates.
 */
package com.cyvolio.lib_shop.sceneshop;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvolio.lib_shop.R;

public class ShopImageHolder extends RecyclerView.ViewHolder {

    public ImageView imageView;

    public ShopImageHolder(View view) {
        super(view);
        imageView = view.findViewById(R.id.image);
    }
}
