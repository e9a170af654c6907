/*
 * A text pager tab title with 18 dp side padding, a single line and an end ellipsis, held at 0.9
 * scale while pages scroll. Selection styling is left entirely to SimplePagerTitleView.
 */
package com.cyvolio.lib_shop.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class SupplyShopGoodsTitleView extends SimplePagerTitleView {

    private float mMinXScale = 0.9f;

    private float mMinYScale = 0.9f;

    public SupplyShopGoodsTitleView(Context context){
        super(context);
        setGravity(Gravity.CENTER);
        int padding = UIUtil.dip2px(context, 18);
        setPadding(padding, 0, padding, 0);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);

    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // 0.9 is applied whatever enterPercent is, so there is no zoom tied to scrolling; the view
        // keeps its default scale of 1 until the first onEnter or onLeave.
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
        // No background or scale change on selection, unlike MemberTitleView and
        // SupplyShopPagerTitleView.
        super.onSelected(index, totalCount);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
    }
}
