package com.cyvolio.lib_scene.map.prologue;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Prologue page holder for prologue_image, whose root view is the ImageView itself.
 */
public class PrologueImageHolder extends RecyclerView.ViewHolder {

    public ImageView imageView;

    public PrologueImageHolder(View view) {
        super(view);
        imageView = (ImageView) view;
    }
}
