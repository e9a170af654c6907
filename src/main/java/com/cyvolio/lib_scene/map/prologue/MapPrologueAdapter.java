/*
 * Supplies the banner's pages: one prologue text image per page, each page holding an image view
 * inflated from prologue_image. Every path string is loaded with Glide.
 */
package com.cyvolio.lib_scene.map.prologue;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cyvolio.lib_scene.R;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class MapPrologueAdapter extends BannerAdapter<String, PrologueImageHolder> {

    private Context mContext;
    /**
     * Keeps the context only for the Glide.with call in onBindView.
     */
    public MapPrologueAdapter(Context context,List<String> data) {
        //设置数据，也可以调用banner提供的方法,或者自己在adapter中实现
        super(data);
        this.mContext = context;
    }

    //创建ViewHolder，可以用viewType这个字段来区分不同的ViewHolder
    @Override
    public PrologueImageHolder onCreateHolder(ViewGroup parent, int viewType) {

        PrologueImageHolder holder = new PrologueImageHolder(BannerUtils.getView(parent, R.layout.prologue_image));
        return holder;
    }

    /**
     * Unlike the activity's uncached loads, disk caching is ALL here. Because setResource is
     * empty, the loaded drawable reaches the view only through the explicit setImageDrawable in
     * onResourceReady.
     */
    @Override
    public void onBindView(final PrologueImageHolder holder, String data, int position, int size) {


        Glide.with(mContext)
                .load(data)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(new ImageViewTarget<Drawable>(holder.imageView) {
                    @Override
                    protected void setResource(@Nullable Drawable resource) {

                    }

                    @Override
                    public void onLoadStarted(@Nullable Drawable placeholder) {
                        super.onLoadStarted(placeholder);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                    }

                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        super.onResourceReady(resource, transition);
                        holder.imageView.setImageDrawable(resource);
                    }
                });

    }
}
