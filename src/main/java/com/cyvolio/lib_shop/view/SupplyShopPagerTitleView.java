/*
 * A text pager tab title with narrow 5 dp side padding that stays at 0.9 scale while pages scroll.
 * It shows the shop tab background only while it is selected.
 */
package com.cyvolio.lib_shop.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;

import com.cyvolio.lib_res.R;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class SupplyShopPagerTitleView extends SimplePagerTitleView {

    private float mMinXScale = 0.9f;

    private float mMinYScale = 0.9f;

    public SupplyShopPagerTitleView(Context context){
        super(context);
        setGravity(Gravity.CENTER);
        int padding = UIUtil.dip2px(context, 5);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);

    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // Fixed at 0.9 regardless of enterPercent or direction, so scrolling causes no gradual
        // zoom.
        setScaleX(mMinXScale);
        setScaleY(mMinYScale);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        setScaleX(mMinXScale);
        setScaleY(mMinYScale);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);

        // The drawable comes from the shared lib_res module's R, not lib_shop's own.
        setBackgroundResource(R.drawable.icon_shop_tab_main_selected);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);

        // Resource id 0 clears the background, so an unselected tab shows no drawable behind its
        // text.
        setBackgroundResource(0);
    }
}
