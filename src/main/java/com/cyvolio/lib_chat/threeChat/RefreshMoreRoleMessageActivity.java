/*
 * Presents regenerated variants of one multi-role chat reply as horizontally paged cards and
 * returns the chosen variant to the caller. The intent supplies the session, scene, npc, seq,
 * roles and original messages. The view model reports whether a request started through
 * refreshMessageObserver and streams partial replies through its receive LiveData, and each reply
 * appends or replaces an entry in mData. A generation round locks paging and the buttons until
 * setEnable runs, either after a 30 second timeout or at once on a closing seq or a failure. Each
 * further round must pass an account check first and is capped at nine variants, while a star
 * strip mirrors the variant count and the current page.
 */
package com.cyvolio.lib_chat.threeChat;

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
import com.cyvolio.lib_chat.R;
import com.cyvolio.lib_chat.bean.ChatMoreActionMessage;
import com.cyvolio.lib_chat.bean.EventUpdatePower;
import com.cyvolio.lib_chat.databinding.ActivityRefreshMoreRoleMessageBinding;
import com.cyvolio.lib_chat.dialog.RefreshCancelDialog;
import com.cyvolio.lib_chat.view.NoScrollLinearLayoutManager;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;
import com.cyvolio.library.router.RouterManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Hosts the variant pager; mData, currentIndex, currentCount and isUpdating together decide which
 * card is shown, whether the last card is still filling and whether Finish, Last and Next may be
 * used.
 */
public class RefreshMoreRoleMessageActivity extends BaseNormalListVActivity<RefreshMoreRoleMessageViewModel, ActivityRefreshMoreRoleMessageBinding> implements View.OnClickListener {

    /**
     * Adapter over mData; binds each variant card and accepts UPDATE_MESSAGE or UPDATE_FINISH
     * payloads for partial rebinds.
     */
    private SingleDataBindingNoPUseAdapter<ChatMoreActionMessage> mAdapter;
    /**
     * seq, sessionId, sceneId and npcId come from the intent; currentCount is the number of
     * variant slots the current round aims for and currentIndex is the page on screen, so
     * currentIndex == currentCount - 1 means the newest slot is showing.
     */
    private int seq = -1, newNpcSeq = -1, sessionId = -1, sceneId = -1, npcId = -1, currentCount = 1, currentIndex = 0, lastSeq = 0;
    /**
     * Payload tags for notifyItemChanged: UPDATE_MESSAGE redraws only the message rows,
     * UPDATE_FINISH only the waiting or failed status.
     */
    public static final int UPDATE_MESSAGE = 1, UPDATE_FINISH = 2;
    private ArrayList<Integer> seqList = new ArrayList<>();
    private List<ActionMessageBean> origData;
    /**
     * isSetNew marks a Finish-button exit so finish() sets a result; isAddNew tells the next
     * successful start to append a fresh placeholder; isUpdating is true while a round is
     * generating; onResume gates the network observer.
     */
    private boolean isSetNew = false, isAddNew = true, isUpdating = true, isNight = false, onResume = false;
    private ArrayList<StoryEntity.SelectRoles> sceneRoleBeanList = new ArrayList<>();
    /**
     * Timeout in milliseconds after which a round is forced to end when no closing seq arrives.
     */
    private int delayedTime = 30 * 1000;
    private List<ChatMoreActionMessage> mData = new ArrayList<>();
    private boolean mNetworkAvailable = false;
    private Observer<Integer> refreshMessageObserver;
    private Observer<AccountMoneyBean> checkAccountObserver;
    /**
     * Per-request id, set to the current time in milliseconds before each request and cleared to
     * an empty string when the newest card ends up empty.
     */
    private String currentUnionId;
    private int scrollCount = -1;

    private SingleDataBindingNoPUseAdapter<Integer> starAdapter;
    /**
     * Horizontal manager whose scrolling is switched off during a round so the user cannot leave
     * the card being filled.
     */
    NoScrollLinearLayoutManager noScrollLinearLayoutManager;

    @Override
    protected RefreshMoreRoleMessageViewModel onCreateViewModel() {
        return new ViewModelProvider(this).get(RefreshMoreRoleMessageViewModel.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refresh_more_role_message;
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        // Card binding: a message whose roleId matches no entry of sceneRoleBeanList gets its
        // content hidden and skips the avatar, rows and status; if several roles share the id, the
        // last one in the list wins.
        mAdapter = new SingleDataBindingNoPUseAdapter<ChatMoreActionMessage>(R.layout.item_refresh_chat_more_role_message) {
            @Override
            protected void convert(BaseViewHolder holder, ChatMoreActionMessage item) {
                super.convert(holder, item);
                ConstraintLayout clMessageContent = holder.getView(R.id.clMessageContent);
                StoryEntity.SelectRoles selectRoles = null;
                for (StoryEntity.SelectRoles s : sceneRoleBeanList) {
                    if (s.getOriRoleId() == item.getRoleId()) {
                        selectRoles = s;
                    }
                }
                if (selectRoles == null) {
                    clMessageContent.setVisibility(View.GONE);
                    return;
                } else {
                    clMessageContent.setVisibility(View.VISIBLE);
                }
                setUserInfo(holder, selectRoles);
                setMessageContentShow(holder, item.getMessageList());
                setStatus(holder);
            }

            @Override
            protected void convertPayloads(BaseViewHolder helper, ChatMoreActionMessage item, List<Object> payloads) {
                // With no payload this is a full rebind; otherwise each Integer payload picks the
                // part to redraw, so queued payloads of both kinds redraw both parts and unknown
                // payloads redraw nothing.
                if (payloads.size() < 1) {
                    convert(helper, item);
                    return;
                }
                for (Object payload : payloads) {
                    if (payload instanceof Integer && (int) payload == UPDATE_MESSAGE) {
                        setMessageContentShow(helper, item.getMessageList());
                    } else if (payload instanceof Integer && (int) payload == UPDATE_FINISH) {
                        setStatus(helper);
                    }
                }
            }
        };
        return mAdapter;
    }

    /**
     * Night mode is read from config on every bind so cards follow a theme change on their next
     * rebind; the avatar is loaded with 10dp rounded corners and cached on disk in both source and
     * transformed form.
     */
    private void setUserInfo(BaseViewHolder holder, StoryEntity.SelectRoles item) {
        isNight = (boolean) Config.getValue(BaseConfigKey.CHAT_PAGE_NIGHT);
        ImageView imageView = holder.getView(R.id.chat_item_header);
        TextView tvRoleName = holder.getView(R.id.tvRoleName);
        tvRoleName.setTextColor(getColor(isNight ? com.cyvolio.lib_res.R.color.color_ECEAE6 : com.cyvolio.lib_res.R.color.sys_text_color));
        tvRoleName.setText(item.getName());
        tvRoleName.setBackgroundResource(isNight ? com.cyvolio.lib_res.R.drawable.icon_chat_message_user_name_bg_night : com.cyvolio.lib_res.R.drawable.icon_chat_role_name_bg);

        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(DipPixelUtil.dip2px(10)));
        Glide.with(mContext).load(item.getAvatar())
                .apply(options)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * Rebuilds the message box from scratch: old rows are removed and one row is inflated per
     * ActionMessageBean, so it must run on the UI thread and repeats one inflation per line for
     * every streamed update.
     */
    private void setMessageContentShow(BaseViewHolder holder, List<ActionMessageBean> messageList) {
        isNight = (boolean) Config.getValue(BaseConfigKey.CHAT_PAGE_NIGHT);
        LinearLayout llMessageContent = holder.getView(R.id.llMessageContent);
        if (llMessageContent == null) {
            return;
        }
        ImageView imgTop = holder.getView(R.id.imgTop);
        imgTop.setImageResource(isNight ? com.cyvolio.lib_res.R.drawable.icon_chat_message_content_night : com.cyvolio.lib_res.R.drawable.icon_chat_role_name_top);
        // The top decoration follows the newest variant in mData rather than the bound item, and
        // mData must be non-empty here.
        imgTop.setVisibility(MessagePackUtil.isActionMessageNull(mData.get(mData.size() - 1).getMessageList()) ? View.GONE : View.VISIBLE);
        llMessageContent.removeAllViews();
        llMessageContent.setBackgroundResource(isNight ? com.cyvolio.lib_res.R.drawable.bg_4d3838_4f4331_shape_12r : com.cyvolio.lib_res.R.drawable.bg_f0f2fa_shape_12r);
        for (int i = 0; i < messageList.size(); i++) {
            ActionMessageBean actionMessageBean = messageList.get(i);
            ConstraintLayout view = (ConstraintLayout) LayoutInflater.from(mContext).inflate(R.layout.item_refresh_message_detail, llMessageContent, false);

            LinearLayout llAction = view.findViewById(R.id.llAction);
            TextView chatAction = view.findViewById(R.id.chatAction);
            TextView chatMessage = view.findViewById(R.id.chatMessage);
            ImageView space = view.findViewById(R.id.space);

            // Text equal to this fixed blocked-content notice is colored red, with action and
            // message checked separately.
            boolean actionError = "【当前回复由于包含不当词汇已被屏蔽，请尝试重新生成回复或再次输入您的对白。】".equals(actionMessageBean.getAction());
            boolean messageError = "【当前回复由于包含不当词汇已被屏蔽，请尝试重新生成回复或再次输入您的对白。】".equals(actionMessageBean.getMessage());

            chatAction.setTextColor(mContext.getResources().getColor(actionError ? com.cyvolio.lib_res.R.color.color_e75050 : com.cyvolio.lib_res.R.color.color_b18b8b));
            chatMessage.setTextColor(mContext.getResources().getColor(messageError ? com.cyvolio.lib_res.R.color.color_e75050 : isNight ? com.cyvolio.lib_res.R.color.color_ECEAE6 : com.cyvolio.lib_res.R.color.sys_text_color));

            chatAction.setText(actionMessageBean.getAction());
            chatMessage.setText(actionMessageBean.getMessage());
            // An empty action or message hides its view; the spacer follows the message, so an
            // action-only row has no gap below it.
            chatAction.setVisibility(TextUtils.isEmpty(actionMessageBean.getAction()) ? View.GONE : View.VISIBLE);
            space.setVisibility(TextUtils.isEmpty(actionMessageBean.getMessage()) ? View.GONE : View.VISIBLE);
            chatMessage.setVisibility(TextUtils.isEmpty(actionMessageBean.getMessage()) ? View.GONE : View.VISIBLE);
            llMessageContent.addView(view);
        }
    }

    /**
     * Status is shown only on the last card: while updating and still empty it shows the looping
     * typing animation; after the round, an empty last card shows the failure text in place of its
     * content.
     */
    private void setStatus(BaseViewHolder holder) {
        isNight = (boolean) Config.getValue(BaseConfigKey.CHAT_PAGE_NIGHT);
        LinearLayout llWaitReceiveMessage = holder.getView(R.id.llWaitReceiveMessage);
        LottieAnimationView waitReceiveMessage = holder.getView(R.id.waitReceiveMessage);
        waitReceiveMessage.setAnimation(isNight ? "lottie/input_animation_white.json" : "lottie/input_animation.json");
        waitReceiveMessage.loop(true);
        waitReceiveMessage.playAnimation();

        TextView tvRefreshFail = holder.getView(R.id.tvRefreshFail);
        ConstraintLayout clMessageContent = holder.getView(R.id.clMessageContent);
        // Example: with three variants and isUpdating false, the card at position 2 with an empty
        // message list shows tvRefreshFail, hides clMessageContent and clears currentUnionId,
        // while positions 0 and 1 only hide the waiting row.
        if (holder.getLayoutPosition() == mData.size() - 1) {
            llWaitReceiveMessage.setVisibility(MessagePackUtil.isActionMessageNull(mData.get(mData.size() - 1).getMessageList()) && isUpdating ? View.VISIBLE : View.INVISIBLE);
            if (!isUpdating) {
                tvRefreshFail.setVisibility(MessagePackUtil.isActionMessageNull(mData.get(mData.size() - 1).getMessageList()) ? View.VISIBLE : View.GONE);
                clMessageContent.setVisibility(!MessagePackUtil.isActionMessageNull(mData.get(mData.size() - 1).getMessageList()) ? View.VISIBLE : View.GONE);
                if (tvRefreshFail.getVisibility() == View.VISIBLE) {
                    currentUnionId = "";
                }
            } else {
                tvRefreshFail.setVisibility(View.GONE);
                clMessageContent.setVisibility(View.VISIBLE);
            }
        } else {
            llWaitReceiveMessage.setVisibility(View.GONE);
        }
        // Runs on each status bind so Finish tracks the latest round state; it reads
        // mData.get(currentIndex), so mData must hold that index.
        checkFinishEnable();
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return mBinding.rvChatMessage;
    }

    /**
     * Starts one generation request with a fresh timestamp id; the returned LiveData gives 0 when
     * the request started and anything else when it failed, handled by refreshMessageObserver.
     */
    @Override
    protected void initPageData() {
        currentUnionId = String.valueOf(System.currentTimeMillis());
        getViewModel().refreshMessage(sessionId, seq, currentUnionId, npcId, sceneRoleBeanList).observe(this, refreshMessageObserver);
    }

    /**
     * This is the single place a generation round ends. It re-enables refresh, allows swiping
     * again, restores the arrow alpha (0.3 at either end or with no variant) and refreshes only the
     * status part of the last item. It runs either after the delayedTime timeout or right away when
     * a closing seq arrives or the request fails.
     */
    private final Runnable setEnable = new Runnable() {
        @Override
        public void run() {
            mBinding.tvRefresh.setEnabled(true);
            mBinding.tvRefresh.setText("重新生成");
            isUpdating = false;
            noScrollLinearLayoutManager.setCanScroll(true);
            mBinding.imgLast.setAlpha(currentIndex == 0 ? 0.3f : 1f);
            mBinding.imgNext.setAlpha(currentIndex >= mData.size() - 1 ? 0.3f : 1f);
            if (mData.size() > 0) {
                mAdapter.notifyItemChanged(mData.size() - 1, UPDATE_FINISH);
            }
            EventBus.getDefault().post(new EventUpdatePower());
        }
    };

    /**
     * Removing any pending setEnable first keeps a single timer alive, so a later call resets the
     * deadline; a time of 0 ends the round on the next message loop pass.
     */
    private void postDelayed(int time) {
        mBinding.tvRefresh.removeCallbacks(setEnable);
        mBinding.tvRefresh.postDelayed(setEnable, time);
    }

    /**
     * Intent extras are read before the observers and clicks are wired, since binding and requests
     * use sessionId, npcId and sceneRoleBeanList; the refresh button starts disabled as
     * generating.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        mBinding.setViewModel(viewModel);
        isNight = (boolean) Config.getValue(BaseConfigKey.CHAT_PAGE_NIGHT);
        changeNight();
        mNetworkAvailable = NetworkHelper.isNetworkAvailable();
        seq = getIntent().getIntExtra("seq", 0);
        sessionId = getIntent().getIntExtra("sessionId", 0);
        sceneId = getIntent().getIntExtra("sceneId", 0);
        npcId = getIntent().getIntExtra("npcId", 0);
        sceneRoleBeanList = getIntent().getParcelableArrayListExtra("role");
        origData = getIntent().getParcelableArrayListExtra("messageList");
        noScrollLinearLayoutManager = new NoScrollLinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        mBinding.rvChatMessage.setLayoutManager(noScrollLinearLayoutManager);
        mAdapter.setNewData(mData);
        initRvStar();
        initObserver();
        initClicks();
        mBinding.tvRefresh.setEnabled(false);
        mBinding.tvRefresh.setText("生成中...");
        mBinding.rvChatMessage.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int scrollW = mBinding.rvChatMessage.computeHorizontalScrollExtent();
                    int scrollXOffset = mBinding.rvChatMessage.computeHorizontalScrollOffset();
                    if (scrollW > 0) {
                        int m = noScrollLinearLayoutManager.findFirstCompletelyVisibleItemPosition();
                        // Snaps to the nearest page: with an extent of 1000 px and an offset of
                        // 1480 px, 1.48 rounds to 1, so currentIndex becomes 1 and the list is
                        // moved there before Finish, the arrows and the stars are updated.
                        currentIndex = Math.round(scrollXOffset * 1.0f / scrollW);
                        mBinding.rvChatMessage.scrollToPosition(currentIndex);
                        checkFinishEnable();
                        setLastNextShow();
                    }
                }
            }
        });
    }

    /**
     * Applies day or night resources to the frame, title and close button, switching between two
     * separate close views rather than changing one icon.
     */
    private void changeNight() {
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
        // On 0 the round enters generating state; the arrows drop to 0.6 alpha, which also blocks
        // their click handlers since those require alpha 1.
        refreshMessageObserver = integer -> {
            if (integer == 0) {
                mBinding.tvRefresh.setEnabled(false);
                mBinding.tvRefresh.setText("生成中...");
                isUpdating = true;
                mBinding.imgLast.setAlpha(0.6f);
                mBinding.imgNext.setAlpha(0.6f);
                // isAddNew starts true and is set again only by a passing account check, then
                // cleared here, so later start signals in the same round don't append again; an
                // empty last card is reused instead of adding a second placeholder.
                if (isAddNew) {
                    // 如果最后一个不为空，则添加一个新的
                    if (mData.size() < 1 || !MessagePackUtil.isActionMessageNull((mData.get(mData.size() - 1)).getMessageList())) {
                        ChatMoreActionMessage chatMoreActionMessage = new ChatMoreActionMessage();
                        mData.add(chatMoreActionMessage);
                        addStart();
                    }
                    isAddNew = false;
                    postDelayed(delayedTime);
                    currentIndex = mData.size() - 1;
                    setLastNextShow();
                }
                noScrollLinearLayoutManager.setCanScroll(false);
                // Full rebind, then a jump to the newest card with paging locked so the user stays
                // on it until setEnable.
                mAdapter.notifyDataSetChanged();
                mBinding.rvChatMessage.scrollToPosition(mData.size() - 1);
            } else {
                // On failure currentCount is pulled back to the number of cards held, so the next
                // round does not expect a slot that was never filled, and setEnable runs at once.
                ToastUtils.showShort("重说失败");
                currentCount = mData.size();
                isUpdating = false;
                noScrollLinearLayoutManager.setCanScroll(true);
                mBinding.imgLast.setAlpha(1f);
                mBinding.imgNext.setAlpha(1f);
                postDelayed(0);
            }
        };
        // Handles the account check for a refresh click: a failing check re-enables the button and
        // asks the shop service to show the power dialog; a passing check of type 3 starts a new
        // round.
        checkAccountObserver = bean -> {
            if (bean != null) {
                if (!bean.isPass()) {
                    mBinding.tvRefresh.setEnabled(true);
                    ServiceManager.INSTANCE.get(ShopService.class).showNoEnoughPowerDialog(new ShowNoEnoughPowerCallback() {
                        @Override
                        public void onShowNoEnoughPowerCallback(boolean isShowNoEnoughPowerDialog) {
                            // Only when the dialog was actually shown does the page open the shop
                            // list route and log the lack of power.
                            if (!isShowNoEnoughPowerDialog) return;
                            Bundle bundle = new Bundle();
                            bundle.putInt("ShowPage", 1);
                            bundle.putInt("isVip", 1);
                            RouterManager.getInstance().open(RefreshMoreRoleMessageActivity.this, "supply/shop/list", bundle);
                            ChatShuShuManager.chatNoEnoughPower(sessionId, sceneId, "refreshChat");
                        }
                    });
                } else if (bean.getType() == 3) {
                    // Example: with two cards and the second filled, currentCount goes from 2 to 3
                    // and the start handler appends a third slot; if the second is empty,
                    // currentCount stays 2 and that slot is regenerated.
                    if (mData.size() < 1 || !MessagePackUtil.isActionMessageNull((mData.get(mData.size() - 1)).getMessageList())) {
                        currentCount++;
                    }
                    isAddNew = true;
                    onRefresh();
                }
            } else {
                ToastUtils.showShort("数据异常,请退出重试");
            }

        };

        // Streamed replies: each update either appends a card or replaces the last one, depending
        // on whether mData has reached currentCount.
        getViewModel().getHttpReceiveLiveData().observe(this, new Observer<ChatMoreActionMessage>() {
            @Override
            public void onChanged(ChatMoreActionMessage chatMoreActionMessage) {
                //收到消息
                if (mData.size() < currentCount) {//未达到刷新次数，添加新对象
                    // Example: at start mData holds one placeholder and currentCount is 1, so 1 <
                    // 1 fails and each streamed update replaces that placeholder in place.
                    mData.add(chatMoreActionMessage);
                } else {//更新当前对象
                    mData.remove(mData.size() - 1);
                    mData.add(chatMoreActionMessage);
                    // A seq above 2 or below 0 ends the round now instead of waiting for the
                    // timeout; seq values 1 and 2 keep it open.
                    if (chatMoreActionMessage.getSeq() > 2) {
                        postDelayed(0);
                    } else if (chatMoreActionMessage.getSeq() < 0) {
                        postDelayed(0);
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A seq of 0 puts the page back into generating state and restarts the 30
                        // second deadline, which also covers a stream resumed after a reconnect.
                        if (chatMoreActionMessage.getSeq() == 0) {
                            mBinding.tvRefresh.setEnabled(false);
                            mBinding.tvRefresh.setText("生成中...");
                            isUpdating = true;
                            noScrollLinearLayoutManager.setCanScroll(false);
                            mBinding.imgLast.setAlpha(0.6f);
                            mBinding.imgNext.setAlpha(0.6f);
                            postDelayed(delayedTime);
                        }
                        // Only the message rows of the last card are redrawn, leaving its status
                        // untouched until UPDATE_FINISH.
                        mAdapter.notifyItemChanged(mData.size() - 1, UPDATE_MESSAGE);
                    }
                });
            }
        });

        // Network changes count only while resumed; a loss clears isFirstShow so the next
        // reconnect resumes the stream.
        NetworkHelper.getIsNetworkAvailable().observe(this, isNetworkAvailable -> {
            if (!onResume) return;
            if (mNetworkAvailable != isNetworkAvailable) {
                ToastUtils.showShort(isNetworkAvailable ? "网络重新连接" : "网络断开连接");
            }
            mNetworkAvailable = isNetworkAvailable;
            if (!isNetworkAvailable) {
                isFirstShow = false;
                return;
            }
            // The first online emission only clears isFirstShow; later ones stop all receive tasks
            // and, once stopped, ask the view model to watch the session again from the stored
            // receive record, passing its traceparent, content and the content's byte length in
            // the platform charset.
            if (!isFirstShow) {
                HttpReceiveUtil.INSTANCE.stopAllTak(new HttpReceiveUtil.StopCallback() {
                    @Override
                    public void onStopCallback() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ReceiveRecordBean receiveRecordBean = HttpReceiveUtil.INSTANCE.getReceiveRecord(sessionId);
                                byte[] bytes = receiveRecordBean.getContent().getBytes();
                                getViewModel().chatWatch(sessionId, npcId, receiveRecordBean.getTraceparent(), receiveRecordBean.getContent(), bytes.length);
                            }
                        });
                    }
                });
            } else {
                isFirstShow = false;
            }
        });
    }

    /**
     * isFirst makes onResume refresh only once; isFirstShow swallows the first online signal from
     * the network observer.
     */
    private boolean isFirst = true, isFirstShow = true;

    /**
     * Star strip: one icon per placeholder card, with the icon at currentIndex drawn selected and
     * a 5dp gap before every icon but the first.
     */
    private void initRvStar() {
        starAdapter = new SingleDataBindingNoPUseAdapter<Integer>(R.layout.item_refresh_start) {
            @Override
            protected void convert(BaseViewHolder helper, Integer item) {
                ImageView img = helper.getView(R.id.imgStart);
                img.setImageDrawable(getResources().getDrawable(item == 1 ? com.cyvolio.lib_res.R.drawable.icon_chat_function_refresh_selected :
                        com.cyvolio.lib_res.R.drawable.icon_chat_function_refresh_un_selected));
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) img.getLayoutParams();
                layoutParams.leftMargin = DipPixelUtil.dip2px(helper.getLayoutPosition() == 0 ? 0 : 5);
                img.setLayoutParams(layoutParams);
            }
        };
        starAdapter.setNewData(starList);
        mBinding.rvStar.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mBinding.rvStar.setAdapter(starAdapter);
    }

    private List<Integer> starList = new ArrayList<>();

    /**
     * The first star starts selected; later ones are inserted unselected at the front, and
     * setLastNextShow then reselects by currentIndex.
     */
    private void addStart() {
        if (starList.size() == 0) {
            starList.add(1);
        } else {
            starList.add(0, 0);
        }
        starAdapter.notifyDataSetChanged();
    }

    /**
     * Marks exactly the star at current as selected; an index outside the list leaves all of them
     * unselected.
     */
    private void updateStar(int current) {
        for (int i = 0; i < starList.size(); i++) {
            if (i == current) {
                starList.set(i, 1);
            } else {
                starList.set(i, 0);
            }
        }
        starAdapter.notifyDataSetChanged();
    }

    /**
     * The timeout is re-armed on every resume, so coming back to the page gives a running round a
     * fresh 30 seconds.
     */
    @Override
    public void onResume() {
        super.onResume();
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

        // Refresh click: throttled, logged, then capped at a currentCount of 9; the button stays
        // disabled until the account check fails or the round ends.
        mBinding.tvRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ViewUtil.isFastClick()) return;
                ChatShuShuManager.chatMessageRefreshClick(sessionId, seq, currentCount);
                if (currentCount == 9) {
                    ToastUtils.showShort("已达当前内容上限");
                    return;
                }
                mBinding.tvRefresh.setEnabled(false);
                getViewModel().checkAccount(3, sessionId, "", -1).observe(RefreshMoreRoleMessageActivity.this, checkAccountObserver);
            }
        });

        mBinding.tvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing is allowed once generation has ended, or while an earlier variant is
                // shown. In both cases it is refused when there is no variant or the one on screen
                // is empty.
                if (mBinding.tvRefresh.isEnabled() || currentIndex != currentCount - 1) {
                    if (mData.size() < 1 || MessagePackUtil.isActionMessageNull((mData.get(currentIndex)).getMessageList())) {
                        ToastUtils.showShort("不能选择失败的消息");
                    } else {
                        isSetNew = true;
                        finish();
                    }
                } else {
                    ToastUtils.showShort("请等待消息生成完成");
                }
            }
        });

        // Last and Next act only when no round is running and the arrow is at full alpha, which
        // setLastNextShow and setEnable lower at the ends of the list.
        mBinding.imgLast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isUpdating && mBinding.imgLast.getAlpha() == 1) {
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
                if (!isUpdating && mBinding.imgNext.getAlpha() == 1) {
                    currentIndex++;
                    mBinding.rvChatMessage.scrollToPosition(currentIndex);
                    checkFinishEnable();
                    setLastNextShow();
                }
            }
        });
    }

    /**
     * Finish is enabled when the shown card is not the newest slot or the round is over, and the
     * shown card has messages; otherwise it is dimmed to 0.3.
     */
    private void checkFinishEnable() {
        boolean isFinishEnable = (currentIndex != currentCount - 1 || mBinding.tvRefresh.isEnabled()) && !MessagePackUtil.isActionMessageNull(mData.get(currentIndex).getMessageList());
        mBinding.tvFinish.setEnabled(isFinishEnable);
        mBinding.tvFinish.setAlpha(isFinishEnable ? 1f : 0.3f);
    }

    /**
     * Arrows are hidden while there is a single card; otherwise each dims at its end, e.g. with
     * three cards and currentIndex 0 Last is 0.3 and Next is 1; stars are synced in every case.
     */
    private void setLastNextShow() {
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
     * Only a Finish-button exit sets RESULT_OK with a copy of the shown card's message list, its
     * content and its seq; every other exit leaves the result unset.
     */
    private void setFinishResult() {
        if (isSetNew) {
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("messageList", new ArrayList<>(mData.get(currentIndex).getMessageList()));
            intent.putExtra("content", mData.get(currentIndex).getContent());
            intent.putExtra("seq", mData.get(currentIndex).getSeq());
            setResult(Activity.RESULT_OK, intent);
        }
    }

    /**
     * Cancels any running receive before hiding content and setting the result, then closes with a
     * fade-down animation.
     */
    @Override
    public void finish() {
        HttpReceiveUtil.INSTANCE.cancelRequest();
        mBinding.clContent.setVisibility(View.GONE);
        setFinishResult();
        super.finish();
        overridePendingTransition(com.cyvolio.lib_res.R.anim.activity_anim_no, com.cyvolio.lib_res.R.anim.activity_anim_fade_out_down);
    }

    /**
     * Down events get a chance to close the page before normal dispatch; other events go to the
     * window and then onTouchEvent, as the default Activity dispatch does.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (isShouldHide(ev)) {
                finish();
            }
            return super.dispatchTouchEvent(ev);
        }
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    // Outside touches never close the page
    public boolean isShouldHide(MotionEvent event) {
        View v = mBinding.clRefreshContent;
        int[] l = {0, 0};
        v.getLocationInWindow(l);
        int left = l[0],
                top = l[1],
                bottom = top + v.getHeight(),
                right = left + v.getWidth();
        return false;
    }

    /**
     * Both close icons open the cancel dialog instead of finishing directly.
     */
    private void cancelDialog() {
        new RefreshCancelDialog(this);
    }

    /**
     * Tells the base activity not to show the navigation bar for this page.
     */
    @Override
    public boolean isShowNavigationBar() {
        return false;
    }
}
