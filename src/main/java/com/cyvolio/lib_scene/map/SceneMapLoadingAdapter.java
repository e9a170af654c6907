/*
 * Binds festival or map albums into the loading-screen banner: each page shows the album text and
 * a rounded image that Glide loads behind a placeholder. The text color and the merge frame follow
 * the same festival window the activity writes into Consts, so the pages match the background
 * chosen there.
 */
package com.cyvolio.lib_scene.map;

import android.content.Context;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.cyvolio.common.bean.MapInfoBean;
import com.cyvolio.common.utils.DateTimeUtils;
import com.cyvolio.common.utils.DipPixelUtil;
import com.cyvolio.lib_scene.R;
import com.cyvolio.lib_scene.util.Consts;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.util.BannerUtils;

import java.util.List;

public class SceneMapLoadingAdapter extends BannerAdapter<MapInfoBean.Album, MapLoadingImageHolder> {
    private Context mContext;

    public SceneMapLoadingAdapter(Context context, List<MapInfoBean.Album> datas) {
       super(datas);
       mContext = context;
    }

    /**
     * Replaces the held list in place and redraws every page.
     */
    public void updateData(List<MapInfoBean.Album> data) {
        mDatas.clear();
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public MapLoadingImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new MapLoadingImageHolder(BannerUtils.getView(parent, R.layout.map_loading_image));
    }

    @Override
    public void onBindView(MapLoadingImageHolder holder, MapInfoBean.Album data, int position, int size) {
        holder.tvDesc.setText(data.getText());
        // Corners are rounded by 10dp, converted to pixels for this screen's density.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(DipPixelUtil.dip2px(10f)));
        Glide.with(mContext).load(data.getImg())
                .apply(options)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(com.cyvolio.lib_res.R.drawable.icon_scene_map_loading)
                .into(holder.imageView);
        // The window is read at bind time, so pages bound after the activity sets it use the
        // festival frame and the red text color.
        if(DateTimeUtils.isInLimitTime(Consts.ACTION_START_TIME,Consts.ACTION_END_TIME,"GMT+0800")){
            holder.imgMerge.setBackgroundResource(com.cyvolio.lib_res.R.drawable.icon_scene_map_loading_merge_limit);
            holder.tvDesc.setTextColor(mContext.getColor(com.cyvolio.lib_res.R.color.color_ff7d7d));
        }else{
            holder.tvDesc.setTextColor(mContext.getColor(com.cyvolio.lib_res.R.color.color_a9bcff));
            holder.imgMerge.setBackgroundResource(com.cyvolio.lib_res.R.drawable.icon_scene_map_loading_merge);
        }
    }
}
