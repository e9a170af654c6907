/*
 * Shows the scene shop as a row of category tabs over a ViewPager2 of list pages, with one
 * ShopSceneListTabFragment per category key. initViews creates the observers, then subscribes to
 * placeholder updates. Each placeholder update records whether purchases are hidden and calls
 * initFilterConfig. initFilterConfig builds tabs from the cached filter config, then observes the
 * view model's filter config and rebuilds the tabs whenever a non-empty list arrives. Membership
 * changes and network restore also rerun initFilterConfig. Switching tabs by tap or swipe is
 * limited to users whose VIP level is above zero.
 */
package com.cyvolio.lib_shop.sceneshop;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.google.gson.reflect.TypeToken;
import com.cyvolio.common.adapter.ViewPager2FragmentAdapter;
import com.cyvolio.common.base.mvvm.BaseNormalVFragment;
import com.cyvolio.common.bean.AccountUserMember;
import com.cyvolio.common.bean.SceneFilterConfigBean;
import com.cyvolio.common.bean.UserLevelChangeBean;
import com.cyvolio.common.utils.JsonUtils;
import com.cyvolio.common.utils.ToastUtils;
import com.cyvolio.common.utils.UserVipLevelUtils;
import com.cyvolio.lib_shop.R;
import com.cyvolio.lib_shop.bean.ScenePurchasePlaceholdersBean;
import com.cyvolio.lib_shop.databinding.FragmentShopSceneBinding;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import org.greenrobot.eventbus.EventBus;

public class ShopSceneFragment extends BaseNormalVFragment<ShopSceneViewModel, FragmentShopSceneBinding>
        implements View.OnClickListener {

    /**
     * Keeps the indicator's selected tab in step with the pager; it is attached to the indicator
     * again on each rebuild.
     */
    private FragmentContainerHelper mFragmentContainerHelper = new FragmentContainerHelper();
    /**
     * Kept so the previous page callback can be removed when the tabs are rebuilt.
     */
    private ViewPager2.OnPageChangeCallback mPageChangeCallback;

    public static ShopSceneFragment getInstance() {
        ShopSceneFragment fragment = new ShopSceneFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_scene;
    }

    @Override
    protected ShopSceneViewModel onCreateViewModel() {
        return new ViewModelProvider(this).get(ShopSceneViewModel.class);
    }

    /**
     * Created in initObserver and reused on every observe call, so initObserver must run before
     * any subscription.
     */
    private Observer<ScenePurchasePlaceholdersBean> scenePurchasePlaceholdersObserver;
    private Observer<List<SceneFilterConfigBean>> filterConfigObserver;

    /**
     * Set from the latest placeholder update; when true, initIndicator keeps only the tab named 全部
     * (all).
     */
    private boolean isHidePurchases = false;

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
        mBinding.setViewModel(viewModel);

        initObserver();
        initClicks();

        // Subscribing comes last because the observer fields stay null until initObserver has run.
        getViewModel().scenePurchasePlaceholders().observe(this, scenePurchasePlaceholdersObserver);
    }

    private void initFilterConfig() {
        String filterConfig = Config.getValue(BaseConfigKey.SCENE_FILTER_CONFIG);
        List<SceneFilterConfigBean> configBeanList = new ArrayList<>();
        if (!TextUtils.isEmpty(filterConfig)) {
            // A parse failure is logged and leaves the empty list, and the null checks below also
            // cover fromJson returning null.
            try {
                configBeanList = JsonUtils.fromJson(filterConfig, new TypeToken<List<SceneFilterConfigBean>>() {
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (null != configBeanList && configBeanList.size() > 0) {
            initIndicator(configBeanList);
        }
        // The flag is true only when the cache gave no entries: an empty or unparseable config
        // passes true, while a cached list of three beans passes false.
        getViewModel().getFilterConfig(null == configBeanList || configBeanList.size() < 1).observe(this, filterConfigObserver);
    }

    private void initObserver() {

        scenePurchasePlaceholdersObserver = new Observer<ScenePurchasePlaceholdersBean>() {
            @Override
            public void onChanged(ScenePurchasePlaceholdersBean scenePurchasePlaceholdersBean) {
                // The flag must be set before initFilterConfig runs, because initIndicator reads
                // it while filtering tabs.
                isHidePurchases = scenePurchasePlaceholdersBean.isHidePurchases();
                initFilterConfig();

            }
        };

        filterConfigObserver = new Observer<List<SceneFilterConfigBean>>() {
            @Override
            public void onChanged(List<SceneFilterConfigBean> sceneFilterConfigBeans) {
                // A null or empty result leaves the tabs already shown untouched.
                if (null != sceneFilterConfigBeans && sceneFilterConfigBeans.size() > 0) {
                    initIndicator(sceneFilterConfigBeans);
                }
            }
        };



        UserVipLevelUtils.INSTANCE.getAccountUserMemberLiveData().observe(this, new Observer<AccountUserMember>() {
            @Override
            public void onChanged(AccountUserMember accountUserMember) {
                // Any membership change is announced to other subscribers through EventBus, and
                // the tabs are rebuilt so the close marks reflect the new level.
                EventBus.getDefault().post(new UserLevelChangeBean());
                initFilterConfig();
            }
        });
    }


    private void initIndicator(List<SceneFilterConfigBean> list) {
        // Tabs named 最新 and 最热 are dropped. The rest are all kept unless purchases are hidden, in
        // which case only 全部 stays. Example: [全部, 最新, A, 最热] gives [全部, A], or just [全部] when
        // hidden.
        final List<SceneFilterConfigBean> data = new ArrayList<>();
        for (SceneFilterConfigBean bean : list) {
            if ((!bean.getName().equals("最新") && !bean.getName().equals("最热"))){
                if(isHidePurchases){
                    if(bean.getName().equals("全部")){
                        data.add(bean);
                    }
                }else{
                    data.add(bean);
                }
            }
        }

        CommonNavigator commonNavigator = new CommonNavigator(mActivity);
        // With adjust mode off, the titles are not stretched to share the bar width.
        commonNavigator.setAdjustMode(false);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return data == null ? 0 : data.size();
            }

            @Override
            public float getTitleWeight(Context context, int index) {
                return 1f;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                // The VIP state is read when each title view is built; a non-VIP user sees the
                // close mark on every tab except the first.
                boolean vip = UserVipLevelUtils.INSTANCE.getUserLevel()>0;

                ShopScenePageTitleView titleView = new ShopScenePageTitleView(context);
                titleView.setCloseVisibility(index > 0 && !vip);
                titleView.setTvTitle(data.get(index).getName());
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The level is read again at tap time, so taps from a non-VIP user only
                        // show the upgrade toast and never change the page.
                        if (UserVipLevelUtils.INSTANCE.getUserLevel()>0) {
                            mFragmentContainerHelper.handlePageSelected(index);
                            mBinding.viewPager.setCurrentItem(index);
                        } else {
                            ToastUtils.showShort("请升级会员解锁");
                        }

                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator is returned, so selection is shown only through the title views.
                return null;
            }

        });
        mBinding.magicIndicator.setNavigator(commonNavigator);
        mFragmentContainerHelper.attachMagicIndicator(mBinding.magicIndicator);


        mBinding.viewPager.setOffscreenPageLimit(5);
        // Removing the old callback first stops rebuilds from stacking callbacks on the same
        // pager, each of which would repeat the selection calls.
        if (mPageChangeCallback != null) {
            mBinding.viewPager.unregisterOnPageChangeCallback(mPageChangeCallback);
        }
        mPageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                mFragmentContainerHelper.handlePageSelected(position);
                mBinding.magicIndicator.onPageSelected(position);
            }
        };
        mBinding.viewPager.registerOnPageChangeCallback(mPageChangeCallback);

        // Each rebuild sets a new adapter whose page count equals the filtered tab count, and page
        // p is created from the key of tab p.
        mBinding.viewPager.setAdapter(new ViewPager2FragmentAdapter(this, data.size(), new ViewPager2FragmentAdapter.OnCreateFragmentListener() {
            @Override
            public Fragment onCreateFragment(int p) {
                return ShopSceneListTabFragment.getInstance(data.get(p).getKey());
            }
        }));
        // Every rebuild resets both the indicator and the pager to the first tab.
        mFragmentContainerHelper.handlePageSelected(0);
        mBinding.viewPager.setCurrentItem(0);
    }


    private void initClicks() {

    }

    @Override
    public void onResume() {
        super.onResume();
        boolean vipUser = UserVipLevelUtils.INSTANCE.getUserLevel()>0;
        // Turning off swipes for non-VIP users, together with the tap check, keeps them on the
        // first tab that each rebuild selects.
        mBinding.viewPager.setUserInputEnabled(vipUser);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onNetRestore() {//网络恢复回调
        // Reruns the cache read and the server request once the network is back.
        initFilterConfig();
    }
}
