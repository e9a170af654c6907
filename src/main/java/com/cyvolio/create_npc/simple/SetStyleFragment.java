/*
 * Shows the roles from the shared CreateNpcViewModel in a three-column grid and lets the user pick
 * at most one. Selection state lives on each RoleBean; selectRole points to the last clicked bean,
 * and the next button is enabled only while that bean is selected. The list observer is created in
 * initViews before onRefresh, and initPageData passes it to observe. Clicking next stores the
 * selected role's id in CreateNpcFragmentManager and pushes the face step.
 */
package com.cyvolio.create_npc.simple;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.cyvolio.common.utils.DipPixelUtil;
import com.cyvolio.create_npc.CreateNpcViewModel;
import com.cyvolio.create_npc.R;
import com.cyvolio.create_npc.bean.RoleBean;
import com.cyvolio.create_npc.databinding.FragmentSetStyleBinding;

import java.util.ArrayList;
import java.util.List;

public class SetStyleFragment extends BaseNormalListVFragment<CreateNpcViewModel, FragmentSetStyleBinding> implements View.OnClickListener {

    private SingleDataBindingNoPUseAdapter<RoleBean> mAdapter;
    /**
     * Local copy of the latest non-empty role list; click positions index into it, and it is
     * handed to replaceData on each update.
     */
    private final List<RoleBean> mData = new ArrayList<>();
    private Observer<List<RoleBean>> roleBeanListObserver;

    /**
     * Last role the user clicked. It can still point to a bean whose selected flag was toggled
     * back off.
     */
    private RoleBean selectRole;

    public static SetStyleFragment getInstance() {
        SetStyleFragment fragment = new SetStyleFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_set_style;
    }

    @Override
    protected CreateNpcViewModel onCreateViewModel() {
        return new ViewModelProvider(getActivity()).get(CreateNpcViewModel.class);
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        mAdapter = new SingleDataBindingNoPUseAdapter<RoleBean>(R.layout.item_set_style) {
            @Override
            protected void convert(BaseViewHolder holder, RoleBean roleBean) {
                super.convert(holder, roleBean);
                holder.setText(R.id.tvRoleName, roleBean.getName());
                RequestOptions cropOptions = RequestOptions.bitmapTransform(new RoundedCorners(DipPixelUtil.dip2px(10)));
                Glide.with(SetStyleFragment.this)
                        .load(roleBean.getPhoto())
                        .apply(cropOptions)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into((ImageView) holder.getView(R.id.imgRole));

                // Positions 0 to 2 form the first row of the three-column grid, so only that row
                // hides the spacer and every later row gets a gap above it.
                holder.getView(R.id.space).setVisibility(holder.getLayoutPosition() < 3 ? View.GONE : View.VISIBLE);
                View flSelectView =  holder.getView(R.id.flSelect);
                View imgSelectView =  holder.getView(R.id.imgSelect);
                // The frame and the check image are shown or hidden together, based only on the
                // bean's selected flag.
                flSelectView.setVisibility(roleBean.isSelected() ? View.VISIBLE : View.GONE);
                imgSelectView.setVisibility(roleBean.isSelected() ? View.VISIBLE : View.GONE);
            }
        };

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RoleBean roleBean = mData.get(position);
                // When a different role was already chosen, it is cleared and redrawn first, so at
                // most one bean is selected. For example, with role A at 0 selected, clicking B at
                // 2 clears A, redraws position 0, then selects B.
                if (selectRole != null && selectRole.getId() != roleBean.getId()) {
                    int lastIndex = mData.indexOf(selectRole);
                    mData.get(lastIndex).setSelected(false);
                    mAdapter.notifyItemChanged(lastIndex);
                }
                selectRole = roleBean;
                // The flag is toggled rather than set, so clicking the selected role again
                // deselects it. The next line then disables the button.
                selectRole.setSelected(!selectRole.isSelected());
                mBinding.tvNext.setEnabled(selectRole.isSelected());

                mAdapter.notifyItemChanged(position);
            }
        });
        return mAdapter;
    }


    @Override
    protected RecyclerView getRecyclerView() {
        return mBinding.rvStyle;
    }

    @Override
    protected void initPageData() {
        viewModel.getRoleList().observe(this, roleBeanListObserver);
    }

    @Override
    protected void initViews(@NonNull View contentView, @Nullable Bundle savedInstanceState) {
        super.initViews(contentView, savedInstanceState);
        mBinding.setViewModel(viewModel);
        initObserver();
        initClicks();
        // The three columns must match the position check in convert that hides the spacer for the
        // first three items.
        mBinding.rvStyle.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        onRefresh();
    }

    private void initObserver() {
        roleBeanListObserver = roleBeans -> {
            // A null or empty emission is ignored, so the grid keeps the roles it already shows.
            if (roleBeans != null && roleBeans.size() > 0) {
                mData.clear();
                mData.addAll(roleBeans);
                replaceData(mData);
            }
        };
    }

    private void initClicks() {
        mBinding.tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The role id is stored before the face step is added, so the next fragment can
                // find it in the manager.
                CreateNpcFragmentManager.INSTANCE.setRoleId(selectRole.getId());
                CreateNpcFragmentManager.INSTANCE.addFragment(SetStyleFragment.this, SetFaceFragment.getInstance(), "SetFace");
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }
}
