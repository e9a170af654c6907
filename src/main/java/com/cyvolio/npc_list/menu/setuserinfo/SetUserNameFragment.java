/*
 * Lets the user edit their nickname: the field is filled from the stored USER_NAME config value,
 * and the finish tap checks the trimmed text before passing it to the host activity. An empty
 * entry, or one equal to the stored name, stops with a toast. Any other name is first reported
 * through MainPageShuShuManager.profileEditBtnClick and then passed to
 * SetUserInfoActivity.updateUserInfo as its second argument.
 */
package com.cyvolio.npc_list.menu.setuserinfo;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.cyvolio.common.base.mvvm.BaseNormalVFragment;
import com.cyvolio.common.utils.ToastUtils;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;
import com.cyvolio.npc_list.R;
import com.cyvolio.npc_list.databinding.FragmentSetUserNameBinding;
import com.cyvolio.npc_list.util.MainPageShuShuManager;

/**
 * @des 设置昵称
 */
public class SetUserNameFragment extends BaseNormalVFragment<SetUserInfoViewModel, FragmentSetUserNameBinding> {

    public static SetUserNameFragment getInstance() {
        SetUserNameFragment fragment = new SetUserNameFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_set_user_name;
    }

    @Override
    protected SetUserInfoViewModel onCreateViewModel() {
        return new ViewModelProvider(this).get(SetUserInfoViewModel.class);
    }

    @Override
    protected void initViews(View inflateView, Bundle savedInstanceState) {
        super.initViews(inflateView, savedInstanceState);
        mBinding.setViewModel(viewModel);
        // The stored value is cast to String, so USER_NAME must hold a String or nothing.
        mBinding.etPickName.setText((String) Config.getValue(BaseConfigKey.USER_NAME));
        mBinding.tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Spaces are trimmed before both checks, so "  Ann " counts as "Ann" and a field
                // of only spaces counts as empty.
                String name = mBinding.etPickName.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.showShort("昵称不能为空");
                    return;
                }
                // If no name is stored, equals gets null and returns false, so any non-empty name
                // goes on.
                if (name.equals(Config.getValue(BaseConfigKey.USER_NAME))) {
                    ToastUtils.showShort("昵称未修改");
                    return;
                }
                // The host must be SetUserInfoActivity, because getActivity() is cast to it on the
                // next line.
                MainPageShuShuManager.profileEditBtnClick("nickname");
                ((SetUserInfoActivity) getActivity()).updateUserInfo("", name);
            }
        });
    }
}
