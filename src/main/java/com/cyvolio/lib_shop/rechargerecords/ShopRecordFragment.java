/*
 * Hosts three record tabs inside a fragment (recharge, consumption and exchange) and opens on the
 * tab index passed to getInstance. initViews reads that index and builds the title strip. It then
 * registers the page-change callback before setting the pager adapter and jumping to the requested
 * page, so the title strip follows that jump. Title taps and swipes both go through
 * mFragmentContainerHelper, and a tap also reports an analytics click. initDialogView offers the
 * same single-instance support popup as the activity screen, held in feedbackDialog.
 */
package com.cyvolio.lib_shop.rechargerecords;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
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
import com.cyvolio.lib_shop.databinding.FragmentShopRecordMainBinding;
import com.cyvolio.lib_shop.util.ShopShuShuManager;
import com.cyvolio.lib_shop.view.SupplyShopGoodsTitleView;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import razerdp.basepopup.QuickPopupBuilder;
import razerdp.basepopup.QuickPopupConfig;
import razerdp.widget.QuickPopup;

public class ShopRecordFragment extends BaseNormalVFragment<SupplyShopViewModel, FragmentShopRecordMainBinding>
        implements View.OnClickListener {


    /**
     * The starting tab index is stored in the arguments, which the fragment keeps across
     * recreation. Values 0, 1 and 2 map to recharge, consumption and exchange.
     */
    public static ShopRecordFragment getInstance(int page) {
        ShopRecordFragment fragment = new ShopRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("page", page);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Starting tab, read in initViews. It stays 0 when there are no arguments or the key is
     * missing.
     */
    private int page;


    //Tab标签
    private ArrayList<String> mTabList = new ArrayList<>();

    //tab
    private FragmentContainerHelper mFragmentContainerHelper = new FragmentContainerHelper();

    private QuickPopup feedbackDialog;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_record_main;
    }

    @Override
    protected SupplyShopViewModel onCreateViewModel() {
        return new ViewModelProvider(this).get(SupplyShopViewModel.class);
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        super.initViews(rootView, savedInstanceState);
        mBinding.setViewModel(viewModel);
        if (getArguments() != null) {
            page = getArguments().getInt("page",0);
        }
        initClicks();
        initIndicator();
        // Registered before the adapter and setCurrentItem below, so that a jump to a non-zero
        // page also moves the helper and the title strip.
        mBinding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                mFragmentContainerHelper.handlePageSelected(position);
                mBinding.magicIndicator.onPageSelected(position);
            }
        });
        mBinding.viewPager.setUserInputEnabled(true);
        // The adapter uses the host activity, and its count is mTabList.size(), which is 3 after
        // initIndicator. Position 0 gives recharge, 1 gives consumption, and 2 or above gives
        // exchange.
        mBinding.viewPager.setAdapter(new ViewPager2FragmentAdapter(getActivity(), mTabList.size(), new ViewPager2FragmentAdapter.OnCreateFragmentListener() {
            @Override
            public Fragment onCreateFragment(int position) {
                if (position == 0){
                    return RechargeRecordsFragment.getInstance();
                }else if (position == 1){
                    return ConsumptionRecordsFragment.getInstance();
                }
                return ExchangeRecordsFragment.getInstance();
            }
        }));

        // The helper starts on tab 0. For page 1 or 2, the callback above then moves it, so
        // getInstance(2) ends with the exchange tab selected in both the helper and the strip.
        mFragmentContainerHelper.handlePageSelected(0);
        mBinding.viewPager.setCurrentItem(page);
    }

    /**
     * Appends three titles without clearing the list, so running it again would repeat them. Their
     * order must match the fragment positions chosen in initViews.
     */
    private void initIndicator() {
        mTabList.add("充值记录");
        mTabList.add("消费记录");
        mTabList.add("兑换记录");
        CommonNavigator commonNavigator = new CommonNavigator(mActivity);
        // Adjust mode is off, so titles are laid out at their own width instead of being stretched
        // evenly across the strip.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                if (mTabList == null) {
                    return 0;
                }
                return mTabList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                SupplyShopGoodsTitleView commonPagerTitleView = new SupplyShopGoodsTitleView(context);
                commonPagerTitleView.setText(mTabList.get(index));
                // The normal and selected colours are equal, so only the drawable indicator from
                // getIndicator marks the selected tab.
                commonPagerTitleView.setNormalColor(Color.parseColor("#212121"));
                commonPagerTitleView.setSelectedColor(Color.parseColor("#212121"));
                commonPagerTitleView.setTextSize(12f);
                commonPagerTitleView.setHeight(DipPixelUtil.dip2px(15f));

                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mFragmentContainerHelper.handlePageSelected(index);
                        mBinding.viewPager.setCurrentItem(index);
                        // Reports the tapped tab: index 0 sends diamond, 1 sends gold, 2 sends
                        // strength, and any other index sends gift.
                        ShopShuShuManager.mall_btn_click(index ==2? "strength": index == 1? "gold":index==0?"diamond":"gift");
                    }
                });

                return commonPagerTitleView;

            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Draws the selected-tab image at 56 by 21 dp in MODE_EXACTLY, converting both
                // sizes to pixels for this device.
                CommonPagerIndicator commonPagerIndicator = new CommonPagerIndicator(context);
                commonPagerIndicator.setDrawableHeight(DipPixelUtil.dip2px(21f));
                commonPagerIndicator.setDrawableWidth(DipPixelUtil.dip2px(56f));
                commonPagerIndicator.setIndicatorDrawable(getResources().getDrawable(com.cyvolio.lib_res.R.drawable.icon_set_user_info_tab));
                commonPagerIndicator.setMode(CommonPagerIndicator.MODE_EXACTLY);
                return commonPagerIndicator;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1.0f;
            }
        });
        mBinding.magicIndicator.setNavigator(commonNavigator);
        mFragmentContainerHelper.attachMagicIndicator(mBinding.magicIndicator);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    private void initClicks() {

    }


    /**
     * Returns early while a popup is visible, keeping the existing one and dropping the new
     * callbacks. Otherwise it builds a fresh popup, centred on screen, that closes on an outside
     * tap or a back press, with imgClose and tvAgree bound to the two callbacks.
     */
    public void initDialogView(Context context, View.OnClickListener imgCloseCallBack, View.OnClickListener btnConfirmCallBack) {
        if (feedbackDialog != null && feedbackDialog.isShowing()) {
            return;
        }

        feedbackDialog = QuickPopupBuilder.with(context)
                .contentView(R.layout.dialog_shop_feed_back)
                .config(new QuickPopupConfig()
                        .gravity(Gravity.CENTER)
                        .outSideTouchable(false)
                        .outSideDismiss(true)
                        .backpressEnable(true)
                        .withClick(R.id.imgClose, imgCloseCallBack)
                        .withClick(R.id.tvAgree, btnConfirmCallBack)
                )
                .build();
        feedbackDialog.showPopupWindow();
    }

}
