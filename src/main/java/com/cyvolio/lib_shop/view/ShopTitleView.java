/*
 * An image-based pager tab that inflates shop_title_layout and shows its title as a drawable set
 * through setTitle. On selection it swaps the background image and moves the title image down by
 * changing its top margin.
 */
package com.cyvolio.lib_shop.view;

import android.content.Context;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.cyvolio.common.utils.DipPixelUtil;
import com.cyvolio.common.utils.UserVipLevelUtils;
import com.cyvolio.lib_shop.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class ShopTitleView extends CommonPagerTitleView implements CommonPagerTitleView.OnPagerTitleChangeListener {

    private float mMinXScale = 0.9f;

    private float mMinYScale = 0.9f;

    /**
     * Read once when the view is constructed, so a later change of the user's level does not
     * update it.
     */
    boolean isVip =  UserVipLevelUtils.INSTANCE.getUserLevel() > 0?true:false;

    private ImageView imgTitle;

    private ImageView imgBg;
    private Context mContext;

    public ShopTitleView(Context context){
        super(context);
        mContext = context;
        setContentView(R.layout.shop_title_layout);
        // imgTitle is an ImageView, so setTitle takes a drawable resource, not a string.
        imgTitle = findViewById(R.id.tvTitle);
        imgBg = findViewById(R.id.imgBg);

    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        // A selected tab gets the selected background and a 25 dp top margin, against 10 dp when
        // unselected, so the title image sits 15 dp lower.
        imgBg.setImageResource(com.cyvolio.lib_res.R.drawable.icon_shop_tab_main_selected);
        // The cast holds only while imgTitle's parent in shop_title_layout is a ConstraintLayout.
        // Any other parent throws ClassCastException.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)imgTitle.getLayoutParams();
        params.topMargin = DipPixelUtil.dip2px(25);
        params.leftMargin = DipPixelUtil.dip2px(5);
        // Handing the edited params back triggers a new layout; changing the fields alone would
        // not do so by itself.
        imgTitle.setLayoutParams(params);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        // Restores the unselected background; the left margin stays 5 dp in both states.
        imgBg.setImageResource(com.cyvolio.lib_res.R.drawable.icon_shop_tab_main_un_selected);
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams)imgTitle.getLayoutParams();
        params.topMargin = DipPixelUtil.dip2px(10);
        params.leftMargin = DipPixelUtil.dip2px(5);
        imgTitle.setLayoutParams(params);
    }

    public void setTitle(int resId){
        imgTitle.setImageResource(resId);

    }
}
