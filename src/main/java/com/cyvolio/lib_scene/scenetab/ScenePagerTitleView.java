/*
 * A pager-indicator tab title that pads itself by 5dp on each side, stays on one line with an
 * ellipsis at the end, and keeps a fixed 0.9 scale however far a swipe has gone. On selection it
 * shows the selected background. On deselection it picks one of two backgrounds based on the
 * current user level.
 */
package com.cyvolio.lib_scene.scenetab;

import android.content.Context;
import android.text.TextUtils;

import com.cyvolio.common.utils.UserVipLevelUtils;
import com.cyvolio.lib_res.R;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class ScenePagerTitleView extends SimplePagerTitleView {
    /**
     * Both swipe callbacks apply these minimum scales and never anything larger, so the title
     * stays at 0.9 on both axes throughout a swipe.
     */
    private float mMinXScale = 0.9f;
    private float mMinYScale = 0.9f;

    public ScenePagerTitleView(Context context) {
        super(context);
        int paddingH = UIUtil.dip2px(context, 5);
        setPadding(paddingH, 0, paddingH, 0);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.END);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // Setting the scale after super discards any scaling the base class might apply for
        // enterPercent.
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
        // A level above 0 gets the plain unselected drawable; a level of 0 or below gets the
        // no-vip drawable.
        if (UserVipLevelUtils.INSTANCE.getUserLevel() > 0) {
            setBackgroundResource(R.drawable.icon_scene_tab_un_selected);
        } else {
            setBackgroundResource(R.drawable.icon_scene_tab_no_vip);
        }
    }
}
