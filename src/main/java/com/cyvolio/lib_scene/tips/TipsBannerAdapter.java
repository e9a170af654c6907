/*
 * A banner pager adapter that loads each ImageBean with Glide using rounded 10dp corners and disk
 * caching. The exact image URL "no vip" is a marker that swaps in a local drawable instead of a
 * network load.
 */
package com.cyvolio.lib_scene.tips;

import android.content.Context;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.cyvolio.common.bean.ImageBean;
import com.cyvolio.common.utils.DipPixelUtil;
import com.cyvolio.lib_scene.R;
import com.cyvolio.lib_scene.scenetab.ImageHolder;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class TipsBannerAdapter extends BannerAdapter<ImageBean, ImageHolder> {
    private Context mContext;

    public TipsBannerAdapter(Context context, List<ImageBean> list) {
        super(list);
        mContext = context;
    }

    /**
     * Copies the data into the adapter's own list. Passing that same list in would empty it before
     * the copy.
     */
    public void updateData(List<ImageBean> data) {
        //更新数据
        mDatas.clear();
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new ImageHolder(BannerUtils.getView(parent, R.layout.banner_image));
    }

    @Override
    public void onBindView(ImageHolder holder, ImageBean data, int position, int size) {
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(DipPixelUtil.dip2px(10)));
        // Both branches are cast to Object so one load call accepts either a drawable id or a URL
        // string.
        Glide.with(mContext).load("no vip".equals(data.getImage_url()) ? (Object) com.cyvolio.lib_res.R.drawable.icon_tips_get_vip_v1 : (Object) data.getImage_url()).apply(options).diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(com.cyvolio.lib_res.R.drawable.icon_tips_app_update).into(holder.imageView);
    }
}
