/*
 * Shows a screen with two swipeable tabs of purchase history, with recharge records first and
 * consumption records second, plus a back button and a customer-service button. initViews binds
 * the view model and wires the clicks, then builds the tab strip and pager. initIndicator fills
 * mTabList before the pager adapter reads its size. Tab taps and pager swipes both go through
 * mFragmentContainerHelper, which keeps the title strip and the visible page in step. The service
 * button opens one centred popup, held in feedbackDialog, whose close and confirm callbacks
 * dismiss it; the confirm callback first opens an external support chat address.
 */
package com.cyvolio.lib_shop.rechargerecords;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.cyvolio.common.adapter.ViewPager2FragmentAdapter;
import com.cyvolio.common.base.mvvm.BaseNormalVActivity;
import com.cyvolio.common.utils.IntentUtils;
import com.cyvolio.lib_shop.R;
import com.cyvolio.lib_shop.databinding.ActivityRechargeRecordsBinding;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import razerdp.basepopup.QuickPopupBuilder;
import razerdp.basepopup.QuickPopupConfig;
import razerdp.widget.QuickPopup;

public class RechargeRecordsActivity extends BaseNormalVActivity<RechargeRecordsViewModel, ActivityRechargeRecordsBinding> implements View.OnClickListener {


    /**
     * Builds the explicit intent that starts this screen. It carries no extras, and initIndicator
     * selects page 0, so the screen always opens on the recharge tab.
     */
    public static Intent getIntents(Context context){
        return new Intent(context, RechargeRecordsActivity.class);
    }


    //Tab标签
    private ArrayList<String> mTabList = new ArrayList<>();

    //tab
    private FragmentContainerHelper mFragmentContainerHelper = new FragmentContainerHelper();

    /**
     * Holds the popup last built by initDialogView, so the click callbacks can dismiss it and a
     * second tap while it is showing does not stack another one.
     */
    private QuickPopup feedbackDialog;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge_records;
    }

    @Override
    protected RechargeRecordsViewModel onCreateViewModel() {
        return new ViewModelProvider(this).get(RechargeRecordsViewModel.class);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mBinding.setViewModel(viewModel);
        initClicks();
        initIndicator();
    }

    /**
     * Appends the two titles without clearing mTabList, so a second call would repeat the tabs.
     * Title position decides both the text and the fragment the adapter creates, so both must keep
     * the same order.
     */
    private void initIndicator() {
        mTabList .add("充值记录");
        mTabList.add("消费记录");
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTabList == null ? 0 : mTabList.size();
            }
            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                RechargeRecordPagerTitleView mPagerTitleView = new RechargeRecordPagerTitleView(context);
                mPagerTitleView.setText(mTabList.get(index));
                mPagerTitleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                mPagerTitleView.setNormalColor(Color.parseColor("#A3ACB8"));
                mPagerTitleView.setSelectedColor(Color.parseColor("#734F24"));
                mPagerTitleView.setTextSize(16f);
                mPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mFragmentContainerHelper.handlePageSelected(index);
                        mBinding.viewPager.setCurrentItem(index);
                    }
                });
                return mPagerTitleView;
            }
            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null leaves the strip without a sliding indicator, so only the title
                // colours show which tab is selected.
                return null;
            }
            @Override
            public float getTitleWeight(Context context, int index) {
                return 1.0f;
            }
        });
        mBinding.magicIndicator.setNavigator(commonNavigator);
        mFragmentContainerHelper.attachMagicIndicator(mBinding.magicIndicator);

        // Keeps the title strip in sync when the user swipes between pages instead of tapping
        // titles.
        mBinding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                mFragmentContainerHelper.handlePageSelected(position);
                mBinding.magicIndicator.onPageSelected(position);
            }
        });
        // The page count is mTabList.size(), which is 2 because the titles were added above.
        // Position 1 yields the consumption list and every other position yields the recharge
        // list.
        mBinding.viewPager.setAdapter(new ViewPager2FragmentAdapter(this, mTabList.size(), new ViewPager2FragmentAdapter.OnCreateFragmentListener() {
            @Override
            public Fragment onCreateFragment(int position) {
                if (position ==1 ){
                    return ConsumptionRecordsFragment.getInstance();
                }
                return RechargeRecordsFragment.getInstance();
            }
        }));

        // Marks the first tab as selected in the helper before any swipe, matching the pager's
        // starting page.
        mFragmentContainerHelper.handlePageSelected(0);
        mBinding.viewPager.setCurrentItem(0);
    }


    private void initClicks() {
        mBinding.imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // Both callbacks check that the popup is non-null and still showing before dismissing it,
        // so a late tap after it has closed does nothing.
        mBinding.imgShopChatCustom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initDialogView(RechargeRecordsActivity.this, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (feedbackDialog != null && feedbackDialog.isShowing()) {
                            feedbackDialog.dismiss();
                        }
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The support page is opened before the dismiss, so the popup closes after
                        // the open call returns.
                        IntentUtils.open(RechargeRecordsActivity.this, "https://chat.example/support");
                        if (feedbackDialog != null && feedbackDialog.isShowing()) {
                            feedbackDialog.dismiss();
                        }
                    }
                });
            }
        });

    }


    @Override
    public void onClick(View v) {
        v.getId();

    }

    /**
     * Returns early while a popup is already visible, which drops the new callbacks and keeps the
     * existing popup. Otherwise each call builds a fresh popup, centred on screen, that closes on
     * an outside tap or a back press, with imgClose and tvAgree bound to the two callbacks.
     */
    public void initDialogView (Context context, View.OnClickListener imgCloseCallBack, View.OnClickListener btnConfirmCallBack){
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
