/*
 * A dropdown popup that lists address tags below an anchor view and reports the one the user taps.
 * showAddressSelectorPopup stores the list and the starting tag, then builds a CommonPopWindow
 * with this object as its view listener. Through that listener, getChildView receives the inflated
 * layout and wires a RecyclerView adapter. The adapter and its click handler share the filterTag
 * and selectedTag fields: rows are highlighted by comparing their address with selectedTag. A tap
 * overwrites selectedTag, notifies the listener and closes the popup.
 */
package com.cyvolio.lib_scene.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvolio.common.adapter.SingleDataBindingNoPUseAdapter;
import com.cyvolio.common.utils.DipPixelUtil;
import com.cyvolio.common.view.CommonPopWindow;
import com.cyvolio.lib_scene.R;
import com.cyvolio.lib_scene.bean.ClickEventSceneBean;

import java.util.ArrayList;
import java.util.List;

public class MapAddressFilterPopWindow implements CommonPopWindow.ViewClickListener {

    OnPopWindowSelectCitySureListener onPopWindowSelectCitySureListener;

    private Context context;
    private SingleDataBindingNoPUseAdapter<ClickEventSceneBean> childCityAdapter;
    /**
     * Replaced with the caller's list on every show, and assigned rather than copied. Click
     * positions index into this same list, which is also the list handed to setNewData, so the two
     * stay aligned.
     */
    private List<ClickEventSceneBean> filterTag = new ArrayList<>();

    private String initTag;
    /**
     * Reset to initTag on each show, so the highlighted row reflects the caller's current choice
     * until a tap replaces it.
     */
    private String selectedTag;

    public MapAddressFilterPopWindow(Context context, OnPopWindowSelectCitySureListener onPopWindowSelectCitySureListener) {
        this.context = context;
        this.onPopWindowSelectCitySureListener = onPopWindowSelectCitySureListener;
    }

    public void showAddressSelectorPopup(View alignV, List<ClickEventSceneBean> filterTags, String initTag, PopupWindow.OnDismissListener dis) {
        this.filterTag = filterTags;
        this.initTag = initTag;
        this.selectedTag = initTag;
        // The x offset of -2 nudges the popup left of the anchor. The width is fixed at 130dp, and
        // the height follows the number of rows.
        CommonPopWindow.newBuilder()
                .setView(R.layout.map_address_selector)
                .setOnDismissListener(dis)
                .setBackgroundDrawable(new BitmapDrawable())
                .setSize(DipPixelUtil.dip2px(130), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setViewOnClickListener(this)
                .setBackgroundDarkEnable(true)
                .build(context)
                .showAsDown(alignV, -2, 0);

    }

    @Override
    public void getChildView(PopupWindow popupWindow, View view, int layoutResId) {
        // The layout id is checked so that only the selector layout gets its list wired up.
        if (layoutResId == R.layout.map_address_selector) {
            RecyclerView rvChildCity = view.findViewById(R.id.rvChildCity);
            setChildCityRv(popupWindow, rvChildCity);
        }
    }

    private void setChildCityRv(PopupWindow popupWindow, RecyclerView rvChildCity) {
        rvChildCity.setLayoutManager(new LinearLayoutManager(context));
        childCityAdapter = new SingleDataBindingNoPUseAdapter<ClickEventSceneBean>(R.layout.item_map_address_tags) {
            @Override
            protected void convert(BaseViewHolder holder, ClickEventSceneBean itemData) {
                super.convert(holder, itemData);
                TextView tvTagsTitle = holder.getView(R.id.tvTagsTitle);
                tvTagsTitle.setText(itemData.getAddress());
                // A row whose address equals selectedTag gets color_edce5b, and every other row
                // gets sys_text_color. If selectedTag is null, no row is highlighted.
                tvTagsTitle.setTextColor(context.getResources().getColor(
                        itemData.getAddress().equals(selectedTag) ?
                                com.cyvolio.lib_res.R.color.color_edce5b : com.cyvolio.lib_res.R.color.sys_text_color));
                // The divider is hidden on row 0, so dividers appear only between rows.
                holder.getView(R.id.split).setVisibility(holder.getLayoutPosition() == 0 ? View.GONE : View.VISIBLE);
            }
        };
        childCityAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The tapped address becomes selectedTag before the listener runs, so it stays
                // current if the adapter redraws.
                selectedTag = filterTag.get(position).getAddress();
                if (onPopWindowSelectCitySureListener != null) {
                    onPopWindowSelectCitySureListener.OnPopWindowSelectCitySureListener(selectedTag);
                }
                // The popup is closed through CommonPopWindow's static dismiss rather than through
                // the popupWindow passed to getChildView.
                CommonPopWindow.dismiss();
            }
        });
        rvChildCity.setAdapter(childCityAdapter);
        childCityAdapter.setNewData(filterTag);
    }

    public interface OnPopWindowSelectCitySureListener {
        void OnPopWindowSelectCitySureListener(String selectTag);
    }
}
