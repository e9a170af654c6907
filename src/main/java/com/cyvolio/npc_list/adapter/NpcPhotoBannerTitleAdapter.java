/*
 * Supplies banner pages that show a role photo with a caption, inflated from a layout holding an
 * image view and a title view. On bind the caption text is set first, then Glide loads a thumbnail
 * and the full image into a custom target. That target sets the drawable itself and chooses the
 * caption's visibility from the load outcome: hidden on failure, and on success shown only when
 * the caption is non-empty.
 */
package com.cyvolio.npc_list.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cyvolio.npc_list.bean.RolePhotoBean;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class NpcPhotoBannerTitleAdapter extends BannerAdapter<RolePhotoBean, ImageTitleHolder> {

    private Context mContext;

    public NpcPhotoBannerTitleAdapter(Context context, List<RolePhotoBean> datas) {
        super(datas);
        this.mContext = context;
    }

    @Override
    public ImageTitleHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new ImageTitleHolder(BannerUtils.getView(parent, com.cyvolio.npc_list.R.layout.banner_image_title));
    }

    @Override
    public void onBindView(final ImageTitleHolder holder, RolePhotoBean data, int position, int size) {
        // The text is set before loading starts; its visibility stays as the recycled view had it
        // until the load succeeds or fails.
        holder.title.setText(data.getText());
        // The thumbnail request can show the small image first, and both results pass through
        // onResourceReady below; the same default drawable is used as placeholder and error image.
        Glide.with(mContext)
                .load(data.getImage_url())
                .thumbnail(Glide.with(mContext)
                        .load(data.getThumbImg()))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(com.cyvolio.lib_res.R.drawable.icon_npc_select_default_img)
                .error(com.cyvolio.lib_res.R.drawable.icon_npc_select_default_img)
                .into(new ImageViewTarget<Drawable>(holder.imageView) {
                    // Left empty so the base class does not set the drawable; onResourceReady sets
                    // it directly instead.
                    @Override
                    protected void setResource(Drawable resource) {
                    }

                    @Override
                    public void onLoadStarted(Drawable placeholder) {
                        // The base call puts the placeholder drawable on the image view.
                        super.onLoadStarted(placeholder);
                        // 加载开始时的回调
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        // The base call shows the error drawable, and the caption is then hidden
                        // so no text sits over the default image.
                        super.onLoadFailed(errorDrawable);
                        // 加载失败时的回调
                        holder.title.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                        super.onResourceReady(resource, transition);
                        // Needed because setResource is empty; without it the image view would
                        // keep showing the placeholder.
                        holder.imageView.setImageDrawable(resource);
                        // e.g. an empty caption hides the title, and any non-empty caption shows
                        // it.
                        holder.title.setVisibility(TextUtils.isEmpty(data.getText()) ? View.GONE : View.VISIBLE);
                    }
                });
    }
}
