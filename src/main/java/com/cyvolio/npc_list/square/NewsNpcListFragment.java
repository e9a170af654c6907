/*
 * Shows the newest NPCs as a paged list loaded through NpcListViewModel.getGameRoleList with 3 as
 * its third argument. initViews builds the observers before onRefresh, so each page request in
 * initPageData can hand its LiveData getGameNpcListObserver, which passes results to
 * updateListItems. The total field, fed by the ViewModel's total LiveData, lets initPageData end
 * load-more once pageIndex passes the computed page count. Item taps need an access token before
 * routing to the detail page, and onResume/onPause bracket the npc_list_news page event.
 */
package com.cyvolio.npc_list.square;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvolio.common.CommonApplication;
import com.cyvolio.common.base.mvvm.BaseNormalListVFragment;
import com.cyvolio.common.bean.NpcBean;
import com.cyvolio.common.utils.ShuShuEventManager;
import com.cyvolio.common.utils.ToastUtils;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;
import com.cyvolio.library.router.RouterManager;
import com.cyvolio.npc_list.NpcListViewModel;
import com.cyvolio.npc_list.R;
import com.cyvolio.npc_list.adapter.NpcListAdapter;
import com.cyvolio.npc_list.databinding.FragmentSquareNpcListBinding;

import java.util.List;

/**
 * 最新Npc列表
 */
public class NewsNpcListFragment extends BaseNormalListVFragment<NpcListViewModel, FragmentSquareNpcListBinding> implements View.OnClickListener {

    /**
     * Stays -1 until getTotal reports; only a non-negative value turns on the page cap in
     * initPageData.
     */
    private int total = -1;
    private NpcListAdapter mAdapter;
    private Observer<List<NpcBean>> getGameNpcListObserver;

    public static NewsNpcListFragment getInstance() {
        NewsNpcListFragment fragment = new NewsNpcListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_square_npc_list;
    }

    @Override
    protected NpcListViewModel onCreateViewModel() {
        return new ViewModelProvider(this).get(NpcListViewModel.class);
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        mAdapter = new NpcListAdapter(getContext(), null);
        // Requires a non-empty access token before opening the detail route with the NPC id under
        // roleId; this list makes no network check before navigating.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //检查登录状态
                if (checkUnLogin()) {
                    ToastUtils.showShort("需要登录");
                    return;
                }
                //跳转npc详情
                NpcBean npcBean = mAdapter.getData().get(position);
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
            // Example: total 0 gives 0 / pageSize + 1 = 1 page, so pageIndex 2 finishes load-more
            // without a request.
            int totalPage = total / pageSize + 1;
            if (pageIndex > totalPage){
                getStatusView().onFinishLoadMore();
                return;
            }
        }
        // 3 is this list's third argument to getGameRoleList; the returned LiveData is observed
        // with the shared page observer.
        getViewModel().getGameRoleList(pageIndex, pageSize, 3).observe(this, getGameNpcListObserver);
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
        mBinding.setViewModel(viewModel);
        getStatusView().setEnableLoadMore(true);
        getStatusView().setEnableRefresh(true);
        // Observers are created before onRefresh starts loading, so the page observer exists when
        // initPageData uses it.
        initObserver();
        initClicks();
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
        ShuShuEventManager.onPageStart("npc_list_news");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the npc_list_news page event opened in onResume.
        ShuShuEventManager.onPageEnd("npc_list_news");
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

    //判断是否登录
    private boolean checkUnLogin() {
        // A null or empty token counts as logged out; the logout route is then opened with the
        // application context and true is returned.
        CharSequence value = (CharSequence) Config.getValue(BaseConfigKey.ACCESS_TOKEN);
        if (TextUtils.isEmpty(value)) {
            //跳转登录页面
            RouterManager.getInstance().open(CommonApplication.getInstance(), "logout");
            return true;
        }
        return false;
    }
}
