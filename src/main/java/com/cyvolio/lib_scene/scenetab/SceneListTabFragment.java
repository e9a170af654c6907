/*
 * Shows chat scenes in a two-column grid that loads page by page from ChatSceneViewModel, and can
 * put one advert banner cell at the top. initViews sizes the cells, builds the observers and sets
 * up the grid. A tab with no key waits for the store flag and the advert list before its first
 * refresh; a keyed tab refreshes at once. Each page result goes through getGameNpcListObserver,
 * which may put the advert item first, advances pageIndex and merges the rows into the adapter
 * with DiffUtil. The total reported by the view model limits paging and sets the size of a search
 * request.
 */
package com.cyvolio.lib_scene.scenetab;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.util.MultiTypeDelegate;
import com.google.gson.reflect.TypeToken;
import com.cyvolio.common.adapter.SingleDataBindingNoPUseAdapter;
import com.cyvolio.common.base.mvvm.BaseNormalListVFragment;
import com.cyvolio.common.bean.ActionHideMenu;
import com.cyvolio.common.bean.ChatSceneBean;
import com.cyvolio.common.bean.SceneStoryBean;
import com.cyvolio.common.utils.DensityUtil;
import com.cyvolio.common.utils.DipPixelUtil;
import com.cyvolio.common.utils.JsonUtils;
import com.cyvolio.common.utils.ShopUtil;
import com.cyvolio.common.utils.ToastUtils;
import com.cyvolio.common.utils.UserVipLevelUtils;
import com.cyvolio.lib_scene.ChatSceneViewModel;
import com.cyvolio.lib_scene.R;
import com.cyvolio.lib_scene.databinding.FragmentTabSceneListBinding;
import com.cyvolio.lib_scene.util.SceneShuShuManager;
import com.cyvolio.lib_scene.util.SceneUtil;
import com.cyvolio.lib_scene.util.StartAnySceneUtils;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;
import com.cyvolio.library.router.RouterManager;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.List;
import java.util.Objects;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.greenrobot.eventbus.EventBus;

/**
 * 场景列表 - 聊天
 */
public class SceneListTabFragment extends BaseNormalListVFragment<ChatSceneViewModel, FragmentTabSceneListBinding> implements View.OnClickListener {

    /**
     * Built in createAdapter; the paging observer, the diff helpers and the click listener all
     * read and change its data list.
     */
    private SingleDataBindingNoPUseAdapter<ChatSceneBean> mAdapter;

    /**
     * The observers are built in initObserver, which initViews calls before any observe call, so
     * these fields are not null when they are registered.
     */
    private Observer<List<ChatSceneBean>> getGameNpcListObserver;
    private Observer<List<ChatSceneBean>> searchListObserver;
    private Observer<ChatSceneBean> checkObserver;
    private Observer<Boolean> showStoreObserver;
    private Observer<List<ChatSceneBean.AdvertList>> adListObserver;
    /**
     * -1 means the view model has not reported a total yet; initPageData skips its page limit in
     * that state, and search refuses to run while it is below 1.
     */
    private int total = -1;
    /**
     * Filled from the "key" argument; an empty key marks the main tab, which shows the search bar
     * and the advert cell.
     */
    private String sceneKey = "";
    int pageSize = 15;
    /**
     * Both stay -1 until initViews computes them; convert uses them for the cell layout params and
     * for the Glide override size.
     */
    private int itemWidth = -1;
    private int itemHeight = -1;

    /**
     * Set by showStoreObserver; the advert item is only put into the list while this is true.
     */
    private boolean isShow = false;

    /**
     * One instance shared across pages; adListObserver fills it with id -1 and type "ad", and the
     * paging observer puts it at index 0 of page 1.
     */
    private ChatSceneBean adChatSceneBean = new ChatSceneBean();

    /**
     * The key given here comes back in initViews through getArguments() and picks the tab mode.
     */
    public static SceneListTabFragment getInstance(String key) {
        SceneListTabFragment sceneListTabFragment = new SceneListTabFragment();
        Bundle bundle = new Bundle();
        bundle.putString("key", key);
        sceneListTabFragment.setArguments(bundle);
        return sceneListTabFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab_scene_list;
    }

    @Override
    protected ChatSceneViewModel onCreateViewModel() {
        // Scoped to this fragment, so each tab instance has its own ChatSceneViewModel.
        return new ViewModelProvider(this).get(ChatSceneViewModel.class);
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        mAdapter = new SingleDataBindingNoPUseAdapter<ChatSceneBean>() {

            @Override
            public void setMultiTypeDelegate() {
                super.setMultiTypeDelegate();
                // Items whose type is "ad" get view type 1 and the advert layout; all other items
                // get type 0 and the scene card layout.
                setMultiTypeDelegate(new MultiTypeDelegate<ChatSceneBean>() {
                    @Override
                    protected int getItemType(ChatSceneBean chatSceneBean) {
                        if ("ad".equals(chatSceneBean.getType())) return 1;
                        return 0;
                    }
                });
                getMultiTypeDelegate().registerItemType(0, R.layout.item_tab_scene_info);
                getMultiTypeDelegate().registerItemType(1, R.layout.item_tab_scene_ad);
            }

            @Override
            protected void convert(BaseViewHolder holder, ChatSceneBean item) {
                // Only the first advert in the list is used; its images fill the banner and its
                // title fills the caption.
                if ("ad".equals(item.getType()) && item.getAdvertList() != null && item.getAdvertList().size() > 0) {
                    ChatSceneBean.AdvertList ad = item.getAdvertList().get(0);
                    Banner banner = holder.getView(R.id.banner);
                    TextView tvAdDesc = holder.getView(R.id.tvAdDesc);
                    // A new banner adapter is made on each bind from that advert's image list.
                    SceneAdBannerAdapter sceneAdBannerAdapter = new SceneAdBannerAdapter(getContext(), ad.getImages());
                    tvAdDesc.setText(ad.getTitle());
                    banner.setAdapter(sceneAdBannerAdapter)
                            .setIndicator(new CircleIndicator(getContext()));
                    // The tag marks a banner view that already has the fragment as its lifecycle
                    // observer, so rebinding the same holder does not register it again.
                    if (banner.getTag(R.id.banner) == null) {
                        banner.addBannerLifecycleObserver(SceneListTabFragment.this);
                        banner.setTag(R.id.banner, Boolean.TRUE);
                    }
                    banner.setOnBannerListener(new OnBannerListener() {
                        @Override
                        public void OnBannerClick(Object data, int position) {
                            // A banner tap acts only when the user is logged in and the link
                            // starts with the shop scheme; it then opens the shop list on page 2
                            // with no animation. Any other link does nothing.
                            if (UserVipLevelUtils.checkLogin() && ad.getLinkDest().startsWith("app://scene/shop")) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("ShowPage", 2);
                                bundle.putInt("isVip", 0);
                                bundle.putInt("anim_enter", com.cyvolio.lib_res.R.anim.activity_anim_no);
                                bundle.putInt("anim_exit", com.cyvolio.lib_res.R.anim.activity_anim_no);
                                RouterManager.getInstance().open(getContext(), "supply/shop/list", bundle);
                            }
                        }
                    });
                    return;
                }

                // Every scene card is forced to the cell size computed in initViews, so all grid
                // cells match the Glide override size.
                ConstraintLayout clItem = holder.getView(R.id.itemScene);
                ImageView imgMoreRole = holder.getView(R.id.imgMoreRole);
                ViewGroup.LayoutParams layoutParams = clItem.getLayoutParams();
                layoutParams.width = itemWidth;
                layoutParams.height = itemHeight;
                clItem.setLayoutParams(layoutParams);

                // The base bind runs first, and the explicit view updates below are applied after
                // it.
                super.convert(holder, item);
                int vipLevel = UserVipLevelUtils.INSTANCE.getUserLevel(); // 当前vip等级
                int sceneLevel = item.getLevel(); // 剧本等级

                // 场景名称
                ((TextView) holder.getView(R.id.tvGameNpcName)).setText(TextUtils.isEmpty(item.getGroup_name()) ? item.getTitle() : item.getGroup_name());
                // 场景等级
                ((ImageView) holder.getView(R.id.imgSceneLevel)).setImageDrawable(ShopUtil.getVipLeveNumIcon(getContext(), sceneLevel));
                // The one-line intro is the default text; it is replaced by the first story
                // entry's description when the story list is not empty.
                holder.setText(R.id.tvGameNpcDesc, item.getOne_words());

                // 更新剧情内容
                List<SceneStoryBean> story = item.getStory();
                if (null != story && story.size() > 0) holder.setText(R.id.tvGameNpcDesc, story.get(0).getDesc());

                // 场景标签
                boolean isDuoren = false;
                // Classify names are joined with " | ", e.g. A, B, C gives "A | B | C". A "duoren"
                // key anywhere in the list shows the more-role icon, and an empty list hides both
                // the tag text and the icon.
                TextView tvSceneTag = holder.getView(R.id.tvSceneTag);
                List<ChatSceneBean.Classifies> classifies = item.getClassifies();
                if (null != classifies && classifies.size() > 0) {
                    StringBuilder sceneTag = new StringBuilder();
                    for (int i = 0; i < classifies.size(); i++) {
                        ChatSceneBean.Classifies classify = classifies.get(i);
                        sceneTag.append(classify.getName());
                        if (i != classifies.size() - 1) sceneTag.append(" | ");
                        if ("duoren".equals(classify.getKey()))
                            isDuoren = true;
                    }
                    tvSceneTag.setText(sceneTag);
                    tvSceneTag.setVisibility(View.VISIBLE);
                } else {
                    tvSceneTag.setVisibility(View.GONE);
                }
                imgMoreRole.setVisibility(isDuoren ? View.VISIBLE : View.GONE);

                // tags标签
                ConstraintLayout clSceneNewTag = holder.getView(R.id.clSceneNewTag);
                ImageView imgSceneNewUpdate = holder.getView(R.id.imgSceneNewUpdate);
                // A "newplot" tag only shows the update badge. The first tag of any other kind
                // becomes tagType, and only "newbie" or "newlaunch" shows the tag chip. E.g.
                // [newplot, hot, newbie] picks "hot", so the badge shows but the chip is hidden.
                List<ChatSceneBean.Tags> tags = item.getTags();
                if (null != tags && tags.size() > 0) {
                    ChatSceneBean.Tags tagType = null;
                    boolean isNew = false;

                    for (int i = 0; i < tags.size(); i++) {
                        ChatSceneBean.Tags tag = tags.get(i);
                        if ("newplot".equals(tag.getKey())) isNew = true;
                        else if (null == tagType) tagType = tag;
                    }
                    if (isNew) imgSceneNewUpdate.setVisibility(View.VISIBLE);
                    else imgSceneNewUpdate.setVisibility(View.GONE);

                    if (null != tagType) {
                        ImageView imgSceneNewTag = holder.getView(R.id.imgSceneNewTag);
                        TextView tvSceneNewTag = holder.getView(R.id.tvSceneNewTag);
                        if ("newbie".equals(tagType.getKey())) {
                            imgSceneNewTag.setImageResource(com.cyvolio.lib_res.R.drawable.icon_scene_new_bie);
                            tvSceneNewTag.setText(tagType.getName());
                        } else if ("newlaunch".equals(tagType.getKey())) {
                            imgSceneNewTag.setImageResource(com.cyvolio.lib_res.R.drawable.icon_scene_new_launch);
                            tvSceneNewTag.setText(tagType.getName());
                        }
                        clSceneNewTag.setVisibility("newbie".equals(tagType.getKey()) || "newlaunch".equals(tagType.getKey()) ? View.VISIBLE : View.GONE);
                    } else {
                        clSceneNewTag.setVisibility(View.GONE);
                    }

                } else {
                    clSceneNewTag.setVisibility(View.GONE);
                    imgSceneNewUpdate.setVisibility(View.GONE);
                }

                // vip 模糊控制
                ConstraintLayout clCloseLevel = holder.getView(R.id.clCloseLevel);
                // Lock text example: VIP 0, scene level 0 and blur flag 1 gives "VIP1 可见"; VIP 1
                // with scene level 3 gives "VIP3 可游玩". The overlay shows whenever the scene level
                // is above the user's level or the blur flag is 1.
                if (vipLevel == 0 && sceneLevel == 0 && item.getIsBlur() == 1) {
                    holder.setText(R.id.tvSceneCloseTips, "VIP1 可见");
                } else if (sceneLevel > vipLevel) {
                    holder.setText(R.id.tvSceneCloseTips, String.format("VIP%d 可游玩", sceneLevel));
                }
                clCloseLevel.setVisibility(sceneLevel > vipLevel || item.getIsBlur() == 1 ? View.VISIBLE : View.GONE);

                // 背景图
                holder.getView(R.id.imgItemBg).setBackgroundResource(TextUtils.isEmpty(item.getImg()) ? com.cyvolio.lib_res.R.drawable.icon_npc_recommend_replace_bg : com.cyvolio.lib_res.R.drawable.icon_npc_recommend_bg);

                // The progress chip shows "played/total", e.g. "2/5", and is hidden when the total
                // index is 0 or less.
                holder.getView(R.id.clSceneIndex).setVisibility(item.getTotal_index() > 0 ? View.VISIBLE : View.GONE);
                if (item.getTotal_index() > 0)
                    holder.setText(R.id.tvSceneIndex, item.getTotal_play_index() + "/" + item.getTotal_index());

                // Both branches load the same RGB_565 image at cell size with the thumbnail and
                // full disk caching; a locked or blurred scene only adds a blur of radius 50.
                // Requests made while scrolling wait because the scroll listener pauses Glide.
                if (sceneLevel <= vipLevel && item.getIsBlur() != 1) {
                    // 可进入 剧本 - 初次进入 或 滑动停止时加载图片
                    Glide.with(SceneListTabFragment.this).load(item.getImg())
                            .encodeQuality(75)
                            .format(DecodeFormat.PREFER_RGB_565)
                            .override(itemWidth, itemHeight)
                            .thumbnail(SceneUtil.getThumbImage(getContext(), item.getThumbImg()))
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into((ImageView) holder.getView(R.id.gameNpcHead));
                } else {
                    // 不可进入 剧本 vip剧本 普通用户看不了
                    Glide.with(SceneListTabFragment.this).load(item.getImg())
                            .encodeQuality(75)
                            .format(DecodeFormat.PREFER_RGB_565)
                            .override(itemWidth, itemHeight)
                            .thumbnail(SceneUtil.getThumbImage(getContext(), item.getThumbImg()))
                            .transform(new BlurTransformation(50))
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into((ImageView) holder.getView(R.id.gameNpcHead));
                }

            }
        };

        // Checks run in order and stop at the first failure: close the menu, check the id, check
        // login, check the blur flag, check the VIP level, then pick a group or single route. The
        // click report at the end is sent only when every check passed.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                EventBus.getDefault().post(new ActionHideMenu());

                ChatSceneBean sceneBean = mAdapter.getData().get(position);
                int vipLevel = UserVipLevelUtils.INSTANCE.getUserLevel();
                int sceneLevel = sceneBean.getLevel();

                // 剧本错误
                if (sceneBean.getId() < 1) {
                    // Ids below 1 stop here; this includes the advert placeholder, whose id is -1.
                    ToastUtils.showShort("剧本错误：" + sceneBean.getId());
                    return;
                }

                // 未登录
                if (!UserVipLevelUtils.checkLogin()) {
                    return;
                }

                // vip模糊提示
                if (sceneBean.getIsBlur() == 1 && vipLevel < 1) {
                    // A blurred scene for a user at VIP level 0 opens the image action dialog with
                    // from=1 instead of the scene.
                    Bundle bt = new Bundle();
                    bt.putInt("from", 1);
                    RouterManager.getInstance().open(getContext(), "image/action/dialog", bt);
                    return;
                }

                // 剧本等级过高
                if (sceneLevel > vipLevel) {
                    ToastUtils.showShort("请提升会员等级");
                    return;
                }

                // A scene with a group opens the group's own scene list, passing the group key and
                // name, whatever its custom id is.
                if (!TextUtils.isEmpty(sceneBean.getGroup())) {
                    // 多角色 跳转 场景列表
                    Bundle bundle = new Bundle();
                    bundle.putString("group", sceneBean.getGroup());
                    bundle.putString("groupName", sceneBean.getGroup_name());
                    bundle.putInt("anim_enter", com.cyvolio.lib_res.R.anim.activity_anim_fade_in_down);
                    bundle.putInt("anim_exit", com.cyvolio.lib_res.R.anim.activity_anim_no);
                    RouterManager.getInstance().open(getActivity(), "jump/scene/list", bundle);
                } else {
                    // 场景4 Mvip 或 普通用户
                    if (vipLevel > 0) {
                        // Match is a test for the quoted customId in the raw config JSON text. A
                        // customId listed there goes to the story route.
                        String listString = Config.getValue(BaseConfigKey.CHAT_STORY_SCENE);
                        boolean isContent = listString.contains("\"" + sceneBean.getCustomId() + "\"");
                        if (isContent) {
                            // 多个场景4 游玩剧情
                            Bundle map = new Bundle();
                            map.putInt("sceneId", sceneBean.getId());
                            map.putString("sceneTitle", sceneBean.getTitle());
                            map.putString("customId", sceneBean.getCustomId());
                            RouterManager.getInstance().open(getActivity(), "game/action/scene", map);
                        } else {
                            // 一个场景4 直接开始场景
                            Bundle bundle = new Bundle();
                            bundle.putInt("sceneId", sceneBean.getId());
                            bundle.putString("sceneTitle", sceneBean.getTitle());
                            bundle.putString("customId", sceneBean.getCustomId());
                            RouterManager.getInstance().open(getActivity(), "game/start/scene", bundle);
                        }
                    } else {
                        // A user at VIP level 0 has the scene checked by the view model first;
                        // checkObserver then routes the result. Each click registers the observer
                        // on the LiveData that this call returns.
                        MutableLiveData<ChatSceneBean> liveData = getViewModel().checkSceneByFree(sceneBean);
                        liveData.observe(SceneListTabFragment.this, checkObserver);
                    }
                }

                // 首页点击数据上报
                SceneShuShuManager.homeTabClick(sceneBean);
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
        // Page limit example: total 40 and pageSize 15 gives 40/15+1 = 3, so pages 1 to 3 load and
        // a request for page 4 only ends the load-more spinner. While total is -1 there is no
        // limit.
        if (total > -1 && pageIndex > total / pageSize + 1) {
            getStatusView().onFinishLoadMore();
            return;
        }
        getViewModel().sceneList(pageIndex, pageSize, sceneKey).observe(this, getGameNpcListObserver);
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);

        // Screen width minus 34dp, split into two columns, with height in a 172:206 ratio. E.g.
        // 1080 px at density 3 gives (1080-102)/2 = 489 wide and (int)(489*206/172) = 585 high.
        itemWidth = (DensityUtil.getScreenWidth(getContext()) - DipPixelUtil.dip2px(34)) / 2;
        itemHeight = (int) (itemWidth * 206 * 1.0f / 172);
        mBinding.setViewModel(getViewModel());
        getStatusView().setEnableLoadMore(true);
        getStatusView().setEnableRefresh(true);
        initObserver();
        initClicks();

        // The main tab registers the same observer again below; LiveData ignores a second observe
        // with the same observer and owner.
        getViewModel().getStore().observe(this, showStoreObserver);

        GridLayoutManager fullyGridLayoutManager = new GridLayoutManager(getActivity(), 2);
        fullyGridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mBinding.rvGameNpcList.setLayoutManager(fullyGridLayoutManager);
        mBinding.rvGameNpcList.addItemDecoration(new SceneTabItemDecorator());
        // A large view cache and fixed size cut rebinds and layout passes, which matters because
        // each bind starts Glide loads.
        mBinding.rvGameNpcList.setItemViewCacheSize(50);
        mBinding.rvGameNpcList.setHasFixedSize(true);
        SimpleItemAnimator simpleItemAnimator = (SimpleItemAnimator) mBinding.rvGameNpcList.getItemAnimator();
        // With change animations off, a diff update that changes content does not cross-fade the
        // card. The cast expects the default item animator.
        simpleItemAnimator.setSupportsChangeAnimations(false);
        // Glide requests are paused while the list moves and resumed when it stops, so images load
        // only once scrolling ends.
        mBinding.rvGameNpcList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //当控件停止滑动时的处理
                    if (null != getActivity()) {
                        Glide.with(getActivity()).resumeRequests();
                    }
                } else {
                    //当控件正在滑动时的处理
                    if (null != getActivity()) {
                        Glide.with(getActivity()).pauseRequests();
                    }
                }
            }
        });

        if (getArguments() != null) sceneKey = getArguments().getString("key");
        mBinding.llSearch.setVisibility(TextUtils.isEmpty(sceneKey) ? View.VISIBLE : View.GONE);

        // On the main tab the first page loads only after adListObserver fires, because both of
        // its branches call onRefresh, so the advert item is ready before page 1 arrives. A keyed
        // tab has no advert and refreshes at once.
        if (TextUtils.isEmpty(sceneKey)) {
            getViewModel().getStore().observe(this, showStoreObserver);
            getViewModel().getAdvertList().observe(this, adListObserver);
        } else {
            onRefresh();
        }

        // The loading overlay stays up until a page result or a search result hides it.
        mBinding.llLoading.setVisibility(View.VISIBLE);
    }

    // diff 数据比对刷新
    public void addAllDiffUpdate(List<ChatSceneBean> olds, List<ChatSceneBean> news) {
        // 将olds复制给oldCopy
        List<ChatSceneBean> oldCopy = JsonUtils.fromJson(JsonUtils.toJson(olds), new TypeToken<List<ChatSceneBean>>() {
        });

        // olds is the adapter's own list, so this append changes the adapter data before the diff
        // runs. oldCopy, a deep copy made through JSON, is the snapshot from before the append.
        olds.addAll(news);
        notifyDiffChat(oldCopy, olds);
    }

    /**
     * Items count as the same when their ids match, and as unchanged when their image URLs match.
     * Move detection is off, which suits a list that only grows at the end.
     */
    public void notifyDiffChat(List<ChatSceneBean> olds, List<ChatSceneBean> news) {
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new SceneListDiffCallback<ChatSceneBean>(olds, news) {
            @Override
            protected boolean areItemsTheSame(ChatSceneBean oldItem, ChatSceneBean newItem) {
                return oldItem.getId() == newItem.getId();
            }

            @Override
            protected boolean areContentsTheSame(ChatSceneBean oldItem, ChatSceneBean newItem) {
                //进行对比的字段不一样的时候才刷新，尽量避免全部刷新
                if (Objects.equals(oldItem.getImg(), newItem.getImg())) {
                    return true;
                }
                return false;
            }
        }, false);
        result.dispatchUpdatesTo(mAdapter);
    }

    private void initObserver() {
        // A null value is ignored, so isShow keeps its last value.
        showStoreObserver = isCheck -> {
            if (isCheck != null) {
                isShow = isCheck;
            }
        };

        getGameNpcListObserver = bean -> {
            mBinding.llLoading.setVisibility(View.GONE);
            // The advert goes in only on page 1, so it appears once at the top; it also needs
            // isShow to be true and a non-empty advert list.
            if (isShow && pageIndex == 1 && adChatSceneBean.getAdvertList() != null && adChatSceneBean.getAdvertList().size() > 0) {
                bean.add(0, adChatSceneBean);
            }
            if (bean != null && bean.size() > 0) {
                // pageIndex advances only when a page returned items; an empty page leaves it
                // alone and only ends the load-more spinner.
                pageIndex++;
                addAllDiffUpdate(mAdapter.getData(), bean);
                // 剧本列表数据回调
                StartAnySceneUtils.INSTANCE.setData(mAdapter.getData());
            }
            getStatusView().setEnableLoadMore(true);
            getStatusView().onFinishLoadMore();
        };

        // Search results replace all adapter data and turn off load-more, so paging stays off
        // until something turns load-more on again.
        searchListObserver = beans -> {
            mBinding.llLoading.setVisibility(View.GONE);
            getStatusView().setEnableLoadMore(false);
            mAdapter.setNewData(beans);
        };

        getViewModel().getTotal().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                total = integer;
            }
        });

        // A non-null result opens the story route if its custom id is quoted in the config text,
        // and the start route otherwise; a null result reloads the list.
        checkObserver = bean -> {
            if (null != bean) {
                String listString = Config.getValue(BaseConfigKey.CHAT_STORY_SCENE);
                boolean isContent = listString.contains("\"" + bean.getCustomId() + "\"");
                Bundle data = new Bundle();
                data.putInt("sceneId", bean.getId());
                data.putString("customId", bean.getCustomId());
                RouterManager.getInstance().open(getActivity(), isContent ? "game/action/scene" : "game/start/scene", data);
            } else {
                onRefresh();
            }
        };

        // Both branches refresh. With an empty list, the shared advert item keeps whatever it held
        // before.
        adListObserver = adList -> {
            if (adList != null && adList.size() > 0) {
                adChatSceneBean.setId(-1);
                adChatSceneBean.setAdvertList(adList);
                adChatSceneBean.setType("ad");
                adChatSceneBean.setTitle("广告位");
                onRefresh();
            } else {
                onRefresh();
            }
        };
    }

    private boolean isFirst = true;

    @Override
    public void onResume() {
        super.onResume();
        isFirst = false;
    }

    private void initClicks() {
        mBinding.tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String search = mBinding.etInput.getText().toString().trim();
                // Search needs a non-empty query and a known total of at least 1; it asks for page
                // 1 with a page size equal to total, so all matches come back in one response.
                // Both failing cases show the same toast.
                if (!TextUtils.isEmpty(search) && total >= 1) {
                    mBinding.llLoading.setVisibility(View.VISIBLE);
                    MutableLiveData<List<ChatSceneBean>> searchList = getViewModel().searchList(1, total, sceneKey, search);
                    searchList.observe(SceneListTabFragment.this, searchListObserver);
                } else {
                    ToastUtils.showShort("搜索内容为空");
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
    }

    @Override
    public void onNetRestore() {
        // Coming back online reloads the list from the base refresh.
        onRefresh();
    }
}
