/*
 * Pager tab title that inflates scene_page_title_layout and reacts to the indicator's callbacks.
 * While paging, onEnter and onLeave scale the title between 0.8 and 1.2; on selection it swaps the
 * title color and which bottom image is visible. setTvTitle and setCloseVisibility let the owner
 * set the text and the close icon.
 */
package com.cyvolio.lib_scene.scenetab;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvolio.common.utils.UserVipLevelUtils;
import com.cyvolio.lib_scene.R;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

/**
 * 场景页签标题：滑动时缩放标题，选中时切换颜色与底部指示
 */
public class NewScenePageTitleView extends CommonPagerTitleView implements CommonPagerTitleView.OnPagerTitleChangeListener {
    private Context mContext;
    private TextView tvTitle;
    private ImageView imgClose;
    private ImageView imgSelectedBottom, imgNoSelectedBottom;

    private float mMinYScale = 0.9f;
    private float mMinXScale = 0.9f;
    boolean isVip = UserVipLevelUtils.INSTANCE.getUserLevel() > 0;

    public NewScenePageTitleView(Context context) {
        super(context);
        mContext = context;
        setContentView(R.layout.scene_page_title_layout);
        tvTitle = findViewById(R.id.tvTitle);
        imgClose = findViewById(R.id.imgClose);
        imgNoSelectedBottom = findViewById(R.id.imgNoSelectedBottom);
        imgSelectedBottom = findViewById(R.id.imgSelectedBottom);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {  // 进入(即将选中)
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // Scale runs from 0.8 at enterPercent 0 to 1.2 at 1; halfway, 0.5, gives 1.0.
        tvTitle.setScaleX(0.8f + 0.4f * enterPercent);
        tvTitle.setScaleY(0.8f + 0.4f * enterPercent);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {  // 离开(即将取消选中)
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // Mirror of onEnter: leavePercent 0 keeps 1.2 and 1 shrinks to 0.8, so a fully left tab
        // matches one not yet entered.
        tvTitle.setScaleX(0.8f + 0.4f * (1 - leavePercent));
        tvTitle.setScaleY(0.8f + 0.4f * (1 - leavePercent));
    }

    @Override
    public void onSelected(int index, int totalCount) { // 选中
        super.onSelected(index, totalCount);
        tvTitle.setTextColor(mContext.getColor(com.cyvolio.lib_res.R.color.color_ffc800));
        // The unselected image turns INVISIBLE and keeps its space, while onDeselected makes the
        // selected image GONE so it frees its space.
        imgSelectedBottom.setVisibility(View.VISIBLE);
        imgNoSelectedBottom.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onDeselected(int index, int totalCount) {       // 取消选中
        super.onDeselected(index, totalCount);
        tvTitle.setTextColor(mContext.getColor(com.cyvolio.lib_res.R.color.color_B7956D));
        imgSelectedBottom.setVisibility(View.GONE);
        imgNoSelectedBottom.setVisibility(View.VISIBLE);
    }

    public void setCloseVisibility(boolean show) {
        imgClose.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setTvTitle(String title) {
        tvTitle.setText(title);
    }


}
