/*
 * Shows the VIP level-up screen. The level comes from the intent, and the previous level's number
 * is shown while a one-shot Lottie clip plays. When the clip nears its end it is paused, the new
 * level's number is set, and startAnimator fades the old number out and then scales the new one
 * in. Taps on the backdrop view or the confirm button close the screen. The member-rights button
 * first posts a shop tab switch over EventBus and then closes.
 */
package com.cyvolio.lib_shop.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.cyvolio.common.base.mvvm.BaseNormalVActivity;
import com.cyvolio.common.bean.ShopTabIndex;
import com.cyvolio.common.utils.ShopUtil;
import com.cyvolio.lib_shop.R;
import com.cyvolio.lib_shop.SupplyShopViewModel;
import com.cyvolio.lib_shop.databinding.ActivityChangeVipLevelBinding;

import org.greenrobot.eventbus.EventBus;

/**
 * 改变等级动画 activity
 */
public class VipChangeLevelActivity extends BaseNormalVActivity<SupplyShopViewModel, ActivityChangeVipLevelBinding> implements View.OnClickListener {




    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_vip_level;
    }

    @Override
    protected SupplyShopViewModel onCreateViewModel() {
        return new ViewModelProvider(this).get(SupplyShopViewModel.class);
    }

    /**
     * Level just reached, read from the "vip_level" extra (1 if the extra is absent); it holds -1
     * only until initViews runs.
     */
    private int nowLevel = -1;
    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        nowLevel = getIntent().getIntExtra("vip_level",1);

        mBinding.setViewModel(viewModel);
        mBinding.lottieBg.setImageAssetsFolder("shoplottie/bgimages");
        mBinding.lottieOnce.setImageAssetsFolder("shoplottie/onceimages");
        // The old number is one below the new level. For example, an extra of 3 shows level 2 here
        // and level 3 once the one-shot clip finishes.
        mBinding.imgLastLevel.setImageResource(ShopUtil.getLevelNumRes(nowLevel -1));
        mBinding.lottieOnce.addAnimatorUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                // The animated value is parsed as a float and compared with 0.99, so the swap
                // happens in the clip's last stretch. Pausing holds that frame while the new
                // number is set and the cross-animation runs.
                if (Float.parseFloat(animation.getAnimatedValue().toString()) > 0.99f) {
                    mBinding.lottieOnce.pauseAnimation();
                    mBinding.imgCurrentLevel.setImageResource(ShopUtil.getLevelNumRes(nowLevel));
                    startAnimator(mBinding.imgLastLevel,mBinding.imgCurrentLevel);
                }
            }
        });
        initObserver();
        initClicks();

    }

    @Override
    public void onResume() {
        super.onResume();
        // onRefresh comes from the base class and runs on every resume, not only when the screen
        // is first created.
        onRefresh();
    }

    @Override
    public boolean isShowNavigationBar() {
        return false;
    }

    private void initClicks() {
        mBinding.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mBinding.tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mBinding.lottieOnce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Posts tab index 3 on the default EventBus before finishing, so a ShopTabIndex subscriber
        // can switch tabs while this screen closes.
        mBinding.tvVipMemberRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ///商城界面
                EventBus.getDefault().post(new ShopTabIndex(3));
                finish();
            }
        });
   }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }


    @Override
    public void finish() {
        super.finish();
    }



    /**
     * The fade of lastView (alpha 1 to 0, 500 ms) starts at once. Only when it ends is currentView
     * made visible and scaled from 1.2 to 1.0 on both axes for another 500 ms, so the whole swap
     * takes about one second. The set is started from the end listener, which is why it is final.
     */
    public static void startAnimator(View lastView,View currentView) {

        final AnimatorSet animatorSet = new AnimatorSet();//组合动画

        ObjectAnimator aotoAlpha = ObjectAnimator.ofFloat(lastView, "alpha", 1.0f, 0.0f);
        aotoAlpha.setRepeatCount(0);
        aotoAlpha.setDuration(500);
        aotoAlpha.start();


        ObjectAnimator scaleX = ObjectAnimator.ofFloat(currentView, "scaleX", 1.2f, 1.0F);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(currentView, "scaleY", 1.2f, 1.0F);
        scaleX.setRepeatCount(0);
        scaleY.setRepeatCount(0);
        scaleX.setDuration(500);
        scaleY.setDuration(500);

        animatorSet.play(scaleX).with(scaleY);//两个动画同时开始

        aotoAlpha.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                currentView.setVisibility(View.VISIBLE);
                animatorSet.start();
            }
        });


    }


   private void initObserver(){
    }

}
