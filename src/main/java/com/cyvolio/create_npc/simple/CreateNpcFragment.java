/*
 * Final step of the creation flow: it shows the chosen cover image, asks the shared view model to
 * create the character from the values earlier steps stored in CreateNpcFragmentManager, and
 * closes the host activity once a positive id comes back. When interests were picked, it first
 * sends updateLogin with the stored user id, open id and nickname. The create result is watched by
 * createNpcObserver, so initObserver has to run before the create request is observed.
 */
package com.cyvolio.create_npc.simple;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.cyvolio.common.base.mvvm.BaseNormalVFragment;
import com.cyvolio.common.utils.ToastUtils;
import com.cyvolio.create_npc.CreateNpcViewModel;
import com.cyvolio.create_npc.R;
import com.cyvolio.create_npc.bean.InterestsBean;
import com.cyvolio.create_npc.databinding.FragmentCreateNpcBinding;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;

import java.util.List;

public class CreateNpcFragment extends BaseNormalVFragment<CreateNpcViewModel , FragmentCreateNpcBinding> implements View.OnClickListener {

    /**
     * Assigned by initObserver and passed to observe at the end of initViews.
     */
    private Observer<Integer> createNpcObserver;
    /**
     * Cover image address read from the "cover" argument in initViews; it stays null when the
     * fragment has no arguments.
     */
    private String cover;


    public CreateNpcFragment() {
        super();
    }

    /**
     * Stores the cover in the arguments under "cover", the key initViews reads back, so the value
     * survives when the system recreates the fragment.
     */
    public static CreateNpcFragment getInstance(String cover) {
        CreateNpcFragment fragment = new CreateNpcFragment();
        Bundle bundle = new Bundle();
        bundle.putString("cover" , cover);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_create_npc;
    }

    @Override
    protected CreateNpcViewModel onCreateViewModel() {
        // The host activity owns this view model, so every step of the flow gets the same
        // CreateNpcViewModel instance and its data.
        return new ViewModelProvider(getActivity()).get(CreateNpcViewModel.class);
    }

    @Override
    protected void initViews(@NonNull View rootView, @Nullable Bundle savedInstanceState) {
        super.initViews(rootView, savedInstanceState);
        mBinding.setViewModel(viewModel);
        if (getArguments() != null) {
            cover = getArguments().getString("cover");
            mBinding.haveBgImageView.setImgOriginSrc(cover);
        }
        // Order matters: initObserver assigns createNpcObserver, which the observe call at the end
        // of this method passes, so swapping these calls would pass null.
        initObserver();
        initClicks();
        List<InterestsBean> selectInterests = CreateNpcFragmentManager.INSTANCE.getSelectInterests();
        // A null or empty interest list skips the login update, but the create request below still
        // runs.
        if (selectInterests != null && selectInterests.size() > 0) {
            long userId = (Long) Config.getValue(BaseConfigKey.USER_ID);
            String openId = (String) Config.getValue(BaseConfigKey.OPEN_ID);
            StringBuilder items = new StringBuilder();
            // Joins interest ids with commas, so ids 3, 7 and 9 give "3,7,9"; the separator is
            // skipped for the last index, so there is no trailing comma.
            for (int i = 0 ; i < selectInterests.size() ; i++) {
                items.append(selectInterests.get(i).getId());
                if (i != selectInterests.size() - 1) {
                    items.append(",");
                }
            }
            getViewModel().updateLogin(userId, openId, CreateNpcFragmentManager.INSTANCE.getNickName() , 1);
        }
        // Role id and face id are -1 in the manager if no earlier step set them, and they are sent
        // as they are.
        getViewModel().npcCreate(CreateNpcFragmentManager.INSTANCE.getRoleId() , CreateNpcFragmentManager.INSTANCE.getFaceId() ,
                CreateNpcFragmentManager.INSTANCE.getGirlFriendName()).observe(this , createNpcObserver);
    }

    private void initObserver() {
        createNpcObserver = new Observer<Integer>() {
            @Override
            public void onChanged(Integer bean) {
                // A null or non-positive result means no character was created, so the progress
                // bar and the exit stay untouched.
                if (bean == null || bean <= 0) {
                    return;
                }
                ToastUtils.showShort("创建成功：" + bean);
                mBinding.tvProgress.setText("100%");
                mBinding.createProgress.setProgress(100);
                // Waits 1000 ms so the full bar stays visible before the activity finishes; the
                // fragment may be detached by then, which is why getActivity is checked.
                mBinding.createProgress.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Bundle bundle = new Bundle();
                        bundle.putInt("npcId" , bean);
                        bundle.putString("cover" , cover);
                        bundle.putString("name" , CreateNpcFragmentManager.INSTANCE.getGirlFriendName());
                        bundle.putInt("roleId" , CreateNpcFragmentManager.INSTANCE.getRoleId());
                        if (getActivity() != null) {
                            getActivity().finish();
                        }
                    }
                } , 1000);
            }
        };
    }

    private void initClicks() {

    }

    @Override
    public void onClick(@NonNull View v) {
        switch (v.getId()){

        }
    }


}
