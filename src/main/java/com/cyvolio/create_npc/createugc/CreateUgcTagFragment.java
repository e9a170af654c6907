/*
 * Shows one category of interest tags as a single-choice flow of chips, with a blank custom chip
 * placed first that the user fills in through an edit dialog. Tags come from the activity-scoped
 * CreateNpcViewModel's user-interest list, and each tag list that arrives rebuilds the whole flow.
 * Each selection change, including clearing it, is broadcast on EventBus as a SelectedTag carrying
 * this fragment's tag type and the chosen text, or "" when nothing is selected. A DeleteTag event
 * with the same tag type clears the selection or reopens the custom editor. mData and the flow's
 * children share indices, and the click, edit and delete code looks views up by mData.indexOf.
 */
package com.cyvolio.create_npc.createugc;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.cyvolio.common.base.mvvm.BaseNormalVFragment;
import com.cyvolio.common.utils.DipPixelUtil;
import com.cyvolio.common.utils.KeyboardUtil;
import com.cyvolio.create_npc.CreateNpcViewModel;
import com.cyvolio.create_npc.R;
import com.cyvolio.create_npc.bean.DeleteTag;
import com.cyvolio.create_npc.bean.InterestsBean;
import com.cyvolio.create_npc.bean.SelectedTag;
import com.cyvolio.create_npc.databinding.FragmentSetUgcTagBinding;
import com.cyvolio.create_npc.dialog.AddSelfTagDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设置UGC角色的标签信息
 *   自定义标签的处理在这里
 */
public class CreateUgcTagFragment extends BaseNormalVFragment<CreateNpcViewModel, FragmentSetUgcTagBinding>
        implements View.OnClickListener {

    /**
     * The single selected tag, or null when none is selected. Both the click toggle and the
     * custom-tag editor set it.
     */
    private InterestsBean selectedBean;

    private int mTagType = -1;
    private String mTitle = "";
    /**
     * Id marking the custom chip, made unique per category by adding the tag type in initViews.
     * For example, type 2 gives -99 + 2 = -97.
     */
    private int selfTagId = -99;
    private List<InterestsBean> mData = new ArrayList<>();
    /**
     * Built by initObserver and kept in a field so the same observer instance is passed to
     * observe.
     */
    private Observer<List<InterestsBean>> interestsBeanListObserver;

    //第二个参数为标签类型  自定义标签id = 当前标签类型值 + selfTagId初值
    public static CreateUgcTagFragment getInstance(String title, int type) {
        // The title and type go into the arguments bundle, so they are read back in initViews
        // rather than passed to the constructor.
        CreateUgcTagFragment createUgcTagFragment = new CreateUgcTagFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putInt("tagType", type);
        createUgcTagFragment.setArguments(bundle);
        return createUgcTagFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_set_ugc_tag;
    }

    @Override
    protected CreateNpcViewModel onCreateViewModel() {
        // Scoped to the activity, so every tag fragment in the activity shares one
        // CreateNpcViewModel and its interest list.
        return new ViewModelProvider(getActivity()).get(CreateNpcViewModel.class);
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);
        // Registered here and unregistered in onDestroy, so DeleteTag events reach this fragment
        // for its whole lifetime.
        EventBus.getDefault().register(this);
        mBinding.setViewModel(viewModel);
        if (getArguments() != null) {
            mTagType = getArguments().getInt("tagType");
            mTitle = getArguments().getString("title");
            // This runs only when arguments exist. Without them, selfTagId stays -99 and mTagType
            // stays -1.
            selfTagId = selfTagId + mTagType;
        }
        initObserver();
        // initObserver must run first, or a null observer would be passed here.
        viewModel.getUserInterests().observe(this, interestsBeanListObserver);
    }

    /**
     * 标签展示
     */
    private void setFlowLayout() {

        // Clearing first keeps child i in step with mData.get(i) on each rebuild.
        mBinding.flowLayout.removeAllViews();
        for (int i = 0; i < mData.size(); i++) {
            final int position = i;
            InterestsBean bean = mData.get(position);
            ConstraintLayout tagCl = (ConstraintLayout) LayoutInflater.from(getContext()).inflate(R.layout.flow_layout, mBinding.flowLayout, false);
            // The custom chip gets a plain background and zero drawable padding only while it has
            // no text. Once it has text, it looks like any other tag.
            if (bean.getId() == selfTagId && TextUtils.isEmpty(bean.getContent())) {
                tagCl.setBackgroundResource(com.cyvolio.lib_res.R.drawable.bg_ffe37c_shape_12r);
            } else {
                tagCl.setBackgroundResource(com.cyvolio.lib_res.R.drawable.selector_create_ugc_bg);
            }
            TextView tvInterests = tagCl.findViewById(R.id.tvInterests);
            tvInterests.setText(bean.getContent());
            tvInterests.setCompoundDrawablePadding((bean.getId() == selfTagId && TextUtils.isEmpty(bean.getContent())) ? 0 : DipPixelUtil.dip2px(8));
            tagCl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    InterestsBean b = mData.get(position);
                    // The custom chip is never toggled here. Its selection is handled by the
                    // dialog callback.
                    if (b.getId() == selfTagId) {
                        //自定义标签
                        showEditDialog(b);
                        return;
                    }
                    if (null == selectedBean) {
                        b.setSelected(true);
                        selectedBean = b;
                        view.setSelected(b.isSelected());
                    } else {
                        // A second click on the same chip deselects it. A click on another chip
                        // moves the selection there. The old chip's view is cleared through its
                        // index in mData.
                        selectedBean.setSelected(false);
                        //界面显示的选择取消
                        mBinding.flowLayout.getChildAt(mData.indexOf(selectedBean)).setSelected(false);
                        if (b.getId() == selectedBean.getId()) {
                            b.setSelected(false);
                            selectedBean = null;
                        } else {
                            b.setSelected(true);
                            selectedBean = b;
                            view.setSelected(b.isSelected());
                        }
                    }
                    // The event is posted after every toggle, so listeners also learn when the
                    // selection has been cleared.
                    EventBus.getDefault().post(new SelectedTag(mTagType, null != selectedBean ? selectedBean.getContent() : ""));
                }
            });
            mBinding.flowLayout.addView(tagCl);
        }
    }

    private void initObserver() {
        // A null or empty list is ignored, so the previous tags stay on screen. Any non-empty list
        // replaces mData with a new blank custom bean followed by the received tags.
        interestsBeanListObserver = interests -> {
            if (null != interests && interests.size() > 0) {
                mData.clear();
                InterestsBean bean = new InterestsBean();
                bean.setId(selfTagId);
                mData.add(0, bean);
                mData.addAll(interests);
                setFlowLayout();
            }
        };
    }

    private void showEditDialog(InterestsBean interestsBean) {
        // The dialog gets the category title and the current custom text, so it opens prefilled
        // when the user edits again.
        new AddSelfTagDialog(getActivity(), mTitle, interestsBean.getContent(), 6, new AddSelfTagDialog.ModifyBack() {
            @Override
            public void onModifyBack(String title, String name) {
                // The callback is dropped when the returned title is not this fragment's category.
                if (!mTitle.equals(title)) {
                    return;
                }
                // A different tag that was selected is deselected first, which keeps the selection
                // single.
                if (null != selectedBean && interestsBean.getId() != selectedBean.getId()) {
                    selectedBean.setSelected(false);
                    mBinding.flowLayout.getChildAt(mData.indexOf(selectedBean)).setSelected(false);
                }
                interestsBean.setContent(name);
                View childAt = mBinding.flowLayout.getChildAt(mData.indexOf(interestsBean));
                TextView tv = childAt.findViewById(R.id.tvInterests);
                tv.setText(name);
                ((TextView) childAt.findViewById(R.id.tvInterests)).setCompoundDrawablePadding((interestsBean.getId() != selfTagId || !TextUtils.isEmpty(interestsBean.getContent())) ? DipPixelUtil.dip2px(8) : 0);
                // The chip is shown as selected only when the name is non-empty. An empty name
                // returns it to the blank look, yet selectedBean still points at it and "" is
                // posted.
                childAt.setSelected(!TextUtils.isEmpty(name));
                childAt.setBackgroundResource(!TextUtils.isEmpty(name) ? com.cyvolio.lib_res.R.drawable.selector_create_ugc_bg : com.cyvolio.lib_res.R.drawable.bg_ffe37c_shape_12r);
                selectedBean = interestsBean;
                EventBus.getDefault().post(new SelectedTag(mTagType, null != selectedBean ? selectedBean.getContent() : ""));
                KeyboardUtil.hide(mBinding.flowLayout);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeleteTag deleteTag) {
        // Events for other categories are ignored because every tag fragment receives them.
        if (mTagType == deleteTag.getTagType()) {
            // When the selected tag is the custom one, the editor is reopened instead of the
            // selection being cleared.
            if (selectedBean.getId() == selfTagId) {
                showEditDialog(selectedBean);
                return;
            }
            selectedBean.setSelected(false);
            mBinding.flowLayout.getChildAt(mData.indexOf(selectedBean)).setSelected(false);
            mData.get(mData.indexOf(selectedBean)).setSelected(false);
            selectedBean = null;
        }
    }
}
