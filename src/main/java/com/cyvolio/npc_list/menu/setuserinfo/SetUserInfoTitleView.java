/*
 * Draws one tab title for the profile editor: centred, single-line and cut with an ellipsis at the
 * end, with 5 dp side padding and a width of 173 pixels. Scale is forced back to these fields on
 * enter and leave, so titles keep their size while paging. The background is cleared on
 * deselection, which leaves colour as the only selection cue.
 */
package com.cyvolio.npc_list.menu.setuserinfo;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class SetUserInfoTitleView extends SimplePagerTitleView {

    /**
     * Both stay at 1, so the resets in onEnter and onLeave always restore normal size.
     */
    private float mMinXScale = 1f;
    private float mMinYScale = 1f;


    public SetUserInfoTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = UIUtil.dip2px(context, 5.0);
        setPadding(padding, 0, padding, 0);
        setWidth(173);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {  // 离开时候
        super.onLeave(index, totalCount, leavePercent, leftToRight);

        this.setScaleX(mMinXScale);
        this.setScaleY(mMinYScale);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        // 改变文字颜色就可以了
        super.onSelected(index, totalCount);
    }
    @Override
    public void onDeselected(int index, int totalCount) {

        super.onDeselected(index, totalCount);
        this.setBackgroundResource(0);
    }
    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        this.setScaleX(mMinXScale);
        this.setScaleY(mMinYScale);
    }


}
