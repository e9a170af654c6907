/*
 * A tab title for a MagicIndicator navigator built from member_title_layout. The layout holds a
 * background image, a VIP level icon and a level number image. Selecting or deselecting the tab
 * swaps the background drawable. setVipLevel fills the two level images through ShopUtil.
 */
package com.cyvolio.lib_shop.memberinfo;

import android.content.Context;
import android.widget.ImageView;

import com.cyvolio.common.utils.ShopUtil;
import com.cyvolio.lib_shop.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class MemberRightTabTitleView extends CommonPagerTitleView {

    private float mMinXScale= 0.9f;
    private float mMinYScale = 0.9f;
    private float mMaxXScale = 1.0f;
    private float mMaxYScale = 1.0f;
    private Context mContext;
    private ImageView imgBg;
    private ImageView imgVipLevel;
    private ImageView imgVipLevelNum;
    private int currentLevel = 0;

    public MemberRightTabTitleView(Context context) {
        super(context);
        mContext = context;
        // The layout must be set before the findViewById calls, because the three image views come
        // from it.
        setContentView(R.layout.member_title_layout);
        imgBg = findViewById(R.id.imgBg);
        imgVipLevel = findViewById(R.id.imgVipLevel);
        imgVipLevelNum = findViewById(R.id.imgVipLevelNum);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
    }

    public void setCurrentLevel(int level) {
        this.currentLevel = level;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        // A selected tab shows the selected background; onDeselected switches it back when another
        // tab takes over.
        imgBg.setImageResource(com.cyvolio.lib_res.R.drawable.icon_vip_rights_level_selected);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        imgBg.setImageResource(com.cyvolio.lib_res.R.drawable.icon_vip_rights_level_un_selected);
    }

    /**设置VIP等级
     */
    public void setVipLevel(int vipLevel) {
        // The level picks its icon directly as an int. For the number image it is turned into a
        // string, and that string chooses the digit resource.
        imgVipLevel.setImageResource(ShopUtil.getVipLeveIconRes(vipLevel));
        imgVipLevelNum.setImageResource(ShopUtil.getNumRes( String.valueOf(vipLevel)));
    }
}
