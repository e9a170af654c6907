package com.cyvolio.npc_list.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvolio.npc_list.R;

/**
 * Holds the photo and its caption of one banner_image_title page.
 */
public class ImageTitleHolder extends RecyclerView.ViewHolder {

    public ImageView imageView;
    public TextView title;

    public ImageTitleHolder(View view) {
        super(view);
        imageView = view.findViewById(R.id.image);
        title = view.findViewById(R.id.bannerTitle);
    }
}
