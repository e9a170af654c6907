/*
 * A single-line pager tab title, cut with an ellipsis at the end, that holds a fixed 0.9 scale
 * while pages scroll. It swaps its background drawable between the selected and unselected images.
 */
package com.cyvolio.lib_shop.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;

import com.cyvolio.lib_res.R;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class MemberTitleView extends SimplePagerTitleView {

    private float mMinXScale = 0.9f;

    private float mMinYScale = 0.9f;

    public MemberTitleView(Context context){
        super(context);
        setGravity(Gravity.CENTER);
        int padding = UIUtil.dip2px(context, 18);
        // 18 dp is converted to pixels for this context and used as left and right padding,
        // widening the background area around the text.
        setPadding(padding, 0, padding, 0);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);

    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // The scale is 0.9 whatever enterPercent is, so the title never grows as its page comes
        // in; before the first onEnter or onLeave it is drawn at the default scale of 1.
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

        setBackgroundResource(R.drawable.icon_scene_tab_selected);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);

        setBackgroundResource(R.drawable.icon_scene_tab_no_vip);
    }
}
