/*
 * Collects the NPC's nickname in one step of the create-NPC flow. A text watcher stores the
 * trimmed input and enables the next button only while that input is non-empty. Clicking next
 * stores the name in CreateNpcFragmentManager and pushes the interests step.
 */
package com.cyvolio.create_npc.simple;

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
import com.cyvolio.create_npc.databinding.FragmentSetNameBinding;

public class SetNameFragment extends BaseNormalVFragment<CreateNpcViewModel, FragmentSetNameBinding> implements View.OnClickListener {

    /**
     * Trimmed text of the name field, assigned only by the text watcher; it stays null until the
     * first edit.
     */
    private String inputString;

    public static SetNameFragment getInstance() {
        SetNameFragment fragment = new SetNameFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_set_name;
    }

    @Override
    protected CreateNpcViewModel onCreateViewModel() {
        // The view model is scoped to the host activity, so every step fragment in the same
        // activity shares one CreateNpcViewModel instance.
        return new ViewModelProvider(getActivity()).get(CreateNpcViewModel.class);
    }


    @Override
    protected void initViews(@NonNull View contentView, @Nullable Bundle savedInstanceState) {
        super.initViews(contentView, savedInstanceState);
        mBinding.setViewModel(viewModel);
        initClicks();
    }

    private void initClicks() {
        mBinding.etName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                 // Trimming means a name made only of spaces counts as empty, so "  " leaves the
                 // next button disabled.
                 inputString = s.toString().trim();
                mBinding.tvNext.setEnabled(!TextUtils.isEmpty(inputString));
            }
        });
        mBinding.tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The name is stored before the next fragment is added, so it is already in the
                // manager when the interests step starts.
                CreateNpcFragmentManager.INSTANCE.setNickName(inputString);
                CreateNpcFragmentManager.INSTANCE.addFragment(SetNameFragment.this, SetInterestsFragment.getInstance(), "SetInterests");

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }
}
