/*
 * Lets the user choose one or more scene filters from a list the server provides, shown in a
 * two-column grid. Clicks toggle each bean's flag and keep selectedList in step, and the next
 * button is enabled only while that list is non-empty. Next sends the selected keys through
 * SetUserInfoViewModel. A result code of 0 saves the filters to Config, posts RefreshSceneTabBean
 * on EventBus and finishes the activity; any other code shows a retry toast. Back presses are
 * consumed and close the app through CommonApplication when ViewUtil.isFastClick(1500) is true.
 * Page start and end events bracket resume and pause.
 */
package com.cyvolio.create_npc.useinfo;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.JsonArray;
import com.cyvolio.common.CommonApplication;
import com.cyvolio.common.adapter.SingleDataBindingNoPUseAdapter;
import com.cyvolio.common.base.mvvm.BaseNormalListVFragment;
import com.cyvolio.common.bean.RefreshSceneTabBean;
import com.cyvolio.common.bean.SceneFilterConfigBean;
import com.cyvolio.common.utils.JsonUtils;
import com.cyvolio.common.utils.ShuShuEventManager;
import com.cyvolio.common.utils.ToastUtils;
import com.cyvolio.common.utils.ViewUtil;
import com.cyvolio.create_npc.R;
import com.cyvolio.create_npc.databinding.FragmentSetUserInfoBinding;
import com.cyvolio.library.base.OnActivityBackPressed;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 用户信息编辑
 */
public class SetUserInfoFragment extends BaseNormalListVFragment<SetUserInfoViewModel, FragmentSetUserInfoBinding> implements View.OnClickListener, OnActivityBackPressed {

    private SingleDataBindingNoPUseAdapter<SceneFilterConfigBean> mAdapter;
    private Observer<List<SceneFilterConfigBean>> getObserver;
    private Observer<Integer> setObserver;
    private String inputString;
    /**
     * Beans the user has switched on, in the order they were tapped. It is kept in step with each
     * bean's selected flag.
     */
    private List<SceneFilterConfigBean> selectedList = new ArrayList<>();

    public static SetUserInfoFragment getInstance() {
        SetUserInfoFragment fragment = new SetUserInfoFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_set_user_info;
    }

    @Override
    protected SetUserInfoViewModel onCreateViewModel() {
        // Scoped to this fragment, not to the activity, so this view model is not shared with the
        // create-NPC steps.
        return new ViewModelProvider(this).get(SetUserInfoViewModel.class);
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        mAdapter = new SingleDataBindingNoPUseAdapter<SceneFilterConfigBean>(R.layout.item_scene_filter) {

            @Override
            protected void convert(BaseViewHolder holder, SceneFilterConfigBean bean) {
                super.convert(holder, bean);
                holder.setText(R.id.tvFilterName, bean.getName());
                holder.getView(R.id.llContent).setSelected(bean.isSelected());
                holder.getView(R.id.tvFilterName).setEnabled(bean.isSelected());
            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SceneFilterConfigBean item = mAdapter.getData().get(position);
                // The flag is flipped first, then the list follows it: a bean that is now selected
                // is added once, and a deselected one is removed. Removing a bean that is not in
                // the list changes nothing.
                item.setSelected(!item.isSelected());
                if (item.isSelected() && !selectedList.contains(item)) {
                    selectedList.add(item);
                } else {
                    selectedList.remove(item);
                }
                // The button state depends only on the list size, so deselecting the last chosen
                // filter disables it.
                mBinding.tvNext.setEnabled(selectedList.size() > 0);
                mAdapter.notifyItemChanged(position);
            }
        });

        return mAdapter;
    }


    @Override
    protected RecyclerView getRecyclerView() {
        return mBinding.rvFilterConfig;
    }

    @Override
    protected void initPageData() {
        viewModel.getFilterConfig().observe(this, getObserver);
    }

    @Override
    protected void initViews(@NonNull View contentView, @Nullable Bundle savedInstanceState) {
        super.initViews(contentView, savedInstanceState);
        mBinding.setViewModel(viewModel);
        initObserver();
        initClicks();
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mBinding.rvFilterConfig.setLayoutManager(layoutManager);
        mBinding.rvFilterConfig.addItemDecoration(new SceneFilterItemDecorator());
        onRefresh();
    }

    private void initObserver() {
        getObserver = list -> {
            // Every emission of the filter list, including later ones, goes through
            // updateListItems.
            updateListItems(list);
        };

        setObserver = resultCode -> {
            if (resultCode == 0) {
                // On success, every shown filter that was not picked is appended after the picked
                // ones. For example, items [A, B, C] with [C] picked are saved as [C, A, B].
                for (SceneFilterConfigBean bean : mAdapter.getData()) {
                    if (selectedList.contains(bean)) {
                        continue;
                    }
                    selectedList.add(bean);
                }
                // The config value is written before the refresh event is posted and the activity
                // finishes.
                Config.setValue(BaseConfigKey.SCENE_FILTER_CONFIG, JsonUtils.toJson(selectedList));
                EventBus.getDefault().post(new RefreshSceneTabBean());
                getActivity().finish();
            } else {
                // This covers every non-zero code, including the -1 the view model posts on
                // failure or when "code" is missing.
                ToastUtils.showShort("设置失败，请重试");
            }
        };
    }


    private void initClicks() {
        mBinding.tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This returns early with nothing selected, so the request is never sent with an
                // empty array.
                if (selectedList.size() < 1) {
                    return;
                }
                JsonArray filterList = new JsonArray();
                for (SceneFilterConfigBean bean : selectedList) {
                    // Only each bean's key is sent, not the whole bean.
                    filterList.add(bean.getKey());
                }
                // Each click returns the view model's single setConfigLiveData. Observing it again
                // with the same owner and observer leaves one registration.
                viewModel.selectFilterConfig(filterList).observe(SetUserInfoFragment.this, setObserver);

            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    public boolean onActivityBackPressed() {
        // The back press is always consumed by returning true. It either closes the app or shows a
        // toast asking for a second press.
        if (ViewUtil.isFastClick(1500)) {
            CommonApplication.getInstance().closeApp();
        } else {
            ToastUtils.showShort("再按一次退出程序");
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The same page name is used in onPause, so each start event is paired with an end event.
        ShuShuEventManager.onPageStart("set_user_info_page");
    }

    @Override
    public void onPause() {
        super.onPause();
        ShuShuEventManager.onPageEnd("set_user_info_page");
    }
}
