/*
 * Shows the user's chat-session archive as a list of fixed length, and lets the user open, pin and
 * delete sessions and switch between a session's linked records. initViews registers for events,
 * builds the observers and click handlers, then calls onRefresh. Each page request in initPageData
 * delivers to chatSessionListObserver, which trims or pads the list to maxNum rows, marks
 * collapsed and newly opened rows, and diffs the result into the adapter. Values streamed from the
 * view model (total, showNum, maxNum, level list) are cached in fields that later refreshes read.
 * Row actions call back into the view model, and their observers either refresh the list or patch
 * one row; functionPosition ties a pending detail request to the row it should fill.
 */
package com.cyvolio.chat_session;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.diff.BaseQuickDiffCallback;
import com.cyvolio.chat_session.adapter.ChatSessionAdapter;
import com.cyvolio.chat_session.bean.ChatAllSessionBean;
import com.cyvolio.chat_session.bean.ChatSessionBean;
import com.cyvolio.chat_session.bean.ChatSessionRecordBean;
import com.cyvolio.chat_session.databinding.FragmentChatSessionBinding;
import com.cyvolio.chat_session.dialog.ChatSessionInfoDialog;
import com.cyvolio.common.CommonApplication;
import com.cyvolio.common.base.mvvm.BaseNormalListVFragment;
import com.cyvolio.common.bean.EvenChatSkipFinish;
import com.cyvolio.common.bean.StoryEntity;
import com.cyvolio.common.dialog.CommonDialog;
import com.cyvolio.common.net.network.NetworkHelper;
import com.cyvolio.common.utils.ShuShuEventManager;
import com.cyvolio.common.utils.ToastUtils;
import com.cyvolio.common.utils.UserVipLevelUtils;
import com.cyvolio.common.utils.ViewUtil;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;
import com.cyvolio.library.router.RouterManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

/**
 * The pageIndex, pageSize, getStatusView and onRefresh used below come from the base list
 * fragment; this class supplies the adapter, the page request and the row logic.
 */
public class ChatSessionFragment extends BaseNormalListVFragment<ChatSessionViewModel, FragmentChatSessionBinding>
        implements View.OnClickListener {


    private ChatSessionAdapter mAdapter;

    /**
     * Lets onResume skip its refresh on the first resume, because initViews has already called
     * onRefresh.
     */
    private boolean isFirst = true;

    private Observer<ChatAllSessionBean> chatSessionListObserver;
    private Observer<Integer> clearSessionObserver;
    private Observer<Integer> updateTopObserver;
    private Observer<ChatSessionBean> sessionDetailObserver;

    /**
     * -1 means no total has arrived yet; until one does, initPageData never stops paging.
     */
    private int total = -1;
    private boolean isShowDebug = false;
    /**
     * Rows whose index is below showNum stay expanded. With the default of 1, only the first row
     * is open until the view model sends another value.
     */
    private int showNum = 1;
    /**
     * Replaced only by positive values from getMaxNum; the list observer trims or pads every page
     * to exactly this many rows.
     */
    private int maxNum = 5;  // 目前分页的列表最多能展示多少条记录配置
    private int currentLevel = 0;
    /**
     * Index of the row that is waiting for a sessionDetail result; -1 means no row is waiting.
     */
    private int functionPosition = -1;

    /**
     * Each call builds a new fragment with an empty argument bundle.
     */
    public static ChatSessionFragment getInstance() {
        ChatSessionFragment chatSessionFragment = new ChatSessionFragment();
        Bundle arguments = new Bundle();
        chatSessionFragment.setArguments(arguments);
        return chatSessionFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chat_session;
    }

    @Override
    protected ChatSessionViewModel onCreateViewModel() {
        return new ViewModelProvider(this).get(ChatSessionViewModel.class);
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        // Every callback looks up its row in mAdapter.getData() by adapter position.
        mAdapter = new ChatSessionAdapter(R.layout.item_chat_session_new, new ChatSessionAdapter.IonSlidingViewClickListener() {

            @Override
            public void onItemClick(View view, int position) {
                // Repeated taps in quick succession and taps while detached from an activity are
                // ignored.
                if (ViewUtil.isFastClick()) return;
                if (getActivity() == null) return;
                ChatSessionBean item = mAdapter.getData().get(position);
                if (item.getStoryEntity() != null) {
                    // Only rows that carry a story entity open the info dialog.
                    new ChatSessionInfoDialog(getActivity(), item);
                }
            }

            @Override
            public void onDeleteBtnClick(View view, int position) {
                ChatSessionBean chatSessionBean = mAdapter.getData().get(position);
                deleteSceneDialog(false, chatSessionBean, position);
            }

            @Override
            public void onTopBtnClick(View view, int position) {
                // Pinning requires a membership level above 0; otherwise a toast asks the user to
                // raise their level.
                if (UserVipLevelUtils.INSTANCE.getUserLevel() > 0) {
                    ChatSessionBean chatSessionBean = mAdapter.getData().get(position);
                    int sessionId = chatSessionBean.getId();
                    // When the row has linked records, the first record's session id is sent in
                    // place of the row's own id.
                    if (chatSessionBean.getJumps() != null && chatSessionBean.getJumps().size() > 0) {
                        sessionId = chatSessionBean.getJumps().get(0).getSessionId();
                    }
                    // is_top 0 sends 1 and any other value sends 2, so a pinned row with is_top 1
                    // sends 2. updateTopObserver refreshes the list when the result is 0.
                    getViewModel().updateTopSession(sessionId, chatSessionBean.getIs_top() == 0 ? 1 : 2).observe(ChatSessionFragment.this, updateTopObserver);
                } else {
                    ToastUtils.showShort("请提升会员等级");
                }
            }

            @Override
            public void onOpenSessionBtnClick(View view, int position) {
                // Negative positions and ids below 1, such as padding rows, open nothing.
                if (position < 0) return;
                ChatSessionBean chatSessionBean = mAdapter.getData().get(position);
                if (chatSessionBean.getId() < 1) return;
                // The configured skip list is split on runs of non-digits, so "[12, 34]" yields
                // "", "12" and "34"; a row with id 34 then shows a toast instead of opening.
                if (Arrays.asList(((String) Config.getValue(BaseConfigKey.CHAT_SKIP_SESSION_ID)).split("\\D+")).contains(String.valueOf(chatSessionBean.getId()))) {
                    ToastUtils.showShort("数据更新中请稍后再试");
                    return;
                }
                StoryEntity storyEntity = chatSessionBean.getStoryEntity();
                boolean isMenglianXml = false;
                // A null engine type leaves the multiplayer flag false.
                if (storyEntity.getEngineType() != null) {
                    isMenglianXml = storyEntity.getEngineType().equals("menglian_xml_multiplayer");
                }
                Bundle bundle = new Bundle();
                bundle.putInt("sessionId", chatSessionBean.getId());
                bundle.putString("customId", storyEntity.getSceneCustomId());
                bundle.putInt("prevSessionId", chatSessionBean.getPrevSessionId());
                // The custom id is matched with its quotes, so "abc" matches "\"abc\"" in the
                // config string but not "\"abcd\"". A match opens the action chat route.
                if (((String) Config.getValue(BaseConfigKey.CHAT_STORY_SCENE)).contains("\"" + storyEntity.getSceneCustomId() + "\"")) {
                    RouterManager.getInstance().open(getActivity(), "open/action/chat", bundle);
                } else {
                    // Multiplayer-engine stories, or stories with more than two selected roles,
                    // use the three-person route; all others use the story route.
                    RouterManager.getInstance().open(getActivity(),
                            isMenglianXml || storyEntity.getSelectRoles().size() > 2 ? "open/three/chat" : "open/story/chat", bundle);
                }
            }

            @Override
            public void onSessionRecordClick(int functionPosition, int position, ChatSessionRecordBean chatSessionRecordBean) {
                // The field is set together with the request so that sessionDetailObserver writes
                // the returned detail into this row.
                getViewModel().sessionDetail(chatSessionRecordBean.getSessionId()).observe(ChatSessionFragment.this, sessionDetailObserver);
                ChatSessionFragment.this.functionPosition = functionPosition;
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
        // 根据配置的最大分页类型规则进行分页接口请求
        if (total > -1 && pageIndex > (total / pageSize) + 1) {
            getStatusView().onFinishLoadMore();
            return;
        }
        // Each request is given a new empty list.
        List<ChatSessionBean> newList = new ArrayList<>();
        getViewModel().getAllChatSession(pageIndex, pageSize, newList).observe(ChatSessionFragment.this, chatSessionListObserver);
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        super.initViews(rootView, savedInstanceState);
        // Pages start at 0; the retry link also resets pageIndex to 0 before refreshing.
        setDefaultStartPageIndex(0);
        // Registered here and unregistered in onDestroy.
        EventBus.getDefault().register(this);
        // The list only refreshes and never loads more; paging is limited by maxNum instead.
        getStatusView().setEnableLoadMore(false);
        getStatusView().setEnableRefresh(true);

        mBinding.setViewModel(getViewModel());
        currentLevel = UserVipLevelUtils.INSTANCE.getUserLevel();
        // The observers must exist before onRefresh, because initPageData passes
        // chatSessionListObserver to observe.
        initObserver();
        initClicks();
        onRefresh();

        // Builds the network error message; its second part is a link that shows the loading view,
        // resets the page and refreshes.
        SpannableStringBuilder tips = new SpannableStringBuilder();
        tips.append("当前网络环境差，");
        SpannableString errorTips = new SpannableString("点击重试拉取");
        errorTips.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                mBinding.llLoading.setVisibility(View.VISIBLE);
                pageIndex = 0;
                onRefresh();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getContext().getColor(com.cyvolio.lib_res.R.color.color_e75050));
                ds.setUnderlineText(true);
            }
        }, 0, errorTips.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tips.append(errorTips);

        mBinding.tvErrorTips.setText(tips);
        // LinkMovementMethod lets the ClickableSpan receive taps, and the transparent highlight
        // hides the pressed background.
        mBinding.tvErrorTips.setMovementMethod(LinkMovementMethod.getInstance());
        mBinding.tvErrorTips.setHighlightColor(Color.TRANSPARENT);
    }

    private void initObserver() {
        chatSessionListObserver = chatSessionListDto -> {
            // Status 0 means success. Any other status shows the error tip and leaves the rows
            // unchanged; the refresh is finished in both cases.
            if (chatSessionListDto.getStatus() == 0) {
                List<ChatSessionBean> sessionList = chatSessionListDto.getSessionList();
                if (sessionList == null) {
                    sessionList = new ArrayList<>();
                }
                // With maxNum 5, a list of 7 sessions keeps the first 5, and a list of 2 gets 3
                // blank beans appended, so the list always has exactly maxNum rows.
                int pageMax = maxNum;
                if (sessionList.size() > pageMax) {
                    sessionList = sessionList.subList(0, pageMax);
                } else {
                    // 不足最大数量时用空记录补齐
                    int padCount = pageMax - sessionList.size();
                    for (int i = 0; i < padCount; i++) {
                        sessionList.add(new ChatSessionBean());
                    }
                }
                // Because of the padding, the last row has a positive id only when every slot is
                // filled, and only then is the bottom limit tip shown.
                ChatSessionBean lastData = sessionList.get(sessionList.size() - 1);
                if (lastData.getId() > 0) {
                    mBinding.llTipsBottom.setVisibility(View.VISIBLE);
                } else {
                    mBinding.llTipsBottom.setVisibility(View.GONE);
                }
                int lastOpenSessionId = (int) Config.getValue(BaseConfigKey.LAST_OPEN_SESSION);
                // Rows are rebuilt, so a detail still pending for the old rows targets none.
                functionPosition = -1;
                // With showNum 1, row 0 stays expanded and rows 1 onward are collapsed.
                for (int i = 0; i < sessionList.size(); i++) {
                    boolean isClose = i + 1 > showNum; // 大于默认展开的数量折叠
                    ChatSessionBean chatSessionBean = sessionList.get(i);
                    // When the adapter returns a stored record for this row's id, that record's
                    // story entity, id and round replace the row's own values.
                    ChatSessionBean record = mAdapter.getLastRecord(chatSessionBean.getId());
                    if (record != null) {
                        chatSessionBean.setStoryEntity(record.getStoryEntity());
                        chatSessionBean.setId(record.getId());
                        chatSessionBean.setRound(record.getRound());
                    }
                    chatSessionBean.setClose(isClose);
                    // A row is new if its own id is the last opened session. Otherwise, a linked
                    // record that matches is selected and all others are deselected, its detail is
                    // requested, and functionPosition is set to this row so the result fills it.
                    if (chatSessionBean.getId() == lastOpenSessionId) {
                        chatSessionBean.setNew(true);
                    } else {
                        if (chatSessionBean.getJumps() != null) {
                            boolean isNew = false;
                            for (ChatSessionRecordBean jump : chatSessionBean.getJumps()) {
                                if (jump.getSessionId() == lastOpenSessionId) {
                                    isNew = true;
                                    jump.setSelected(true);
                                    getViewModel().sessionDetail(lastOpenSessionId).observe(ChatSessionFragment.this, sessionDetailObserver);
                                    functionPosition = i;
                                } else {
                                    jump.setSelected(false);
                                }
                            }
                            chatSessionBean.setNew(isNew);
                        } else {
                            chatSessionBean.setNew(false);
                        }
                    }
                }
                // Rows without linked records are the same item when their ids match; otherwise
                // the linked-record lists must be equal. Contents compare the collapse state only
                // for rows lacking a story; full rows also compare the new flag, is_top, round and
                // linked records.
                BaseQuickDiffCallback diffCallback = new BaseQuickDiffCallback<ChatSessionBean>(sessionList) {

                    @Override
                    protected boolean areItemsTheSame(@NonNull ChatSessionBean oldItem, @NonNull ChatSessionBean newItem) {
                        if (oldItem.getJumps() == null && newItem.getJumps() == null) {
                            return oldItem.getId() == newItem.getId();
                        }
                        return oldItem.getJumps() != null && oldItem.getJumps().equals(newItem.getJumps());
                    }

                    @Override
                    protected boolean areContentsTheSame(@NonNull ChatSessionBean oldItem, @NonNull ChatSessionBean newItem) {
                        if (oldItem.getStoryEntity() == null || newItem.getStoryEntity() == null) {
                            return oldItem.getStoryEntity() == null && newItem.getStoryEntity() == null && oldItem.isClose() == newItem.isClose();
                        }
                        boolean isSame = oldItem.isClose() == newItem.isClose()
                                && oldItem.isNew() == newItem.isNew()
                                && oldItem.getIs_top() == newItem.getIs_top()
                                && oldItem.getRound() == newItem.getRound();
                        if (oldItem.getJumps() == null && newItem.getJumps() == null) {
                            return isSame;
                        } else {
                            boolean isSameJump;
                            isSameJump = oldItem.getJumps() != null && oldItem.getJumps().equals(newItem.getJumps());
                            return isSame && isSameJump;
                        }
                    }
                };
                // A successful load hides both the loading view and the error tip.
                mAdapter.setNewDiffData(diffCallback);
                mBinding.llLoading.setVisibility(View.GONE);
                mBinding.llErrorTips.setVisibility(View.GONE);
            } else {
                mBinding.llErrorTips.setVisibility(View.VISIBLE);
            }
            getStatusView().onFinishRefresh();
        };
        // Receives the deleted row's position; negative values are ignored. It drops the stored
        // records for the first linked session, removes "#id" from the tools record (id 12 turns
        // "#3#12" into "#3"), removes the row, updates the bottom tip and refreshes to refill the
        // slots.
        clearSessionObserver = integer -> {
            if (integer > -1) {
                ChatSessionBean item = mAdapter.getData().get(integer);
                if (item.getJumps() != null && item.getJumps().size() > 0) {
                    mAdapter.removeAll(item.getJumps().get(0).getSessionId());
                }
                int id = item.getId();
                String openRecord = (String) Config.getValue(BaseConfigKey.CHAT_TOOLS_OPEN_SESSION);
                if (openRecord.contains("#" + id)) {
                    Config.setValue(BaseConfigKey.CHAT_TOOLS_OPEN_SESSION, openRecord.replace("#" + id, ""));
                }
                // intValue selects remove(int index) rather than remove(Object), which would look
                // for an Integer element.
                mAdapter.getData().remove(integer.intValue());
                mAdapter.notifyDataSetChanged();
                // After a removal the tip is shown only if the row count still equals maxNum.
                mBinding.llTipsBottom.setVisibility(mAdapter.getData().size() == maxNum ? View.VISIBLE : View.GONE);
                onRefresh();
            }
        };
        // A result of 0 marks a successful pin change, and the list is refreshed to show the new
        // order.
        updateTopObserver = integer -> {
            if (integer == 0) {
                onRefresh();
            }
        };
        // Copies the story entity, id and round into the row at functionPosition when that index
        // is in range, and redraws that row. The row is also stored in the adapter under its first
        // linked session id.
        sessionDetailObserver = chatSessionBean -> {
            if (chatSessionBean != null) {
                if (functionPosition > -1 && this.functionPosition < mAdapter.getData().size()) {
                    ChatSessionBean chatSessionBeanRecord = mAdapter.getData().get(functionPosition);
                    chatSessionBeanRecord.setStoryEntity(chatSessionBean.getStoryEntity());
                    chatSessionBeanRecord.setId(chatSessionBean.getId());
                    chatSessionBeanRecord.setRound(chatSessionBean.getRound());
                    mAdapter.notifyItemChanged(functionPosition, null);
                    if (chatSessionBeanRecord.getJumps() != null && chatSessionBeanRecord.getJumps().size() > 0) {
                        mAdapter.updateLastRecord(chatSessionBeanRecord.getJumps().get(0).getSessionId(), chatSessionBeanRecord);
                    }
                }
            }
        };
        // Cached for the paging stop check in initPageData.
        getViewModel().getTotal().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer total) {
                ChatSessionFragment.this.total = total;
            }
        });
        // Also passed to the adapter; collapse flags use the new value from the next list
        // delivery.
        getViewModel().getShowNum().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer showNum) {
                ChatSessionFragment.this.showNum = showNum;
                mAdapter.setShowNum(ChatSessionFragment.this.showNum);
            }
        });
        // 获取最大分页数逻辑
        getViewModel().getMaxNum().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Zero or negative values keep the previous maxNum, but the tip is still rebuilt
                // with it; for example, 0 leaves the text at 5 records.
                if (integer > 0) {
                    maxNum = integer;
                }
                String tip = "到底啦！剧情存档仅支持展示<font color='#B48753'>" + maxNum + "条</font>记录～";
                // Html.fromHtml applies the font tag, so only the count is colored.
                mBinding.tvLimitFive.setText(Html.fromHtml(tip));
            }
        });
        getViewModel().getLevelShowsLiveData().observe(this, new Observer<JSONArray>() {
            @Override
            public void onChanged(JSONArray jsonArray) {
                // A null or empty array leaves the adapter's levels unchanged; optInt turns
                // entries that are not numbers into 0.
                if (jsonArray != null && jsonArray.length() > 0) {
                    List<Integer> levelShows = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        levelShows.add(jsonArray.optInt(i));
                    }
                    mAdapter.setLevelShows(levelShows);
                }
            }
        });
        // Only a lost connection shows the error tip here; onNetRestore refreshes when the network
        // returns.
        NetworkHelper.getIsNetworkAvailable().observe(this, isNeTConn -> {
            if (!isNeTConn) {
                mBinding.llErrorTips.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume after the first reloads the list, picking up changes made on other screens.
        if (!isFirst) {
            onRefresh();
        }
        isFirst = false;
        ShuShuEventManager.onPageStart("chat_session_list");

        // The VIP entry is hidden once the level is above 0, and this is checked again on each
        // resume.
        mBinding.imgGetVip.setVisibility(UserVipLevelUtils.INSTANCE.getUserLevel() > 0
                ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onPause() {
        super.onPause();
        ShuShuEventManager.onPageEnd("chat_session_list");
    }

    private void initClicks() {
        mBinding.tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        mBinding.imgStartScene.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 开始一个场景
                RouterManager.getInstance().open(getContext(), "start_any_scene");
            }
        });
        mBinding.imgGetVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing opens when checkLogin returns false.
                if (!UserVipLevelUtils.checkLogin()){
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("from",1);
                RouterManager.getInstance().open(getContext(), "image/action/dialog",bundle);
            }
        });
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
    }

    /**
     * Shows a confirmation dialog. Only button index 2 runs the deletion; every button dismisses
     * the dialog.
     */
    private void deleteSceneDialog(boolean isAll, ChatSessionBean chatSessionBean, int position) {
        CommonDialog extendedTitleDialog = new CommonDialog(Objects.requireNonNull(CommonApplication.getInstance().getCurActivity()));
        extendedTitleDialog.show(getResources().getString(R.string.sure_delete_chat_session), getResources().getString(R.string.sure_delete_chat_session_desc), getResources().getString(R.string.sure_delete_chat_session_cancel), getResources().getString(R.string.sure_delete), CommonDialog.BtnColorStyles.NORMAL);
        extendedTitleDialog.setOnBtnClickListener((dialogV, index) -> {
            switch (index) {
                case 2:
                    // The all path clears each session without observing the results, then empties
                    // the list locally.
                    if (isAll) {
                        for (int i = 0; i < mAdapter.getData().size(); i++) {
                            ChatSessionBean item = mAdapter.getData().get(i);
                            getViewModel().clearSession(item.getId(), i);
                        }
                        mAdapter.getData().clear();
                        mAdapter.notifyDataSetChanged();
                    } else {
                        // The single path prefers the first linked session id. The result reaches
                        // clearSessionObserver together with the position, and the swipe menu is
                        // closed.
                        int sessionId = chatSessionBean.getId();
                        if (chatSessionBean.getJumps() != null && chatSessionBean.getJumps().size() > 0) {
                            sessionId = chatSessionBean.getJumps().get(0).getSessionId();
                        }
                        getViewModel().clearSession(sessionId, position).observe(ChatSessionFragment.this, clearSessionObserver);
                        mAdapter.closeMenu();
                    }
                    break;
            }
            dialogV.dismiss();
            return null;
        });
    }

    /**
     * ASYNC mode delivers on a background thread, so the refresh is posted to the UI thread and
     * skipped when the fragment is detached.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventMainThread(EvenChatSkipFinish evenChatSkipFinish) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onRefresh();
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initViews, so events stop reaching this fragment once it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onNetRestore() {
        onRefresh();
    }

}
