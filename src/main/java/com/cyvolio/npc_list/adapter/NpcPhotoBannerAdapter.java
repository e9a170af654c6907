/*
 * Supplies banner pages that each show one role photo in a full-size, center-cropped ImageView,
 * with the photo's URL loaded through Glide when a page is bound. updateData replaces the
 * adapter's contents in place and refreshes every page.
 */
package com.cyvolio.npc_list.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.cyvolio.npc_list.bean.RolePhotoBean;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class NpcPhotoBannerAdapter extends BannerAdapter<RolePhotoBean, ImageHolder> {

    private Context mContext;

    public NpcPhotoBannerAdapter(Context context, List<RolePhotoBean> datas) {
        super(datas);
        this.mContext = context;
    }

    /**
     * Clears the adapter's own list and refills it before notifying, so pages are rebuilt from the
     * new entries; an empty list leaves no pages.
     */
    public void updateData(List<RolePhotoBean> data){
        mDatas.clear();
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        //注意，必须设置为match_parent，这个是viewpager2强制要求的
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Center crop fills the whole page and trims the edges of photos whose aspect ratio
        // differs from the banner's.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindView(ImageHolder holder, RolePhotoBean data, int position, int size) {
        // Uses only the image URL, so the caption text in RolePhotoBean is not shown by these
        // pages; all cache layers are kept on disk.
        Glide.with(mContext)
                .load(data.getImage_url())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.imageView);

    }
}
