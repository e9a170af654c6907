/*
 * Shows the interests loaded by the shared view model as tappable chips in a flow layout, lets the
 * user select up to five, and on next stores the selection in CreateNpcFragmentManager before
 * pushing the name step. Each load rebuilds every chip and restores its selected state from
 * selectList through equals-based contains. The chip click handler keeps the bean flag, the chip's
 * view state and selectList in step.
 */
package com.cyvolio.create_npc.simple;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.cyvolio.common.base.mvvm.BaseNormalVFragment;
import com.cyvolio.common.utils.ToastUtils;
import com.cyvolio.create_npc.CreateNpcViewModel;
import com.cyvolio.create_npc.R;
import com.cyvolio.create_npc.bean.InterestsBean;
import com.cyvolio.create_npc.databinding.FragmentSetInterestsBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName SetInterestsFragment
 * @Description 兴趣爱好
 */
public class SetInterestsFragment extends BaseNormalVFragment<CreateNpcViewModel, FragmentSetInterestsBinding> implements View.OnClickListener {

    private Observer<List<InterestsBean>> interestsBeanListObserver;
    /**
     * Kept in tap order; the chip click handler stops it from growing past five.
     */
    private List<InterestsBean> selectList = new ArrayList<>(); //最多选中5个
    private List<InterestsBean> mData = new ArrayList<>();

    public SetInterestsFragment() {
        super();
    }

    public static SetInterestsFragment getInstance() {
        SetInterestsFragment fragment = new SetInterestsFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_set_interests;
    }

    @Override
    protected CreateNpcViewModel onCreateViewModel() {
        return new ViewModelProvider(getActivity()).get(CreateNpcViewModel.class);
    }

    @Override
    protected void initViews(@NonNull View rootView, @Nullable Bundle savedInstanceState) {
        super.initViews(rootView, savedInstanceState);
        mBinding.setViewModel(viewModel);
        initObserver();
        initClicks();
        getViewModel().getUserInterests().observe(this , interestsBeanListObserver);
    }

    private void setFlowLayout() {
        // Removes the old chips first, so a second emission does not add duplicates.
        mBinding.flowLayout.removeAllViews();
        for (int i = 0 ; i < mData.size() ; i ++) {
            InterestsBean interestsBean = mData.get(i);
            // attachToRoot is false, so the parent only supplies layout params; the chip is added
            // by addView after its listener is set.
            View flowItem = LayoutInflater.from(getContext()).inflate(R.layout.flow_layout, mBinding.flowLayout, false);
            interestsBean.setSelected(selectList.contains(interestsBean));
            flowItem.setSelected(interestsBean.isSelected());
            TextView tvInterests = flowItem.findViewById(R.id.tvInterests);
            tvInterests.setText(interestsBean.getContent());
            // Copied into an effectively final local so the anonymous listener can capture it.
            int position = i;
            flowItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    InterestsBean bean = mData.get(position);
                    if (selectList.contains(bean)) {
                        selectList.remove(bean);
                    } else {
                        // A size above 4 means five are already chosen, so a sixth tap is refused
                        // with a toast and nothing changes; removing a chip is always allowed.
                        if (selectList.size() > 4) {
                            ToastUtils.showShort("最多选择5个");
                            return;
                        }
                        selectList.add(bean);
                    }
                    // Next is enabled only while at least one interest is chosen, so deselecting
                    // the last one disables it.
                    mBinding.tvNext.setEnabled(selectList.size() > 0);
                    // Flipping the flag matches the list change just made, because the flag was
                    // set from selectList membership when the chip was built.
                    bean.setSelected(!bean.isSelected());
                    v.setSelected(bean.isSelected());
                }
            });
            mBinding.flowLayout.addView(flowItem);
        }

    }

    private void initObserver() {
        interestsBeanListObserver = new Observer<List<InterestsBean>>() {
            @Override
            public void onChanged(List<InterestsBean> interestsBeans) {
                if (interestsBeans != null && interestsBeans.size() > 0) {
                    mData.clear();
                    mData.addAll(interestsBeans);
                    setFlowLayout();
                }
            }
        };
    }

    private void initClicks() {
        mBinding.tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the live selectList, so taps made after coming back to this step also
                // change what the manager holds.
                CreateNpcFragmentManager.INSTANCE.setSelectInterests(selectList);
                CreateNpcFragmentManager.INSTANCE.addFragment(SetInterestsFragment.this , SetGirlFriendNameFragment.getInstance(), "setGirlFriend");
            }
        });
    }

    @Override
    public void onClick(@NonNull View v) {
        switch (v.getId()){

        }
    }

}
