/*
 * Shows the hot NPC list through NpcListViewModel, with 2 as the list argument, and adds keyword
 * search, an offline tip with retry, and navigation to photos and details. initPageData checks the
 * page cap from total, then observes getGameRoleList with getGameNpcListObserver, which feeds
 * updateListItems. Search also passes total as a request argument and replaces the adapter data
 * through searchListObserver, so it is refused until a positive total has arrived. NetworkHelper's
 * availability LiveData toggles the error tip and the loading view, and both the tip's retry text
 * and onNetRestore reload through onRefresh.
 */
package com.cyvolio.npc_list.square;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvolio.common.CommonApplication;
import com.cyvolio.common.base.mvvm.BaseNormalListVFragment;
import com.cyvolio.common.bean.NpcBean;
import com.cyvolio.common.net.network.NetworkHelper;
import com.cyvolio.common.utils.JsonUtils;
import com.cyvolio.common.utils.ShuShuEventManager;
import com.cyvolio.common.utils.ToastUtils;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;
import com.cyvolio.library.router.RouterManager;
import com.cyvolio.npc_list.NpcListViewModel;
import com.cyvolio.npc_list.R;
import com.cyvolio.npc_list.adapter.NpcListAdapter;
import com.cyvolio.npc_list.bean.RolePhotoBean;
import com.cyvolio.npc_list.databinding.FragmentHotNpcListBinding;
import com.cyvolio.npc_list.npcselect.NpcPhotoListActivity;

import java.util.Arrays;
import java.util.List;

/**
 * 热门Npc列表
 */
public class HotNpcListFragment extends BaseNormalListVFragment<NpcListViewModel, FragmentHotNpcListBinding> implements View.OnClickListener {

    private static final List<String> chatMode = Arrays.asList("小狗养成", "小猫养成", "小猪养成", "小明sdasdas养成", "小红养成");

    /**
     * Stays -1 until the ViewModel reports a total; it caps load-more and is passed as the second
     * argument of the search request.
     */
    private int total = -1;

    private NpcListAdapter mAdapter;
    /**
     * Paged results go through updateListItems; search results instead replace all adapter data
     * via setNewData and hide the loading view.
     */
    private Observer<List<NpcBean>> getGameNpcListObserver, searchListObserver;

    public static HotNpcListFragment getInstance() {
        HotNpcListFragment fragment = new HotNpcListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_hot_npc_list;
    }

    @Override
    protected NpcListViewModel onCreateViewModel() {
        return new ViewModelProvider(this).get(NpcListViewModel.class);
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        mAdapter = new NpcListAdapter(getContext(), null);
        // Opens the photo list only when the network is available, passing the photos as a JSON
        // string under rolePhotoList; otherwise it only shows a toast.
        mAdapter.setOnBannerClick(new NpcListAdapter.OnBannerClick() {
            @Override
            public void onOnBannerClick(int itemPosition, List<RolePhotoBean> rolePhotoList) {
                //判断是否有网,跳转到照片列表页面
                if (NetworkHelper.isNetworkAvailable()){
                    Intent intent = new Intent(getContext(), NpcPhotoListActivity.class);
                    intent.putExtra("rolePhotoList", JsonUtils.toJson(rolePhotoList));
                    startActivity(intent);
                }else {
                    ToastUtils.showShort("网络异常，请检查网络");
                }
            }
        });
        // The checks run in order, login first and then network. When checkUnLogin returns true it
        // has already opened the logout route, so the toast comes with that navigation.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //检查登录状态
                if (checkUnLogin()) {
                    ToastUtils.showShort("需要登录");
                    return;
                }
                //检查网络状态
                if (!NetworkHelper.isNetworkAvailable()){
                    ToastUtils.showShort("网络异常，请检查网络");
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
            // Example: total 45 with pageSize 20 gives 3 pages, so pageIndex 4 ends load-more
            // without a request.
            int totalPage = total / pageSize + 1;
            if (pageIndex > totalPage){
                getStatusView().onFinishLoadMore();
                return;
            }
        }

        // 2 is this list's third argument; the recommend list passes 1 and the newest list passes
        // 3.
        getViewModel().getGameRoleList(pageIndex, pageSize, 2).observe(this, getGameNpcListObserver);
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
        mBinding.setViewModel(viewModel);
        getStatusView().setEnableLoadMore(true);
        getStatusView().setEnableRefresh(true);
        initObserver();
        initClicks();
        onRefresh();

        // Builds the offline tip: a plain prefix followed by a clickable, red, underlined retry
        // phrase.
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
        spanBuilder.append("当前网络环境差，");
        SpannableString contentStr = new SpannableString("点击重试拉取");
        contentStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // The loading view shown here is hidden again only by the network observer once
                // availability turns true, or by searchListObserver.
                mBinding.llLoading.setVisibility(View.VISIBLE);
                pageIndex = 0;
                onRefresh();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getContext().getColor(com.cyvolio.lib_res.R.color.color_e75050));
                ds.setUnderlineText(true);
            }
        },0, contentStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanBuilder.append(contentStr);

        mBinding.llSearch.setVisibility(View.GONE);
        mBinding.tvErrorTips.setText(spanBuilder);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        mBinding.tvErrorTips.setMovementMethod(LinkMovementMethod.getInstance());
        mBinding.tvErrorTips.setHighlightColor(Color.TRANSPARENT); //设置点击文字背景色透明

    }



    private void initObserver() {
        getGameNpcListObserver = gameNpcList -> {
            updateListItems(gameNpcList);
        };
        searchListObserver = gameNpcList -> {
            mBinding.llLoading.setVisibility(View.GONE);
            mAdapter.setNewData(gameNpcList);
        };
        getViewModel().getTotal().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer newTotal) {
                total = newTotal;
            }
        });
        // Offline shows the error tip; online hides both the tip and any loading view left from a
        // retry.
        NetworkHelper.getIsNetworkAvailable().observe(this, isNetAvailable -> {
            if (!isNetAvailable){
                mBinding.llErrorTips.setVisibility(View.VISIBLE);
            }else{
                mBinding.llErrorTips.setVisibility(View.GONE);
                mBinding.llLoading.setVisibility(View.GONE);
            }
        });
    }

    /**
     * A restored connection reloads the list through onRefresh.
     */
    @Override
    public void onNetRestore() {
        onRefresh();
    }

    @Override
    public void onResume() {
        // Starts the npc_list_hot page event, which onPause ends.
        super.onResume();
        //页面统计
        ShuShuEventManager.onPageStart("npc_list_hot");
    }

    @Override
    public void onPause() {
        super.onPause();
        ShuShuEventManager.onPageEnd("npc_list_hot");
    }

    private void initClicks() {
        // 搜索
        mBinding.tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String keyword = mBinding.etInput.getText().toString().trim();
                // Search needs a non-blank trimmed keyword and a positive total. While total is
                // still -1 or 0, the same empty-content toast appears even if text was typed.
                if (!TextUtils.isEmpty(keyword) && total >= 1){
                    // 显示loading
                    mBinding.llLoading.setVisibility(View.VISIBLE);
                    // Passes 1 and the current total as the first two arguments and 2 as the list
                    // argument; each tap observes a new LiveData with the same searchListObserver.
                    getViewModel().searchList(1, total, 2, keyword).observe(HotNpcListFragment.this, searchListObserver);
                }else{
                    ToastUtils.showShort("搜索内容为空");
                }
            }
        });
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
        // TextUtils.isEmpty treats null and empty alike, so a missing token counts as logged out;
        // the logout route is then opened with the application context and true is returned.
        CharSequence value = (CharSequence) Config.getValue(BaseConfigKey.ACCESS_TOKEN);
        if (TextUtils.isEmpty(value)) {
            //跳转登录页面
            RouterManager.getInstance().open(CommonApplication.getInstance(), "logout");
            return true;
        }
        return false;
    }

}
