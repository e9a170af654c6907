/*
 * Shows map covers in a banner as Glide images with rounded corners, one MapInfoBean per page;
 * updateData swaps in a new set of items.
 */
package com.cyvolio.lib_scene.scenetab;

import android.content.Context;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.cyvolio.common.bean.MapInfoBean;
import com.cyvolio.common.utils.DipPixelUtil;
import com.cyvolio.lib_scene.R;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class SceneMapAdapter extends BannerAdapter<MapInfoBean, ImageHolder> {

    private Context mContext;

    public SceneMapAdapter(Context context, List<MapInfoBean> mDatas) {
        super(mDatas);
        mContext = context;
    }

    /**
     * Clears the list and adds the new items, then triggers a full rebind rather than a diff.
     */
    public void updateData(List<MapInfoBean> data) {
        // 更新数据
        mDatas.clear();
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new ImageHolder(BannerUtils.getView(parent, R.layout.banner_image));
    }

    @Override
    public void onBindView(ImageHolder holder, MapInfoBean data, int position, int size) {
        // 圆角选项
        RequestOptions options =
                RequestOptions.bitmapTransform(new RoundedCorners(DipPixelUtil.dip2px(10)));

        // Corners are rounded to 10dp, and the source and the transformed result are both kept in
        // the disk cache.
        Glide.with(mContext)
                .load(data.getCover())
                .apply(options)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.imageView);
    }
}
