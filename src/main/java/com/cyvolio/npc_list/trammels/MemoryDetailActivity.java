/*
 * Shows one saved chat memory: a header with title, author avatar, name and publish time, then the
 * conversation as a list of grouped messages. initViews reads the memoryId extra, builds the
 * observer and starts a refresh; initPageData asks MemoryListViewModel.chatMemoryDetail for that
 * id and feeds the result to the observer. The observer fills the header and hands the bean to
 * dealWithMessage, which turns each record into a MemoryDetailBean through getMemoryDetailBean and
 * getActionMessageBean, then replaces the adapter's data. The loaded bean is kept so the Start
 * Scene button can open its scene.
 */
package com.cyvolio.npc_list.trammels;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.cyvolio.common.base.mvvm.BaseNormalListVActivity;
import com.cyvolio.common.bean.ActionMessageBean;
import com.cyvolio.common.bean.AuthorBean;
import com.cyvolio.common.bean.MemoryBean;
import com.cyvolio.common.bean.RecordsBean;
import com.cyvolio.common.bean.StoryEntity;
import com.cyvolio.common.utils.DateTimeUtils;
import com.cyvolio.common.utils.DipPixelUtil;
import com.cyvolio.common.utils.ShuShuEventManager;
import com.cyvolio.common.utils.ToastUtils;
import com.cyvolio.library.router.RouterManager;
import com.cyvolio.npc_list.R;
import com.cyvolio.npc_list.databinding.ActivityMemoryDetailBinding;
import com.cyvolio.npc_list.trammels.adpter.MemoryDetailAdapter;
import com.cyvolio.npc_list.trammels.bean.MemoryDetailBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MemoryDetailActivity extends
        BaseNormalListVActivity<MemoryListViewModel, ActivityMemoryDetailBinding> implements View.OnClickListener {


    /**
     * Builds a plain Intent with no extras; callers add an int "memoryId" extra, since initViews
     * falls back to -1 without it.
     */
    public static Intent getIntents(Context context) {
        return new Intent(context, MemoryDetailActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_memory_detail;
    }

    @Override
    protected MemoryListViewModel onCreateViewModel() {
        return new ViewModelProvider(this).get(MemoryListViewModel.class);
    }

    /**
     * Created in initObserver; initPageData passes it to observe, so it must exist before the
     * first page load.
     */
    private Observer<MemoryBean> recordsObserver;
    private int memoryId;
    private MemoryDetailAdapter mAdapter;
    /**
     * Backing list shared with mAdapter; dealWithMessage clears and refills this same instance.
     */
    private ArrayList<MemoryDetailBean> mData=new ArrayList();
    @Override
    protected RecyclerView.Adapter createAdapter() {
        mAdapter = new MemoryDetailAdapter(this, mData);
        return mAdapter;
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return mBinding.rvChatMessage;
    }

    @Override
    protected void initPageData() {
        // Each load observes a fresh LiveData from the view model with the same observer; memoryId
        // is whatever initViews read from the intent.
        getViewModel().chatMemoryDetail(memoryId).observe(this, recordsObserver);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mBinding.setViewModel(viewModel);

        // -1 is the fallback when the extra is absent, and it is passed to the view model
        // unchanged.
        memoryId = getIntent().getIntExtra("memoryId", -1);

        initObserver();
        initClicks();

        // Called last so that memoryId and recordsObserver are already set when the page data is
        // requested.
        onRefresh();
    }

    /**
     * Last loaded memory. It is null until the observer first runs, which keeps the Start Scene
     * click doing nothing until then.
     */
    private MemoryBean mMemoryBean;

    private void initObserver() {
        recordsObserver = mMemoryBean -> {
            this.mMemoryBean = mMemoryBean;
            mBinding.tvTitle.setText(mMemoryBean.getTitle());
            AuthorBean authorBean = mMemoryBean.getAuthor();
            RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(DipPixelUtil.dip2px(10)));
            Glide.with(this)
                    .load(authorBean.getAvatar())
                    .apply(requestOptions)
                    .placeholder(com.cyvolio.lib_res.R.drawable.icon_user_default_head)
                    .error(com.cyvolio.lib_res.R.drawable.icon_user_default_head)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(mBinding.userHead);
            mBinding.tvUserName.setText("@" + authorBean.getNickname());
            // pubTime is scaled by 1000 with a long literal, so the product is computed as a long;
            // a pubTime of 90 becomes 90000.
            mBinding.tvCreateTime.setText("发布于 " + DateTimeUtils.getDate(mMemoryBean.getPubTime() * 1000L));

            dealWithMessage(mMemoryBean);
        };
    }


    private void dealWithMessage(MemoryBean mMemoryBean) {
        // The first selected role's target index decides which records count as the NPC side.
        List<StoryEntity.SelectRoles> selectRoles = mMemoryBean.getStoryInfo().getSelectRoles();
        List<RecordsBean> recordsBeans = mMemoryBean.getRecords();

        // An empty role list or record list shows a toast and returns before touching mData, so
        // the adapter keeps whatever it showed before.
        if (selectRoles.size() < 1 || recordsBeans.size() < 1) {
            ToastUtils.showShort("数据异常");
            return;
        }

        mAdapter.initRoles(selectRoles);
        int index = selectRoles.get(0).getTargetRoleIndex();
        mData.clear();
        for (int i = 0; i < recordsBeans.size(); i++) {
            RecordsBean recordsBean = recordsBeans.get(i);
            // A record counts as from the NPC when its role index equals the first role's target
            // index; any other role index counts as the other side.
            boolean fromNpc = recordsBean.getRoleIndex() == index;
            MemoryDetailBean memoryDetailBean = getMemoryDetailBean(recordsBean, fromNpc);
            // Records with no messages come back null and are left out, so mData can be shorter
            // than the record list.
            if (memoryDetailBean != null) {
                mData.add(memoryDetailBean);
            }

        }

        mAdapter.setNewData(mData);
    }

    private MemoryDetailBean getMemoryDetailBean(RecordsBean recordsBean, boolean fromNpc) {
        MemoryDetailBean memoryDetailBean = new MemoryDetailBean();
        memoryDetailBean.setRoleIndex(recordsBean.getRoleIndex());
        // Stores 0 when the record matched the target role and 1 when it did not.
        memoryDetailBean.setFromNpc(fromNpc ? 0 : 1);
        List<RecordsBean.MsgsBean> list = recordsBean.getMsgs();
        if (list.size() < 1) {
            return null;
        }
        List<ActionMessageBean> messageList = new ArrayList<>();
        // num is the number of pairs, rounded up: 5 messages give 5/2 + 1 = 3 passes, over indices
        // (0,1), (2,3) and (4).
        int isOddQuantity = (list.size() % 2 == 0) ? 0 : 1;
        int num = list.size() / 2 + isOddQuantity;
        for (int i = 0; i < num; i++) {
            RecordsBean.MsgsBean firstMsg = list.get(i * 2);
            // On the last pass of an odd-length list there is no partner, so secondMsg is null and
            // the single-message branch below handles it.
            RecordsBean.MsgsBean secondMsg = ((i * 2 + 1) < list.size()) ? list.get(i * 2 + 1) : null;
            if (secondMsg != null) {
                // Type 4 is handled as an action and type 0 as text, and only an action followed
                // by text is merged into one bean. Example: types [4,0,0,4,0] give action+text,
                // then text, then action, then text, four beans in all. A pair containing any
                // other type adds nothing.
                if (firstMsg.getType() == 4 && secondMsg.getType() == 0) {
                    messageList.add(getActionMessageBean(firstMsg.getContent(), secondMsg.getContent()));
                } else if (firstMsg.getType() == 4 && secondMsg.getType() == 4) {
                    messageList.add(getActionMessageBean(firstMsg.getContent(), ""));
                    messageList.add(getActionMessageBean(secondMsg.getContent(), ""));

                } else if (firstMsg.getType() == 0 && secondMsg.getType() == 4) {
                    messageList.add(getActionMessageBean("", firstMsg.getContent()));
                    messageList.add(getActionMessageBean(secondMsg.getContent(), ""));
                } else if (firstMsg.getType() == 0 && secondMsg.getType() == 0) {
                    messageList.add(getActionMessageBean("", firstMsg.getContent()));
                    messageList.add(getActionMessageBean("", secondMsg.getContent()));
                }
            } else {
                // A lone trailing message is an action only for type 4; any other type is shown as
                // text.
                if (firstMsg.getType() == 4) {
                    messageList.add(getActionMessageBean(firstMsg.getContent(), ""));
                } else {
                    messageList.add(getActionMessageBean("", firstMsg.getContent()));
                }
            }


        }

        memoryDetailBean.setMessageList(messageList);
        return memoryDetailBean;
    }

    /**
     * Returns null when both parts are empty; otherwise it sets only the non-empty fields, so an
     * absent action or message stays at the bean's default.
     */
    private ActionMessageBean getActionMessageBean(String action, String message) {
        if (TextUtils.isEmpty(action) && TextUtils.isEmpty(message)) {
            return null;
        }
        ActionMessageBean actionMessageBean = new ActionMessageBean();
        if (!TextUtils.isEmpty(action)) {
            actionMessageBean.setAction(action);
        }
        if (!TextUtils.isEmpty(message)) {
            actionMessageBean.setMessage(message);
        }
        return actionMessageBean;
    }

    private void initClicks() {
        mBinding.imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mBinding.tvStartScene.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Does nothing until the detail has loaded. After that it opens the scene route
                // with the memory's scene id and title, records the click with action_page
                // "detail", and closes this screen.
                if (mMemoryBean != null) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("sceneId", mMemoryBean.getSceneId());
                    bundle.putString("sceneTitle", mMemoryBean.getStoryInfo().getSceneTitle());
                    RouterManager.getInstance().open(getActivity(), "game/start/scene", bundle);
                    HashMap<String, String> map = new HashMap<>();
                    map.put("scene_id",String.valueOf(mMemoryBean.getSceneId()));
                    map.put("action_page", "detail");
                    ShuShuEventManager.onEvent("memory_open_scene_click", map);
                    finish();
                }
            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same "memory_detail" name, so each visible
        // stretch is bracketed by one start call and one end call.
        ShuShuEventManager.onPageStart("memory_detail");
    }

    @Override
    protected void onPause() {
        super.onPause();
        ShuShuEventManager.onPageEnd("memory_detail");
    }
}
