/*
 * Lists, page by page, the scenes of the role passed in the "roleBean" extra, and routes a tapped
 * scene to one of two game screens. initViews reads the role, sets the title and the list
 * observer, then calls onRefresh. initPageData asks ChatSceneViewModel for the current page, and
 * each result arrives through sceneListObserver into updateListItems. Without a role, no page is
 * requested.
 */
package com.cyvolio.lib_scene;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvolio.common.adapter.SingleDataBindingNoPUseAdapter;
import com.cyvolio.common.base.mvvm.BaseNormalListVActivity;
import com.cyvolio.common.bean.ChatSceneBean;
import com.cyvolio.common.bean.NpcBean;
import com.cyvolio.common.utils.ToastUtils;
import com.cyvolio.common.utils.UserVipLevelUtils;
import com.cyvolio.lib_scene.databinding.ActivityChatSceneBinding;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;
import com.cyvolio.library.router.RouterManager;

import java.util.List;

/**
 * 角色的全部场景 (route "scene/chat", extra "roleBean"): the scenes the role takes part in, page by
 * page. A tap plays a scene the user's VIP level allows; the create button opens "create/scene".
 */
public class ChatSceneActivity extends BaseNormalListVActivity<ChatSceneViewModel, ActivityChatSceneBinding> implements View.OnClickListener {

    /**
     * Kept so the item click can read the tapped bean from the adapter's data.
     */
    private SingleDataBindingNoPUseAdapter<ChatSceneBean> mAdapter;
    /**
     * One observer is reused for every page request, so repeated observe calls on the same
     * LiveData with this activity as owner add no second subscription.
     */
    private Observer<List<ChatSceneBean>> sceneListObserver;
    /**
     * The role from the intent; it is null when the extra is missing, and then both the title and
     * the page loads are skipped.
     */
    private NpcBean mNpcBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chat_scene;
    }

    @Override
    protected ChatSceneViewModel onCreateViewModel() {
        return new ViewModelProvider(this).get(ChatSceneViewModel.class);
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        mAdapter = new SingleDataBindingNoPUseAdapter<ChatSceneBean>(R.layout.item_scene) {
            @Override
            protected void convert(BaseViewHolder helper, ChatSceneBean bean) {
                super.convert(helper, bean);
                helper.setText(R.id.tvSceneName, bean.getTitle());
                helper.setText(R.id.tvSceneNameDesc, bean.getOne_words());
            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ChatSceneBean bean = mAdapter.getData().get(position);
                // Example: a user at level 1 who taps a level 2 scene gets the toast and nothing
                // opens; equal levels pass.
                if (UserVipLevelUtils.INSTANCE.getUserLevel() < bean.getLevel()) {
                    ToastUtils.showShort("请提升会员等级");
                    return;
                }
                String storyScene = Config.getValue(BaseConfigKey.CHAT_STORY_SCENE);
                // The id is wrapped in quotes so only a whole JSON string matches: customId ab
                // matches "ab" in the config value but not "abc".
                boolean hasAction = storyScene != null && storyScene.contains("\"" + bean.getCustomId() + "\"");
                Bundle bundle = new Bundle();
                bundle.putInt("sceneId", bean.getId());
                bundle.putString("sceneTitle", bean.getTitle());
                bundle.putParcelable("roleBean", mNpcBean);
                bundle.putString("customId", bean.getCustomId());
                RouterManager.getInstance().open(getActivity(), hasAction ? "game/action/scene" : "game/start/scene", bundle);
            }
        });
        return mAdapter;
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return mBinding.rvChatSession;
    }

    @Override
    protected void initPageData() {
        // Without a role there is no id to query, so no request is made.
        if (mNpcBean == null) return;
        // pageIndex and pageSize come from the base list activity, and every call returns the same
        // sceneListLiveData.
        getViewModel().sceneListCondition(mNpcBean.getId(), pageIndex, pageSize).observe(this, sceneListObserver);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mBinding.setViewModel(viewModel);
        mNpcBean = getIntent().getParcelableExtra("roleBean");
        if (mNpcBean != null) {
            mBinding.tvTitle.setText(mNpcBean.getName());
        }
        // Assigned before onRefresh, so the observer exists by the time a page request can use it.
        sceneListObserver = list -> updateListItems(list);
        mBinding.tvCreateNpc.setOnClickListener(this);
        onRefresh();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvCreateNpc) {
            RouterManager.getInstance().open(getActivity(), "create/scene", new Bundle());
        }
    }
}
