/*
 * Runs the home screen: a ViewPager2 of story pages under a MagicIndicator tab bar, a top bar with
 * currency balances and VIP level, and bottom and side menus built from openActionBeanList.
 * Observers in initObserver receive ViewModel and service LiveData and update the bar and the menu
 * list, which is then handed to MenuManager or MenuRightManager. Login changes, arriving as
 * LiveData or as EventBus events, trigger an account refresh, an update check and a config reload.
 * checkGoogleUpdate needs the launcher registered in initViews; if it is called earlier, it sets
 * isNeedUpdate and initViews runs it again after registration. The promotion popup is requested
 * only when neither the Play update check nor AppUpgradeManager reports an update.
 */
package com.cyvolio.npc_list;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;
import com.cyvolio.common.CommonApplication;
import com.cyvolio.common.adapter.ViewPager2FragmentAdapter;
import com.cyvolio.common.base.mvvm.BaseNormalVFragment;
import com.cyvolio.common.bean.AccountMoneyBean;
import com.cyvolio.common.bean.AccountUserMember;
import com.cyvolio.common.bean.ActionBean;
import com.cyvolio.common.bean.ActionHideMenu;
import com.cyvolio.common.bean.DrawActionBean;
import com.cyvolio.common.bean.EventLoginStatuesBean;
import com.cyvolio.common.bean.GoodsBean;
import com.cyvolio.common.bean.QueryPurchasesAsync;
import com.cyvolio.common.dialog.CommonDialog;
import com.cyvolio.common.net.network.NetworkHelper;
import com.cyvolio.common.service.ServiceManager;
import com.cyvolio.common.utils.FileUtil;
import com.cyvolio.common.utils.JsonUtils;
import com.cyvolio.common.utils.NumberUtils;
import com.cyvolio.common.utils.ShopUtil;
import com.cyvolio.common.utils.ToastUtils;
import com.cyvolio.common.utils.UserVipLevelUtils;
import com.cyvolio.common.utils.ViewUtil;
import com.cyvolio.common.view.CommonPagerIndicator;
import com.cyvolio.common.view.ScaleTransitionPagerTitleView;
import com.cyvolio.lib_api.LoginStatusService;
import com.cyvolio.lib_api.ShopService;
import com.cyvolio.library.base.OnActivityBackPressed;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;
import com.cyvolio.library.router.RouterManager;
import com.cyvolio.npc_list.bean.OpenActionBean;
import com.cyvolio.npc_list.databinding.MainFragmentNpcBinding;
import com.cyvolio.npc_list.dialog.AppUpgradeManager;
import com.cyvolio.npc_list.menu.MenuManager;
import com.cyvolio.npc_list.menu.MenuRightManager;
import com.cyvolio.npc_list.square.HotNpcListFragment;
import com.cyvolio.npc_list.update.GoogleAppUpdate;
import com.cyvolio.npc_list.util.MainPageShuShuManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * Also handles back presses through OnActivityBackPressed, closing any open menu before the
 * activity sees the press.
 */
public class MainNpcFragment extends BaseNormalVFragment<MainNpcViewModel, MainFragmentNpcBinding> implements View.OnClickListener, OnActivityBackPressed {

    /**
     * Receives results of mallGetActivityNew. It maintains the limit-time menu entry and the
     * red-dot badge.
     */
    private Observer<ActionBean> getActionNewObserver;
    private Observer<Integer> drawActionObserver;
    private Observer<GoodsBean> promotionObserver;
    /**
     * Tab titles. Their size when the pager adapter is built fixes the page count, so
     * initIndicator must fill the list first.
     */
    private ArrayList<String> mTitleDataList = new ArrayList<>();
    /**
     * Shared by the pager callback and the tab clicks so the indicator follows the selected page.
     */
    private FragmentContainerHelper mFragmentContainerHelper = new FragmentContainerHelper();

    /**
     * Arguments are an empty Bundle; nothing here reads them.
     */
    public static MainNpcFragment getInstance() {
        MainNpcFragment fragment = new MainNpcFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_fragment_npc;
    }

    @Override
    protected MainNpcViewModel onCreateViewModel() {
        // Scoped to this fragment, so the ViewModel lives as long as the fragment and not the
        // activity.
        return new ViewModelProvider(this).get(MainNpcViewModel.class);
    }

    private ConstraintLayout clMenu;
    private LinearLayout clMenuRight;
    /**
     * Set when checkGoogleUpdate runs before the launcher exists, so initViews can repeat the
     * check once the launcher is registered.
     */
    private boolean isNeedUpdate = false;
    /**
     * Read only in checkGoogleUpdate; while false, an update reported by the Play check starts the
     * download.
     */
    private boolean isShowUpdate = false;
    /**
     * True when the configured channel equals "android_awx". That channel gets no promotion fetch
     * and no second tab.
     */
    private boolean isAWXChannel = false;

    @Override
    protected void initViews(View root, Bundle savedInstanceState) {
        super.initViews(root, savedInstanceState);
        // The isRegistered guard stops a second registration if initViews runs again for a new
        // view before onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mBinding.setViewModel(viewModel);
        clMenu = root.findViewById(R.id.clMenu);
        clMenuRight = root.findViewById(R.id.clMenuRight);
        isAWXChannel = "android_awx".equals(Config.getValue(BaseConfigKey.APP_CHANNEL));
        // initIndicator has to run before the adapter below is built, because the adapter takes
        // the title count once. Example: on "android_awx" there is one title and so one page; on
        // other channels there are two.
        initClicks();
        initIndicator();
        initObserver();
        mBinding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                mFragmentContainerHelper.handlePageSelected(position);
                mBinding.magicIndicator.onPageSelected(position);
                // Maps the page to a label for MainPageShuShuManager: 1 gives "square tab", 2
                // gives "memory tab", any other position gives "recommend tab".
                MainPageShuShuManager.appTabClick(position == 1 ? "square tab" : (position == 2 ? "memory tab" : "recommend tab"));
            }
        });
        // With swiping off, pages change only through setCurrentItem, as in the tab click handler.
        // That handler applies the VIP lock, so swiping cannot bypass it.
        mBinding.viewPager.setUserInputEnabled(false);
        mBinding.viewPager.setAdapter(new ViewPager2FragmentAdapter(getActivity(), mTitleDataList.size(), new ViewPager2FragmentAdapter.OnCreateFragmentListener() {
            @Override
            public Fragment onCreateFragment(int position) {
                // Position 1 is the hot list. Every other position gets a fresh "scene/home/list"
                // fragment from the router.
                if (position == 1) {
                    return HotNpcListFragment.getInstance();
                }
                return (Fragment) RouterManager.getInstance().get("scene/home/list", new Bundle());
            }
        }));
        // Selects page 0 on both the indicator helper and the pager so they start in step.
        mFragmentContainerHelper.handlePageSelected(0);
        mBinding.viewPager.setCurrentItem(0);
        // 不保存ViewPager2的页面状态
        mBinding.viewPager.setSaveEnabled(false);
        launcher = registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        // A successful result needs no handling here. Of the other result
                        // codes, only RESULT_IN_APP_UPDATE_FAILED leads to the store fallback
                        // dialog.
                        if (result.getResultCode() != Activity.RESULT_OK) {
                            // 应用内更新失败
                            if (result.getResultCode() == com.google.android.play.core.install.model.ActivityResult.RESULT_IN_APP_UPDATE_FAILED) {
                                downloadFail();
                            }
                        }
                    }
                });
        // Repeats an update check that was deferred because the launcher was still null.
        if (isNeedUpdate) {
            checkGoogleUpdate();
        }
        // Builds the fixed menu entries. contains() relies on OpenActionBean.equals, so entries
        // already in the retained list are not added twice when the view is rebuilt. The shop
        // entry goes to index 0 and the rest are appended. Observers later insert the energy entry
        // at index 1 and the limit-time entry at index 2.
        OpenActionBean openActionBean = new OpenActionBean();
        openActionBean.setRes(com.cyvolio.lib_res.R.drawable.icon_menu_go_shop);
        openActionBean.setActionName("补给商城");
        if (!openActionBeanList.contains(openActionBean)) {
            openActionBeanList.add(0, openActionBean);
        }
        OpenActionBean feedBackBean = new OpenActionBean();
        feedBackBean.setRes(com.cyvolio.lib_res.R.drawable.icon_menu_feed_back);
        feedBackBean.setActionName("问题反馈");
        if (!openActionBeanList.contains(feedBackBean)) {
            openActionBeanList.add(feedBackBean);
        }
        OpenActionBean customServiceBean = new OpenActionBean();
        customServiceBean.setRes(com.cyvolio.lib_res.R.drawable.icon_menu_custom);
        customServiceBean.setActionName("客服电报");
        if (!openActionBeanList.contains(customServiceBean)) {
            openActionBeanList.add(customServiceBean);
        }
        OpenActionBean taskBean = new OpenActionBean();
        taskBean.setRes(com.cyvolio.lib_res.R.drawable.icon_menu_task_mall);
        taskBean.setActionName("任务工坊");
        if (!openActionBeanList.contains(taskBean)) {
            openActionBeanList.add(taskBean);
        }
        OpenActionBean chargeRecordBean = new OpenActionBean();
        chargeRecordBean.setRes(com.cyvolio.lib_res.R.drawable.icon_menu_charge_record);
        chargeRecordBean.setActionName("充值记录");
        if (!openActionBeanList.contains(chargeRecordBean)) {
            openActionBeanList.add(chargeRecordBean);
        }
        OpenActionBean tipsBean = new OpenActionBean();
        tipsBean.setRes(com.cyvolio.lib_res.R.drawable.icon_menu_app_tips);
        tipsBean.setActionName("动态速递");
        if (!openActionBeanList.contains(tipsBean)) {
            openActionBeanList.add(tipsBean);
        }
    }

    private void initIndicator() {
        // Cleared first so a repeated call does not duplicate titles.
        mTitleDataList.clear();
        mTitleDataList.add("剧情");
        if (!"android_awx".equals(Config.getValue(BaseConfigKey.APP_CHANNEL))) {
            mTitleDataList.add("角色");
        }
        CommonNavigator commonNavigator = new CommonNavigator(mActivity);
        // Adjust mode off lets titles keep their own widths instead of being stretched across the
        // bar.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // A null list counts as zero tabs.
                return mTitleDataList == null ? 0 : mTitleDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ScaleTransitionPagerTitleView colorTransitionPagerTitleView = new ScaleTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setText(mTitleDataList.get(index));
                colorTransitionPagerTitleView.setNormalColor(Color.parseColor("#8A878D"));
                colorTransitionPagerTitleView.setSelectedColor(Color.parseColor("#212121"));
                colorTransitionPagerTitleView.setTextSize(20);
                // Level above 0 counts as VIP; 0 or a negative level shows the lock.
                boolean isVip = UserVipLevelUtils.INSTANCE.getUserLevel() > 0;
                colorTransitionPagerTitleView.setCompoundDrawablePadding(25);
                // Tabs after the first show a lock icon for users whose level is 0 or less. isVip
                // is read when the title view is built, so the icon and the click gate both use
                // the level at that time. They refresh only when the navigator rebuilds its
                // title views.
                colorTransitionPagerTitleView.setCompoundDrawablesRelativeWithIntrinsicBounds(index > 0 && !isVip ? getResources().getDrawable(com.cyvolio.lib_res.R.drawable.icon_tab_close) : null, null, null, null);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (index > 0 && !isVip) {
                            ToastUtils.showShort("请升级会员解锁");
                            return;
                        }
                        // Moves the indicator and the pager together; the pager callback then
                        // repeats the indicator update and reports the tab.
                        mFragmentContainerHelper.handlePageSelected(index);
                        mBinding.viewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                CommonPagerIndicator indicator = new CommonPagerIndicator(context);
                indicator.setDrawableHeight(UIUtil.dip2px(context, 28.0));
                indicator.setDrawableWidth(UIUtil.dip2px(context, 52.0));
                indicator.setIndicatorDrawable(getResources().getDrawable(com.cyvolio.lib_res.R.drawable.main_npc_tab_bottom));
                // The indicator uses MODE_EXACTLY, with accelerating motion at the start and
                // decelerating motion at the end. The drawable is 52×28 dp and is offset 10 dp on
                // the y axis.
                indicator.setMode(CommonPagerIndicator.MODE_EXACTLY);
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(1.6f));
                indicator.setYOffset(UIUtil.dip2px(context, 10.0));
                return indicator;
            }
        });
        // The navigator is set before the helper attaches, so handlePageSelected drives this
        // indicator.
        mBinding.magicIndicator.setNavigator(commonNavigator);
        mFragmentContainerHelper.attachMagicIndicator(mBinding.magicIndicator);
    }

    private void initObserver() {
        getActionNewObserver = new Observer<ActionBean>() {
            @Override
            public void onChanged(ActionBean actionBean) {
                if (actionBean != null) {
                    // Checked actions refresh the menu badge. Unchecked actions with an id show
                    // the limit-time dialog instead.
                    if (actionBean.isCheck()) {
                        boolean isNeedRedPoint = false;
                        // Any reward with status 1 marks the entry as claimable. Example: statuses
                        // 0, 1, 0 set the red point on the first 1 and stop scanning.
                        for (ActionBean.Rewards rewards : actionBean.getRewards()) {
                            if (rewards.getStatus() == 1) {
                                isNeedRedPoint = true;
                                break;
                            }
                        }
                        OpenActionBean limitActionBean = new OpenActionBean();
                        limitActionBean.setRes(com.cyvolio.lib_res.R.drawable.icon_limit_time_action);
                        limitActionBean.setGet(isNeedRedPoint);
                        limitActionBean.setActionName("限时领取");
                        if (!openActionBeanList.contains(limitActionBean)) {
                            // Inserted at index 2 on the first call. Later calls only update the
                            // claimable flag on the existing entry.
                            openActionBeanList.add(2, limitActionBean);
                        } else {
                            openActionBeanList.get(openActionBeanList.indexOf(limitActionBean)).setGet(isNeedRedPoint);
                        }
                        // Only this branch pushes the list to the side menu manager.
                        MenuRightManager.INSTANCE.updateAction(openActionBeanList);
                        // The tips dot is shown if any entry, not just this one, is claimable, and
                        // hidden only when none is.
                        for (OpenActionBean openActionBean : openActionBeanList) {
                            if (openActionBean.isGet()) {
                                mBinding.imgActionTips.setVisibility(View.VISIBLE);
                                return;
                            }
                        }
                        mBinding.imgActionTips.setVisibility(View.GONE);
                    } else {
                        if (TextUtils.isEmpty(actionBean.getAct_id())) {
                            return;
                        }
                        // The whole bean is passed to the shop service as JSON.
                        ServiceManager.INSTANCE.get(ShopService.class).showLimitTimeDialog(JsonUtils.toJson(actionBean));
                    }
                }
            }
        };
        drawActionObserver = new Observer<Integer>() {
            @Override
            public void onChanged(Integer ret) {
                if (ret != null) {
                    // A result of 0 means success and triggers a balance refresh; any other
                    // non-null value only shows the failure toast.
                    ToastUtils.showShort(ret == 0 ? "领取成功" : "领取失败");
                    if (ret == 0) {
                        refreshAccount();
                    }
                }
            }
        };
        accountObserver = new Observer<List<AccountMoneyBean>>() {
            @Override
            public void onChanged(List<AccountMoneyBean> accountMoneyBeans) {
                // Currency codes 1, 2 and 3 fill the power, gold and diamond fields; other codes
                // are ignored. An empty or null list leaves the fields as they are.
                if (accountMoneyBeans != null && accountMoneyBeans.size() > 0) {
                    for (AccountMoneyBean accountMoneyBean : accountMoneyBeans) {
                        int currency = accountMoneyBean.getCurrency();
                        long balance = accountMoneyBean.getBalance();
                        int power = accountMoneyBean.getLimit();
                        if (currency == 1) {
                            // For power, the limit is also stored in config. Example: balance 30
                            // with limit 100 shows NumberUtils.showNums(30) followed by "/100",
                            // and USER_LIMIT_POWER becomes 100.
                            Config.setValue(BaseConfigKey.USER_LIMIT_POWER, power);
                            mBinding.tvMoneyPower.setText(NumberUtils.showNums(balance) + "/" + power);
                        } else if (currency == 2) {
                            mBinding.tvMoneyGold.setText(NumberUtils.showNums(balance));
                        } else if (currency == 3) {
                            mBinding.tvMoneyDiamond.setText(NumberUtils.showNums(balance));
                        }
                    }
                }
            }
        };
        ServiceManager.INSTANCE.get(LoginStatusService.class).getLoginStatus().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer loginStatus) {
                // Status -1 or lower is ignored. Any other value reloads account, update check,
                // membership, chat preference and config, and shows the level icons.
                if (loginStatus > -1) {
                    refreshAccount();
                    checkGoogleUpdate();
                    getViewModel().accountUserMember();
                    getViewModel().chatPreference();
                    initConfig();
                    int level = UserVipLevelUtils.INSTANCE.getUserLevel();
                    mBinding.imgUserLevel.setImageDrawable(ShopUtil.getVipLeveNumIcon(getContext(), level));
                    mBinding.imgUserLevel.setVisibility(View.VISIBLE);
                    mBinding.imgUserLevelBg.setVisibility(View.VISIBLE);
                }
            }
        });
        goodsListObserver = new Observer<GoodsBean>() {
            @Override
            public void onChanged(GoodsBean goodsBean) {
                if (goodsBean == null) {
                    return;
                }
                // Only goods with buy currency 0 create or update the energy entry. Its claimable
                // flag is status == 1.
                if (goodsBean.getBuy_currency() == 0) {
                    OpenActionBean openActionBean = new OpenActionBean();
                    openActionBean.setRes(com.cyvolio.lib_res.R.drawable.icon_draw_action_start);
                    openActionBean.setGet(goodsBean.getStatus() == 1);
                    openActionBean.setActionName("元气补充");
                    if (!openActionBeanList.contains(openActionBean)) {
                        openActionBeanList.add(1, openActionBean);
                    } else {
                        openActionBeanList.get(openActionBeanList.indexOf(openActionBean)).setGet(goodsBean.getStatus() == 1);
                    }
                    // Each free-strength result also re-requests the activity, so the limit-time
                    // entry and the badge are refreshed after the energy entry.
                    getViewModel().mallGetActivityNew(1, true).observe(MainNpcFragment.this, getActionNewObserver);
                }
            }
        };
        promotionObserver = new Observer<GoodsBean>() {
            @Override
            public void onChanged(GoodsBean goodsBean) {
                // Config must hold a Boolean here; the cast unboxes it to choose the tips label.
                boolean isHasLimitTime = (boolean) Config.getValue(BaseConfigKey.IS_BUY_SUPER_VALUE);
                mBinding.tvTipsName.setText(isHasLimitTime ? "梦链概览" : "领取体力");
                if (goodsBean != null) {
                    // loadActionImage stores a non-empty show URL in IMAGE_ACTION_URL before the
                    // read below, so the popup uses the new URL. An empty show URL leaves the
                    // previously stored one.
                    loadActionImage(goodsBean.getShow_url());
                    // 如果没购买过会员，则弹出活动展示窗口
                    if (UserVipLevelUtils.INSTANCE.getUserLevel() <= 0) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("from", 1);
                        String imageUrl = (String) Config.getValue(BaseConfigKey.IMAGE_ACTION_URL);
                        // The popup route opens only after Glide has the image ready. A failed
                        // load returns false, so Glide handles it normally and no popup opens.
                        Glide.with(getContext()).load(imageUrl).listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                Timber.tag("GIFT").d("result ready, URL:%s", imageUrl);
                                RouterManager.getInstance().open(getContext(), "image/action/dialog", bundle);
                                return false;
                            }
                        }).preload();
                    }
                }
            }
        };
        UserVipLevelUtils.INSTANCE.getAccountUserMemberLiveData().observe(this, new Observer<AccountUserMember>() {
            @Override
            public void onChanged(AccountUserMember accountUserMember) {
                // Rebuilding the navigator rebuilds the title views, so the VIP lock icons and
                // click gates pick up the new level.
                mBinding.magicIndicator.getNavigator().notifyDataSetChanged();
                if (accountUserMember != null && accountUserMember.getMemberInfo() != null) {
                    mBinding.imgUserLevel.setImageDrawable(ShopUtil.getVipLeveNumIcon(getContext(), accountUserMember.getMemberInfo().getLevel()));
                }
                initConfig();
                // Membership changes push the current menu list to the bottom menu manager.
                MenuManager.INSTANCE.updateAction(openActionBeanList);
            }
        });
        NetworkHelper.getIsNetworkAvailable().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isAvailable) {
                if (!isAvailable) {
                    // The error banner follows network availability, visible only while offline.
                    mBinding.llErrorTips.setVisibility(View.VISIBLE);
                } else {
                    mBinding.llErrorTips.setVisibility(View.GONE);
                }
            }
        });
    }

    private Observer<ActionBean> getActionObserver;
    /**
     * Created in initObserver and used by onResume and the draw event, so initObserver must run
     * before either.
     */
    private Observer<GoodsBean> goodsListObserver;
    /**
     * Used by refreshAccount; it must be created in initObserver before the first refresh.
     */
    private Observer<List<AccountMoneyBean>> accountObserver;

    private void loadActionImage(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The URL is saved before loading so the promotion popup can preload the same address
        // later.
        Config.setValue(BaseConfigKey.IMAGE_ACTION_URL, url);
        try {
            // The application context ties the request to the application rather than this
            // fragment, so it is not cancelled when the fragment stops.
            Glide.with(getContext().getApplicationContext())
                    .asBitmap()
                    .load(url)
                    .into(new CustomTarget<Bitmap>() {
                        @Override
                        public void onLoadCleared(@Nullable Drawable placeholder) {
                            // 不做处理
                        }

                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            // The cache write runs on a new thread to keep file I/O off the main
                            // thread; the result is saved as imageAction.png.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    FileUtil.saveBitmapToCache(resource, "imageAction.png");

                                }
                            }).start();
                        }

                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            super.onLoadFailed(errorDrawable);
                            Timber.e("图片加载依然失败");
                        }
                    });
        } catch (Exception e) {
            // Any exception thrown while starting the request is rethrown unchecked.
            throw new RuntimeException(e);
        }
    }

    /**
     * Null until initViews registers it; checkGoogleUpdate treats null as not ready yet.
     */
    private ActivityResultLauncher launcher;

    private void checkGoogleUpdate() {
        if (launcher == null) {
            isNeedUpdate = true;
            return;
        }
        // Checks Play first. If Play reports no update, AppUpgradeManager checks. Only when both
        // report none is the promotion requested, on the UI thread, because LiveData.observe must
        // run on the main thread.
        GoogleAppUpdate.INSTANCE.checkAppUpdate(new GoogleAppUpdate.CheckAppNeedUpdate() {
            @Override
            public void checkAppNeedUpdate(boolean needUpdate, AppUpdateInfo appUpdateInfo) {
                if (!needUpdate) {
                    AppUpgradeManager.INSTANCE.getAppVersion(new AppUpgradeManager.CheckAppNeedUpdate() {
                        @Override
                        public void checkAppNeedUpdate(boolean isNeedUpdate) {
                            if (!isNeedUpdate) {
                                // With no current activity there is nothing to post to, so the
                                // promotion is skipped for this check.
                                if (CommonApplication.getInstance().getCurActivity() != null) {
                                    CommonApplication.getInstance().getCurActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (!isAWXChannel) {
                                                getViewModel().getPromotion(true).observe(MainNpcFragment.this, promotionObserver);
                                            }
                                        }
                                    });

                                }
                            }
                        }
                    });
                    return;
                }
                if (!isShowUpdate) {
                    // The launcher receives the update flow's result; its callback in initViews
                    // handles failures.
                    GoogleAppUpdate.INSTANCE.startGoogleDownload(appUpdateInfo, launcher);
                }
            }
        }, listener);
    }

    private InstallStateUpdatedListener listener = state -> {
        if (state.installStatus() == InstallStatus.DOWNLOADING) {
            long bytesDownloaded = state.bytesDownloaded();
            long totalBytesToDownload = state.totalBytesToDownload();
        }

        // Progress and download completion arrive through this listener, which checkGoogleUpdate
        // passes with every check.
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            // After the update is downloaded, show a notification
            // and request user confirmation to restart the app.
            popupSnackbarForCompleteUpdate();
        }
    };

    private void popupSnackbarForCompleteUpdate() {
        // Returns when the fragment is detached, since the colour lookup below needs the activity.
        if (getActivity() == null) {
            return;
        }
        // Indefinite length keeps the prompt up until the user acts. RESTART finishes installing
        // the downloaded update.
        Snackbar snackbar =
                Snackbar.make(
                        mBinding.viewPager,
                        "An update has just been downloaded.",
                        Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction("RESTART", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                GoogleAppUpdate.INSTANCE.completeUpdate();
            }
        });
        snackbar.setActionTextColor(getActivity().getResources().getColor(com.cyvolio.lib_res.R.color.white));
        snackbar.show();
    }

    private void initClicks() {
        mBinding.imgSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showShort("功能开发中");
                MainPageShuShuManager.appTabClick("search tab");
            }
        });
        mBinding.llUserHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a token, checkUnLogin opens logout and the click stops here.
                if (checkUnLogin()) {
                    return;
                }
                // Ignored while a menu is already open or the fragment is not resumed; isMenuShow
                // stays true until hideAllMenu clears it.
                if (isMenuShow || !isOnResume) {
                    return;
                }
                isMenuShow = true;
                // The smegma view covers the screen behind the menu; tapping it closes all menus.
                mBinding.smegma.setVisibility(View.VISIBLE);
                // 显示下方菜单
                MenuManager.INSTANCE.showBottom(getActivity(), openActionBeanList);
                MainPageShuShuManager.appTabClick("userinfo tab");
            }
        });
        mBinding.clOpenAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkUnLogin()) {
                    return;
                }
                // Fast repeat taps are dropped before any state changes.
                if (ViewUtil.isFastClick()) {
                    return;
                }
                if (isMenuShow || !isOnResume) {
                    return;
                }
                isMenuShow = true;
                if (!isAWXChannel) {
                    // Opening this menu also re-requests the promotion, passing false where the
                    // update check passes true.
                    getViewModel().getPromotion(false).observe(MainNpcFragment.this, promotionObserver);
                }

                mBinding.smegma.setVisibility(View.VISIBLE);
                // 显示下方菜单
                MenuManager.INSTANCE.showBottom(getActivity(), openActionBeanList);
                MainPageShuShuManager.appTabClick("home right function");
            }
        });
        mBinding.smegma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideAllMenu();
            }
        });
        // An empty listener makes the panel clickable, so taps on it are consumed instead of
        // reaching the views behind.
        clMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 空
            }
        });
        clMenuRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 空
            }
        });
        mBinding.clMoneyGold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkUnLogin()) {
                    return;
                }
                // Each currency field opens the shop through MenuManager.goShop with its own
                // arguments; all three require login first.
                MenuManager.goShop(getActivity(), 1, 0, false);
            }
        });
        mBinding.imgAddPower.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkUnLogin()) {
                    return;
                }
                MenuManager.goShop(getActivity(), 1, 1, false);
            }
        });
        mBinding.clDiamond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkUnLogin()) {
                    return;
                }
                MenuManager.goShop(getActivity(), 0, false);
            }
        });
    }

    /**
     * Guards against opening a second menu; reset by hideAllMenu.
     */
    private boolean isMenuShow = false;
    /**
     * True only between onResume and onPause; menu clicks are ignored otherwise.
     */
    private boolean isOnResume = false;
    /**
     * Posted on resume and removed on pause, so it runs only after 3000 ms of continuous resume.
     * Example: pausing at 2 s cancels it.
     */
    private Runnable pageShow3s = new Runnable() {
        @Override
        public void run() {
            MainPageShuShuManager.homePageStay3s();
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        isOnResume = true;
        // Every resume reloads the avatar, balances and free-strength goods, so changes made on
        // other screens appear.
        MenuManager.INSTANCE.setUserHead(getContext(), mBinding.userHead, 10);
        refreshAccount();
        getViewModel().mallFreeStrength().observe(this, goodsListObserver);
        mBinding.viewPager.postDelayed(pageShow3s, 3000);
    }

    private void refreshAccount() {
        getViewModel().balanceDetail().observe(this, accountObserver);
    }

    @Override
    public void onPause() {
        super.onPause();
        isOnResume = false;
        mBinding.viewPager.removeCallbacks(pageShow3s);
    }

    @Override
    public boolean onActivityBackPressed() {
        boolean isHideMenu = false;
        // Returns true, consuming the back press, only when the mask is visible, and closes the
        // menus. Otherwise false lets the activity handle it.
        if (mBinding.smegma.getVisibility() == View.VISIBLE) {
            isHideMenu = true;
            hideAllMenu();
        }
        return isHideMenu;
    }

    /**
     * 隐藏所有菜单
     */
    private void hideAllMenu() {
        // 隐藏下方菜单
        MenuManager.INSTANCE.hideBottom(getActivity());
        // 隐藏展开侧边菜单
        MenuRightManager.INSTANCE.hideBottom(getActivity());
        // Clearing the flag lets the head and open-action clicks show a menu again.
        isMenuShow = false;
        mBinding.smegma.setVisibility(View.GONE);
    }

    /**
     * Shared, ordered menu model. initViews and the observers upsert entries in it, and the menu
     * managers receive it as a whole.
     */
    private List<OpenActionBean> openActionBeanList = new ArrayList<>();

    /**
     * ASYNC delivery arrives off the main thread, so the view and LiveData work is posted to the
     * UI thread.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventMainThread(DrawActionBean drawActionBean) {
        // Reloads balances, free-strength goods, the tips label and membership after a draw event.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshAccount();
                getViewModel().mallFreeStrength().observe(MainNpcFragment.this, goodsListObserver);
                boolean isHasLimitTime = (boolean) Config.getValue(BaseConfigKey.IS_BUY_SUPER_VALUE);
                mBinding.tvTipsName.setText(isHasLimitTime ? "梦链概览" : "领取体力");
                getViewModel().accountUserMember();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventMainThread(ActionHideMenu actionHideMenu) {
        // Lets other screens close this fragment's menus through EventBus.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hideAllMenu();
            }
        });
    }

    /**
     * 检查订单是否有问题
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(QueryPurchasesAsync queryPurchasesAsync) {
        ServiceManager.INSTANCE.get(ShopService.class).checkErrorOrder();
    }

    /**
     * 登录状态变化后刷新账户与配置
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventLoginStatuesBean eventLoginStatuesBean) {
        // Already on the main thread, so runOnUiThread runs the block at once. It repeats the
        // login observer's reload except for chatPreference.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshAccount();
                checkGoogleUpdate();
                getViewModel().accountUserMember();
                initConfig();
                int level = UserVipLevelUtils.INSTANCE.getUserLevel();
                mBinding.imgUserLevel.setImageDrawable(ShopUtil.getVipLeveNumIcon(getContext(), level));
                mBinding.imgUserLevel.setVisibility(View.VISIBLE);
                mBinding.imgUserLevelBg.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Reloads chat costs, chat settings and story scenes. Called on login and on every membership
     * change.
     */
    private void initConfig() {
        // 获取聊天消耗与设置配置
        getViewModel().chatUseCosts();
        getViewModel().chatSetting();
        // 获取场景数据
        getViewModel().getStoryScene();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the guarded registration in initViews.
        EventBus.getDefault().unregister(this);
    }

    private boolean checkUnLogin() {
        CharSequence accessToken = (CharSequence) Config.getValue(BaseConfigKey.ACCESS_TOKEN);
        // TextUtils.isEmpty is true for null as well as empty, so a missing token also counts as
        // logged out and the caller aborts.
        if (TextUtils.isEmpty(accessToken)) {
            // Routes to logout with the application context and closes any open menu.
            RouterManager.getInstance().open(CommonApplication.getInstance(), "logout");
            hideAllMenu();
            return true;
        }
        return false;
    }

    private void downloadFail() {
        // requireNonNull throws if there is no current activity to host the dialog.
        CommonDialog commonDialog = new CommonDialog(Objects.requireNonNull(CommonApplication.getInstance().getCurActivity()));
        commonDialog.show("下载失败", "是否跳转Google应用市场更新", "取消", "确认", CommonDialog.BtnColorStyles.NORMAL);
        commonDialog.setOnBtnClickListener((dialog, position) -> {
            // 确认按钮
            if (CommonDialog.BTN_END == position) {
                Intent marketIntent = new Intent(Intent.ACTION_VIEW);
                marketIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getContext().getPackageName()));
                marketIntent.setPackage("com.android.vending");
                startActivity(marketIntent);
            }
            dialog.dismiss();
            return null;
        });
    }
}
