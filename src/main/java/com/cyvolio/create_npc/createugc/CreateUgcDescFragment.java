/*
 * Second step of UGC role creation: collects a role description and hands it on to the feature
 * step. The Next button stays disabled until the trimmed text is non-blank; on tap the trimmed
 * text is stored in CreateUgcUtil and the feature fragment is pushed through
 * CreateNpcFragmentManager.
 */
package com.cyvolio.create_npc.createugc;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.cyvolio.common.base.mvvm.BaseNormalVFragment;
import com.cyvolio.create_npc.CreateNpcViewModel;
import com.cyvolio.create_npc.R;
import com.cyvolio.create_npc.databinding.FragmentCreateUgcDescBinding;
import com.cyvolio.create_npc.simple.CreateNpcFragmentManager;

/**
 * 创建UGC角色 第二步: 角色描述
 * Takes the role's description into the draft, then opens the feature (tag) step.
 */
public class CreateUgcDescFragment extends BaseNormalVFragment<CreateNpcViewModel, FragmentCreateUgcDescBinding> {

    public static CreateUgcDescFragment getInstance() {
        CreateUgcDescFragment fragment = new CreateUgcDescFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_create_ugc_desc;
    }

    @Override
    protected CreateNpcViewModel onCreateViewModel() {
        // Scoped to the activity, so every create step shares one CreateNpcViewModel instance.
        return new ViewModelProvider(getActivity()).get(CreateNpcViewModel.class);
    }

    @Override
    protected void initViews(@NonNull View contentView, @Nullable Bundle savedInstanceState) {
        super.initViews(contentView, savedInstanceState);
        mBinding.setViewModel(viewModel);
        // Starts disabled because the watcher only fires on a later edit.
        mBinding.tvNext.setEnabled(false);
        mBinding.etRoleDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only input counts as empty, so "   " keeps Next disabled.
                mBinding.tvNext.setEnabled(!TextUtils.isEmpty(s.toString().trim()));
            }
        });
        // The back arrow and the previous-step button both return to the prior step.
        View.OnClickListener back = v -> CreateNpcFragmentManager.INSTANCE.backLastFragment();
        mBinding.imgBack.setOnClickListener(back);
        mBinding.tvLast.setOnClickListener(back);
        mBinding.tvNext.setOnClickListener(v -> {
            // Trimmed the same way as in the watcher, so the stored text never keeps edge spaces.
            CreateUgcUtil.INSTANCE.setRoleDesc(mBinding.etRoleDesc.getText().toString().trim());
            // The new step is added under the tag "createFeature", with the current fragment
            // passed alongside.
            CreateNpcFragmentManager.INSTANCE.addFragment(CreateUgcDescFragment.this, CreateUgcFeatureFragment.getInstance(), "createFeature");
        });
    }
}
