/*
 * Shows the stories of one scene as a list and opens the story editor for a new or existing story.
 * The scene id arrives in the launching intent and is used both to load the list and to tag editor
 * launches. Loaded data flows from the view model's sceneDetail LiveData into mData and then into
 * the adapter. Deletion goes through a confirm dialog, then clearSceneStory, then
 * clearSceneObserver, which removes the row locally. onResume refreshes, so the list reloads after
 * returning from the editor.
 */
package com.cyvolio.lib_scene;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvolio.common.CommonApplication;
import com.cyvolio.common.adapter.SingleDataBindingNoPUseAdapter;
import com.cyvolio.common.base.mvvm.BaseNormalListVActivity;
import com.cyvolio.common.bean.ChatSceneBean;
import com.cyvolio.common.bean.SceneStoryBean;
import com.cyvolio.common.dialog.CommonDialog;
import com.cyvolio.lib_scene.databinding.ActivitySceneStoryBinding;
import com.cyvolio.library.router.RouterManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SceneStoryActivity extends BaseNormalListVActivity<ChatSceneViewModel, ActivitySceneStoryBinding> implements View.OnClickListener {
    /**
     * Backing list for the adapter; row positions index directly into it, so it must stay in step
     * with what the adapter shows.
     */
    private List<SceneStoryBean> mData = new ArrayList<>();
    private SingleDataBindingNoPUseAdapter<SceneStoryBean> mAdapter;
    /**
     * Stays -1 when the intent has no "sceneId" extra, and that -1 is then sent to sceneDetail and
     * to the editor.
     */
    private int sceneId = -1;
    private boolean isShowDebug = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scene_story;
    }

    @Override
    protected ChatSceneViewModel onCreateViewModel() {
        return new ViewModelProvider(this).get(ChatSceneViewModel.class);
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        mAdapter = new SingleDataBindingNoPUseAdapter<SceneStoryBean>(R.layout.item_scene_story) {
            @Override
            protected void convert(BaseViewHolder helper, SceneStoryBean bean) {
                super.convert(helper, bean);
                helper.setText(R.id.tvSceneName,bean.getTitle());
                helper.setText(R.id.tvSceneNameDesc,bean.getDesc());

                // The delete icon is hidden unless isShowDebug is true, so normal rows offer no
                // delete action.
                helper.getView(R.id.imgDelete).setVisibility(isShowDebug?View.VISIBLE:View.GONE);
                helper.getView(R.id.imgDelete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time rather than at bind time, so it is
                        // still correct after earlier rows have been removed.
                        SceneStoryBean bean = mData.get(helper.getLayoutPosition());
                        deleteSceneDialog(bean,helper.getLayoutPosition());
                    }
                });
            }
        };
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        SceneStoryBean bean = mData.get(position);
                        Bundle bundle = new Bundle();
                        bundle.putInt("sceneId",sceneId);
                        bundle.putInt("storyId",bean.getId());
                        // Builds a one-based episode label, e.g. position 0 gives "第1场" and
                        // position 2 gives "第3场".
                        bundle.putString("storyName","第"+(position+1)+"场");
                        RouterManager.getInstance().open(getActivity(),"create/story",bundle);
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
        // chatSessionListObserver must already be set by initObserver; otherwise observe receives
        // null.
        getViewModel().sceneDetail(sceneId).observe(this,chatSessionListObserver);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mBinding.setViewModel(viewModel);
        sceneId = getIntent().getIntExtra("sceneId",-1);
        String sceneTitle = getIntent().getStringExtra("sceneTitle");
        mBinding.tvTitle.setText(sceneTitle);
        initObserver();
        initClicks();
    }

    /**
     * Both observers are created once in initObserver and reused, so repeated loads or deletes
     * register the same instance rather than new ones.
     */
    private Observer<ChatSceneBean> chatSessionListObserver;
    private Observer<Integer> clearSceneObserver;

    private void initObserver() {
        chatSessionListObserver = new Observer<ChatSceneBean>() {
            @Override
            public void onChanged(ChatSceneBean chatSceneBean) {
                // A null result leaves the current list untouched instead of clearing it.
                if(chatSceneBean != null){
                    mData.clear();
                    mData.addAll(chatSceneBean.getStory());
                    replaceData(mData);
                }
            }

        };
        clearSceneObserver = new Observer<Integer>() {
            @Override
            public void onChanged(Integer position) {
                if(position > -1){
                    // intValue() forces the remove(int) index overload; passing the Integer would
                    // call remove(Object) and match nothing.
                    mData.remove(position.intValue());
                    mAdapter.notifyDataSetChanged();
                }
            }
        };
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so a story added or edited in "create/story" appears when the
        // user comes back.
        onRefresh();
    }

    private void initClicks(){
        mBinding.tvCreateNpc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("sceneId",sceneId);
                // Unlike the row click, this passes no storyId, so the editor receives only the
                // scene id.
                RouterManager.getInstance().open(getActivity(),"create/story",bundle);
            }
        });

        mBinding.tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

        }
    }

    /**
     * 删除故事
     */
    private void deleteSceneDialog(SceneStoryBean sceneStoryBean, int position) {
        // The dialog is attached to the application's current activity, and requireNonNull throws
        // if there is none.
        CommonDialog commonDialog = new CommonDialog(Objects.requireNonNull(CommonApplication.getInstance().getCurActivity()));
        String title = "确认删除所选故事吗?";
        String desc = "删除故事将无法恢复";
        commonDialog.show(title, desc, "取消", "立即删除", CommonDialog.BtnColorStyles.NORMAL);
        commonDialog.setOnBtnClickListener((btnView, type) -> {
            // 2: confirm button
            if (CommonDialog.BTN_END == type) {
                // The -1 first argument goes to clearSceneStory as is, and the position travels
                // with the request so that clearSceneObserver knows which row to remove once the
                // LiveData emits.
                MutableLiveData<Integer> integerMutableLiveData = getViewModel().clearSceneStory(-1,sceneStoryBean.getId(),position);
                integerMutableLiveData.observe(SceneStoryActivity.this,clearSceneObserver);
            }
            btnView.dismiss();
            return null;
        });
    }
}
