/*
 * Hosts three shop tabs in a ViewPager2, with a MagicIndicator title bar kept in step through
 * mFragmentContainerHelper. initIndicator fills mTabList before setAdapter, because the adapter is
 * sized from mTabList.size() when it is created. Positions 0 and 1 become ShopListFragment with
 * their label, and position 2 becomes ShopExChangeFragment. Swipes and title taps both report the
 * selection to the helper, and the page argument chooses the tab shown first.
 */
package com.cyvolio.lib_shop.shopgoods;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.cyvolio.common.adapter.ViewPager2FragmentAdapter;
import com.cyvolio.common.base.mvvm.BaseNormalVFragment;
import com.cyvolio.common.utils.DipPixelUtil;
import com.cyvolio.common.view.CommonPagerIndicator;
import com.cyvolio.lib_shop.R;
import com.cyvolio.lib_shop.SupplyShopViewModel;
import com.cyvolio.lib_shop.databinding.FragmentSupplyShopMainBinding;
import com.cyvolio.lib_shop.util.ShopShuShuManager;
import com.cyvolio.lib_shop.view.SupplyShopGoodsTitleView;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class SupplyShopGoodsFragment extends BaseNormalVFragment<SupplyShopViewModel, FragmentSupplyShopMainBinding>
        implements View.OnClickListener {
    /**
     * Starting tab from the arguments; it defaults to 0.
     */
    private int page;
    private ArrayList<String> mTabList = new ArrayList<>();
    private FragmentContainerHelper mFragmentContainerHelper = new FragmentContainerHelper();

    /**
     * The page index travels in the arguments and is read in initViews.
     */
    public static SupplyShopGoodsFragment getInstance(int page) {
        SupplyShopGoodsFragment fragment = new SupplyShopGoodsFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("page", page);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_supply_shop_main;
    }

    @Override
    protected SupplyShopViewModel onCreateViewModel() {
        return new ViewModelProvider(this).get(SupplyShopViewModel.class);
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
        mBinding.setViewModel(viewModel);
        if (getArguments() != null) {
            page = getArguments().getInt("page", 0);
        }

        initClicks();
        // Must run before setAdapter below, or the adapter would be created with a count of 0.
        initIndicator();
        // Forwards swipes to the helper and the indicator so the title bar follows the pager.
        mBinding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                mFragmentContainerHelper.handlePageSelected(position);
                mBinding.magicIndicator.onPageSelected(position);
            }
        });

        mBinding.viewPager.setUserInputEnabled(true);

        // The page count is fixed at 3 here; later changes to mTabList do not reach the adapter.
        mBinding.viewPager.setAdapter(new ViewPager2FragmentAdapter(getActivity(), mTabList.size(), new ViewPager2FragmentAdapter.OnCreateFragmentListener() {
            @Override
            public Fragment onCreateFragment(int pos) {
                // ShopListFragment gets the tab label and turns it into its own sceneKey.
                if (pos == 2)
                    return ShopExChangeFragment.getInstance();

                return ShopListFragment.getInstance(mTabList.get(pos));
            }
        }));

        // The indicator is first placed on tab 0, then the pager jumps without animation to the
        // requested page, and its callback moves the indicator there.
        mFragmentContainerHelper.handlePageSelected(0);
        mBinding.viewPager.setCurrentItem(page, false);
    }

    private void initIndicator() {
        mTabList.add("星币兑换");
        mTabList.add("体力补充");
        mTabList.add("礼包兑换");

        CommonNavigator commonNavigator = new CommonNavigator(mActivity);
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTabList == null ? 0 : mTabList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SupplyShopGoodsTitleView titleView = new SupplyShopGoodsTitleView(context);
                titleView.setText(mTabList.get(index));
                // Normal and selected colours are the same, so selection is shown only by the
                // indicator drawable.
                titleView.setNormalColor(Color.parseColor("#212121"));
                titleView.setSelectedColor(Color.parseColor("#212121"));
                titleView.setTextSize(12);
                titleView.setHeight(DipPixelUtil.dip2px(15));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Selects the tab, then logs "diamond" for index 0, "gold" for 1 and
                        // "strength" for 2.
                        mFragmentContainerHelper.handlePageSelected(index);
                        mBinding.viewPager.setCurrentItem(index);
                        ShopShuShuManager.mall_btn_click(index==2?"strength":index==1?"gold":index==0?"diamond":"gift");
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // The indicator is a 56x21dp drawable; MODE_EXACTLY keeps that width instead of
                // matching the title width.
                CommonPagerIndicator commonPagerIndicator = new CommonPagerIndicator(context);
                commonPagerIndicator.setDrawableHeight(DipPixelUtil.dip2px(21));//设置drawable高
                commonPagerIndicator.setDrawableWidth(DipPixelUtil.dip2px(56));//设置drawable宽
                commonPagerIndicator.setIndicatorDrawable(getResources().getDrawable(com.cyvolio.lib_res.R.drawable.icon_set_user_info_tab));
                commonPagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);

                return commonPagerIndicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                // Every title gets equal weight.
                return 1.0f;
            }
        });
        mBinding.magicIndicator.setNavigator(commonNavigator);
        // Once attached, handlePageSelected calls on the helper move the indicator as well.
        mFragmentContainerHelper.attachMagicIndicator(mBinding.magicIndicator);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initClicks() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

}
