/*
 * Wraps a banner page whose root view is itself an ImageView, so bind code can load into imageView
 * directly.
 */
package com.cyvolio.npc_list.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public class ImageHolder extends RecyclerView.ViewHolder {

    public ImageView imageView;

    public ImageHolder(View view) {
        super(view);
        imageView = (ImageView) view;
    }
}
