/*
 * Builds one pager page per NpcChangeBean by inflating a banner layout and filling its image and
 * three text fields from the bean at that position. The image comes from a file path built from
 * the map id and the bean's path and is loaded through Glide. Each page's root view doubles as the
 * key object that the pager hands back to isViewFromObject and destroyItem.
 */
package com.cyvolio.lib_scene.map.npcchang;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.cyvolio.common.utils.FileUtil;
import com.cyvolio.lib_scene.R;

import java.util.List;

public class NpcChangePageAdapter extends PagerAdapter {

    /**
     * Held by reference and not copied, so getCount reads the caller's current list size on every
     * call.
     */
    private List<NpcChangeBean> mData;
    private Context mContext;
    /**
     * Used only as the map folder segment when building each page's image path.
     */
    private String mMapId;

    public NpcChangePageAdapter(List<NpcChangeBean> data, Context context,String mapId) {
        this.mData = data;
        this.mContext = context;
        this.mMapId = mapId;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // instantiateItem returns the inflated root view as the key, so an identity check is
        // enough to match a page to its view.
        return view == o;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated with attachToRoot false, so the addView call below is what actually puts the
        // page into the container.
        View rootView = LayoutInflater.from(container.getContext()).inflate(R.layout.change_role_banner_image_title, container, false);

        ImageView imageView = rootView.findViewById(R.id.image);
        TextView roleName = rootView.findViewById(R.id.roleName);
        TextView role_special = rootView.findViewById(R.id.roleSpecial);
        TextView role_professional = rootView.findViewById(R.id.roleProfessional);
        // The path joins the "/resources/map/" base, the map id, the bean's path and a "png"
        // extension; Glide loads it asynchronously, tied to mContext.
        Glide.with(mContext).load(FileUtil.getZipPath("/resources/map/", mMapId, mData.get(position).getPath(), "png")).into(imageView);
        roleName.setText(mData.get(position).getRole_name());
        role_special.setText(mData.get(position).getRole_special());
        role_professional.setText(mData.get(position).getRole_professional());
        container.addView(rootView);

        return rootView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The object is the root view this adapter returned from instantiateItem, so the cast
        // holds.
        container.removeView((View) object);
    }

}
