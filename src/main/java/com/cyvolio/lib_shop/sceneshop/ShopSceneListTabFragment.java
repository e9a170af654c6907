/*
 * Shows a paged two-column grid of shop scenes for the category key given to getInstance, and
 * handles taps by launching an owned scene or opening a purchase dialog. When the key is empty,
 * the fragment first loads placeholder scenes and adverts. Placeholders are kept in
 * placeholderList and are either shown alone, when the response hides purchases, or put in front
 * of the first page; the advert row is appended once the last page is reached. The page, total and
 * placeholder observers share pageIndex, total and placeholderList, so initObserver must run
 * before any request is observed. EventBus events reload the list or mark a scene as purchased in
 * place.
 */
package com.cyvolio.lib_shop.sceneshop;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.cyvolio.common.adapter.SingleDataBindingNoPUseAdapter;
import com.cyvolio.common.base.mvvm.BaseNormalListVFragment;
import com.cyvolio.common.bean.SceneShopPlaceholdersListRefresh;
import com.cyvolio.common.bean.ShopRefreshAccount;
import com.cyvolio.common.utils.DensityUtil;
import com.cyvolio.common.utils.DipPixelUtil;
import com.cyvolio.common.utils.ShopUtil;
import com.cyvolio.common.utils.UserVipLevelUtils;
import com.cyvolio.lib_shop.R;
import com.cyvolio.lib_shop.SupplyShopTabActivity;
import com.cyvolio.lib_shop.bean.ScenePurchasePlaceholdersBean;
import com.cyvolio.lib_shop.databinding.FragmentTabShopSceneListBinding;
import com.cyvolio.lib_shop.dialog.ShopJionDialog;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;
import com.cyvolio.library.router.RouterManager;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopSceneListTabFragment extends BaseNormalListVFragment<ShopSceneViewModel, FragmentTabShopSceneListBinding>  implements View.OnClickListener {

    /**
     * The scene tapped last. groupObserver reads it when the group's scene list arrives, so it
     * must still hold the tapped scene at that point.
     */
    private ShopSceneBean mShopSceneBean;
    private SingleDataBindingNoPUseAdapter<ShopSceneBean> mAdapter;
    private Observer<List<ShopSceneBean>> getGameNpcListObserver;
    private Observer<List<ShopSceneDialogBean>> groupObserver;//组合里的场景列表
    private Observer<ScenePurchasePlaceholdersBean> scenePurchasePlaceholdersObserver;
    private Observer<List<ShopSceneBean.AdvertList>> adListObserver;
    /**
     * Total scene count from the view model; -1 means not yet known. With integer division -1/50+1
     * = 1, so until the count arrives the paging checks treat page 1 as the last page.
     */
    private int total = -1;
    /**
     * Category key read from the "key" argument. An empty key selects the tab that also loads
     * placeholders and adverts before its first page.
     */
    private String sceneKey = "";
    int pageSize = 50;
    private int itemWidth = -1;
    private int itemHeight = -1;
    /**
     * A single shared advert row. adListObserver fills it, and it is appended to a page only while
     * its advert list is non-empty, so no advert row shows when no adverts arrive.
     */
    private ShopSceneBean adChatSceneBean = new ShopSceneBean();
    /**
     * Placeholder scenes gathered from every placeholder response and de-duplicated through
     * ShopSceneBean.equals. They are put in front of each page-1 result that does not already
     * contain them.
     */
    private List<ShopSceneBean> placeholderList = new ArrayList<>();
    /**
     * Set from the placeholder response. While it is true, initPageData sends no list request and
     * only the placeholders are shown.
     */
    boolean isHidePurchases = false;


    /**
     * The key is stored under "key" and read back in initViews.
     */
    public static ShopSceneListTabFragment getInstance(String sceneKey) {
        ShopSceneListTabFragment sceneTabFragment = new ShopSceneListTabFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key", sceneKey);
        sceneTabFragment.setArguments(bundle);
        return sceneTabFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_shop_scene_list;
    }

    @Override
    protected ShopSceneViewModel onCreateViewModel() {
        return new ViewModelProvider(this).get(ShopSceneViewModel.class);
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        mAdapter = new SingleDataBindingNoPUseAdapter<ShopSceneBean>() {

            @Override
            public void setMultiTypeDelegate() {
                super.setMultiTypeDelegate();
                // Beans whose type is "ad" use view type 1, the advert layout; every other bean
                // uses type 0, the scene card. Both layouts must contain an itemScene view,
                // because convert reads it before branching.
                setMultiTypeDelegate(new MultiTypeDelegate<ShopSceneBean>() {
                    @Override
                    protected int getItemType(ShopSceneBean shopSceneBean) {
                        if("ad".equals(shopSceneBean.getType())) {
                            return 1;
                        } else {
                            return 0;
                        }
                    }
                });
                getMultiTypeDelegate().registerItemType(0, R.layout.item_tab_shop_scene_info);
                getMultiTypeDelegate().registerItemType(1, R.layout.item_tab_shop_scene_ad);
            }

            //填充数据
            @Override
            protected void convert(BaseViewHolder helper, ShopSceneBean item) {
                super.convert(helper, item);
                ConstraintLayout itemScene = helper.getView(R.id.itemScene);
                //图表区域
                if(itemWidth < 0 && itemScene.getWidth()>0) {
                    itemWidth = itemScene.getWidth();
                }
                // Only the first advert group is used: its images feed the banner and its title
                // fills the description text.
                if("ad".equals(item.getType()) && item.getAdvertList()!=null && item.getAdvertList().size()>0) {
                    if(itemWidth>0) {
                        ViewGroup.LayoutParams layoutParams = itemScene.getLayoutParams();
                        layoutParams.width = itemWidth;
                        itemScene.setLayoutParams(layoutParams);
                    }
                    ShopSceneBean.AdvertList advertList = item.getAdvertList().get(0);
                    Banner imgAdBanner = helper.getView(R.id.banner);
                    TextView tvScene = helper.getView(R.id.tvAdDesc);
                    tvScene.setText(advertList.getTitle());
                    ShopSceneAdBannerAdapter bannerAdapter = new ShopSceneAdBannerAdapter(getContext(), advertList.getImages());
                    imgAdBanner.setAdapter(bannerAdapter)//设置数据源
                            .setIndicator(new CircleIndicator(getContext()));//设置指示器为环形指示器
                    // The view tag marks a recycled banner that has already registered this
                    // fragment as its lifecycle observer, so rebinding the row does not register
                    // it again.
                    if(imgAdBanner.getTag(R.id.banner) == null) {
                        imgAdBanner.addBannerLifecycleObserver(ShopSceneListTabFragment.this);//添加生命周期观察者
                        imgAdBanner.setTag(R.id.banner, Boolean.TRUE);
                    }
                    // A banner tap does nothing unless checkLogin passes; when it passes, a
                    // ShopJionDialog is constructed for the host activity.
                    imgAdBanner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(Object data, int position) {
                            if(!UserVipLevelUtils.checkLogin())  {
                                return;
                            }
                            new ShopJionDialog(getActivity());
                        }
                    });
                } else {
                    ImageView imgMoreRole = helper.getView(R.id.imgMoreRole);
                    //购买按钮上展示
                    if(item.getPrice()!=null) {
                        TextView tvBuy = helper.getView(R.id.tvBuyCharge);
                        tvBuy.setText(String.valueOf(item.getPrice().getAmount()));
                        Drawable chargeShadowDrawable = ShopUtil.getChargeShadowDrawable(getContext(), item.getPrice().getCurrency());
                        chargeShadowDrawable.setBounds(0, 0, DipPixelUtil.dip2px(23), DipPixelUtil.dip2px(23));
                        tvBuy.setCompoundDrawables(chargeShadowDrawable, null, null, null);
                    }

                    //获取用户等级和该场景等级
                    UserVipLevelUtils.INSTANCE.getUserLevel();
                    int sceneItemLevel = item.getLevel();

                    // 场景名称
                    TextView tvGameNpcName = helper.getView(R.id.tvGameNpcName);
                    // The group name takes priority over the scene title when it is not empty.
                    tvGameNpcName.setText(TextUtils.isEmpty(item.getGroup_name())?item.getTitle():item.getGroup_name());

                    // 场景对应等级
                    ImageView imgSceneLevel = helper.getView(R.id.imgSceneLevel);
                    imgSceneLevel.setImageDrawable(ShopUtil.getVipLeveNumIcon(getContext(), sceneItemLevel));

                    // 是否上锁
                    if(item.getPurchasedAt()!=0) {
                        helper.getView(R.id.imgClose).setVisibility(View.GONE);
                    } else {
                        helper.getView(R.id.imgClose).setVisibility(View.VISIBLE);
                    }

                    ConstraintLayout clLockScene = helper.getView(R.id.clLockScene);
                    ConstraintLayout clUnLockScene = helper.getView(R.id.clUnLockScene);
                    if(item.getPurchasedAt()!=0) {
                        clLockScene.setVisibility(View.GONE);
                        clUnLockScene.setVisibility(View.VISIBLE);
                    } else {
                        clLockScene.setVisibility(View.VISIBLE);
                        clUnLockScene.setVisibility(View.GONE);
                    }

                    TextView tvSceneTag = helper.getView(R.id.tvSceneTag);
                    List<ShopSceneBean.Classifies> classifiesList = item.getClassifies();
                    boolean isDuorenScene = false;
                    // Classify names are joined with " | ", so names "A" and "B" give "A | B". Any
                    // classify keyed "duoren" also shows the more-roles icon.
                    if(classifiesList!=null && classifiesList.size()>0) {
                        StringBuilder stringBuilder = new StringBuilder();
                        for(int i=0;i<classifiesList.size();i++) {
                            ShopSceneBean.Classifies classify = classifiesList.get(i);
                            stringBuilder.append(classify.getName());
                            if(i!=classifiesList.size()-1) {
                                stringBuilder.append(" | ");
                            }
                            if("duoren".equals(classify.getKey())) {
                                isDuorenScene = true;
                            }
                        }
                        tvSceneTag.setText(stringBuilder);
                        tvSceneTag.setVisibility(View.VISIBLE);
                    } else {
                        tvSceneTag.setVisibility(View.GONE);
                    }
                    imgMoreRole.setVisibility(isDuorenScene?View.VISIBLE:View.GONE);

                    ConstraintLayout clSceneNewTag = helper.getView(R.id.clSceneNewTag);
                    ImageView imgSceneNewUpdate = helper.getView(R.id.imgSceneNewUpdate);
                    List<ShopSceneBean.Tags> tagsList = item.getTags();
                    // A "newplot" tag anywhere in the list shows the update icon. The first tag
                    // with any other key drives the badge, which shows only for "newbie" or
                    // "newlaunch". For tags [newplot, newbie, newlaunch], the update icon and a
                    // newbie badge both show.
                    if(tagsList!=null && tagsList.size()>0) {
                        boolean isNewUpdate = false;
                        ShopSceneBean.Tags finalTags = null;
                        for(int i=0;i<tagsList.size();i++) {
                            ShopSceneBean.Tags tags = tagsList.get(i);
                            if("newplot".equals(tags.getKey())) {
                                isNewUpdate = true;
                            } else if(finalTags == null){
                                finalTags = tags;
                            }
                        }
                        if(isNewUpdate) {
                            imgSceneNewUpdate.setVisibility(View.VISIBLE);
                        } else {
                            imgSceneNewUpdate.setVisibility(View.GONE);
                        }
                        if(finalTags != null) {
                            ImageView imgSceneNewTag = helper.getView(R.id.imgSceneNewTag);
                            TextView tvSceneNewTag = helper.getView(R.id.tvSceneNewTag);
                            if("newbie".equals(finalTags.getKey())) {
                                imgSceneNewTag.setImageResource(com.cyvolio.lib_res.R.drawable.icon_scene_new_bie);
                                tvSceneNewTag.setText(finalTags.getName());
                            } else if("newlaunch".equals(finalTags.getKey())) {
                                imgSceneNewTag.setImageResource(com.cyvolio.lib_res.R.drawable.icon_scene_new_launch);
                                tvSceneNewTag.setText(finalTags.getName());
                            }
                            clSceneNewTag.setVisibility("newbie".equals(finalTags.getKey()) || "newlaunch".equals(finalTags.getKey()) ? View.VISIBLE : View.GONE);
                        } else {
                            clSceneNewTag.setVisibility(View.GONE);
                        }

                    } else {
                        clSceneNewTag.setVisibility(View.GONE);
                        imgSceneNewUpdate.setVisibility(View.GONE);
                    }

                    //场景头像
                    ImageView gameNpcHead = helper.getView(R.id.gameNpcHead);
                    // Loads the scene image as RGB_565, using the request from
                    // ShopSceneUtils.getThumbImage as its thumbnail, and caches both the source
                    // and the decoded result on disk.
                    Glide.with(ShopSceneListTabFragment.this)
                            .load(item.getImg())
                            .encodeQuality(75)
                            .format(DecodeFormat.PREFER_RGB_565)
                            .thumbnail(ShopSceneUtils.getThumbImage(getContext(),item.getThumbImg()))
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(gameNpcHead);

                }

            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter's data directly. Owned scenes (purchasedAt > 0)
                // open a game route with the scene's id, title and customId. Unowned scenes in a
                // group fetch that group and wait for groupObserver. Unowned single scenes with a
                // price open the info dialog at once with a one-entry scene list. An unowned scene
                // with neither a group nor a price does nothing.
                MutableLiveData<List<ShopSceneDialogBean>> listMutableLiveData;
                List<ShopSceneBean> shopSceneBeanList = mAdapter.getData();
                mShopSceneBean = shopSceneBeanList.get(position);
                if(mShopSceneBean.getPurchasedAt() > 0) {
                    // Scenes whose customId appears in the CHAT_STORY_SCENE config string take the
                    // action route; all others take the start route. contains looks for the quoted
                    // customId.
                    boolean isSinglePlayScene = ((String) Config.getValue(BaseConfigKey.CHAT_STORY_SCENE)).contains("\"" + mShopSceneBean.getCustomId() + "\"");
                    Bundle bundle = new Bundle();
                    bundle.putInt("sceneId", mShopSceneBean.getId());
                    bundle.putString("sceneTitle", mShopSceneBean.getTitle());
                    bundle.putString("customId", mShopSceneBean.getCustomId());
                    RouterManager.getInstance().open(getActivity(), isSinglePlayScene?"game/action/scene":"game/start/scene", bundle);
                } else {
                    if (!TextUtils.isEmpty(mShopSceneBean.getGroup())) {
                        listMutableLiveData = getViewModel().sceneGroupList(mShopSceneBean.getGroup());
                        // groupObserver reads mShopSceneBean, set just above, so the dialog it
                        // opens belongs to the scene that was tapped.
                        listMutableLiveData.observe(ShopSceneListTabFragment.this, groupObserver);
                    } else {
                        if(mShopSceneBean.getPrice()!=null) {
                            // Requires the host activity to be a SupplyShopTabActivity, or the
                            // cast throws. The balance passed to the dialog is the one in the
                            // scene's own currency.
                            long currencyNum = ((SupplyShopTabActivity) getActivity()).getAccountMoneyNum(mShopSceneBean.getPrice().getCurrency());
                            getViewModel().sceneDesc(-1,mShopSceneBean.getCustomId());
                            List<ShopSceneDialogBean> sceneBeans = new ArrayList<>();
                            ShopSceneDialogBean dialogBean = new ShopSceneDialogBean();
                            dialogBean.setId(mShopSceneBean.getId());
                            dialogBean.setCustomId(mShopSceneBean.getCustomId());
                            dialogBean.setTitle(mShopSceneBean.getTitle());
                            dialogBean.setImg(mShopSceneBean.getImg());
                            sceneBeans.add(dialogBean);
                            ShopSceneInfoDialog shopSceneInfoDialog = new ShopSceneInfoDialog(getActivity(),currencyNum,mShopSceneBean, sceneBeans);
                        }
                    }
                }
            }
        });
        return mAdapter;
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return mBinding.rvGameNpcList;
    }

    @Override
    protected void initPageData() {
        // Paging stops once pageIndex passes total/pageSize+1 with integer division. For example,
        // total 120 gives 120/50+1 = 3, so a request for page 4 only ends the load-more. While
        // total is still -1, every page is requested.
        if(total>-1 && pageIndex > (total/pageSize+1)) {
            getStatusView().onFinishLoadMore();
        } else {
            // No request is sent while purchases are hidden, so only the placeholders stay on
            // screen.
            if(!isHidePurchases) {
                //请求当前页的场景列表
                LiveData<List<ShopSceneBean>> listLiveData = getViewModel().scenePurchaseList(pageIndex, pageSize, sceneKey);
                listLiveData.observe(ShopSceneListTabFragment.this, getGameNpcListObserver);
            }
        }
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view,savedInstanceState);
        DensityUtil.getScreenWidth(getContext());
        // Registered here and unregistered in onDestroy. Both subscriber methods run on the main
        // thread.
        EventBus.getDefault().register(this);
        mBinding.setViewModel(viewModel);

        getStatusView().setEnableLoadMore(true);
        getStatusView().setEnableRefresh(true);
        // Must run before the observe calls and the onRefresh call below, because they pass the
        // observer fields that initObserver sets.
        initObserver();
        initClicks();

        // Two columns, matching the spanCount that ShopSceneTabItemDecorator uses to split the
        // gutter between columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mBinding.rvGameNpcList.setLayoutManager(gridLayoutManager);
        mBinding.rvGameNpcList.addItemDecoration(new ShopSceneTabItemDecorator());
        mBinding.rvGameNpcList.setItemViewCacheSize(50);
        mBinding.rvGameNpcList.setHasFixedSize(true);
        ((SimpleItemAnimator) mBinding.rvGameNpcList.getItemAnimator()).setSupportsChangeAnimations(false);

        // Glide requests pause while the list is dragging or flinging and resume once it settles
        // to idle, so images load only for rows the user stops on.
        mBinding.rvGameNpcList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if(newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //恢复加载
                    if(getActivity()!=null) {
                        Glide.with(getActivity()).resumeRequests();
                    }
                } else {
                    //停止加载
                    if(getActivity()!=null) {
                        Glide.with(getActivity()).pauseRequests();
                    }
                }
            }
        });

        // Without arguments, the key stays "".
        if(getArguments()!=null) {
            sceneKey = getArguments().getString("key");
        }
        mBinding.llLoading.setVisibility(View.VISIBLE);
        // An empty key loads placeholders and adverts first; the placeholder observer then calls
        // onRefresh itself unless purchases are hidden. Any other key refreshes at once, and
        // adverts are never loaded for that tab.
        if(TextUtils.isEmpty(sceneKey)) {
            getViewModel().scenePurchasePlaceholders().observe(this,scenePurchasePlaceholdersObserver);
            getViewModel().getAdvertList().observe(this,adListObserver);
        } else {
            onRefresh();
        }
    }

    private void initObserver() {
        scenePurchasePlaceholdersObserver =
                response -> {
                    // Keeps the placeholders already collected and adds only those not yet
                    // present, compared with equals.
                    for (ShopSceneBean shopSceneBean: response.getShopSceneBeans()) {
                        if(!placeholderList.contains(shopSceneBean)) {
                            placeholderList.add(shopSceneBean);
                        }
                    }
                    // Hidden purchases also turn off pull-to-refresh and load-more, since there is
                    // no list to page.
                    isHidePurchases = response.isHidePurchases();
                    getStatusView().setEnableLoadMore(!isHidePurchases);
                    getStatusView().setEnableRefresh(!isHidePurchases);
                    if(!response.isHidePurchases()) {
                        onRefresh();
                    } else {
                        mBinding.llLoading.setVisibility(View.GONE);
                        updateListItems(placeholderList);
                    }
                };

        getGameNpcListObserver = shopSceneBeans -> {
            mBinding.llLoading.setVisibility(View.GONE);
            int placeholderListSize = placeholderList.size();
            // On page 1, placeholders missing from the result are inserted at the front. The loop
            // walks backwards so their order is kept: placeholders [A, B] and page [X] give [B,
            // X], then [A, B, X]. The page list from the view model is changed in place.
            if(pageIndex==1) {
                for(int i= placeholderListSize-1;i>-1;i--) {
                    ShopSceneBean placeHolderBean = placeholderList.get(i);
                    if(!shopSceneBeans.contains(placeHolderBean)) {
                        shopSceneBeans.add(0,placeHolderBean);
                    }
                }
            }
            // The advert row is appended once pageIndex reaches total/pageSize+1. With total 120
            // that is page 3; with total still -1 it is page 1.
            if(pageIndex >= (total/pageSize+1) && adChatSceneBean.getAdvertList()!=null && adChatSceneBean.getAdvertList().size()>0) {
                shopSceneBeans.add(adChatSceneBean);
            }
            updateListItems(shopSceneBeans);
        };

        // Keeps total in step with the view model; initPageData and the page observer read it on
        // each page.
        getViewModel().getTotal().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                total = integer;
            }
        });

        groupObserver = shopSceneDialogBeans -> {
            // Opens the info dialog with the group's scenes only when that list is non-empty and
            // the tapped scene has a price. The balance is taken in the tapped scene's currency.
            if(shopSceneDialogBeans!=null && shopSceneDialogBeans.size()>0 && mShopSceneBean.getPrice()!=null) {
                long currencyNum = ((SupplyShopTabActivity) getActivity()).getAccountMoneyNum(mShopSceneBean.getPrice().getCurrency());
                ShopSceneInfoDialog shopSceneInfoDialog = new ShopSceneInfoDialog(getActivity(),currencyNum, mShopSceneBean, shopSceneDialogBeans);
            }
        };

        adListObserver = advertLists -> {
            // A null or empty advert list leaves adChatSceneBean unfilled, so no advert row is
            // appended. Type "ad" makes the adapter pick the advert layout for this row.
            if(advertLists!=null && advertLists.size()>0) {
                adChatSceneBean.setId(-1);
                adChatSceneBean.setAdvertList(advertLists);
                adChatSceneBean.setType("ad");
                adChatSceneBean.setTitle("广告位");
            }
        };

    }

    /**
     * 统一在这里处理点击事件
     */
    private void initClicks(){

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
    }

    /**
     * A restored network connection reloads the list from the start.
     */
    @Override
    public void onNetRestore() {
        onRefresh();
    }

    /**
     * An account refresh event reloads the list; EventBus delivers it on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShopRefreshAccount event) {
        onRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SceneShopPlaceholdersListRefresh sceneListRefresh) {
        // Marks every row whose customId matches the event as purchased with the value 1. Being
        // non-zero, that value switches the row to the unlocked layout and routes later taps to
        // the game. Only bean fields change during the loop, not the list, and notifyItemChanged
        // rebinds just the matching rows.
        List<ShopSceneBean> data = mAdapter.getData();
        for(ShopSceneBean shopSceneBean : data) {
            if(sceneListRefresh.getCustomId().equals(shopSceneBean.getCustomId())) {
                shopSceneBean.setPurchasedAt(1);
                mAdapter.notifyItemChanged(mAdapter.getData().indexOf(shopSceneBean));
            }
        }
    }
}
