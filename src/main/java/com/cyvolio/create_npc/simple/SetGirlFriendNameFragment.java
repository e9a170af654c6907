/*
 * Collects the character's name from a text field and enables next only while the trimmed text is
 * not empty, then saves the name in CreateNpcFragmentManager and pushes SetStyleFragment.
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
import com.cyvolio.create_npc.databinding.FragmentSetGirlFriendNameBinding;

/**
 * @ClassName SetGirlFriendNameFragment
 */
public class SetGirlFriendNameFragment extends BaseNormalVFragment<CreateNpcViewModel, FragmentSetGirlFriendNameBinding> implements View.OnClickListener {

    /**
     * Trimmed text after the latest edit; it is null until the user types.
     */
    private String inputString; //输入的name

    public SetGirlFriendNameFragment() {
        super();
    }

    public static SetGirlFriendNameFragment getInstance() {
        SetGirlFriendNameFragment fragment = new SetGirlFriendNameFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_set_girl_friend_name;
    }

    @Override
    protected CreateNpcViewModel onCreateViewModel() {
        return new ViewModelProvider(getActivity()).get(CreateNpcViewModel.class);
    }

    @Override
    protected void initViews(@NonNull View rootView, @Nullable Bundle savedInstanceState) {
        super.initViews(rootView, savedInstanceState);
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
                // Trimming makes input of only spaces count as empty, and "  Ann " is stored as
                // "Ann".
                inputString = s.toString().trim();
                mBinding.tvNext.setEnabled(!TextUtils.isEmpty(inputString));
            }
        });
        mBinding.tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves the trimmed value that afterTextChanged keeps current, so leading and
                // trailing spaces never reach the create request.
                CreateNpcFragmentManager.INSTANCE.setGirlFriendName(inputString);
                // The tag "setStyle" names both the added fragment and its back stack entry.
                CreateNpcFragmentManager.INSTANCE.addFragment(SetGirlFriendNameFragment.this , SetStyleFragment.getInstance(), "setStyle");
            }
        });
    }

    @Override
    public void onClick(@NonNull View v) {
        switch (v.getId()){

        }
    }

}
