/*
 * Feeds a list of image URLs into a banner. Each page is inflated from the banner image layout
 * into a ShopImageHolder, and Glide fills it with a rounded-corner image. updateData replaces the
 * whole list and redraws every page.
 */
package com.cyvolio.lib_shop.sceneshop;

import android.content.Context;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.cyvolio.common.utils.DipPixelUtil;
import com.cyvolio.lib_shop.R;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class ShopSceneAdBannerAdapter extends BannerAdapter<String, ShopImageHolder> {

    private Context mContext;

    public ShopSceneAdBannerAdapter(Context mContext, List<String> list) {
        super(list);
        this.mContext = mContext;
    }

    /**
     * Empties and refills the adapter's own list rather than swapping the reference, so the base
     * adapter keeps the same list object; an empty list empties the banner.
     */
    public void updateData(List<String> list) {
        /// 这里更新数据集
        mDatas.clear();
        mDatas.addAll(list);
        notifyDataSetChanged();

    }

    @Override
    public ShopImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new ShopImageHolder(BannerUtils.getView(parent, R.layout.shop_banner_image));
    }

    @Override
    public void onBindView(ShopImageHolder holder, String data, int position, int size) {
        /// 这里绑定数据

        RequestOptions requestOptions=RequestOptions.bitmapTransform(new RoundedCorners(DipPixelUtil.dip2px(10)));

        Glide.with(mContext)
                .load(data)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .apply(requestOptions)
                .into(holder.imageView);
    }
}
