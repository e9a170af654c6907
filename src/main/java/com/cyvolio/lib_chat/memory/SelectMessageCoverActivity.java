/*
 * Lets the user choose exactly four memories as covers from the full list passed in its intent. A
 * row of role names and avatars is shown above. Taps toggle rows in a position list capped at
 * four, and the finish button is enabled only at four. Finishing sorts the positions and returns
 * them in the "position" extra with RESULT_OK, while the back button closes the page without a
 * result.
 */
package com.cyvolio.lib_chat.memory;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.cyvolio.common.base.mvvm.BaseNormalListVActivity;
import com.cyvolio.common.bean.StoryEntity;
import com.cyvolio.common.utils.DipPixelUtil;
import com.cyvolio.common.utils.StatusBarUtils;
import com.cyvolio.common.utils.ToastUtils;
import com.cyvolio.lib_chat.R;
import com.cyvolio.lib_chat.bean.MemoryBean;
import com.cyvolio.lib_chat.databinding.ActivitySelectMessageCoverBinding;
import com.cyvolio.lib_chat.memory.adpter.SelectCoverAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 描述：选择封面的界面
 */
public class SelectMessageCoverActivity extends BaseNormalListVActivity<EditMemoryViewModel , ActivitySelectMessageCoverBinding> implements View.OnClickListener {
    private SelectCoverAdapter mAdapter;
    private ArrayList<MemoryBean> mData;
    private ArrayList<StoryEntity.SelectRoles> roleList;
    /**
     * Holds adapter positions as Integer objects. The list order is the tap order until finish
     * sorts it.
     */
    private ArrayList<Integer> selectList = new ArrayList<>();

    /**
     * Returns a bare intent. The screen reads "memoryList" and "roleList" extras, so callers must
     * add them.
     */
    public static Intent getIntents(Context context){
        return new Intent(context,SelectMessageCoverActivity.class);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_message_cover;
    }

    @Override
    protected EditMemoryViewModel onCreateViewModel() {
        return new ViewModelProvider(this).get(EditMemoryViewModel.class);
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        mAdapter = new SelectCoverAdapter(this, mData);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            MemoryBean item = mData.get(position);
            // Boxing to Integer makes remove(pos) remove the value rather than the element at that
            // index.
            Integer pos = Integer.valueOf(position);
            if (!selectList.contains(pos)) {
                // A fifth pick shows the toast and returns before anything changes, including the
                // row's selected flag.
                if (selectList.size() == 4) {
                    ToastUtils.showShort("最多选择4条");
                    return;
                }
                selectList.add(pos);
            } else {
                selectList.remove(pos);
            }
            mBinding.tvNumTips.setText(String.format("当前已选中(%d/4)", selectList.size()));
            // The finish button is enabled only at exactly four picks, so fewer can never be
            // returned through it.
            mBinding.tvFinish.setEnabled(selectList.size() == 4);
            // The flag is flipped in step with the list change, and the payload lets the adapter
            // rebind only the selection state of that row.
            item.setSelected(!item.isSelected());
            mAdapter.notifyItemChanged(position, SelectCoverAdapter.UPDATE_MESSAGE_SELECT);
        });
        return mAdapter;
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return mBinding.rvChatMessage;
    }

    @Override
    protected void initViews(@Nullable Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        StatusBarUtils.transparentBar(this);
        mBinding.setViewModel(viewModel);
        mData = getIntent().getParcelableArrayListExtra("memoryList");
        roleList = getIntent().getParcelableArrayListExtra("roleList");
        mAdapter.initRoles(roleList);
        mAdapter.setNewData(mData);
        initClicks();
        initRoleList(roleList);

    }

    private void initClicks(){
        mBinding.imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No result is set here, so the caller receives a null intent.
                finish();
            }
        });
        mBinding.tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sorting keeps the caller's cover order the same as the list order. For example,
                // taps on 5, 1, 3 and 0 return [0, 1, 3, 5].
                Collections.sort(selectList);
                Intent intent = new Intent();
                intent.putIntegerArrayListExtra("position",selectList);
                setResult(Activity.RESULT_OK,intent);
                finish();
            }
        });
    }

    private SingleDataBindingNoPUseAdapter<StoryEntity.SelectRoles> mRoleAdapter;
    private void initRoleList(List<StoryEntity.SelectRoles> roles){
        // Each role row shows the name and the avatar. The avatar is loaded with corners rounded
        // by 10dp converted to pixels, and all disk caching is on.
        mRoleAdapter = new SingleDataBindingNoPUseAdapter<StoryEntity.SelectRoles>(R.layout.item_role_detail) {

            @Override
            protected void convert(BaseViewHolder helper, StoryEntity.SelectRoles item) {
                helper.setText(R.id.tvRoleName, item.getName());
                RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(DipPixelUtil.dip2px(10)));
                Glide.with(SelectMessageCoverActivity.this).load(item.getAvatar()).apply(options).diskCacheStrategy(DiskCacheStrategy.ALL).into((ImageView) helper.getView(R.id.imgRoleHead));
            }
        };
        mRoleAdapter.setNewData(roles);
        mBinding.rvRoles.setLayoutManager(new LinearLayoutManager(this,RecyclerView.HORIZONTAL,false));
        mBinding.rvRoles.setAdapter(mRoleAdapter);
    }

    @Override
    protected void initPageData() {

    }
}
