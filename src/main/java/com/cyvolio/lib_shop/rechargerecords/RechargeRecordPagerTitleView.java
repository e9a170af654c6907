/*
 * A pager title for the recharge record tabs: centered, single-line text cut with an ellipsis at
 * the end, with 5dp horizontal padding. During a swipe, onEnter and onLeave both set the scale to
 * 0.9 whatever the percent. The selected and deselected states switch between two background
 * drawables.
 */
package com.cyvolio.lib_shop.rechargerecords;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;

import com.cyvolio.lib_res.R;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class RechargeRecordPagerTitleView extends SimplePagerTitleView {

    private float mMinXScale = 0.9f;
    private float mMinYScale = 0.9f;

    public RechargeRecordPagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // The padding is converted from dp with the indicator library's helper, so it scales with
        // screen density.
        int padding = UIUtil.dip2px(context, 5);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
    }


    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // Both onEnter and onLeave apply the same minimum scale, so the title size does not follow
        // the swipe percent.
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
        // The selected tab gets the tab-selected drawable; onDeselected restores the rounded
        // default background.
        setBackgroundResource(R.drawable.icon_recharge_record_tab_selected);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setBackgroundResource(R.drawable.bg_f2f4f6_24r);
    }
}
