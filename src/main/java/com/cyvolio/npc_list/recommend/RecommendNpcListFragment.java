/*
 * Shows the recommended NPCs as a paged two-column grid of cards, loaded through
 * NpcListViewModel.getGameRoleList with 1 as its third argument. initViews creates the observers,
 * sets up the grid and its RecommendItemDecorator, then calls onRefresh. Each page request in
 * initPageData hands its LiveData the shared getGameNpcListObserver, which passes results to
 * updateListItems. The ViewModel's total LiveData feeds the total field, which initPageData uses
 * to stop load-more past the last page. Tapping a card routes to game/npc/detail with the NPC id,
 * and onResume/onPause bracket the scene_list page event.
 */
package com.cyvolio.npc_list.recommend;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvolio.common.adapter.SingleDataBindingNoPUseAdapter;
import com.cyvolio.common.base.mvvm.BaseNormalListVFragment;
import com.cyvolio.common.bean.NpcBean;
import com.cyvolio.common.utils.DipPixelUtil;
import com.cyvolio.common.utils.ShuShuEventManager;
import com.cyvolio.library.router.RouterManager;
import com.cyvolio.npc_list.NpcListViewModel;
import com.cyvolio.npc_list.R;
import com.cyvolio.npc_list.databinding.FragmentRecommendNpcListBinding;

import java.util.List;

/**
 * 推荐Npc列表
 */
public class RecommendNpcListFragment extends BaseNormalListVFragment<NpcListViewModel, FragmentRecommendNpcListBinding> implements View.OnClickListener {

    /**
     * Item count reported by the ViewModel; it stays -1 until the getTotal observer first fires,
     * and while it is -1 initPageData never blocks a page request.
     */
    private int total = -1;
    private SingleDataBindingNoPUseAdapter<NpcBean> mAdapter;
    /**
     * Created once in initObserver and passed to observe on every page request, so each returned
     * page goes to updateListItems.
     */
    private Observer<List<NpcBean>> getGameNpcListObserver;

    public static RecommendNpcListFragment getInstance() {
        RecommendNpcListFragment fragment = new RecommendNpcListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_recommend_npc_list;
    }

    @Override
    protected NpcListViewModel onCreateViewModel() {
        return new ViewModelProvider(this).get(NpcListViewModel.class);
    }

    /**
     * Builds the card adapter and keeps it in mAdapter, so the click listener can look up the
     * tapped NpcBean by position.
     */
    @Override
    protected RecyclerView.Adapter createAdapter() {
        (mAdapter = new SingleDataBindingNoPUseAdapter<NpcBean>(R.layout.item_recommend_npc_info) {
            @Override
            protected void convert(BaseViewHolder helper, NpcBean item) {
                super.convert(helper, item);
                helper.setText(R.id.tvGameNpcName, item.getName());
                helper.setText(R.id.tvGameNpcDesc, item.getOneWords());
                //圆角
                RequestOptions rounded = RequestOptions.bitmapTransform(new RoundedCorners(DipPixelUtil.dip2px(10.0F)));
                // Loads the upper-body image with 10dp rounded corners; if that load fails, Glide
                // falls back to the avatar, and DiskCacheStrategy.ALL caches both the source data
                // and the transformed result.
                Glide.with(RecommendNpcListFragment.this).load(item.getUperBody()).apply(rounded).error(item.getAvatar()).diskCacheStrategy(DiskCacheStrategy.ALL).into((ImageView) helper.getView(R.id.gameNpcHead));
            }
        }).setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //跳转npc详情
                NpcBean npcBean = mAdapter.getData().get(position);
                // The NPC id goes to the game/npc/detail route under the key roleId; no login or
                // network check is made in this list.
                Bundle bundle = new Bundle();
                bundle.putInt("roleId", npcBean.getId());
                RouterManager.getInstance().open(getActivity(), "game/npc/detail", bundle);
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

        // 先判断页数是否合法，total初始为-1表示尚未获取
        if (total > -1){
            // Example: total 45 with pageSize 20 gives 45 / 20 + 1 = 3 pages, so a request for
            // pageIndex 4 only finishes the load-more state and makes no ViewModel call.
            int totalPage = total / pageSize + 1;
            if (pageIndex > totalPage){
                getStatusView().onFinishLoadMore();
                return;
            }
        }

        // The other list fragments pass 2 and 3 as this argument; the returned LiveData is
        // observed against this fragment's lifecycle.
        getViewModel().getGameRoleList(pageIndex, pageSize, 1).observe(this, getGameNpcListObserver);
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
        mBinding.setViewModel(viewModel);
        getStatusView().setEnableLoadMore(true);
        getStatusView().setEnableRefresh(true);
        // initObserver runs before onRefresh starts the first load, so getGameNpcListObserver is
        // already set when initPageData hands it to observe.
        initObserver();
        initClicks();
        // Two spans match the spanCount of 2 that RecommendItemDecorator uses to pick column
        // offsets.
        mBinding.rvGameNpcList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mBinding.rvGameNpcList.addItemDecoration(new RecommendItemDecorator());
        onRefresh();

    }

    private void initObserver() {
        getGameNpcListObserver = gameNpcList -> {
            updateListItems(gameNpcList);
        };
        getViewModel().getTotal().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer newTotal) {
                // The Integer is unboxed into total, so a null value would throw
                // NullPointerException.
                total = newTotal;
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        //页面统计
        ShuShuEventManager.onPageStart("scene_list");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the scene_list page event that onResume opened.
        ShuShuEventManager.onPageEnd("scene_list");
    }

    private void initClicks() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }
}
