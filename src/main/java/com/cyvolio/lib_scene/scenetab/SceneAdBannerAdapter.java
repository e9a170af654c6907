/*
 * Banner adapter that shows a list of image URL strings, one rounded image per page.
 * onCreateHolder inflates banner_image into an ImageHolder, onBindView loads the URL into its
 * imageView through Glide, and updateData swaps the list contents in place and redraws.
 */
package com.cyvolio.lib_scene.scenetab;

import android.content.Context;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.cyvolio.common.utils.DipPixelUtil;
import com.cyvolio.lib_scene.R;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class SceneAdBannerAdapter extends BannerAdapter<String, ImageHolder> {
    private Context mContext;

    public SceneAdBannerAdapter(Context context, List<String> mDatas) {
        super(mDatas);
        mContext = context;
    }

    /**
     * Replaces the contents of the adapter's own list, not the reference; if data is that same
     * list, clear() empties it first and the banner ends up empty.
     */
    public void updateData(List<String> data) {
        mDatas.clear();
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new ImageHolder(BannerUtils.getView(parent, R.layout.banner_image));
    }

    @Override
    public void onBindView(ImageHolder holder, String data, int position, int size) {

        // Rounds corners by 10dp and caches both the source and the transformed image on disk.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(DipPixelUtil.dip2px(10)));
        Glide.with(mContext)
                .load(data)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .apply(options)
                .into(holder.imageView);
    }
}
