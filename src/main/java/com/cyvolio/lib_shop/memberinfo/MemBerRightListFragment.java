/*
 * Shows a fixed list of member-right entries in a vertical RecyclerView, each with a title, a
 * description and a rounded image. The list comes only from the fragment arguments: getInstance
 * packs it into a Bundle under "data", and initViews copies it into the adapter. initViews calls
 * mAdapter.setNewData directly, so createAdapter must have run before it. initPageData,
 * initObserver and initClicks are empty, so no data request or click handling happens here.
 */
package com.cyvolio.lib_shop.memberinfo;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvolio.common.adapter.SingleDataBindingNoPUseAdapter;
import com.cyvolio.common.base.mvvm.BaseNormalListVFragment;
import com.cyvolio.common.utils.DipPixelUtil;
import com.cyvolio.lib_shop.R;
import com.cyvolio.lib_shop.SupplyShopViewModel;
import com.cyvolio.lib_shop.bean.MemberRightBean;
import com.cyvolio.lib_shop.databinding.FragmentMemberRightListBinding;

import java.util.ArrayList;
import java.util.List;

public class MemBerRightListFragment extends BaseNormalListVFragment<SupplyShopViewModel, FragmentMemberRightListBinding> implements View.OnClickListener {

    private SingleDataBindingNoPUseAdapter<MemberRightBean.RightContent> mAdapter;

    private int total = -1;
    private int sceneKey = -1;

    /**
     * Backing list for the adapter. It is cleared before it is refilled, so running initViews
     * again does not duplicate rows.
     */
    private List<MemberRightBean.RightContent> data = new ArrayList<>();
    int pageSize = 50;

    public static MemBerRightListFragment getInstance(ArrayList<MemberRightBean.RightContent> data){
        MemBerRightListFragment fragment = new MemBerRightListFragment();
        Bundle bundle = new Bundle();
        // The key "data" must match the key initViews reads back.
        bundle.putParcelableArrayList("data",data);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_member_right_list;
    }

    @Override
    protected SupplyShopViewModel onCreateViewModel() {
        return new ViewModelProvider(this).get(SupplyShopViewModel.class);
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        // Each row fills the item_vip_equity layout from one RightContent. super.convert runs
        // first, then the two texts and the image are set by view id.
        mAdapter = new SingleDataBindingNoPUseAdapter<MemberRightBean.RightContent>(R.layout.item_vip_equity) {
            @Override
            protected void convert(BaseViewHolder helper, MemberRightBean.RightContent data) {
                super.convert(helper, data);
                helper.setText(R.id.tvEquityName ,data.getTitle());
                helper.setText(R.id.tvEquityDesc ,data.getDesc());
                // The corner radius is 10dp converted to pixels. A new RequestOptions is built for
                // every bound row.
                RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(DipPixelUtil.dip2px(10)));
                // Glide.with(this fragment) ties each load to the fragment's lifecycle.
                // DiskCacheStrategy.ALL keeps both the source image and the transformed image in
                // the disk cache.
                Glide.with(MemBerRightListFragment.this).load(data.getImage()).apply(requestOptions).diskCacheStrategy(DiskCacheStrategy.ALL).into((ImageView) helper.getView(R.id.imgVipEquity));
            }
        };
        return mAdapter;
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return mBinding.rvGoodsList;
    }

    @Override
    protected void initPageData() {

    }

    @Override
    protected void initViews(View view, @Nullable Bundle savedInstanceState) {
        super.initViews(view,savedInstanceState);
        mBinding.setViewModel(viewModel);
        initObserver();
        initClicks();
        mBinding.rvGoodsList.setLayoutManager(new LinearLayoutManager(getContext() , LinearLayoutManager.VERTICAL,false));
        // If the arguments or their "data" entry are missing, the adapter keeps its current
        // contents, which are empty at first.
        if(getArguments() !=null && getArguments().getParcelableArrayList("data") !=null){
            data.clear();
            data.addAll(getArguments().getParcelableArrayList("data"));
            mAdapter.setNewData(data);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    private void initObserver() {

    }


    private void initClicks() {

    }

    @Override
    public void onClick(View v) {
        // No view id has a case, so every click falls through to default and nothing happens.
        switch (v.getId()){
            default: break;
        }
    }
}
