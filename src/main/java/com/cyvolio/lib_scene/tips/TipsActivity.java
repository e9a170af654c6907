/*
 * Shows a notice list with an image banner above it, both loaded through TipsViewModel's LiveData.
 * The observers are built in initViews before anything is observed; the notice observer replaces
 * the shared list in place and refreshes the adapter. Tapping an entry inside a notice either
 * opens an NPC detail page or a scene, with the scene route chosen from cached story-scene JSON,
 * and logs the click. Every resume logs a page-show event.
 */
package com.cyvolio.lib_scene.tips;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvolio.common.base.mvvm.BaseNormalListVActivity;
import com.cyvolio.common.bean.ImageBean;
import com.cyvolio.lib_scene.R;
import com.cyvolio.lib_scene.bean.DailyContents;
import com.cyvolio.lib_scene.bean.TipsBean;
import com.cyvolio.lib_scene.databinding.ActivityTipsBinding;
import com.cyvolio.lib_scene.util.SceneShuShuManager;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;
import com.cyvolio.library.router.RouterManager;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TipsActivity extends BaseNormalListVActivity<TipsViewModel, ActivityTipsBinding> implements View.OnClickListener {
    private TipsAdapter mAdapter;
    /**
     * This list is shared with the adapter by reference. The notice observer clears and refills it
     * rather than replacing it, so the adapter keeps seeing the same list.
     */
    private List<TipsBean> mData = new CopyOnWriteArrayList<>();
    private Observer<List<ImageBean>> bannerListObserver;
    private Observer<List<TipsBean>> noticeListObserver;

    /**
     * Builds a plain launch intent with no extras.
     */
    public static Intent getIntents(Context context) {
        Intent intent = new Intent(context, TipsActivity.class);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_tips;
    }

    @Override
    protected TipsViewModel onCreateViewModel() {
        return new ViewModelProvider(this).get(TipsViewModel.class);
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        mAdapter = new TipsAdapter(this, mData);
        mAdapter.setNewsClickCallback(new TipsAdapter.NewsClickCallback() {
            @Override
            public void onNewsClickCallback(DailyContents data) {
                // Type 1 opens the NPC detail page and type 2 opens a scene route. Any other type
                // opens nothing, but the click is still logged below.
                int type = data.getContent_type();
                if (type == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("roleId", data.getContent_id());
                    RouterManager.getInstance().open(getActivity(), "game/npc/detail", bundle);
                } else if (type == 2) {
                    // The action-scene route is chosen when the cached text written by
                    // SceneViewModel.getActionStoryScene contains the quoted customId. This is a
                    // test on the JSON text, not a parsed lookup.
                    String targetScene = (String) Config.getValue(BaseConfigKey.CHAT_STORY_SCENE);
                    String route = "game/start/scene";
                    // For example, a customId of 7 makes this search for the text "\"7\"" anywhere
                    // in the cached JSON.
                    if (targetScene.contains("\"" + data.getCustomId() + "\""))
                        route = "game/action/scene";
                    Bundle bundle = new Bundle();
                    bundle.putInt("sceneId", data.getContent_id());
                    bundle.putString("sceneTitle", data.getTitle());
                    bundle.putString("customId", data.getCustomId());
                    RouterManager.getInstance().open(getActivity(), route, bundle);
                }
                SceneShuShuManager.noticePageClick(data.getContent_type(), data.getContent_id());
            }
        });
        return mAdapter;
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return mBinding.imgRv;
    }

    @Override
    protected void initPageData() {
        // Each call starts a new request. Re-registering the same observer with the same owner is
        // ignored by LiveData, so the observer is not added twice.
        getViewModel().getNoticeList().observe(TipsActivity.this, noticeListObserver);
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mBinding.setViewModel(viewModel);
        initClicks();
        // The observers must exist before onRefresh and the banner observe call below hand them to
        // LiveData.
        initObserver();
        mBinding.imgRv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        onRefresh();
        getViewModel().getBannerList().observe(TipsActivity.this, bannerListObserver);
    }

    private void initObserver() {
        bannerListObserver = (result) -> {
            // A null or empty banner list leaves the banner untouched.
            if (result != null && result.size() > 0) {
                initBanner(result);
            }
        };

        noticeListObserver = (result) -> {
            // An empty or null notice list keeps the old items on screen instead of clearing them.
            if (result != null && result.size() > 0) {
                mData.clear();
                mData.addAll(result);
                mAdapter.notifyDataSetChanged();
            }
        };
    }

    private void initClicks() {
        mBinding.imgBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }


    /**
     * The banner becomes visible only once at least one image arrives. Each delivered list gets a
     * fresh adapter.
     */
    private void initBanner(List<ImageBean> mVipPrivilegeContentL) {
        if (mVipPrivilegeContentL == null || mVipPrivilegeContentL.size() < 1)
            return;
        mBinding.banner.setVisibility(View.VISIBLE);
        mBinding.banner.setAdapter(new TipsBannerAdapter(this, mVipPrivilegeContentL))
                .addBannerLifecycleObserver(this)//添加生命周期观察者
                .setIndicator(new CircleIndicator(this));

        mBinding.banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from a routed page logs another show event.
        SceneShuShuManager.noticePageShow();
    }
}
