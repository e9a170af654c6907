/*
 * Shows a vertical list of action scenes above a strip of filter tabs over a ViewPager2 of
 * SceneListTabFragment pages, plus AdMob rewarded and banner ads. initViews sets up the adapter,
 * observers and clicks, then refreshList observes the view model's scene list. Each emission calls
 * initFilterConfig, which builds the tabs once, until a membership upgrade clears
 * isInitFilterConfig. Ad work runs through EventBus: a ready event fetches the ad manager, an
 * update event loads a rewarded ad offered behind a clickable image, and a missing or failed
 * rewarded ad falls back to ShowBanner. Only members can switch tabs.
 */
package com.cyvolio.lib_scene.scenetab;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowMetrics;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.ads.rewarded.ServerSideVerificationOptions;
import com.google.gson.reflect.TypeToken;
import com.cyvolio.common.CommonApplication;
import com.cyvolio.common.adapter.SingleDataBindingNoPUseAdapter;
import com.cyvolio.common.adapter.ViewPager2FragmentAdapter;
import com.cyvolio.common.base.mvvm.BaseNormalVFragment;
import com.cyvolio.common.bean.AccountUserMember;
import com.cyvolio.common.bean.DrawActionBean;
import com.cyvolio.common.bean.ImageBean;
import com.cyvolio.common.bean.SceneFilterConfigBean;
import com.cyvolio.common.bean.UserLevelChangeBean;
import com.cyvolio.common.utils.DensityUtil;
import com.cyvolio.common.utils.DipPixelUtil;
import com.cyvolio.common.utils.JsonUtils;
import com.cyvolio.common.utils.ToastUtils;
import com.cyvolio.common.utils.UserVipLevelUtils;
import com.cyvolio.common.utils.ViewUtil;
import com.cyvolio.lib_scene.R;
import com.cyvolio.lib_scene.bean.ActionSceneBean;
import com.cyvolio.lib_scene.databinding.FragmentSceneBinding;
import com.cyvolio.lib_scene.util.SceneShuShuManager;
import com.cyvolio.lib_shop.admob.ADMobManager;
import com.cyvolio.lib_shop.admob.ADMobRewardAD;
import com.cyvolio.lib_shop.admob.WLEventADMob;
import com.cyvolio.lib_shop.idl.IWeilaiAD;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;
import com.cyvolio.library.router.RouterManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import dagger.hilt.android.AndroidEntryPoint;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Members such as mBinding, mActivity and getViewModel come from the superclass chain through the
 * generic parameters; m_iWeilai is filled in by injection.
 */
@AndroidEntryPoint(BaseNormalVFragment.class)
public class SceneFragment extends Hilt_SceneFragment<SceneViewModel, FragmentSceneBinding> implements View.OnClickListener {

    /**
     * Reset to false when the user becomes a member, so the next scene-list emission rebuilds the
     * tabs.
     */
    boolean isInitFilterConfig = false; //是否已经发送请求获取配置列表
    /**
     * Injected ad service. initViews checks it for null before calling InitADMobs, and the event
     * handler uses it to get the ad manager and ad info.
     */
    @Inject
    IWeilaiAD m_iWeilai;
    /**
     * Holds the ad views looked up in initViews, and the banner AdView once ShowBanner creates it.
     */
    UI m_ui = new UI();
    /**
     * Null until the Event_MobileAdsReady event arrives. ShowBanner and the Event_UpdateAD branch
     * read it, so they rely on that event coming first.
     */
    protected ADMobManager m_admobs;  // Admob 广告管理者
    /**
     * Set when a rewarded ad loads and cleared when its full-screen content is dismissed, so the
     * ad image click shows each loaded ad once.
     */
    protected RewardedAd m_admobsRAD;  // 激励广告实例
    protected Activity m_activity;
    /**
     * Kept from initViews for the context lookups in getAdSize and in ad loading.
     */
    protected View m_view;  // 页面根视图


    /**
     * Builds the fragment with an empty arguments bundle; this class reads no arguments.
     */
    public static SceneFragment getInstance() {
        SceneFragment fragment = new SceneFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_scene;
    }

    @Override
    protected SceneViewModel onCreateViewModel() {
        // Scoped to this fragment, so the view model lives as long as the fragment, not the
        // activity.
        return new ViewModelProvider(this).get(SceneViewModel.class);
    }

    /**
     * Created in initObserver, which initViews calls before refreshList registers them.
     */
    protected Observer<List<ActionSceneBean>> actionListObserver;
    protected Observer<List<ImageBean>> bannerListObserver;
    protected Observer<List<SceneFilterConfigBean>> getObserver;
    protected SingleDataBindingNoPUseAdapter<ActionSceneBean> actionSceneAdapter;
    protected ArrayList<String> configList = new ArrayList<>();
    /**
     * Keeps the MagicIndicator's selected tab in step with the ViewPager2 position and with tab
     * clicks.
     */
    protected FragmentContainerHelper mFragmentContainerHelper = new FragmentContainerHelper();
    /**
     * Stay -1 until initViews computes them from the screen width.
     */
    protected int itemWidth = -1, itemHeight = -1;


    /**
     * Converts the window width from pixels to dp, since the anchored adaptive banner size takes a
     * dp width; e.g. 1080 px at density 2.75 gives 392.7, truncated to 392 dp. Needs m_view, so it
     * only works after initViews.
     */
    protected AdSize getAdSize() {
        // Determine the screen width to use for the ad width.
        float density;
        int adWidthPixels;
        // From API 30 the width comes from the WindowMetrics bounds; older versions read the
        // default display's metrics instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowManager windowManager = (WindowManager) m_view.getContext().getSystemService(WindowManager.class);
            WindowMetrics windowMetrics = windowManager.getCurrentWindowMetrics();
            Rect bounds = windowMetrics.getBounds();
            adWidthPixels = bounds.width();
            density = getResources().getDisplayMetrics().density;
        } else {
            WindowManager windowManager = (WindowManager) m_view.getContext().getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics outDisplayMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(outDisplayMetrics);
            adWidthPixels = outDisplayMetrics.widthPixels;
            density = outDisplayMetrics.density;
        }
        // Falls back to the resource density so the division below never uses a zero or negative
        // density.
        if (density <= 0.f) {
            density = getResources().getDisplayMetrics().density;
        }
        int adWidth = (int) (adWidthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(m_view.getContext(), adWidth);
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
        // Stored first because getAdSize and the ad event handler read m_view later.
        m_view = view;
        // Registered for each new view and unregistered in onDestroyView, so WLEventADMob events
        // arrive only while a view exists.
        EventBus.getDefault().register(this);

        // Cards span the screen width minus 34 dp of margin, and the height keeps a 172:206
        // width-to-height ratio; e.g. a 978 px width gives 978 * 206 / 172 = 1171 px.
        itemWidth = DensityUtil.getScreenWidth(getContext()) - DipPixelUtil.dip2px(34);
        itemHeight = (int) (itemWidth * 206 * 1.0f / 172.0f);

        mBinding.setViewModel(getViewModel());
        // The adapter and observers must exist before the placeholder data and refreshList below,
        // which use actionSceneAdapter and actionListObserver.
        initActionList();
        initObserver();
        initClicks();
        // Three empty beans fill the list as placeholders until the first scene list arrives; a
        // null list from the view model leaves them in place.
        List<ActionSceneBean> i = new ArrayList<>();
        i.add(new ActionSceneBean());
        i.add(new ActionSceneBean());
        i.add(new ActionSceneBean());
        actionSceneAdapter.setNewData(i);
        refreshList();
        // The ad handler and ShowBanner later use these host views.
        m_ui.m_ll_host = m_view.findViewById(R.id.ll_ad_host);
        m_ui.m_fl_host = m_view.findViewById(R.id.fl_ad_host);
        m_ui.m_ivAD = m_view.findViewById(R.id.iv_ad_01);

        // A non-null activity marks the fragment as ready; onEventMainThread ignores events until
        // then.
        m_activity = getActivity();
        // Ad initialisation is posted to run after the view is attached, and is skipped when no ad
        // service was injected.
        view.post(() -> {
            if (m_iWeilai == null) return;
            m_iWeilai.InitADMobs();
        });

    }

    /**
     * Returns 1 without a context, 2 when an AdView already exists, and 0 otherwise, including
     * when the banner id is empty. At most one AdView is created per fragment view.
     */
    protected int ShowBanner() {
        Timber.tag("ADMobManager").d("SceneFragment::ShowBanner");
        Context c = getContext();
        if (c == null) {
            Timber.tag("ADMobManager").w("SceneFragment::ShowBanner ccc is empty");
            return 1;
        }

        // An existing AdView means a banner is already loading or shown, so no second one is made.
        if (m_ui.m_viewAD != null) {
            Timber.tag("ADMobManager").w("SceneFragment::ShowBanner m_ui.m_viewAD is null");
            return 2;
        }
        // Requires m_admobs, which the Event_MobileAdsReady event sets.
        String strBannerID = m_admobs.GetADID_banner();
        if (!TextUtils.isEmpty(strBannerID)) {
            // The array holds the id so the listener below can log the id it was created with.
            final String[] finalStrBannerID = {strBannerID};
            Timber.tag("ADMobManager").d("SceneFragment::ShowBanner Create New ADView:%s", strBannerID);
            m_ui.m_viewAD = new AdView(c);
            m_ui.m_viewAD.setAdSize(getAdSize());
            m_ui.m_viewAD.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    Timber.tag("ADMobManager").d("SceneFragment::ShowBanner onAdFailedToLoad:%s", finalStrBannerID[0]);
                    super.onAdFailedToLoad(loadAdError);

                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Timber.tag("ADMobManager").d("SceneFragment::ShowBanner onAdLoaded:%s", finalStrBannerID[0]);
                    // The host's visibility is left as it was until a banner actually loads; only
                    // then is it made visible.
                    m_ui.m_fl_host.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    Timber.tag("ADMobManager").d("SceneFragment::ShowBanner onAdClosed:%s", finalStrBannerID[0]);
                }
            });
            m_ui.m_viewAD.setAdUnitId(finalStrBannerID[0]);
            // Added to the frame host before loading, so the loaded banner appears there.
            m_ui.m_fl_host.addView(m_ui.m_viewAD);
            AdRequest adRequest = new AdRequest.Builder().build();
            m_ui.m_viewAD.loadAd(adRequest);
        } else {
            Timber.tag("ADMobManager").w("SceneFragment::ShowBanner strBannerID is empty");
        }
        return 0;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(WLEventADMob ev) {
        Timber.tag("ADMobManager").d("SceneFragment onEventMainThread:%s", ev.m_enumEvent.toString());
        if (m_activity == null) return;
        // Ads ready: the manager is fetched first because the update branch and ShowBanner read
        // m_admobs, then ad info is requested.
        if (ev.m_enumEvent == WLEventADMob.enumEvent.Event_MobileAdsReady) {
            m_admobs = this.m_iWeilai.GetADModMananger();
            this.m_iWeilai.GetADInfo();
        } else if (ev.m_enumEvent == WLEventADMob.enumEvent.Event_UpdateAD) {
            ADMobRewardAD rad = m_admobs.GetADID_rewarded();
            // With no rewarded ad id, only a banner is shown.
            if (TextUtils.isEmpty(rad.m_aid)) {
                ShowBanner();
                return;
            }
            AdRequest adRequest = new AdRequest.Builder().build();
            Timber.tag("ADMobManager").d("Start Loading Reward AD: %s", rad.m_aid);
            // Success sets up the clickable ad image; failure falls back to a banner.
            RewardedAd.load(m_view.getContext(), rad.m_aid, adRequest, new RewardedAdLoadCallback() {
                @Override
                public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
                    super.onAdLoaded(rewardedAd);
                    Timber.tag("ADMobManager").d("【ADReward】Ad was loaded");
                    // Kept for the image click handler, which shows it.
                    m_admobsRAD = rewardedAd;
                    // Requires the stored user id to be a Long, since the cast unboxes it.
                    long uidValue = (long) Config.getValue(BaseConfigKey.USER_ID);
                    // The verification custom data is a JSON object with the rad uuid. If it
                    // cannot be built, the method returns before the dismissal callback and the
                    // image are set up.
                    JSONObject _jo = new JSONObject();
                    try {
                        _jo.put("uuid", rad.m_uuid);
                    } catch (JSONException e) {
                        Timber.tag("ADMobManager").e(e.getLocalizedMessage());
                        return;
                    }
                    // The user id goes in as a decimal string, e.g. 12345 becomes "12345".
                    ServerSideVerificationOptions options = new ServerSideVerificationOptions.Builder()
                            .setUserId(String.format(Locale.getDefault(), "%d", uidValue))
                            .setCustomData(_jo.toString())
                            .build();
                    rewardedAd.setServerSideVerificationOptions(options);
                    m_admobsRAD.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdDismissedFullScreenContent() {
                            // Called when fullscreen content is dismissed.
                            // Make sure to set your reference to null so you don't
                            // show it a second time.
                            super.onAdDismissedFullScreenContent();
                            Timber.tag("ADMobManager").d("【ADReward】onAdDismissedFullScreenContent");
                            // Clearing the reference stops a second show of the same ad. The host
                            // is then hidden and a banner is requested in its place.
                            m_admobsRAD = null;
                            m_ui.m_fl_host.setVisibility(View.GONE);
                            ShowBanner();
                        }
                    });

                    // The promo image skips the memory cache and uses a local drawable as
                    // placeholder and on error. The target's onLoadFailed and onResourceCleared
                    // leave the image view unchanged.
                    Glide.with(m_activity).load(rad.m_img)
                            .skipMemoryCache(true)
                            .placeholder(com.cyvolio.lib_res.R.drawable.ad_01)
                            .error(com.cyvolio.lib_res.R.drawable.ad_01)
                            .into(new CustomViewTarget<ImageView, Drawable>(m_ui.m_ivAD) {
                                @Override
                                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                    m_ui.m_ivAD.setImageDrawable(resource);
                                }

                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {

                                }

                                @Override
                                protected void onResourceCleared(@Nullable Drawable placeholder) {

                                }


                            });
                    // The host and image are shown as soon as the ad loads, possibly before the
                    // image itself arrives.
                    m_ui.m_fl_host.setVisibility(View.VISIBLE);
                    m_ui.m_ivAD.setVisibility(View.VISIBLE);
                    m_ui.m_ivAD.setOnClickListener(view -> {
                        // The image hides on the first click, so a single click shows the ad once.
                        m_ui.m_ivAD.setVisibility(View.GONE);
                        if (m_admobsRAD == null) {
                            Timber.tag("ADMobManager").d("【ADReward】m_admobsRAD is NULL");
                            return;
                        }
                        m_admobsRAD.show(m_activity, new OnUserEarnedRewardListener() {
                            @Override
                            public void onUserEarnedReward(@NonNull RewardItem rewardItem) {
                                // Handle the reward.
                                Timber.tag("ADMobManager").d("【ADReward】User earned the reward.");
                                // On reward: a toast, an ad info refresh, and a DrawActionBean
                                // posted for other subscribers.
                                ToastUtils.showShort("领取奖励中");
                                m_iWeilai.GetADInfo(); // 刷新广告信息
                                EventBus.getDefault().post(new DrawActionBean());
                            }
                        });
                    });

                }

                @Override
                public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    Timber.tag("ADMobManager").w("【ADReward】Ad onAdFailedToLoad :%s", loadAdError.getMessage());
                    // A failed rewarded load falls back to a banner.
                    ShowBanner();
                }
            });

        }

    }

    /**
     * Observes the scene list LiveData with the view's lifecycle owner. It is called at start, on
     * title click, on network restore and after a membership upgrade.
     */
    protected void refreshList() {
        getViewModel().getActionStoryScene().observe(getViewLifecycleOwner(), actionListObserver);
    }

    protected void initActionList() {
        // Binds each scene item. The spacer above the first item is hidden, so the list starts
        // without a gap.
        actionSceneAdapter = new SingleDataBindingNoPUseAdapter<ActionSceneBean>(R.layout.item_action_scene_info) {
            @Override
            protected void convert(@NonNull BaseViewHolder helper, ActionSceneBean o) {
                helper.getView(R.id.space).setVisibility((helper.getLayoutPosition() == 0) ? View.GONE : View.VISIBLE);
                TextView r_NpcName = (TextView) helper.getView(R.id.tvGameNpcName);
                TextView r_Tag = (TextView) helper.getView(R.id.tvSceneTag);
                r_NpcName.setText(o.getTitle());
                helper.setText(R.id.tvGameNpcDesc, o.getOnewords());
                r_Tag.setText(o.getTags());

                // Scene images decode as RGB_565 and cache both source and decoded data on disk.
                Glide.with(SceneFragment.this)
                        .load(o.getImg())
                        .encodeQuality(75)
                        .format(DecodeFormat.PREFER_RGB_565)//指定不保留透明通道信息
                        .diskCacheStrategy(DiskCacheStrategy.ALL)//缓存已解码和未解码资源
                        .into((ImageView) helper.getView(R.id.gameNpcHead));
            }
        };

        mBinding.rvActionScene.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mBinding.rvActionScene.setAdapter(actionSceneAdapter);
        actionSceneAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the scene route with the server id, title and custom id of the clicked
                // item.
                ActionSceneBean bean = actionSceneAdapter.getData().get(position);
                Bundle bundle = new Bundle();
                bundle.putInt("sceneId", bean.getGosvr_id());
                bundle.putString("sceneTitle", bean.getTitle());
                bundle.putString("customId", bean.getCustomId());
                RouterManager.getInstance().open(getActivity(), "game/action/scene", bundle);
            }
        });
    }

    /**
     * Runs once per flag reset. Builds the tabs right away when the cached config JSON parses to a
     * non-empty list, then asks the view model for the config, and getObserver rebuilds the tabs
     * from any non-empty result.
     */
    protected void initFilterConfig() {
        if (!isInitFilterConfig) {
            String filterConfigString = (String) (Config.getValue(BaseConfigKey.SCENE_FILTER_CONFIG));
            List<SceneFilterConfigBean> configList = new ArrayList<>();
            if (!TextUtils.isEmpty(filterConfigString)) {
                try {
                    // A parse error is printed and leaves the empty list, so it counts as no
                    // cache.
                    configList = JsonUtils.fromJson(filterConfigString, new TypeToken<List<SceneFilterConfigBean>>() {
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (configList != null && configList.size() > 0) {
                initIndicator(configList);
            }

            //保底缓存取不到就请求一次
            getViewModel().getFilterConfig(configList == null || configList.size() < 1).observe(getViewLifecycleOwner(), getObserver);

            isInitFilterConfig = true;
        }
    }

    protected void initObserver() {
        // Rebuilds the tabs from any non-empty config list; null or empty lists keep the current
        // tabs.
        getObserver = list -> {
            if (list != null && list.size() > 0) {
                initIndicator(list);
            }
        };

        bannerListObserver = list -> {
            if (list != null) {
                list.size();
            }
        };

        // Member level 1 or higher posts UserLevelChangeBean, clears the filter flag and reloads
        // the list, so the tabs are rebuilt for a member.
        UserVipLevelUtils.INSTANCE.getAccountUserMemberLiveData().observe(getViewLifecycleOwner(), new Observer<AccountUserMember>() {
            @Override
            public void onChanged(AccountUserMember data) {
                if (data != null && data.getMemberInfo().getLevel() >= 1) {//会员
                    EventBus.getDefault().post(new UserLevelChangeBean());
                    isInitFilterConfig = false;
                    refreshList();
                } else {//非会员
                    List<ImageBean> r_List = new ArrayList<>();
                    ImageBean imageBean = new ImageBean();
                    imageBean.setImage_url("no vip");
                    imageBean.setSchema("image/action/dialog");
                    r_List.add(imageBean);
                }
            }
        });

        // A non-null list replaces the adapter data, while a null list keeps what is shown. Either
        // way the header is shown and initFilterConfig runs, which does nothing while the flag is
        // set.
        actionListObserver = list -> {
            if (list != null) {
                actionSceneAdapter.setNewData(list);
                mBinding.llHead.setVisibility(View.VISIBLE);
            } else {
                mBinding.llHead.setVisibility(View.VISIBLE);
            }

            initFilterConfig();
        };
    }

    /**
     * Builds one tab and one SceneListTabFragment page per entry in data, then selects the first.
     */
    protected void initIndicator(List<SceneFilterConfigBean> data) {

        CommonNavigator commonNavigator = new CommonNavigator(mActivity);
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                if (data == null) {
                    return 0;
                }
                return data.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // Membership is read when each title view is created. Non-members see the close
                // marker on every tab except the first.
                boolean isMember = UserVipLevelUtils.INSTANCE.getUserLevel() > 0;
                NewScenePageTitleView simplePagerTitleView = new NewScenePageTitleView(context);
                simplePagerTitleView.setCloseVisibility(index > 0 && !isMember);
                simplePagerTitleView.setTvTitle(data.get(index).getName());

                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Membership is checked again on click: members switch page and the tag
                        // click is reported, while others get a toast and stay on the current tab.
                        if (UserVipLevelUtils.INSTANCE.getUserLevel() > 0) {
                            mFragmentContainerHelper.handlePageSelected(index);
                            mBinding.viewPager.setCurrentItem(index);

                            SceneShuShuManager.sceneTagClick(data.get(index).getName());
                        } else {
                            ToastUtils.showShort("请升级会员解锁");
                        }
                    }
                });

                return simplePagerTitleView;
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1.0f;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator line is drawn under the selected tab.
                return null;
            }
        });

        mBinding.magicIndicator.setNavigator(commonNavigator);
        mFragmentContainerHelper.attachMagicIndicator(mBinding.magicIndicator);

        ViewGroup.LayoutParams viewPagerPl = mBinding.viewPager.getLayoutParams();
        // Page height is the screen height minus the header's current height and 150 dp.
        viewPagerPl.height = DensityUtil.getScreenHeight(CommonApplication.getInstance()) - mBinding.llHead.getHeight() - DipPixelUtil.dip2px(150);
        mBinding.viewPager.setLayoutParams(viewPagerPl);
        // Up to five pages on each side of the current one stay created.
        mBinding.viewPager.setOffscreenPageLimit(5);
        // Swipes update the strip through the helper and the indicator, as tab clicks do.
        mBinding.viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                mFragmentContainerHelper.handlePageSelected(position);
                mBinding.magicIndicator.onPageSelected(position);
            }

        });
        mBinding.viewPager.setAdapter(new ViewPager2FragmentAdapter(this, data.size(), new ViewPager2FragmentAdapter.OnCreateFragmentListener() {
            @Override
            public Fragment onCreateFragment(int position) {
                // Each page gets the config key of its tab.
                return SceneListTabFragment.getInstance(data.get(position).getKey());
            }
        }));
        // The strip and the pager both start on the first tab.
        mFragmentContainerHelper.handlePageSelected(0);
        mBinding.viewPager.setCurrentItem(0);
    }

    protected void initClicks() {
        mBinding.imgActionSceneTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are ignored.
                if (ViewUtil.isFastClick()) {
                    return;
                }
                refreshList();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Swiping between pages is allowed only for members; non-members also cannot switch by tab
        // click.
        boolean isMember = UserVipLevelUtils.INSTANCE.getUserLevel() > 0;
        mBinding.viewPager.setUserInputEnabled(isMember);

        // Reports page and banner impressions each time the fragment resumes.
        SceneShuShuManager.scenePageShow();
        SceneShuShuManager.homeBannerShow();
        SceneShuShuManager.appPageShow("recommend tab");
    }

    @Override
    public void onNetRestore() {
        // Reloads the scene list when the network comes back.
        refreshList();
    }

    /**
     * initViews registers with EventBus for every new view, so the old view lets go of it.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        // The banner is destroyed and the reference cleared, so ShowBanner can create a new one
        // for the next view.
        if (m_ui.m_viewAD != null) {
            m_ui.m_viewAD.destroy();
            m_ui.m_viewAD = null;
        }
    }

    /**
     * View references shared by the ad code; a non-null m_viewAD means a banner exists.
     */
    class UI {
        AdView m_viewAD;
        LinearLayout m_ll_host;
        FrameLayout m_fl_host;
        ImageView m_ivAD;
    }
}
