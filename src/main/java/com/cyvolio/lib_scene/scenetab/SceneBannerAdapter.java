/*
 * Banner adapter for ImageBean items that loads each item's image URL with 10dp rounded corners
 * through Glide. An item whose URL is the literal "no vip" shows a bundled drawable instead of a
 * network image, and every load shows an app-update drawable as its placeholder. updateData
 * replaces the list contents in place and redraws all pages.
 */
package com.cyvolio.lib_scene.scenetab;

import android.content.Context;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.cyvolio.common.bean.ImageBean;
import com.cyvolio.common.utils.DipPixelUtil;
import com.cyvolio.lib_scene.R;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class SceneBannerAdapter extends BannerAdapter<ImageBean, ImageHolder> {
    private Context mContext;

    public SceneBannerAdapter(Context context, List<ImageBean> mDatas) {
        super(mDatas);
        mContext = context;
    }

    /**
     * Same in-place replacement as the ad banner: passing the adapter's own list leaves it empty.
     */
    public void updateData(List<ImageBean> data) {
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
        // The "no vip" value selects a local drawable id; both branches are cast to Object so the
        // ternary has one type and Glide's load(Object) accepts either.
        Glide.with(mContext)
                .load("no vip".equals(data.getImage_url()) ? (Object) com.cyvolio.lib_res.R.drawable.icon_tips_get_vip_v1 : (Object) data.getImage_url())
                .apply(options)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(com.cyvolio.lib_res.R.drawable.icon_tips_app_update)
                .into(holder.imageView);
    }
}
