/*
 * Tab title for a MagicIndicator pager. It grows the title text as its page comes into view,
 * shrinks it as the page leaves, and switches the text colour and bottom image on selection. Its
 * views are looked up once in the constructor from shop_scene_page_title_layout.
 */
package com.cyvolio.lib_shop.sceneshop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.common.utils.UserVipLevelUtils;
import com.cyvolio.lib_shop.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class ShopScenePageTitleView extends CommonPagerTitleView implements CommonPagerTitleView.OnPagerTitleChangeListener {
    private Context mContext;
    private TextView tvTitle;
    private ImageView imgClose;
    private ImageView imgNoSelectedBottom;
    private ImageView imgSelectedBottom;

    private float mMinXScale = 0.9f;
    private float mMinYScale = 0.9f;
    boolean isVip = UserVipLevelUtils.INSTANCE.getUserLevel()>0;

    public ShopScenePageTitleView(Context context) {
        super(context);
        mContext = context;
        setContentView(R.layout.shop_scene_page_title_layout);
        tvTitle = findViewById(R.id.tvTitle);
        imgClose = findViewById(R.id.imgClose);
        imgNoSelectedBottom = findViewById(R.id.imgNoSelectedBottom);
        imgSelectedBottom = findViewById(R.id.imgSelectedBottom);
    }


    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {          // 进入（开始切换到下一个）
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // Scale runs linearly from 0.8 to 1.2: enterPercent 0 gives 0.8, 0.5 gives 1.0 and 1 gives
        // 1.2.
        float scale = 0.8f + (1.2f - 0.8f) * enterPercent;
        tvTitle.setScaleX(scale);
        tvTitle.setScaleY(scale);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {         // 离开（完全切换到下一个）
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // Mirrors onEnter: leavePercent 0 gives 1.2 and 1 gives 0.8.
        float scale = 1.2f - (1.2f - 0.8f) * leavePercent;
        tvTitle.setScaleX(scale);
        tvTitle.setScaleY(scale);
    }

    @Override
    public void onSelected(int index, int totalCount) {             // 选中
        super.onSelected(index, totalCount);
        tvTitle.setTextColor(mContext.getColor(com.cyvolio.lib_res.R.color.color_ffc800));
        // The unselected image becomes INVISIBLE and so keeps its layout space, while onDeselected
        // removes the selected image with GONE.
        imgSelectedBottom.setVisibility(View.VISIBLE);
        imgNoSelectedBottom.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onDeselected(int index, int totalCount) {          // 未选中
        super.onDeselected(index, totalCount);
        tvTitle.setTextColor(mContext.getColor(com.cyvolio.lib_res.R.color.color_B7956D));
        imgSelectedBottom.setVisibility(View.GONE);
        imgNoSelectedBottom.setVisibility(View.VISIBLE);
    }

    //关闭按钮是不是显示
    public void setCloseVisibility(boolean isPlaceHolder) {
            // Shows the close icon only for placeholder tabs.
            imgClose.setVisibility(isPlaceHolder?View.VISIBLE:View.GONE);
    }

    public void setTvTitle(String title) {
        tvTitle.setText(title);
    }
}
