/*
 * Holds the three views of one map-loading list item, looked up once so the adapter can bind them
 * without repeated searches.
 */
package com.cyvolio.lib_scene.map;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvolio.lib_scene.R;

public class MapLoadingImageHolder extends RecyclerView.ViewHolder {

    public ImageView imageView;
    public ImageView imgMerge;
    public TextView tvDesc;

    /**
     * Each view can be null if the inflated layout lacks that id.
     */
    public MapLoadingImageHolder(View itemView) {
        super(itemView);
        imageView = itemView.findViewById(R.id.image);
        imgMerge = itemView.findViewById(R.id.imgMerge);
        tvDesc = itemView.findViewById(R.id.tvDesc);
    }
}
