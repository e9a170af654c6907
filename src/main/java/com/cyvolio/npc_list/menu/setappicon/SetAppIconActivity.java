/*
 * Shows the icon picker as a five-column grid over the list from AppIconUtils.getData, with a
 * large preview of one alias above it. Binding a row draws its series header and icon, marks the
 * row whose alias is stored in config, shows a frame when isSelected is true, and records that
 * row's position in currentSelected. A tap moves the isSelected flag to the tapped row, refuses
 * vip rows below level 1, and updates the preview and the finish button. The finish button saves
 * the alias and calls changeLauncher. finish clears the shared list and turns off the blur that
 * initViews turned on, and a press outside clContent closes the page.
 */
package com.cyvolio.npc_list.menu.setappicon;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvolio.common.adapter.SingleDataBindingNoPUseAdapter;
import com.cyvolio.common.base.mvvm.BaseNormalListVActivity;
import com.cyvolio.common.utils.DipPixelUtil;
import com.cyvolio.common.utils.ToastUtils;
import com.cyvolio.common.utils.UserVipLevelUtils;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;
import com.cyvolio.npc_list.R;
import com.cyvolio.npc_list.bean.AppIconBean;
import com.cyvolio.npc_list.bean.EventMainBlurShowBean;
import com.cyvolio.npc_list.databinding.ActivitySetAppIconBinding;
import com.cyvolio.npc_list.menu.MenuManager;
import com.cyvolio.npc_list.menu.setuserinfo.SetUserInfoViewModel;
import com.cyvolio.npc_list.util.MainPageShuShuManager;

import org.greenrobot.eventbus.EventBus;

/**
 * The view model is only bound into the layout; nothing here reads from it.
 */
public class SetAppIconActivity extends BaseNormalListVActivity<SetUserInfoViewModel, ActivitySetAppIconBinding>
        implements View.OnClickListener {

    /**
     * The rows are the beans cached in AppIconUtils, so isSelected flags changed through this
     * adapter persist there until clearData.
     */
    private SingleDataBindingNoPUseAdapter<AppIconBean> mAdapter;
    /**
     * Adapter position of the row whose isSelected is true. It is set while rows bind, or looked up
     * from the data on a tap, and is -1 until then.
     */
    private int currentSelected = -1;
    boolean onResume = true;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_app_icon;
    }

    @Override
    protected SetUserInfoViewModel onCreateViewModel() {
        return new ViewModelProvider(this).get(SetUserInfoViewModel.class);

    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        mAdapter = new SingleDataBindingNoPUseAdapter<AppIconBean>(R.layout.item_app_icon) {
            @Override
            protected void convert(BaseViewHolder helper, AppIconBean item) {
                super.convert(helper, item);
                TextView tvIconType = helper.getView(R.id.tvIconType);
                String iconType = item.getIconType();
                tvIconType.setText(iconType);
                boolean isSameType = false;
                // Shows the series header only on the first row of each series: always on row 0,
                // and on later rows when their type differs from the row before. Example: row 5
                // (app_icon_tools_1) follows app_icon_default_5, so its header shows, and row 6
                // hides it. INVISIBLE keeps the header's space so the cells stay aligned.
                if (helper.getLayoutPosition() > 0) {
                    String lastIconType = mAdapter.getData().get(helper.getLayoutPosition() - 1).getIconType();
                    isSameType = iconType.equals(lastIconType);
                }
                tvIconType.setVisibility(helper.getLayoutPosition() == 0 || !isSameType ? View.VISIBLE : View.INVISIBLE);

                // Corners are 10dp converted to pixels. The picture comes from getIconRes, so an
                // unknown alias shows icon_app_default_5.
                RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(DipPixelUtil.dip2px(10)));
                Glide.with(SetAppIconActivity.this).load(AppIconUtils.getIconRes(item.getAlias())).apply(requestOptions).diskCacheStrategy(DiskCacheStrategy.ALL).into((ImageView) helper.getView(R.id.imgAppIcon));
                // The current-icon marks follow the alias stored in config, not the tap state. A
                // stored HomeActivity marks app_icon_default_5, the same mapping
                // AppIconUtils.getData uses.
                String currentAlias = (String) Config.getValue(BaseConfigKey.APP_ICON_ALIAS);
                boolean isAliasEqual = false;
                if (currentAlias.equals("HomeActivity")) {//排除默认情况
                    if (item.getAlias().equals("app_icon_default_5")) {
                        isAliasEqual = true;
                    }
                } else {
                    if (currentAlias.equals(item.getAlias())) {
                        isAliasEqual = true;
                    }
                }
                ImageView imgSelected = helper.getView(R.id.imgSelected);
                TextView tvSelected = helper.getView(R.id.tvSelected);
                imgSelected.setVisibility(isAliasEqual ? View.VISIBLE : View.INVISIBLE);
                tvSelected.setVisibility(isAliasEqual ? View.VISIBLE : View.INVISIBLE);
                // The frame follows isSelected, which differs from the stored alias after a tap.
                // Binding the flagged row records its position; a tap made before that row is
                // bound falls back to the scan in the click handler.
                helper.getView(R.id.flSelect).setVisibility(item.isSelected() ? View.VISIBLE : View.INVISIBLE);
                if (item.isSelected()) {
                    currentSelected = helper.getLayoutPosition();
                }
            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping the row that is already selected changes nothing.
                if (position == currentSelected) return;
                String alias = mAdapter.getData().get(position).getAlias();
                // Rows in the 会员系列 series need a user level of at least 1; below that, only a
                // toast is shown and the selection stays where it was.
                if (AppIconUtils.getIconType(alias).equals("会员系列") && (UserVipLevelUtils.INSTANCE.getUserLevel() < 1)) {
                    ToastUtils.showShort("请提升VIP等级");
                    return;
                }

                // If no flagged row has been bound yet, scan the data for one; if more than one is
                // flagged, the last wins.
                if (currentSelected < 0) {
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        if (mAdapter.getData().get(i).isSelected()) currentSelected = i;
                    }
                }
                // Clears the old flag before setting the new one, so only one frame is drawn; each
                // notifyItemChanged redraws just that row.
                if (currentSelected >= 0) {
                    mAdapter.getData().get(currentSelected).setSelected(false);
                    mAdapter.notifyItemChanged(currentSelected);
                }
                currentSelected = position;
                mAdapter.getData().get(currentSelected).setSelected(true);
                mAdapter.notifyItemChanged(currentSelected);

                // Compares the tap with the stored alias, not with the enabled component. Tapping
                // the stored icon shows the current-icon label and dims the disabled finish button
                // to 0.3 alpha. A stored "HomeActivity" equals no row alias, so any tap then
                // enables finish.
                String currentAlias = (String) Config.getValue(BaseConfigKey.APP_ICON_ALIAS);
                setAlias(alias);
                mBinding.tvCurrentIcon.setVisibility(currentAlias.equals(alias) ? View.VISIBLE : View.GONE);
                mBinding.clFinish.setEnabled(!currentAlias.equals(alias));
                mBinding.clFinish.setAlpha(currentAlias.equals(alias) ? 0.3f : 1);
            }
        });

        return mAdapter;
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return mBinding.rvIcon;
    }

    @Override
    protected void initPageData() {

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        // Blurs the page behind; finish posts the matching false event.
        EventBus.getDefault().post(new EventMainBlurShowBean(true));

        mBinding.setViewModel(viewModel);

        // The preview starts from the stored alias. A stored HomeActivity gets the default series
        // text and icon_app_default_5 through the fallbacks in AppIconUtils.
        String alias = (String) Config.getValue(BaseConfigKey.APP_ICON_ALIAS);
        setAlias(alias);
        initClicks();

        // With five columns, the rows 0–4, 5–9 and 10–13 of dataStr each fill one grid row, the
        // vip series holding four.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 5);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mBinding.rvIcon.setLayoutManager(gridLayoutManager);
        ((SimpleItemAnimator) mBinding.rvIcon.getItemAnimator()).setSupportsChangeAnimations(false);
        // Change animations are switched off and then the animator is removed entirely, so each
        // notifyItemChanged redraws its row without a fade.
        mBinding.rvIcon.setItemAnimator(null);
        mBinding.rvIcon.setHasFixedSize(true);

        // Loads the shared list with the stored alias's row already flagged by getData.
        mAdapter.setNewData(AppIconUtils.getData());
    }

    /**
     * 显示别名对应的图标类型和图标
     */
    private void setAlias(String alias) {
        mBinding.tvIconType.setText(AppIconUtils.getIconType(alias));

        int iconRes = AppIconUtils.getIconRes(alias);
        setUserHead(iconRes);
    }

    @Override
    public void onResume() {
        super.onResume();
        onResume = true;
        MainPageShuShuManager.profileEditPageShow();
    }

    @Override
    protected void onPause() {
        super.onPause();
        onResume = false;
    }

    private void initClicks() {

        mBinding.clFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save the alias before switching components; changeLauncher needs the full class
                // name. With no chosen row bound or tapped yet, the saved icon stays as it is.
                if (currentSelected < 0) return;
                // Uses the row that was last tapped or last bound as flagged; its category and
                // index are what appIconClick reports.
                AppIconBean bean = mAdapter.getData().get(currentSelected);
                String alias = bean.getAlias();
                MainPageShuShuManager.appIconClick(bean.getCategory(), bean.getIndex());
                MenuManager.INSTANCE.setHide(false);
                Config.setValue(BaseConfigKey.APP_ICON_ALIAS, alias);
                AppIconUtils.changeLauncher("com.cyvolio.aichat." + alias);
            }
        });

        mBinding.llClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public void setUserHead(Object obj) {
        // The large preview uses 15dp corners, and the default head drawable shows while the icon
        // loads.
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(DipPixelUtil.dip2px(15)));
        Glide.with(this).load(obj).apply(requestOptions).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(com.cyvolio.lib_res.R.drawable.icon_user_default_head).into(mBinding.imgAppIcon);
    }

    @Override
    public void finish() {
        // Clears the shared cache so the next opening re-parses with fresh flags, and hides
        // clAllContent before the fade-down exit animation runs.
        AppIconUtils.clearData();
        mBinding.clAllContent.setVisibility(View.GONE);

        EventBus.getDefault().post(new EventMainBlurShowBean(false));

        super.finish();
        overridePendingTransition(com.cyvolio.lib_res.R.anim.activity_anim_no, com.cyvolio.lib_res.R.anim.activity_anim_fade_out_down);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On every press, a touch outside clContent closes the page; the press is still dispatched
        // normally afterwards.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (isShouldHide(ev)) {
                finish();
            }
            return super.dispatchTouchEvent(ev);
        }
        // Other actions go to the window first, and to onTouchEvent only if no view consumed them.
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * 判断触摸点是否在内容区域之外
     */
    public boolean isShouldHide(MotionEvent ev) {
        View contentView = mBinding.clContent;

        int[] location = {0, 0};
        contentView.getLocationInWindow(location);
        int left = location[0], top = location[1] , bottom = top + contentView.getHeight(), right = left + contentView.getWidth();
        // All four comparisons are strict, so a point on an edge counts as outside. Example:
        // clContent at left 40 with width 300 gives right 340, so a press at x 40 or x 340 closes
        // the page.
        return !(ev.getX() > left) || !(ev.getX() < right) || !(ev.getY() > top) || !(ev.getY() < bottom);
    }

    @Override
    public boolean isShowNavigationBar() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
