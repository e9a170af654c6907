/*
 * Shows a role's regenerated chat replies as horizontal pages, one per generation round, so the
 * user can compare them and return one to the caller. A refresh tap first checks the account (type
 * 3), then starts a round through the view model; status 0 adds an empty placeholder page, and
 * streamed chunks from the receive LiveData overwrite the last page until a final chunk, a failure
 * or the 30 s timeout runs setEnable. currentIndex, currentCount, mData and starList are shared
 * state kept in step by the observers, arrows, scroll snapping and setStatus. Finishing with the
 * finish button copies the viewed page into the RESULT_OK intent.
 */
package com.cyvolio.lib_chat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cyvolio.common.adapter.SingleDataBindingNoPUseAdapter;
import com.cyvolio.common.base.mvvm.BaseNormalListVActivity;
import com.cyvolio.common.bean.AccountMoneyBean;
import com.cyvolio.common.bean.ActionMessageBean;
import com.cyvolio.common.bean.StoryEntity;
import com.cyvolio.common.db.bean.ReceiveRecordBean;
import com.cyvolio.common.net.network.NetworkHelper;
import com.cyvolio.common.service.ServiceManager;
import com.cyvolio.common.utils.DipPixelUtil;
import com.cyvolio.common.utils.ToastUtils;
import com.cyvolio.common.utils.ViewUtil;
import com.cyvolio.lib_api.ShopService;
import com.cyvolio.lib_api.ShowNoEnoughPowerCallback;
import com.cyvolio.lib_chat.MessageUtil.ChatShuShuManager;
import com.cyvolio.lib_chat.MessageUtil.HttpReceiveUtil;
import com.cyvolio.lib_chat.MessageUtil.MessagePackUtil;
import com.cyvolio.lib_chat.bean.ChatMoreActionMessage;
import com.cyvolio.lib_chat.bean.EventUpdatePower;
import com.cyvolio.lib_chat.databinding.ActivityRefreshMessageBinding;
import com.cyvolio.lib_chat.dialog.RefreshCancelDialog;
import com.cyvolio.lib_chat.view.NoScrollLinearLayoutManager;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;
import com.cyvolio.library.router.RouterManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 重新生成消息界面
 */
public class RefreshMessageActivity extends BaseNormalListVActivity<RefreshMessageViewModel, ActivityRefreshMessageBinding> implements View.OnClickListener {
    /** 更新 */
    public static final int UPDATE_MESSAGE = 1;
    /** 更新完成 */
    public static final int UPDATE_FINISH = 2;
    /**
     * Horizontal pager for the pages; setCanScroll(false) blocks swiping while a round is
     * generating, and setEnable or a failure turns it back on.
     */
    NoScrollLinearLayoutManager noScrollLinearLayoutManager;
    /**
     * Read from the "seq" extra (default 0) and sent with each refreshMessage request and with the
     * refresh-click tracking call.
     */
    private int seq = -1;
    private int newNpcSeq = -1;
    /**
     * Set only by the finish button, so closing through the dialog or any other finish() path sets
     * no result.
     */
    private boolean isSetNew = false;
    private ArrayList<Integer> seqList = new ArrayList<>();
    /**
     * One adapter item per page; each item is the list of action/message rows of one generated
     * reply.
     */
    private SingleDataBindingNoPUseAdapter<List<ActionMessageBean>> mAdapter;
    /**
     * Like sceneId and npcId, overwritten in initViews from its extra with a default of 0, so -1
     * never reaches a request.
     */
    private int sessionId = -1;
    private int sceneId = -1;
    private int npcId = -1;
    /**
     * Read from the "role" extra; its name and avatar fill the header in initViews.
     */
    private StoryEntity.SelectRoles role;
    private List<ActionMessageBean> origData;
    /**
     * A fresh current-time string for each refreshMessage request; setStatus clears it to "" when
     * the last page ends up failed.
     */
    private String currentUnionId;
    /**
     * True makes the next status 0 start a round: it adds an empty placeholder page and a star,
     * unless the last page is an empty one to refill, and restarts the timeout.
     */
    private boolean isAddNew = true;
    /**
     * How many pages the flow expects. A chunk is appended while mData.size() is below it,
     * otherwise it overwrites the last page. It starts at 1, grows in the account check only when
     * the last page is non-empty, and falls back to mData.size() on failure.
     */
    private int currentCount = 1;
    /**
     * Index of the page on screen; set by scroll snapping, by the arrows, and to the last page
     * when a round starts.
     */
    private int currentIndex = 0;
    /**
     * True while a round is generating; arrows ignore taps and the waiting animation shows only
     * while it is true.
     */
    private boolean isUpdating = true;
    /**
     * Timeout in milliseconds after which setEnable ends a round that got no final chunk.
     */
    private int delayedTime = 30000;
    /**
     * Pages in display order. Chunks clear and refill the last inner list in place, so the adapter
     * keeps holding the same list objects.
     */
    private List<List<ActionMessageBean>> mData = new ArrayList<>();
    /**
     * Last seen network state, so the reconnect/disconnect toast shows only on a change.
     */
    private boolean mNetworkAvailable = false;
    private int lastSeq = 0;
    private int scrollCount = -1;
    /**
     * Re-read from CHAT_PAGE_NIGHT at each bind, so theme colors follow the current setting.
     */
    private boolean isNight=false;
    /**
     * Leaves the generating state. It runs after delayedTime as a timeout, or right away once a
     * final chunk arrives or the request fails. Arrows at either end, or with no page, are dimmed
     * to 0.3, and only the last page is rebound, with the UPDATE_FINISH payload.
     */
    private final Runnable setEnable = new Runnable() {
        public void run() {
            mBinding.tvRefresh.setEnabled(true);
            mBinding.tvRefresh.setText("重新生成");
            isUpdating = false;
            // Re-enables the swiping that status 0 and seq 0 chunks turn off.
            noScrollLinearLayoutManager.setCanScroll(true);
            mBinding.imgLast.setAlpha(currentIndex == 0 ? 0.3f : 1.0f);
            mBinding.imgNext.setAlpha(currentIndex >= mData.size() - 1 ? 0.3f : 1.0f);
            if (mData.size() > 0) {
                // Only the last page is written during a round; the payload makes convertPayloads
                // run setStatus alone, leaving the message rows alone.
                mAdapter.notifyItemChanged(mData.size() - 1, UPDATE_FINISH);
            }
            // Posted on the default EventBus at every round end, timeouts included.
            EventBus.getDefault().post(new EventUpdatePower());
        }
    };
    /**
     * One entry per page; 1 marks the page on screen and 0 the rest.
     */
    private List<Integer> starList = new ArrayList<>();
    /**
     * Makes onResume start the first round only once.
     */
    private boolean isFirst = true;
    /**
     * Makes the first network emission after the screen resumes only clear this flag, so the
     * stop-and-rewatch path runs only on later availability events.
     */
    private boolean isFirstShow = true;
    /**
     * Network events are ignored while paused, and mNetworkAvailable is not updated then either.
     */
    private boolean onResume = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refresh_message;
    }

    @Override
    protected RefreshMessageViewModel onCreateViewModel() {
        // Scoped to this activity, so the same view model and its LiveData survive configuration
        // changes.
        return new ViewModelProvider(this).get(RefreshMessageViewModel.class);
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        /*
          局部刷新(adapter中的更新逻辑)：
          convert方法中 是更新全部：第一次进入 以及mAdapter.notifyItemChanged(mData.size() - 1);
          convertPayloads 是局部更新：mAdapter.notifyItemChanged(mData.size() - 1, UPDATE_MESSAGE) 更新内容
                                              mAdapter.notifyItemChanged(mData.size() - 1, UPDATE_FINISH) 更新状态
         */
        mAdapter = new SingleDataBindingNoPUseAdapter<List<ActionMessageBean>>(R.layout.item_refresh_chat_message) {
            @Override
            protected void convert(BaseViewHolder helper, List<ActionMessageBean> item) {
                super.convert(helper, item);
                setMessageContentShow(helper, item);
                setStatus(helper);
            }

            @Override
            protected void convertPayloads(BaseViewHolder helper, List<ActionMessageBean> item, List<Object> payloads) {
                // An empty payload list means a full rebind, as convert does.
                if (payloads.size() < 1) {
                    convert(helper, item);
                } else {
                    // Payloads for the same item can arrive merged, so each one is handled; values
                    // other than the two constants are ignored.
                    for (Object payload : payloads) {
                        if (payload instanceof Integer && (int) payload == UPDATE_MESSAGE) {
                            //更新消息展示区域
                            setMessageContentShow(helper, item);
                        } else if (payload instanceof Integer && (int) payload == UPDATE_FINISH) {
                            //更新状态区域
                            setStatus(helper);
                        }
                    }
                }
            }
        };
        return mAdapter;
    }

    private void setUserInfo(BaseViewHolder helper) {
        isNight = (boolean) Config.getValue(BaseConfigKey.CHAT_PAGE_NIGHT);
        ImageView roleHead = helper.getView(R.id.chat_item_header);
        TextView roleName = helper.getView(R.id.tvRoleName);
        roleName.setTextColor(getColor(isNight ? com.cyvolio.lib_res.R.color.color_ECEAE6 : com.cyvolio.lib_res.R.color.sys_text_color));
        roleName.setText(role.getName());
        roleName.setBackgroundResource(isNight ? com.cyvolio.lib_res.R.drawable.icon_chat_message_user_name_bg_night : com.cyvolio.lib_res.R.drawable.icon_chat_role_name_bg);
        RequestOptions cropOptions = RequestOptions.bitmapTransform(new RoundedCorners(DipPixelUtil.dip2px(10)));
        Glide.with(mContext).load(role.getAvatar()).apply(cropOptions).diskCacheStrategy(DiskCacheStrategy.ALL).into(roleHead);
    }

    // 动态添加消息内容
    private void setMessageContentShow(BaseViewHolder helper, List<ActionMessageBean> actionMessageBeans) {
        isNight = (boolean) Config.getValue(BaseConfigKey.CHAT_PAGE_NIGHT);
        LinearLayout llMessageContent = helper.getView(R.id.llMessageContent); // 获取要添加到的容器
        if (llMessageContent != null) {
            ImageView img = helper.getView(R.id.imgTop);
            img.setImageResource(isNight ? com.cyvolio.lib_res.R.drawable.icon_chat_message_content_night : com.cyvolio.lib_res.R.drawable.icon_chat_role_name_top);
            img.setVisibility(MessagePackUtil.isActionMessageNull(mData.get(mData.size() - 1)) ? View.GONE : View.VISIBLE);
            // Needed because holders are recycled and each UPDATE_MESSAGE rebinds; without it rows
            // would pile up.
            llMessageContent.removeAllViews(); // 清除所有子 View
            llMessageContent.setBackgroundResource(isNight ? com.cyvolio.lib_res.R.drawable.bg_4d3838_4f4331_shape_12r :
                    com.cyvolio.lib_res.R.drawable.bg_f0f2fa_shape_12r);
            // One inflated row per bean; an empty list leaves only the styled empty container.
            for (int i = 0; i < actionMessageBeans.size(); i++) {
                ActionMessageBean actionMessageBean = actionMessageBeans.get(i);
                View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_refresh_message_detail, llMessageContent, false);
                LinearLayout llAction = itemView.findViewById(R.id.llAction);
                TextView chatAction = itemView.findViewById(R.id.chatAction);
                TextView chatMessage = itemView.findViewById(R.id.chatMessage);
                ImageView space = itemView.findViewById(R.id.space);
                // Action and message are checked separately against the fixed blocked-reply
                // notice; a matching field is drawn in color_e75050 instead of the normal color.
                boolean isAction = TextUtils.equals("【当前回复由于包含不当词汇已被屏蔽，请尝试重新生成回复或再次输入您的对白。】", actionMessageBean.getAction());
                boolean isMessage = TextUtils.equals("【当前回复由于包含不当词汇已被屏蔽，请尝试重新生成回复或再次输入您的对白。】", actionMessageBean.getMessage());
                chatAction.setTextColor(mContext.getResources().getColor(isAction ? com.cyvolio.lib_res.R.color.color_e75050 : com.cyvolio.lib_res.R.color.color_b18b8b));
                chatMessage.setTextColor(mContext.getResources().getColor(isMessage ? com.cyvolio.lib_res.R.color.color_e75050 : (isNight ? com.cyvolio.lib_res.R.color.color_ECEAE6 : com.cyvolio.lib_res.R.color.sys_text_color)));
                chatAction.setText(actionMessageBean.getAction());
                chatMessage.setText(actionMessageBean.getMessage());
                // An empty action hides only its own text; an empty message hides both the spacer
                // image and the message text.
                chatAction.setVisibility(TextUtils.isEmpty(actionMessageBean.getAction()) ? View.GONE : View.VISIBLE);
                space.setVisibility(TextUtils.isEmpty(actionMessageBean.getMessage()) ? View.GONE : View.VISIBLE);
                chatMessage.setVisibility(TextUtils.isEmpty(actionMessageBean.getMessage()) ? View.GONE : View.VISIBLE);
                llMessageContent.addView(itemView); // 将子 View 添加到容器中
            }
        }
    }

    private void setStatus(BaseViewHolder helper) {
        isNight = (boolean) Config.getValue(BaseConfigKey.CHAT_PAGE_NIGHT);
        LinearLayout waitReceiveMessageLl = helper.getView(R.id.llWaitReceiveMessage);
        LottieAnimationView waitReceiveMessage = helper.getView(R.id.waitReceiveMessage);
        waitReceiveMessage.setAnimation(isNight ? "lottie/input_animation_white.json" : "lottie/input_animation.json");
        waitReceiveMessage.loop(true);
        waitReceiveMessage.playAnimation();
        TextView tvRefreshFail = helper.getView(R.id.tvRefreshFail);
        ConstraintLayout mClMessage = helper.getView(R.id.clMessageContent);
        // Only the last page shows the generation state; earlier pages always hide the waiting
        // row.
        if (helper.getLayoutPosition() == mData.size() - 1) {
            // The waiting animation shows only while updating and the last page still has no
            // content.
            waitReceiveMessageLl.setVisibility(!MessagePackUtil.isActionMessageNull(mData.get(mData.size() - 1)) || !isUpdating ? View.INVISIBLE : View.VISIBLE);
            if (!isUpdating) {
                // After the round ends, an empty last page shows the failure text in place of the
                // content block.
                tvRefreshFail.setVisibility(MessagePackUtil.isActionMessageNull(mData.get(mData.size() - 1)) ? View.VISIBLE : View.GONE);
                mClMessage.setVisibility(!MessagePackUtil.isActionMessageNull(mData.get(mData.size() - 1)) ? View.VISIBLE : View.GONE);
                if (tvRefreshFail.getVisibility() == View.VISIBLE) {
                    currentUnionId = "";
                }
            } else {
                tvRefreshFail.setVisibility(View.GONE);
                mClMessage.setVisibility(View.VISIBLE);
            }
        } else {
            waitReceiveMessageLl.setVisibility(View.GONE);
        }
        // Runs on every bind, so the finish button follows each chunk and each state change.
        checkFinishEnable();
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return mBinding.rvChatMessage;
    }

    @Override
    protected void initPageData() {
        // Each request gets a new id from the current time, and the returned LiveData is watched
        // by refreshMessageObserver.
        currentUnionId = String.valueOf(System.currentTimeMillis());
        getViewModel().refreshMessage(sessionId, seq, currentUnionId, npcId).observe(this, refreshMessageObserver);
    }

    private void postDelayed(int time) {
        // Removing first keeps at most one pending timeout; postDelayed(0) ends the round on the
        // next main-loop pass instead of right away.
        mBinding.tvRefresh.removeCallbacks(setEnable);
        mBinding.tvRefresh.postDelayed(setEnable, time);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mBinding.setViewModel(viewModel);
        isNight = (boolean) Config.getValue(BaseConfigKey.CHAT_PAGE_NIGHT);
        changeNight();
        mNetworkAvailable = NetworkHelper.isNetworkAvailable();
        // Missing extras default to 0.
        seq = getIntent().getIntExtra("seq", 0);
        sessionId = getIntent().getIntExtra("sessionId", 0);
        sceneId = getIntent().getIntExtra("sceneId", 0);
        npcId = getIntent().getIntExtra("npcId", 0);
        role = getIntent().getParcelableExtra("role"); // 角色信息
        origData = getIntent().getParcelableArrayListExtra("messageList");
        noScrollLinearLayoutManager = new NoScrollLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mBinding.rvChatMessage.setLayoutManager(noScrollLinearLayoutManager);
        // mData is handed over while still empty; later adds and in-place refills show once the
        // adapter is notified.
        mAdapter.setNewData(mData);
        initRvStar();
        initObserver();
        initClicks();
        mBinding.tvRoleName.setText(role.getName());
        mBinding.tvRoleName.setTextColor(getColor(isNight ? com.cyvolio.lib_res.R.color.color_ECEAE6 : com.cyvolio.lib_res.R.color.sys_text_color));
        mBinding.tvRoleName.setBackgroundResource(isNight ? com.cyvolio.lib_res.R.drawable.icon_chat_message_user_name_bg_night : com.cyvolio.lib_res.R.drawable.icon_chat_role_name_bg);
        RequestOptions cropOptions = RequestOptions.bitmapTransform(new RoundedCorners(DipPixelUtil.dip2px(10)));
        Glide.with(mContext).load(role.getAvatar()).apply(cropOptions).diskCacheStrategy(DiskCacheStrategy.ALL).into(mBinding.roleHead);
        // Disabled from the start because onResume starts the first round.
        mBinding.tvRefresh.setEnabled(false);
        mBinding.tvRefresh.setText("生成中...");
        mBinding.rvChatMessage.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                    // Snaps to the nearest page when the scroll stops: offset over extent rounded
                    // gives the index. With one page 1000 px wide and an offset of 1600, 1.6
                    // rounds to page 2, which is then scrolled to.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        int total = mBinding.rvChatMessage.computeHorizontalScrollExtent();
                        int current = mBinding.rvChatMessage.computeHorizontalScrollOffset();
                        if (total > 0) {
                            noScrollLinearLayoutManager.findFirstCompletelyVisibleItemPosition();
                            currentIndex = Math.round(current * 1.0f / total);
                            mBinding.rvChatMessage.scrollToPosition(currentIndex);
                            checkFinishEnable();
                            setLastNextShow();
                        }
                    }
                }
            }
        );
    }

    private void changeNight() {
        // Theme is applied once here; night mode also swaps which close button is visible.
        isNight = (boolean) Config.getValue(BaseConfigKey.CHAT_PAGE_NIGHT);
        mBinding.clRefreshContent.setBackgroundResource(isNight ? com.cyvolio.lib_res.R.drawable.bg_8a878d_12r : com.cyvolio.lib_res.R.drawable.function_image_bg);
        mBinding.imgHeadSplit.setImageResource(isNight ? com.cyvolio.lib_res.R.drawable.icon_chat_function_head_split_night : com.cyvolio.lib_res.R.drawable.icon_chat_function_head_split);
        mBinding.imgHeadRight.setImageResource(isNight ? com.cyvolio.lib_res.R.drawable.icon_chat_function_head_right_night : com.cyvolio.lib_res.R.drawable.icon_chat_function_head_right);
        mBinding.imgBottomSplit.setImageResource(isNight ? com.cyvolio.lib_res.R.drawable.icon_chat_function_head_split_night : com.cyvolio.lib_res.R.drawable.icon_chat_function_head_split);
        mBinding.imgBottom.setImageResource(isNight ? com.cyvolio.lib_res.R.drawable.icon_chat_function_bottom_left_night : com.cyvolio.lib_res.R.drawable.icon_chat_function_bottom_left);
        mBinding.tvTitle.setTextColor(getColor(isNight ? com.cyvolio.lib_res.R.color.color_ECEAE6 : com.cyvolio.lib_res.R.color.sys_text_color));
        mBinding.imgClose.setVisibility(isNight ? View.GONE : View.VISIBLE);
        mBinding.imgCloseNight.setVisibility(isNight ? View.VISIBLE : View.GONE);
    }

    private void initObserver() {
        // Status 0 means generation started. Any other status shows the failure toast, gives back
        // the page the refresh had counted on and ends the round, so refresh can be tapped again.
        refreshMessageObserver = status -> {
            if (status == 0) {
                mBinding.tvRefresh.setEnabled(false);
                mBinding.tvRefresh.setText("生成中...");
                isUpdating = true;
                mBinding.imgLast.setAlpha(0.6f);
                mBinding.imgNext.setAlpha(0.6f);
                if (isAddNew) {
                    //重说的时候 列表末尾增加一个空的占位 用来更新
                    if (mData.size() < 1 || !MessagePackUtil.isActionMessageNull(mData.get(mData.size() - 1))) {
                        List<ActionMessageBean> initData = new ArrayList<>();
                        mData.add(initData);
                        addStart();
                    }
                    // Cleared so later status 0 events in the same round add no further pages.
                    isAddNew = false;
                    postDelayed(delayedTime);
                    currentIndex = mData.size() - 1;
                    setLastNextShow();
                }
                noScrollLinearLayoutManager.setCanScroll(false);
                // Full rebind so every page updates its status area for the new round.
                mAdapter.notifyDataSetChanged();
                mBinding.rvChatMessage.scrollToPosition(mData.size() - 1);
            } else {
                ToastUtils.showShort("重说失败");
                currentCount = mData.size();
                isUpdating = false;
                noScrollLinearLayoutManager.setCanScroll(true);
                mBinding.imgLast.setAlpha(1f);
                mBinding.imgNext.setAlpha(1f);
                // Ends the round at once through setEnable, which also posts the power event.
                postDelayed(0);
            }
        };

        checkAccountObserver = accountMoneyBean -> {
            if (accountMoneyBean != null) {
                if (accountMoneyBean.isPass()) {
                    // Type 3 matches the checkAccount(3, ...) call made by the refresh button.
                    if (accountMoneyBean.getType() == 3) {
                        // Counts a new page only if the last one has content. Pages [A, B] with
                        // count 2 become 3; pages [A, empty] stay at 2, so the empty page is
                        // refilled.
                        if (mData.size() < 1 || !MessagePackUtil.isActionMessageNull(mData.get(mData.size() - 1))) {
                            currentCount++;
                        }
                        isAddNew = true;
                        onRefresh();
                    }
                } else {
                    // On a failed check the refresh button is enabled again, and the ShopService
                    // power dialog is shown.
                    mBinding.tvRefresh.setEnabled(true);
                    ServiceManager.INSTANCE.get(ShopService.class).showNoEnoughPowerDialog(new ShowNoEnoughPowerCallback() {
                        @Override
                        public void onShowNoEnoughPowerCallback(boolean isPositive) {
                            // Only a positive choice opens the shop route with ShowPage=1 and
                            // isVip=1 and sends the tracking event.
                            if (!isPositive) return;
                            Bundle bundle = new Bundle();
                            bundle.putInt("ShowPage", 1);
                            bundle.putInt("isVip", 1);
                            RouterManager.getInstance().open(RefreshMessageActivity.this, "supply/shop/list", bundle);
                            ChatShuShuManager.chatNoEnoughPower(sessionId, sceneId, "refreshChat");
                        }
                    });
                }
            } else {
                // A null result only shows the error toast; the refresh button stays disabled.
                ToastUtils.showShort("数据异常,请退出重试");
            }
        };
        getViewModel().getHttpReceiveLiveData().observe(this, new Observer<ChatMoreActionMessage>() {
            @Override
            public void onChanged(ChatMoreActionMessage chatMoreActionMessage) {
                List<ActionMessageBean> chatNew = chatMoreActionMessage.getMessageList();
                // 数量不足时追加新的消息列表，否则替换最后一条的内容
                if (mData.size() < currentCount) {
                    mData.add(chatNew);
                } else {
                    List<ActionMessageBean> currentChat = mData.get(mData.size() - 1);
                    currentChat.clear();
                    currentChat.addAll(chatNew);
                    // Only when overwriting, seq above 2 or below 0 ends the round now; seq 0 to 2
                    // keeps the timeout running. An appended chunk never ends the round here.
                    if (chatMoreActionMessage.getSeq() > 2) {
                        postDelayed(0);
                    } else if (chatMoreActionMessage.getSeq() < 0) {
                        postDelayed(0);
                    }
                }

                runOnUiThread(new Runnable() {
                    public void run() {
                        // A seq 0 chunk puts the screen back into the generating state and
                        // restarts the 30 s timeout.
                        if (chatMoreActionMessage.getSeq() == 0) {
                            mBinding.tvRefresh.setEnabled(false);
                            mBinding.tvRefresh.setText("生成中...");
                            isUpdating = true;
                            noScrollLinearLayoutManager.setCanScroll(false);
                            mBinding.imgLast.setAlpha(0.6f);
                            mBinding.imgNext.setAlpha(0.6f);
                            postDelayed(delayedTime);
                        }
                        // UPDATE_MESSAGE redraws only the message rows of the last page, not its
                        // status area.
                        mAdapter.notifyItemChanged(mData.size() - 1, UPDATE_MESSAGE);
                    }
                });
            }
        });
        NetworkHelper.getIsNetworkAvailable().observe(this, isNetworkAvailable -> {
            if (!onResume) return;
            if (mNetworkAvailable != isNetworkAvailable) {
                ToastUtils.showShort(isNetworkAvailable ? "网络重新连接" : "网络断开连接");
            }
            mNetworkAvailable = isNetworkAvailable;
            if (isNetworkAvailable) {
                if (!isFirstShow) {
                    // On a later reconnect, all receive tasks are stopped first; then, on the UI
                    // thread, the session's stored record is sent to chatWatch with its
                    // traceparent, its content and the content's byte length.
                    HttpReceiveUtil.INSTANCE.stopAllTak(new HttpReceiveUtil.StopCallback() {
                        @Override
                        public void onStopCallback() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    ReceiveRecordBean receiveRecordBean = HttpReceiveUtil.INSTANCE.getReceiveRecord(sessionId);
                                    // getBytes uses the platform default charset, UTF-8 on
                                    // Android, so "你好" gives a length of 6, not 2.
                                    byte[] chatNewByte = receiveRecordBean.getContent().getBytes();
                                    getViewModel().chatWatch(sessionId, npcId, receiveRecordBean.getTraceparent(), receiveRecordBean.getContent(), chatNewByte.length);
                                }
                            });
                        }
                    });
                } else {
                    isFirstShow = false;
                }
            } else {
                isFirstShow = false;
            }
        });
    }

    private void initRvStar() {
        starAdapter = new SingleDataBindingNoPUseAdapter<Integer>(R.layout.item_refresh_start) {
            @Override
            protected void convert(BaseViewHolder helper, Integer item) {
                ImageView imgStart = helper.getView(R.id.imgStart);
                // Value 1 draws the selected icon and any other value the unselected one.
                imgStart.setImageDrawable(getResources().getDrawable(item == 1 ? com.cyvolio.lib_res.R.drawable.icon_chat_function_refresh_selected :
                        com.cyvolio.lib_res.R.drawable.icon_chat_function_refresh_un_selected));
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) imgStart.getLayoutParams();
                // Only the first star has no left margin; each following star gets 5 dp.
                layoutParams.leftMargin = DipPixelUtil.dip2px(helper.getLayoutPosition() == 0 ? 0 : 5);
                imgStart.setLayoutParams(layoutParams);
            }
        };
        starAdapter.setNewData(starList);
        mBinding.rvStar.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mBinding.rvStar.setAdapter(starAdapter);
    }

    private SingleDataBindingNoPUseAdapter<Integer> starAdapter;

    private void addStart() {
        // The first star starts selected; each later star is inserted unselected at the front, and
        // setLastNextShow then marks the right one.
        if (starList.size() == 0) {
            starList.add(1);
        } else {
            starList.add(0, 0);
        }
        starAdapter.notifyDataSetChanged();
    }

    /**
     * The parameter shadows the field; only the given index is set to 1, so an index outside the
     * list leaves every star at 0.
     */
    private void updateStar(int currentIndex) {
        for (int i = 0; i < starList.size(); i++) {
            if (i == currentIndex) {
                starList.set(i, 1);
            } else {
                starList.set(i, 0);
            }
        }
        starAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the first resume starts a round; each resume restarts the 30 s timeout, so
        // setEnable also runs 30 s after resuming while idle.
        if (isFirst) {
            onRefresh();
            isFirst = false;
        }
        onResume = true;
        postDelayed(delayedTime);
    }

    @Override
    protected void onPause() {
        super.onPause();
        onResume = false;
    }

    private void initClicks() {
        // Both close buttons, the day and the night one, open the same cancel dialog.
        mBinding.imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDialog();
            }
        });

        mBinding.imgCloseNight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelDialog();
            }
        });
        mBinding.tvRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ViewUtil.isFastClick()) return;
                // Tracked before the limit check, so taps refused at the limit are counted too.
                ChatShuShuManager.chatMessageRefreshClick(sessionId, seq, currentCount);
                // Once currentCount reaches 9, further refresh taps only show the limit toast.
                if (currentCount == 9) {
                    ToastUtils.showShort("已达当前内容上限");
                    return;
                }
                // Stays disabled until the account check fails or the started round ends.
                mBinding.tvRefresh.setEnabled(false);
                getViewModel().checkAccount(3, sessionId, "", -1)
                        .observe(RefreshMessageActivity.this, checkAccountObserver);
            }
        });

        mBinding.tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing is allowed when generation is not running or when an earlier page is
                // being viewed. Even then, it is refused if there is no page or the page being
                // viewed is empty.
                if (mBinding.tvRefresh.isEnabled() || currentIndex != currentCount - 1) {
                    if (mData.size() < 1 || MessagePackUtil.isActionMessageNull(mData.get(currentIndex))) {
                        ToastUtils.showShort("不能选择失败的消息");
                    } else {
                        // Must be set before finish(), since setFinishResult reads it there.
                        isSetNew = true;
                        finish();
                    }
                } else {
                    ToastUtils.showShort("请等待消息生成完成");
                }
            }

        });

        mBinding.imgLast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isUpdating) return;
                // Alpha doubles as the enabled state: 0.3 at either end and 0.6 while generating,
                // so only full alpha moves.
                if (mBinding.imgLast.getAlpha() == 1) {
                    currentIndex--;
                    mBinding.rvChatMessage.scrollToPosition(currentIndex);
                    checkFinishEnable();
                    setLastNextShow();
                }
            }
        });

        mBinding.imgNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isUpdating) return;
                if (mBinding.imgNext.getAlpha() == 1) {
                    currentIndex++;
                    mBinding.rvChatMessage.scrollToPosition(currentIndex);
                    checkFinishEnable();
                    setLastNextShow();
                }
            }
        });
    }

    private void checkFinishEnable() {
        // Despite its name, enable is true when finishing must be blocked: while viewing the
        // expected last page with refresh disabled, or whenever the viewed page is empty. Viewing
        // index 2 with currentCount 3 during a round dims finish to 0.3.
        boolean enable = (currentIndex == currentCount - 1 && !mBinding.tvRefresh.isEnabled()) ||
                MessagePackUtil.isActionMessageNull(mData.get(currentIndex));
        mBinding.tvFinish.setEnabled(!enable);
        mBinding.tvFinish.setAlpha(!enable ? 1f : 0.3f);
    }

    private void setLastNextShow() {
        // Arrows appear only with two or more pages, with the end in the current direction dimmed
        // to 0.3; the star marks are redone each time.
        if (mData.size() > 1) {
            mBinding.imgLast.setVisibility(View.VISIBLE);
            mBinding.imgLast.setAlpha(currentIndex == 0 ? 0.3f : 1f);
            mBinding.imgNext.setAlpha(currentIndex == mData.size() - 1 ? 0.3f : 1f);
            mBinding.imgNext.setVisibility(View.VISIBLE);
        } else {
            mBinding.imgLast.setVisibility(View.INVISIBLE);
            mBinding.imgNext.setVisibility(View.INVISIBLE);
        }
        updateStar(currentIndex);

    }

    /**
     * Both observers are assigned in initObserver, which initViews runs before onResume can start
     * a round.
     */
    private Observer<Integer> refreshMessageObserver;
    private Observer<AccountMoneyBean> checkAccountObserver;

    private void setFinishResult() {
        if (isSetNew) {
            Intent intent = new Intent();
            // 创建新的列表
            ArrayList<ActionMessageBean> newList = new ArrayList<>(mData.get(currentIndex));
            intent.putParcelableArrayListExtra("messageList", newList);
            setResult(Activity.RESULT_OK, intent);
        }
    }

    @Override
    public boolean isShowNavigationBar() {
        return false;
    }

    @Override
    public void finish() {
        // Cancels any running receive and sets the result before super.finish(), since a result
        // set after finishing would not reach the caller.
        HttpReceiveUtil.INSTANCE.cancelRequest();
        mBinding.clContent.setVisibility(View.GONE);
        setFinishResult();
        super.finish();
        overridePendingTransition(com.cyvolio.lib_res.R.anim.activity_anim_no, com.cyvolio.lib_res.R.anim.activity_anim_fade_out_down);
    }

    // 控制触摸操作
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On ACTION_DOWN the outside-touch check runs before normal dispatch; other events take
        // the window-then-onTouchEvent path that Activity uses by default.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (isShouldHide(ev))
                finish();
            return super.dispatchTouchEvent(ev);
        }
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    // 判断点击位置是否在内容区域之外，目前始终返回 false
    public boolean isShouldHide(MotionEvent event) {
        View contentView = mBinding.clRefreshContent;
        int[] l = {0, 0};
        contentView.getLocationInWindow(l);
        int left = l[0];
        int top = l[1];
        int bottom = top + contentView.getHeight();
        int right = left + contentView.getWidth();
        if (event.getX() > left && event.getX() < right
                && event.getY() > top) {
            return false;
        } else {
            return false;
        }
    }

    private void cancelDialog() {
        new RefreshCancelDialog(this);
    }

}
