/*
 * Runs a multi-role story chat screen: it opens or resumes a session through ChatViewModel, keeps
 * the message list mData in step with mAdapter through diff and partial-payload notifications, and
 * sends what the user types into the two bottom-stack fields. Replies arrive as LiveData or
 * through HttpReceiveUtil callbacks; each either overwrites the trailing entry or is appended, and
 * an entry with a positive seq ends the wait by unlocking sending through setLimitSend, refreshing
 * balances and revealing the bottom stack. Message actions, sending, tools and revelation first go
 * through checkAccount, and checkAccountObserver dispatches on the returned type or opens a shop
 * dialog when the check fails. Start options and pre-play lines are played locally by
 * LocalMessagePostUtil before the cached first user message is sent. Keyboard height changes
 * resize the list container between header and bottom stack.
 */
package com.cyvolio.lib_chat.threeChat;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.cyvolio.common.adapter.SingleDataBindingNoPUseAdapter;
import com.cyvolio.common.base.mvvm.BaseNormalListVActivity;
import com.cyvolio.common.bean.AccountMoneyBean;
import com.cyvolio.common.bean.ActionMessageBean;
import com.cyvolio.common.bean.SceneRoleBean;
import com.cyvolio.common.bean.StoryEntity;
import com.cyvolio.common.utils.BaseTimer;
import com.cyvolio.common.utils.ToastUtils;
import com.cyvolio.common.utils.UserVipLevelUtils;
import com.cyvolio.common.utils.keyboard.KeyboardHeightObserver;
import com.cyvolio.common.utils.keyboard.KeyboardHeightProvider;
import com.cyvolio.lib_chat.ChatViewModel;
import com.cyvolio.lib_chat.R;
import com.cyvolio.lib_chat.MessageUtil.ChatSceneUtil;
import com.cyvolio.lib_chat.MessageUtil.ChatShuShuManager;
import com.cyvolio.lib_chat.MessageUtil.MessageFunctionUtil;
import com.cyvolio.lib_chat.MessageUtil.api.MessageUpdateDialogCallback;
import com.cyvolio.lib_chat.adpter.ChatMoreActionAdapter;
import com.cyvolio.lib_chat.bean.ChatMoreActionMessage;
import com.cyvolio.lib_chat.bean.ChatOpenBean;
import com.cyvolio.lib_chat.bean.EventHideRevelationClickTips;
import com.cyvolio.lib_chat.bean.FadeOutBean;
import com.cyvolio.lib_chat.bean.JumpSceneBean;
import com.cyvolio.lib_chat.bean.MsgType;
import com.cyvolio.lib_chat.bean.OpenChatMsgListBean;
import com.cyvolio.lib_chat.bean.ToolsBean;
import com.cyvolio.lib_chat.databinding.ActivityStoryThreeChatBinding;
import com.cyvolio.lib_chat.dialog.ChatFeedBackDialog;
import com.cyvolio.lib_chat.dialog.ChatInsertSystemMessageDialog;
import com.cyvolio.lib_chat.dialog.ChatSummaryDialog;
import com.cyvolio.lib_chat.utils.WrapContentLinearLayoutManager;
import com.cyvolio.lib_chat.view.ChatWebViewManager;
import com.cyvolio.lib_chat.view.cardstack.ChatBottomStackAdapter;
import com.cyvolio.lib_chat.view.cardstack.ChatBottomStackBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

import timber.log.Timber;
import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.gson.reflect.TypeToken;
import com.cyvolio.common.CommonApplication;
import com.cyvolio.common.net.network.NetworkHelper;
import com.cyvolio.common.utils.ChatPageHeightUtils;
import com.cyvolio.common.utils.DensityUtil;
import com.cyvolio.common.utils.JsonUtils;
import com.cyvolio.common.utils.KeyboardUtil;
import com.cyvolio.lib_chat.MessageUtil.ChatSkipUtil;
import com.cyvolio.lib_chat.MessageUtil.LocalMessagePostUtil;
import com.cyvolio.lib_chat.dialog.ChatEditDetailDialog;
import com.cyvolio.lib_chat.revelation.ComboActivity;
import com.cyvolio.lib_chat.revelation.RevelationUtils;
import com.cyvolio.lib_chat.revelation.WaveHelper;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.cyvolio.common.bean.AccountUserMember;
import com.cyvolio.common.db.bean.ReceiveRecordBean;
import com.cyvolio.common.utils.AdjustEventManger;
import com.cyvolio.common.utils.ToastImgUtils;
import com.cyvolio.lib_chat.MessageUtil.HttpReceiveUtil;
import com.cyvolio.lib_chat.MessageUtil.MessagePackUtil;
import com.cyvolio.lib_chat.MessageUtil.MessageRecordUtil;
import com.cyvolio.lib_chat.MessageUtil.MoreActionMessageCreateUtil;
import com.cyvolio.lib_chat.bean.MsgSendStatus;
import com.cyvolio.lib_chat.bean.PlayBeforeFirstMessageBean;
import com.cyvolio.lib_chat.dialog.ChatPowerChargeDialog;
import com.cyvolio.lib_chat.utils.AnimationUtil;
import com.cyvolio.library.router.RouterManager;
import java.util.Collections;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.animation.LinearInterpolator;
import com.cyvolio.common.service.ServiceManager;
import com.cyvolio.lib_api.ShopService;
import com.cyvolio.lib_api.ShowNoEnoughPowerCallback;
import android.view.MotionEvent;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.cyvolio.common.utils.DipPixelUtil;
import com.cyvolio.common.utils.ViewUtil;
import com.cyvolio.lib_chat.bean.MemoryBean;
import com.cyvolio.lib_chat.threeChat.util.MoreRoleChatContinueCountUtils;
import org.libpag.PAGFile;
import org.libpag.PAGImageView;
import android.view.inputmethod.InputMethodManager;
import com.cyvolio.common.utils.StatusBarUtil;
import com.cyvolio.lib_chat.bean.EvenFullDown;
import com.cyvolio.lib_chat.bean.EventChatShowBlurView;
import com.cyvolio.lib_chat.bean.EventChatTextSet;
import com.cyvolio.lib_chat.bean.EventRevelationAble;
import com.cyvolio.lib_chat.bean.EventUpdatePower;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.cyvolio.lib_chat.MessageUtil.api.MessageDeleteCallback;
import com.cyvolio.lib_chat.MessageUtil.api.MessageUpdateCallback;
import com.cyvolio.lib_chat.bean.EventChatPageNightChange;
import com.cyvolio.lib_chat.bean.EventChatRevelation;
import com.cyvolio.lib_chat.bean.EventChatTools;
import com.cyvolio.lib_chat.bean.EventContinueSend;
import com.cyvolio.lib_chat.bean.EventFinishChat;
import com.cyvolio.lib_chat.bean.EventReceiveEnd;

/**
 * Chat page opened with session, topic, scene, story, role and map extras. The bottom stack holds
 * separate action and message fields that share one send button.
 *
 * Chat screen for a multi-role scene. mData is the single source for the message list, and every
 * change is diffed or notified to mAdapter. Sending is locked while a reply streams and unlocked
 * once an entry with a positive seq arrives.
 *
 * Chat screen that plays an entry animation once, then loads history, tracks account balances and
 * gates sending for non-VIP users.
 *
 * Chat screen with a scrolling message list, an edit mode that selects messages to save or share,
 * a limited continue button, and a bottom card stack for jumps, options and tools.
 *
 * Multi-role chat screen. It listens to keyboard height so the message list can be resized to fit
 * between the header and the bottom input stack.
 *
 * 故事三人聊天页：消息先在本地逐条播放，再把缓存的开始选项和首条消息发给服务端。列表 mData 只通过 mAdapter 的 diff 方法增删，位置字段都按它的下标计算。
 */
public class ChatThreeActivity extends BaseNormalListVActivity<ChatViewModel, ActivityStoryThreeChatBinding>
        implements View.OnClickListener, KeyboardHeightObserver {
    /**
     * 聊天消息适配器
     */
    private ChatMoreActionAdapter mAdapter;

    /**
     * Receives each balance list requested by refreshAccount; a non-empty list replaces
     * userAccount and checkNoBuySuperValueShow then re-derives the three balances and the no-power
     * hints from it.
     */
    private Observer<List<AccountMoneyBean>> accountObserver;//刷新账户
    /**
     * Handles pages of older history requested by loadMoreMessage; when whenceType is "before" it
     * prepends the page and diffs the list against a snapshot taken first.
     */
    private Observer<OpenChatMsgListBean> chatMsgListObserver;
    /**
     * Shared handler for every checkAccount request; it dispatches on bean.getType() to the action
     * that asked for the check, or to a gold or power dialog when the check does not pass.
     */
    private Observer<AccountMoneyBean> checkAccountObserver;
    /**
     * Set together with mStoryEntity from the roles LiveData; this copy is what loadMoreMessage
     * passes to openChatMsgList.
     */
    private StoryEntity currentStoryEntity;
    private Observer<Integer> deleteMessageObserver;
    private Observer<ChatMoreActionMessage> insertMessageObserver;
    /**
     * Last non-empty jump payload from getJumpLiveData; initJumpSceneList writes it into the
     * jump_scene card, and sendMessageMethod empties it before every send so a stale payload is
     * not reused.
     */
    private String jumpString;
    /**
     * Created on the first window focus gain and released in onDestroy, where its observer is
     * detached before close.
     */
    private KeyboardHeightProvider keyboardHeightProvider;
    /**
     * 聊天消息视图布局管理器
     */
    private WrapContentLinearLayoutManager layoutManager;
    /**
     * Edge-width animation of the message list; startAnimator cancels it before starting another
     * so two animations never drive the width together.
     */
    private ValueAnimator mAnimator;
    /**
     * Story data from the roles LiveData; memory save/share, jump routes and MessageRecordUtil
     * read it, so those paths depend on the roles response having arrived.
     */
    private StoryEntity mStoryEntity;
    private Observer<Integer> msgOperationConsumeObserver;
    private Observer<ChatOpenBean> openChatObserver;
    private Observer<List<ChatMoreActionMessage>> preOpenChatObserver;
    /**
     * Receives the locally inserted jump or start-option lines and hands them to postPlayBefore
     * for staged playback.
     */
    private Observer<JSONArray> qusetionInsertReceiveMessageObserver;
    private Observer<Integer> refreshMessageObserver;
    private Observer<Integer> replaceMoreMessageObserver;
    private String revelationStr;//揭露的文案
    private int roleId;
    private Observer<List<ActionMessageBean>> sendMessageObserver;
    private ChatOpenBean skipChatOpen;
    private int topicId;
    /**
     * Counts successful responses of an edit or delete batch; only when responseCount reaches
     * needResponseCount is the operation consumed and the edited row refreshed.
     */
    private Observer<Integer> updateMoreMessageObserver;
    /**
     * 输入类型，默认发送消息
     */
    private String editType = "message";
    /**
     * Gates the extra Timber output in the item click handler.
     */
    private boolean isShowDebug = false;
    private boolean isSend = false;
    /**
     * 聊天内容区域最大高度
     */
    private int maxContentHeight = 0;
    private boolean pitayaConnected = true;
    /**
     * Backing list shared with mAdapter; functionPosition, sendPosition and selectList store
     * indexes into it, so any insert or remove before those indexes shifts what they point at.
     */
    private List<ChatMoreActionMessage> mData = new CopyOnWriteArrayList<>();
    /**
     * Indexes of messages picked in edit mode, capped at 30 entries and sorted ascending before
     * save or share.
     */
    private List<Integer> selectList = new CopyOnWriteArrayList<>();
    /**
     * Story summary from the roles LiveData; openChatObserver appends it as a remark entry when
     * the session is not streaming a reply.
     */
    private String lastSummary = "";
    private int lastSummaryPosition = -1;
    /**
     * Currency balances from the cached account config or the last refresh, read by
     * checkNoBuySuperValueShow.
     */
    private List<AccountMoneyBean> userAccount = new ArrayList<>();
    /**
     * Reply timeout; startTimeOutTimer arms it for 30 s and every receive path kills it before
     * handling a reply.
     */
    private BaseTimer mBaseTimer = new BaseTimer();
    /**
     * While true, a confirmed XML reply is opened with its action panel and the next passing send
     * check shows the one-time power cost toast, which clears it.
     */
    private boolean isFirstSendMessage = false; // 是否是第一次发送消息
    private boolean isNeedAddRefreshWait = true;
    private boolean isShareFunction = false;
    private ChatMoreActionMessage functionMessgae = null;
    /**
     * Index into mData of the message whose panel or action is current, or -1; every reader checks
     * it against the list bounds first because the list can shrink after it is stored.
     */
    private int functionPosition = -1;
    private int responseCount = 0;
    /**
     * Number of successful responses an edit or delete batch needs: 1 for a plain delete, 2 for a
     * delete that rewrites lines, and 2 or 3 for an edit depending on whether the message is from
     * the NPC.
     */
    private int needResponseCount = 0;
    /**
     * 是否正在编辑输入
     */
    private boolean isEditMessage = false;
    private String questionString = "";
    private int insertPosition = -1;
    private String judgeString = "";
    /**
     * Remaining chat count for non-VIP users, updated from getChatBalanceCountLiveData; at 0 it
     * shows the no-power hint and the close-edit button.
     */
    private int noVipChatCount = 3;
    /**
     * Set once the entry animation has finished, so the second of the two image-load callbacks
     * cannot run openAnimation again.
     */
    private boolean isShowEnter = false;//是否执行过首次打开聊天动画
    private boolean isShowUnlock = false;
    /**
     * 是否首次打开聊天页
     */
    private boolean isFirstOpenChat = false;
    /**
     * Initial bottom stack holding one edit_message card; initViews parses it into
     * chatBottomStack.
     */
    private String bottomString = "[{\"type\":\"edit_message\",\"data\":\"\"}]";
    /**
     * Cards shown by the bottom stack; jump_scene cards are inserted at index 0 and tools cards at
     * index 1, and initBottom must run after any insert so the adapter sees the change.
     */
    private List<ChatBottomStackBean> chatBottomStack = new ArrayList<>();
    /**
     * Last known network state; the network observer toasts only when a new value differs from it.
     */
    private boolean mNetworkAvailable = false;
    /**
     * When true, finish opens the map route with mapId before closing.
     */
    private boolean isFirstMap = false;
    private String mapId = "";
    private long mPowerBalance = 0;//聊天能量余额
    private long mGoldBalance = 0;//金币余额
    private long mDiamondBalance = 0;//钻石余额
    /**
     * The first "network available" report after opening only clears this flag; later ones reopen
     * the chat or resend the cached start option.
     */
    private boolean isFirstShow = true;//首次加载页面
    /**
     * Press state of the message list; setHeightShow only animates when it changes, and the scroll
     * handler dims rows above the first visible one while it is true.
     */
    private boolean mPress = false;
    /**
     * Posted 3 s after the list comes to rest at the bottom so auto-follow resumes; any new scroll
     * state removes it first.
     */
    Runnable stopScrollRunnable = new Runnable() {
        @Override
        public void run() {
            isNeedFullScroll = true;
        }
    };
    boolean isFirstInit = true;
    /**
     * Set in onStop; the next onResume reopens the first bottom-stack item unless the stack is in
     * jump_scene mode.
     */
    private boolean isStop = false;
    /**
     * Cleared after a revelation result is sent; the next confirmed reply sets it again and calls
     * checkStartWave once.
     */
    boolean isNeedCheckClickTips = true; //是否需要检查点击tips
    /**
     * Index in mData of the user message whose send is pending, or -1; sendMessageObserver stamps
     * the server seq onto that index and resets it.
     */
    private int sendPosition = -1;
    private int keyboardHeight = -1;
    /**
     * Screen metrics are read once, on the first keyboard report, while screenHeight is still
     * negative.
     */
    private int screenHeight = -1;
    private int screenWidth = -1;
    private int navigationBarHeight = -1;
    private int statusBarHeight = -1;
    private boolean keyBoardShow = false;
    private boolean firstSetContentHeight = true;
    /**
     * Latched once a negative keyboard height is reported; from then on the list height subtracts
     * keyboardHeight plus 20 dp instead of keyboardHeight minus 30 dp.
     */
    private boolean isKeyHideShow = false;
    /**
     * Whether fullScroll may post the scroll-to-bottom runnable; an upward scroll clears it and
     * reaching the bottom or a new reply sets it.
     */
    private boolean isNeedFullScroll = false;
    /**
     * Blocks auto-scroll while a finger is down and stays true after release unless the list is at
     * its bottom.
     */
    private boolean isOnTouch = false;
    /* 滚动到最后一条消息，使其底部对齐列表底部 */
    Runnable fullScrollRunnable = new Runnable() {
        @Override
        public void run() {
            int lastPosition = mAdapter.getItemCount() - 1;
            View view = layoutManager.findViewByPosition(lastPosition);
            // With the last row laid out the offset is minus its height, otherwise -1000000
            // because no height is known yet.
            int offset = view != null ? 0 - view.getHeight() : -1000000;
            layoutManager.scrollToPositionWithOffset(lastPosition, offset);
        }
    };
    /**
     * Set by postSendOption; the next initJumpSceneList opens the indexed stack item, clears
     * jumping and restarts the wave, then resets it.
     */
    private boolean isFirstMessage = false;
    /**
     * 是否启动选项接口初始化
     */
    private boolean isStartOptionInit = false;
    /**
     * Set before a delete request; deleteMessageObserver removes rows only while it is true, and
     * updateMessageRecord clears it when it sends updateDeleteMessage instead.
     */
    private boolean isNeedDelete = false;
    /**
     * Seqs chosen in the delete dialog, passed to removeDeletedReplies so the matching following
     * replies leave mData with the message.
     */
    private List<Integer> mDeleteSeqList = new ArrayList<>();
    private boolean isCloseEdit = false;
    /**
     * True while LocalMessagePostUtil is playing lines; it keeps the scroll-down button visible
     * and turns its click into skipOption.
     */
    private boolean isPlayOption = false;
    /**
     * Set by skipOption so playback callbacks still queued afterwards are dropped.
     */
    private boolean isSkipAlll = false;

    public static Intent getIntents(Context context) {
        return new Intent(context, ChatThreeActivity.class);
    }

    private boolean isLoadMessage = false;  // 消息是否请求加载
    private boolean isLoadLastSession = false;       // 加载历史会话
    /**
     * Set to prevSessionId once the previous session's messages are prepended; loadMoreMessage
     * stops paging when it matches.
     */
    private int beforeSessionId = -1;  // 用来判定判断是否能加载历史会话

    /**
     * 防止快速点击
     */
    private boolean mLimit = false;

    /**
     * 场景ID
     */
    private int sceneId;

    /**
     * 剧本npcId
     */
    private int npcId;
    /**
     * 剧本storyId
     */
    private int storyId;

    /**
     * Direction passed to openChatMsgList; every caller in this class sets it to "before", which
     * makes chatMsgListObserver prepend.
     */
    private String whenceType;

    /**
     * Starts as the intent extra (default -1) and is replaced by the session of the first message
     * when the chat opens.
     */
    private int sessionId;
    /**
     * Session shown before this one; getPrevSession overrides it with any positive value, and
     * loadMoreMessage pages it once isLoadLastSession is set.
     */
    private int prevSessionId;

    private String inputAction;

    /**
     * Trimmed text of the message field; a lone "*" is stored as empty. inputAction holds the
     * action field in the same way.
     */
    private String inputString;
    /**
     * False while paused or while an edit or insert dialog is open; the network observer ignores
     * changes until it is true again.
     */
    boolean onResume = true;

    /**
     * XML content returned by the refresh page; replaceMoreMessageObserver parses it into the
     * replacement row once the server accepts it.
     */
    private String replaceContent = "";

    /* 更新合并消息的unionId*/
    private String updateUnionId = "";

    private ToolsBean mToolsBean;

    /* mainType方式更新消息 插入系统 修改*/
    private int mainType = 6;

    /* subType方式更新消息 插入系统 修改*/
    private JsonArray subType;

    private JumpSceneBean mJumpSceneBean;

    private JsonArray postClickStartOptionContent; //开始前数据缓存 后续再发消息
    private List<FadeOutBean.ContentBean> clickStartOption; //开始前数据缓存 后续再发消息

    /**
     * 聊天页面跳转的参数
     */
    private ArrayList<SceneRoleBean> roleBeans = new ArrayList<>();

    /**
     * Roles of the scene in server order; index 0 is used as the user role, index 1 as the NPC
     * fallback and the last entry as the role of streamed replies.
     */
    private ArrayList<StoryEntity.SelectRoles> sceneRoleBeanList = new ArrayList<>();
    private SingleDataBindingNoPUseAdapter<JumpSceneBean> mJumpSceneAdapter;

    /**
     * 聊天首开角色内容
     */
    private JsonArray roleContent;
    private JsonArray skipPlayBeforeFirstMessageContent; //跳过选项播放,第一条消息要发送数据
    /**
     * 地址json
     */
    private JsonObject mapAddr;

    /**
     * Lines of the edited message; updateMoreMessageObserver copies them into the row at
     * functionPosition once the batch completes.
     */
    private List<ActionMessageBean> updateMoreMessageList = new ArrayList<>();

    /**
     * Drives the web view that initViews loads from the bundled asset page.
     */
    private ChatWebViewManager chatWebViewManager;
    /**
     * 聊天输入类型适配器
     */
    private ChatBottomStackAdapter mChatBottomStackAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_story_three_chat;
    }

    @Override
    protected ChatViewModel onCreateViewModel() {
        return new ViewModelProvider(this).get(ChatViewModel.class);
    }

    /**
     * Builds mAdapter over mData and wires its two click paths: child clicks on a message's action
     * buttons, which mostly go through an account check, and clicks on the row itself, which
     * toggle selection in edit mode or open the row's action panel otherwise.
     */
    @Override
    protected RecyclerView.Adapter createAdapter() {
        mAdapter = new ChatMoreActionAdapter(this, mData);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignored while sending is locked or an account check is already showing the
                // loading overlay.
                if (mLimit || mBinding.llLoading.getVisibility() == View.VISIBLE)
                    return;
                EventBus.getDefault().post(new EventHideRevelationClickTips());
                ChatMoreActionMessage message = mData.get(position);
                message.setFunction(false);
                mAdapter.notifyItemChanged(position);

                // Stored so that checkAccountObserver acts on this message and index once the
                // check result arrives.
                functionMessgae = message;
                functionPosition = position;
                // The remark dialog is handled before the seq check, so it also opens for messages
                // with seq below 3. It returns at once, so the checks below do not run.
                if (view.getId() == R.id.tvOpenRemark) {   // 打开备注
                    new ChatSummaryDialog(ChatThreeActivity.this, message.getContent());
                    mBinding.llLoading.setVisibility(View.GONE);
                    return;
                }

                // Messages with seq below 3 offer no further actions.
                if (message.getSeq() < 3) return;
                // VIP means a user level above 0; only VIP users get the loading overlay while the
                // check runs, and non-VIP users are refused the insert action below.
                int isVip = UserVipLevelUtils.INSTANCE.getUserLevel() > 0 ? 1 : 0;
                if (isVip != 0)
                    mBinding.llLoading.setVisibility(View.VISIBLE);

                if (view.getId() == R.id.imgActionRefresh) {       // 刷新对话

                    // Regenerating is offered only for NPC messages and only when the list holds
                    // more than one entry.
                    if (message.getFromNpc() != 1) return;
                    if (mData.size() <= 1) return;
                    chatCheckAccount(3);
                    return;
                }
                if (view.getId() == R.id.imgActionDelete) {   // 删除对话
                    // The delete itself opens from checkAccountObserver when type 6 passes; this
                    // branch only starts the check and logs the click.
                    chatCheckAccount(6);
                    ChatShuShuManager.chatMessageFunctionClick(sessionId, message.getSeq(), "delete", message.getMsgType(), message.getFromNpc());
                    return;
                }

                if (view.getId() == R.id.imgActionInsert) {   // 插入旁白
                    if (isVip == 0) {
                        ToastUtils.showShort("请提升会员等级");
                        return;
                    }
                    chatCheckAccount(5);
                    ChatShuShuManager.chatMessageFunctionClick(sessionId, message.getSeq(), "insert_system", message.getMsgType(), message.getFromNpc());
                    return;
                }

                if (view.getId() == R.id.imgActionEdit) {   // 编辑
                    // Edit opens from checkAccountObserver through updateMessage once type 7
                    // passes.
                    chatCheckAccount(7);
                    ChatShuShuManager.chatMessageFunctionClick(sessionId, message.getSeq(), "edit", message.getMsgType(), message.getFromNpc());
                    return;
                }

                if (view.getId() == R.id.imgActionSelect) {     //多选按钮
                    enterEdit();
                    ChatShuShuManager.chatMessageFunctionClick(sessionId, message.getSeq(), "share", message.getMsgType(), message.getFromNpc());
                    mBinding.llLoading.setVisibility(View.GONE);
                    return;
                }
                if (view.getId() == R.id.imgSystemRefresh) {   //系统刷新 / 重试
                    // Type 4 re-requests a system message; checkAccountObserver starts the timeout
                    // and calls reChatSystemMessage.
                    chatCheckAccount(4);
                    return;
                }

                if (view.getId() == R.id.imgActionFeedback) {   //举报按钮
                    // Feedback needs no account check, so the overlay is hidden here directly.
                    new ChatFeedBackDialog(ChatThreeActivity.this, message, new ChatFeedBackDialog.Feedback() {
                        @Override
                        public void onFeedback(String content) {
                            ToastUtils.showShort(content);
                        }
                    });
                    mBinding.llLoading.setVisibility(View.GONE);
                    return;
                }

            }
        });

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mLimit) {
                    return;
                }
                // Blurred rows take no clicks.
                if (mAdapter.isNeedBlurText(position)) {
                    return;
                }
                if (mBinding.llLoading.getVisibility() == View.VISIBLE) {
                    return;
                }
                isEditMessage = false;
                ChatMoreActionMessage bean = mData.get(position);
                if (isShowDebug) {
                    Timber.tag("selectBean").e("selectBean:" + bean.getSeq() + "   seqList:" + bean.getSeqList().toString());
                    Timber.tag("selectBean").e("selectBean message:" + bean.getMessageList().toString());
                    Timber.tag("selectBean").e("selectBean message:" + bean.getFrom());
                    Timber.tag("selectBean").e("selectBean message:" + bean.getType());
                }

                EventBus.getDefault().post(new EventHideRevelationClickTips());
                if (mAdapter.isEdit()) {
                    // Boxing the index makes selectList.remove act on the value rather than treat
                    // it as a list index.
                    Integer p = Integer.valueOf(position);
                    if (!selectList.contains(p)) {
                        // Example: with 30 indexes selected, a 31st row only shows the toast,
                        // while tapping a selected row still removes it.
                        if (selectList.size() == 30) {
                            ToastUtils.showShort("已选中30条记忆，当前处于选中最大值");
                            return;
                        }
                        selectList.add(p);
                    } else {
                        selectList.remove(p);
                    }
                    mBinding.tvSelectNum.setText(String.format("当前选中(%d/30)条(记忆不能少于2条)", selectList.size()));
                    // Save and share both need at least two selected rows.
                    mBinding.tvSaveMemory.setEnabled(selectList.size() > 1);
                    mBinding.tvShareMemory.setEnabled(selectList.size() > 1);
                    mBinding.tvShareMemory.setAlpha(selectList.size() > 1 ? 1 : 0.6f);
                    bean.setSelected(!bean.isSelected());
                    // The UPDATE_MESSAGE_SELECT payload asks the adapter for a partial rebind instead of a full one.
                    mAdapter.notifyItemChanged(position, ChatMoreActionAdapter.UPDATE_MESSAGE_SELECT);
                } else {
                    if (bean.getSeq() < 3) return;
                    // 系统消息只有是最后一条且不是场景消息时才可以点击
                    boolean isWindowOrSystemOptionMessage = bean.getType() >= 100 && bean.getType() <= 119;
                    // System rows open their panel only as the real last row and only outside
                    // types 100 to 119.
                    if (bean.getMsgType().equals(MsgType.SYSTEM)
                            && (!mAdapter.isRealLast(position)
                            || isWindowOrSystemOptionMessage)) return;
                    if ("playBefore".equals(bean.getFrom())) return;
                    if (ChatSceneUtil.isFirstUserMessage(position, mData)) return;
                    if (bean.getType() == 95) return;

                    // Toggles the tapped row's panel and closes any other open panel, so at most
                    // one panel is open afterwards.
                    for (int i = 0; i < mData.size(); i++) {
                        ChatMoreActionMessage type = mData.get(i);
                        if (i == position) {
                            type.setFunction(!type.isFunction());
                            mAdapter.notifyItemChanged(position, ChatMoreActionAdapter.OPEN_MESSAGE_FUNCTION);
                            if (type.isFunction()) {
                                ChatShuShuManager.chatMessageFunctionShow();
                                functionPosition = position;
                            }
                        } else {
                            if (type.isFunction()) {
                                type.setFunction(false);
                                mAdapter.notifyItemChanged(i, ChatMoreActionAdapter.OPEN_MESSAGE_FUNCTION);
                            }
                        }
                    }

                    // When the tapped row is the last one, scrolling to the bottom keeps its
                    // opened panel in view.
                    if (mAdapter.isRealLast(position)) {
                        isNeedFullScroll = true;
                        fullScrollDown();
                    }
                }
            }
        });
        return mAdapter;
    }

    /**
     * 修改消息
     */
    private void updateMessage(ChatMoreActionMessage actionMessage) {
        responseCount = 0;
        subType = new JsonArray();
        mainType = 7;

        updateUnionId = MessageFunctionUtil.getUpdateUnionId(sessionId);
        onResume = false;
        MessageFunctionUtil.updateMessageDialog(this, sceneRoleBeanList, actionMessage, new MessageUpdateDialogCallback() {
            @Override
            public void onMessageUpdateCallback(int index, List<ActionMessageBean> updatedMessageList) {
                onResume = true;
                if (index == 0) {
                    needResponseCount = actionMessage.getFromNpc() == 1 ? 2 : 3;
                    updateMessageRecord(actionMessage, updatedMessageList);
                }
            }
        });

    }

    /**
     * 插入系统消息
     *
     * @param message
     */
    private void insertSystemMessage(ChatMoreActionMessage message, int type) {
        if (message.getMsgType() != MsgType.TEXT) return;
        onResume = false;
        new ChatInsertSystemMessageDialog(this, "", new ChatInsertSystemMessageDialog.ModifyBack() {
            @Override
            public void onModifyBack(String newSummary) {
                if (!TextUtils.isEmpty(newSummary)) {
                    MutableLiveData<ChatMoreActionMessage> liveData = getViewModel().insertMessage(npcId, sessionId, message.getSeq(), 97, 1, newSummary);
                    liveData.observe(ChatThreeActivity.this, insertMessageObserver);
                }
                onResume = true;
            }
        });
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return mBinding.rvChatMessage;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        // 禁止截屏，输入法弹出时调整布局
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Closes every earlier activity whose class name contains ChatStoryActivity; the loop
        // stops before the last entry of the list.
        List<Activity> activityList = CommonApplication.getInstance().getActivityList();
        for (int j = 0; j < activityList.size() - 1; j++) {
            if (activityList.get(j).getLocalClassName().contains("ChatStoryActivity")) {
                activityList.get(j).finish();
            }
        }

        // The configured charge text gets a fixed suffix and replaces the VIP tip only when
        // present.
        String charge = (String) Config.getValue(BaseConfigKey.SUPER_GOODS_CHARGE);
        if (!TextUtils.isEmpty(charge)) {
            charge += "美元激活会员，继续展开剧情";
            mBinding.tvGetVipTips.setText(charge);
        }
        mBinding.setViewModel(viewModel);

        // Snapshot of the network state so the network observer toasts only on a real change.
        mNetworkAvailable = NetworkHelper.isNetworkAvailable();
        mBinding.clickRevelationTips.setImageAssetsFolder("lottie/clickrevelation");
        mChatBottomStackAdapter = new ChatBottomStackAdapter(this);
        mBinding.chatBottomStackView.setAdapter(mChatBottomStackAdapter);
        // The bottom stack starts one screen width to the right and is moved back to 0 once a
        // reply is confirmed or the start option is shown.
        mBinding.chatBottomStackView.setTranslationX(DensityUtil.getScreenWidth(this));
        boolean night = (Boolean) Config.getValue(BaseConfigKey.CHAT_PAGE_NIGHT);
        mBinding.clContent.setBackgroundResource(night ? com.cyvolio.lib_res.R.drawable.bg_chat_page_night : com.cyvolio.lib_res.R.drawable.bg_chat_page);
        mBinding.viewMask.setBackgroundResource(night ? com.cyvolio.lib_res.R.drawable.bg_chat_page_night : com.cyvolio.lib_res.R.drawable.bg_chat_page);

        initUserAccount();

        // Must run before initBottom, which hands chatBottomStack to the adapter.
        chatBottomStack = JsonUtils.fromJson(bottomString, new TypeToken<List<ChatBottomStackBean>>() {
        });

        initBottom();

        layoutManager = new WrapContentLinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mBinding.rvChatMessage.setLayoutManager(layoutManager);
        // Without an item animator, diff updates and partial-payload rebinds show without
        // animation.
        mBinding.rvChatMessage.setItemAnimator(null);

        // Only a positive session id is passed to the bottom stack here; openChatObserver passes
        // the server's id later.
        sessionId = getIntent().getIntExtra("sessionId", -1);
        if (sessionId > 0) {
            mChatBottomStackAdapter.setSessionId(sessionId);
        }
        prevSessionId = getIntent().getIntExtra("prevSessionId", -1);
        topicId = getIntent().getIntExtra("topicId", -1);
        sceneId = getIntent().getIntExtra("sceneId", -1);
        storyId = getIntent().getIntExtra("storyId", -1);
        roleBeans = getIntent().getParcelableArrayListExtra("roles");

        String name = getIntent().getStringExtra("title");
        mapId = getIntent().getStringExtra("mapId");
        String addr1 = getIntent().getStringExtra("addr1");
        String addr2 = getIntent().getStringExtra("addr2");
        isFirstMap = getIntent().getBooleanExtra("isFirstMap", false);
        if (!TextUtils.isEmpty(name)) {
            mBinding.tvTitle.setText(name);
        }
        // The loading overlay stays until openChatObserver hides it.
        mBinding.llLoading.setVisibility(View.VISIBLE);

        // Observers must exist before openGameChat is observed below, since that call registers
        // openChatObserver.
        initObserver();

        initClicks();

        // Roles from the intent become the roleContent payload of openGameChat; null entries are
        // skipped. A non-null roles extra, even an empty one, marks this as a first open.
        roleContent = new JsonArray();
        if (roleBeans != null) {
            for (SceneRoleBean bean : roleBeans) {
                if (bean == null) {
                    continue;
                }
                JsonObject role = new JsonObject();
                role.addProperty("oriRoleId", bean.getRecRole());
                role.addProperty("targetRoleIndex", bean.getIndex());
                role.addProperty("avatar", bean.getRecRoleAvatar());
                role.addProperty("name", bean.getName());
                roleContent.add(role);
            }
            isFirstOpenChat = true;
        } else {
            isFirstOpenChat = false;
        }

        // Initial list height from the header; it also becomes maxContentHeight, the cap used
        // while the keyboard is hidden.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mBinding.swipRefresh.getLayoutParams();
        layoutParams.height = ChatPageHeightUtils.getChatPageHeight(mBinding.llHead, 171);
        mBinding.edgeChatMessage.setOtherEdgeWidth("bottom", 15);
        maxContentHeight = layoutParams.height;
        Timber.tag("onKeyboardHeightChanged").d("maxContentHeight:" + maxContentHeight);
        mBinding.swipRefresh.setLayoutParams(layoutParams);

        // Stops any local playback left from before this page opened.
        LocalMessagePostUtil.INSTANCE.shutdownNow();

        mBinding.imgEdit.setVisibility(View.INVISIBLE);
        mBinding.nestLog.setVisibility(View.GONE);
        ChatSkipUtil.updateMessageRecord(new ArrayList<>());
        // Send stays disabled until either field holds text.
        mChatBottomStackAdapter.getSendMessage().setEnabled(false);

        // Reset so initStartOption can run once for this open.
        isStartOptionInit = false;
        mapAddr = null;
        // A map address is sent only when mapId is present.
        if (!TextUtils.isEmpty(mapId)) {
            mapAddr = new JsonObject();
            mapAddr.addProperty("name", mapId);
            mapAddr.addProperty("addr1", addr1);
            mapAddr.addProperty("addr2", addr2);
        }
        // Opens the session with reload false; showErrorTips later repeats this call with true
        // after a reconnect.
        getViewModel().openGameChat(sessionId, prevSessionId, topicId, sceneId, storyId, roleContent, mapAddr, false).observe(this, openChatObserver);

        // 略微放大底部输入栏
        mBinding.chatBottomStackView.setScaleX(1.04f);
        mBinding.chatBottomStackView.setScaleY(1.04f);

        chatWebViewManager = new ChatWebViewManager(mBinding.webView);
        chatWebViewManager.init(mBinding.webView, "file:///android_asset/dist/index.html");
    }

    /**
     * 底部功能集合
     */
    private void initBottom() {
        mChatBottomStackAdapter.updateData(chatBottomStack);
        mBinding.chatBottomStackView.setSelectPosition(chatBottomStack.size() - 1);

        // Focusing the message field closes the revelation tip, marks editing, clears the action
        // flag of a trailing draft and closes any open action panel.
        mChatBottomStackAdapter.getEditMessage().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hastFocus) {
                mBinding.clickRevelationTips.setVisibility(View.GONE);
                if (hastFocus) {
                    isEditMessage = true;
                    editType = "message";
                    if (mData.size() > 0) {
                        ChatMoreActionMessage moreActionMessage = mData.get(mData.size() - 1);
                        // Only a trailing TEXT_EDIT item reflects the chosen field. The UPDATE_MESSAGE_CONTENT payload
                        // requests a partial rebind of that item.
                        if (MsgType.TEXT_EDIT == moreActionMessage.getMsgType()) {
                            moreActionMessage.setActionSelected(false);
                            mAdapter.notifyItemChanged(mData.size() - 1, ChatMoreActionAdapter.UPDATE_MESSAGE_CONTENT);
                        }
                    }

                    // functionPosition may be stale after list changes, so it is bounds-checked
                    // before closing its panel.
                    if (functionPosition > -1 && functionPosition < mData.size()) {
                        mData.get(functionPosition).setFunction(false);
                        mAdapter.notifyItemChanged(functionPosition);
                    }
                }
            }
        });
        mChatBottomStackAdapter.getEditAction().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hastFocus) {
                mBinding.clickRevelationTips.setVisibility(View.GONE);
                if (hastFocus) {
                    isEditMessage = true;
                    editType = "action";
                    if (mData.size() > 0) {
                        ChatMoreActionMessage moreActionMessage = mData.get(mData.size() - 1);
                        if (MsgType.TEXT_EDIT == moreActionMessage.getMsgType()) {
                            moreActionMessage.setActionSelected(true);
                            mAdapter.notifyItemChanged(mData.size() - 1, ChatMoreActionAdapter.UPDATE_MESSAGE_CONTENT);
                        }
                    } else {
                        isEditMessage = false;
                    }

                    if (functionPosition > -1 && functionPosition < mData.size()) {
                        mData.get(functionPosition).setFunction(false);
                        mAdapter.notifyItemChanged(functionPosition);
                    }
                }
            }
        });
        mChatBottomStackAdapter.getEditMessage().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // A lone "*" counts as empty; send is enabled while either field has text.
                // Example: action "*" and message "" leave send disabled.
                inputString = editable.toString().trim();
                editType = "message";
                if (inputString.equals("*")) {
                    inputString = "";
                }
                mChatBottomStackAdapter.getChatMessageDetail().setVisibility(!TextUtils.isEmpty(inputString) ? View.VISIBLE : View.GONE);
                mChatBottomStackAdapter.getSendMessage().setEnabled(!TextUtils.isEmpty(inputAction) || !TextUtils.isEmpty(inputString));
            }
        });
        mChatBottomStackAdapter.getEditAction().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                inputAction = editable.toString().trim();
                editType = "action";
                if (inputAction.equals("*")) {
                    inputAction = "";
                }
                mChatBottomStackAdapter.getChatActionDetail().setVisibility(!TextUtils.isEmpty(inputAction) ? View.VISIBLE : View.GONE);
                mChatBottomStackAdapter.getSendMessage().setEnabled(!TextUtils.isEmpty(inputAction) || !TextUtils.isEmpty(inputString));
            }
        });
        mChatBottomStackAdapter.getEditAction().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //输入动作时，点击发送、完成或下一步则换行
                if ((actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_NEXT
                        || actionId == EditorInfo.IME_ACTION_SEND)
                        && "action".equals(editType)) {
                    String input = (inputAction == null ? "" : inputAction) + "\n";
                    mChatBottomStackAdapter.getEditAction().setText(input);
                    mChatBottomStackAdapter.getEditAction().setSelection(input.length());
                    return true;
                }
                return false;
            }
        });
        mChatBottomStackAdapter.getEditMessage().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //输入消息时，点击发送、完成或下一步则换行
                if ((actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_NEXT
                        || actionId == EditorInfo.IME_ACTION_SEND)
                        && "message".equals(editType)) {
                    String input = (inputString == null ? "" : inputString) + "\n";
                    mChatBottomStackAdapter.getEditMessage().setText(input);
                    mChatBottomStackAdapter.getEditMessage().setSelection(input.length());
                    return true;
                }
                return false;
            }
        });
        // Opens the full editor with role 0's name and avatar; on return initBottom rebuilds the
        // stack, both texts are restored with cursors at their ends, and type 1 focuses the action
        // field while type 2 focuses the message field.
        mChatBottomStackAdapter.getChatActionDetail().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtil.hide(v);
                StoryEntity.SelectRoles roleBeans = sceneRoleBeanList.get(0);
                new ChatEditDetailDialog(ChatThreeActivity.this, editType, roleBeans.getName(), roleBeans.getAvatar(), inputAction, inputString, new ChatEditDetailDialog.ChatEditDetailDialogBack() {
                    @Override
                    public void onChatEditDetailDialogBack(int type, String action, String message) {
                        initBottom();
                        mChatBottomStackAdapter.getEditAction().setText(action);
                        mChatBottomStackAdapter.getEditMessage().setText(message);
                        if (!TextUtils.isEmpty(message)) {
                            mChatBottomStackAdapter.getEditMessage().setSelection(message.length());
                        }
                        if (!TextUtils.isEmpty(action)) {
                            mChatBottomStackAdapter.getEditAction().setSelection(action.length());
                        }
                        KeyboardUtil.hide(v);
                        if (type == 1) {
                            mChatBottomStackAdapter.getEditAction().requestFocus();
                        } else if (type == 2) {
                            mChatBottomStackAdapter.getEditMessage().requestFocus();
                        }
                    }
                });
            }
        });
        mChatBottomStackAdapter.getChatMessageDetail().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StoryEntity.SelectRoles roleBeans = sceneRoleBeanList.get(0);
                KeyboardUtil.hide(v);
                new ChatEditDetailDialog(ChatThreeActivity.this, editType, roleBeans.getName(), roleBeans.getAvatar(), inputAction, inputString, new ChatEditDetailDialog.ChatEditDetailDialogBack() {
                    @Override
                    public void onChatEditDetailDialogBack(int type, String action, String message) {
                        initBottom();
                        mChatBottomStackAdapter.getEditAction().setText(action);
                        mChatBottomStackAdapter.getEditMessage().setText(message);
                        if (!TextUtils.isEmpty(message)) {
                            mChatBottomStackAdapter.getEditMessage().setSelection(message.length());
                        }
                        if (!TextUtils.isEmpty(action)) {
                            mChatBottomStackAdapter.getEditAction().setSelection(action.length());
                        }
                        if (type == 1) {
                            mChatBottomStackAdapter.getEditAction().requestFocus();
                        } else if (type == 2) {
                            mChatBottomStackAdapter.getEditMessage().requestFocus();
                        }
                        KeyboardUtil.hide(v);
                    }
                });
            }
        });

        ChatSceneUtil.setEditTextInputSpace(mChatBottomStackAdapter.getEditAction(), 200);
        ChatSceneUtil.setEditTextInputSpace(mChatBottomStackAdapter.getEditMessage(), 200);

        // Sending is locked before the check so a second tap cannot start another; a failed type-2
        // check unlocks it in checkAccountObserver, a passing one runs sendMessage.
        mChatBottomStackAdapter.getSendMessage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBinding.clickRevelationTips.setVisibility(View.GONE);
                setLimitSend(true);

                chatCheckAccount(2);
            }
        });

        mChatBottomStackAdapter.getRevelation().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openRevelation();
            }
        });

        // When revelation may use power and the stack's power check passes, operation 12 is
        // consumed, the button is switched to its available state with a full wave, and check 12
        // then opens the revelation page; otherwise ComboActivity opens.
        mChatBottomStackAdapter.getRevelationUnable().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (RevelationUtils.getRevelationUsePower()) {
                    if (mChatBottomStackAdapter.checkPower()) {
                        JsonArray jsonArray = new JsonArray();
                        MessageFunctionUtil.saveFunctionTypeAndSeq(jsonArray, 12, new ArrayList<>());

                        getViewModel().msgOperationConsume(12, sessionId, MessageFunctionUtil.getUpdateUnionId(sessionId), jsonArray)
                                .observe(ChatThreeActivity.this, msgOperationConsumeObserver);

                        mChatBottomStackAdapter.getImgRevelation().setVisibility(View.VISIBLE);
                        mChatBottomStackAdapter.getRevelationUnable().setVisibility(View.GONE);
                        mChatBottomStackAdapter.getTvRevelation().setText("启示");
                        mChatBottomStackAdapter.getTvRevelation().setCompoundDrawables(null, null, null, null);
                        RevelationUtils.setWaveCurrentFloat(1.0f);
                        WaveHelper.INSTANCE.waveEnd();

                        chatCheckAccount(12);
                    }
                } else {
                    startActivity(new Intent(ChatThreeActivity.this, ComboActivity.class));
                }
            }
        });
    }

    private void initObserver() {
        chatMsgListObserver = new Observer<OpenChatMsgListBean>() {
            @Override
            public void onChanged(OpenChatMsgListBean openChatMsgListBean) {
                if (openChatMsgListBean != null) {
                    List<ChatMoreActionMessage> messages = openChatMsgListBean.getMessageList();
                    if (messages != null && messages.size() > 0) {
                        ChatMoreActionMessage msg = messages.get(0);
                        Timber.tag("ChatViewModel").d("chatMsgListObserver sessionId:" + sessionId + "   getSeq:" + msg.getSeq());
                        // A JSON round trip gives a deep copy, so the diff compares against the
                        // list as it was before the rows that are mutated in place change.
                        List<ChatMoreActionMessage> oldData = JsonUtils.fromJson(JsonUtils.toJson(mData), new TypeToken<List<ChatMoreActionMessage>>() {
                        });
                        if ("before".equals(whenceType)) {
                            Timber.tag("ChatViewModel").d("chatMsgListObserver before mData:" + mData.size());
                            // Inserting at 0 from the last element back keeps page order. Example:
                            // page [a, b, c] inserts c, then b, then a, giving [a, b, c, old
                            // rows].
                            for (int i = messages.size() - 1; i > -1; i--) {
                                ChatMoreActionMessage message = messages.get(i);
                                Timber.tag("ChatViewModel").d("chatMsgListObserver messgae:" + message.getMessageList().toString());
                                mData.add(0, message);
                            }
                        }
                        Timber.tag("ChatViewModel").d("chatMsgListObserver  mData:" + mData.size() + "    oldData:" + oldData.size());
                        mAdapter.notifyDiffChat(oldData, mData);
                    }
                    // Released so the next scroll near the top can request another page.
                    isLoadMessage = false;
                    if (openChatMsgListBean.isNeedFullDown()) {
                        layoutManager.scrollToPosition(mData.size() - 1);
                    }
                }
            }
        };
        preOpenChatObserver = new Observer<List<ChatMoreActionMessage>>() {
            @Override
            public void onChanged(List<ChatMoreActionMessage> messages) {
                // The previous session's messages go in front; isLoadLastSession makes later pages
                // load from prevSessionId, and beforeSessionId records that this happened.
                if (messages != null && messages.size() > 0) {
                    beforeSessionId = prevSessionId;
                    isLoadLastSession = true;
                    List<ChatMoreActionMessage> oldData = JsonUtils.fromJson(JsonUtils.toJson(mData), new TypeToken<List<ChatMoreActionMessage>>() {
                    });
                    for (int i = messages.size() - 1; i > -1; i--) {
                        ChatMoreActionMessage message = messages.get(i);
                        mData.add(0, message);
                    }
                    mAdapter.notifyDiffChat(oldData, mData);
                }
            }
        };

        openChatObserver = new Observer<ChatOpenBean>() {
            @Override
            public void onChanged(ChatOpenBean chatOpenBean) {
                if (chatOpenBean != null) {
                    // The visible-count limit from the server goes to the adapter before any rows
                    // change.
                    mAdapter.setShowCount(chatOpenBean.getVisibleNum());
                    boolean isReplying = chatOpenBean.isStreamReplying();
                    List<ChatMoreActionMessage> messages = chatOpenBean.getMessageRecodeList();
                    if (messages.size() > 0) {
                        ChatMoreActionMessage msg = messages.get(0);
                        // Session and npc ids come from the first message; the continue count is
                        // re-applied, the session is stored as the last opened one and set as
                        // HttpReceiveUtil's current session.
                        sessionId = msg.getSessionId();
                        updateContinueCount(-1);
                        Config.setValue(BaseConfigKey.LAST_OPEN_SESSION, sessionId);
                        npcId = msg.getNpcId();
                        HttpReceiveUtil.INSTANCE.setCurrentSessionId(sessionId, true);
                        if (sessionId > 0) {
                            mChatBottomStackAdapter.setSessionId(sessionId);
                        }
                        Timber.tag("ChatViewModel").d("openChatObserver sessionId:" + sessionId + "   getSeq:" + msg.getSeq());
                        List<ChatMoreActionMessage> oldData = JsonUtils.fromJson(JsonUtils.toJson(mData), new TypeToken<List<ChatMoreActionMessage>>() {
                        });
                        // The server record replaces the whole list.
                        mData.clear();
                        mData.addAll(messages);
                        Timber.tag("ChatViewModel").d("openChatObserver mData:%d", mData.size());
                        lastSummaryPosition = messages.size();
                        // The summary remark is only appended when no reply is streaming, so the
                        // stream can still overwrite the trailing entry.
                        if (!isReplying && !TextUtils.isEmpty(lastSummary)) {
                            mData.add(MoreActionMessageCreateUtil.createRemarkMessage(sessionId, npcId, lastSummary));

                        }
                        mAdapter.notifyDiffChat(oldData, mData);
                        // Example: 12 rows scroll to position 7, and 3 rows to position 0.
                        int scrollYDistance = Math.max(mData.size() - 5, 0);
                        layoutManager.scrollToPosition(scrollYDistance);
                    }
                    // A first open shows the animated scroll-down hint instead of following the
                    // bottom.
                    if (!isFirstOpenChat) {
                        isNeedFullScroll = true;
                    } else {
                        mBinding.imgScrollDownBg.setVisibility(View.VISIBLE);
                        AnimationUtil.chatScrollDownBgAnimator(mBinding.imgScrollDownBg);
                    }

                    initJumpSceneList(true);
                    ChatShuShuManager.chatEnter(sessionId, sceneRoleBeanList);
                    AdjustEventManger.onEvent("khy03y");
                    mBinding.llLoading.setVisibility(View.GONE);
                    // A start option takes precedence; otherwise pre-play lines build a seq-0 user
                    // placeholder and are sent, provided roles are known.
                    if (!TextUtils.isEmpty(chatOpenBean.getStartOption())) {
                        mBinding.clContinue.setVisibility(View.GONE);
                        initStartOption(chatOpenBean.getStartOption());
                    } else if (chatOpenBean.getPlayBeforeFirstMessage() != null && !chatOpenBean.getPlayBeforeFirstMessage().isEmpty() && sceneRoleBeanList.size() > 0) {
                        isNeedFullScroll = false;
                        ChatMoreActionMessage chatMessage = MoreActionMessageCreateUtil.createSendTextMessage("", sessionId, npcId);
                        chatMessage.setMsgType(MsgType.TEXT);
                        chatMessage.setSeq(0);
                        chatMessage.setFromNpc(0);
                        chatMessage.setSentStatus(MsgSendStatus.SENDING);
                        chatMessage.setRoleId(sceneRoleBeanList.get(0).getOriRoleId());
                        List<ActionMessageBean> messageList = chatMessage.getMessageList();
                        messageList.clear();
                        JsonArray beforeArray = new JsonArray();
                        // Visible user lines go into the placeholder and into the payload with
                        // code 95; every other line goes only into the payload with code 96.
                        for (PlayBeforeFirstMessageBean bean : chatOpenBean.getPlayBeforeFirstMessage()) {
                            List<ActionMessageBean> playMessages = MessagePackUtil.getMessageContent(bean.getTemplate(), 0);
                            if (bean.getRole().equals("user") && !"hide".equals(bean.getType())) {
                                messageList.addAll(playMessages);
                                ChatSceneUtil.getSendMessageRoleContent(playMessages, bean.getRole(), 95, beforeArray);

                            } else {
                                ChatSceneUtil.getSendMessageRoleContent(playMessages, bean.getRole(), 96, beforeArray);

                            }
                        }
                        mData.add(chatMessage);
                        sendMessageMethod(beforeArray, true);
                        setLimitSend(true);
                        // sendPosition points at the placeholder, the entry before the wait item
                        // sendMessageMethod appended, so sendMessageObserver can stamp the server
                        // seq onto it.
                        sendPosition = mData.size() - 2;
                        isFirstSendMessage = true;
                    }
                    // The continue button needs more than two roles and no pending start option.
                    if (TextUtils.isEmpty(chatOpenBean.getStartOption())) {
                        mBinding.clContinue.setVisibility(sceneRoleBeanList.size() > 2 ? View.VISIBLE : View.GONE);
                    }

                    // A reply still streaming on the server: sending stays locked, a wait row is
                    // added unless the last row is already from the NPC, and the reply comes
                    // either from a live request or from a stored record.
                    if (isReplying) {
                        setLimitSend(true);
                        ChatMoreActionMessage lastMessage = mData.get(mData.size() - 1);
                        if (lastMessage.getFromNpc() != 1) {
                            List<ChatMoreActionMessage> oldData = JsonUtils.fromJson(JsonUtils.toJson(mData), new TypeToken<List<ChatMoreActionMessage>>() {
                            });
                            addWaitMessage(!isFirstOpenChat);
                            isFirstOpenChat = false;
                            mAdapter.notifyDiffChat(oldData, mData);
                        }
                        // A live request is still running, so a callback is registered to fold its
                        // output into the list.
                        if (HttpReceiveUtil.INSTANCE.getPooSize() > 0) {
                            HttpReceiveUtil.INSTANCE.registerReceive(new HttpReceiveUtil.CurrentSessionReceiveCallback() {
                                @Override
                                public void onCurrentSessionReceiveCallback(int id, int receiveSessionId, String traceParent, List<String> body,
                                                                            JSONArray seqInfo) {
                                    try {
                                        // Bodies without action content are ignored.
                                        if (MessagePackUtil.isActionMessageNull(MessagePackUtil.getHttpMessage(body))) {
                                            return;
                                        }
                                        StringBuilder messageReceive = new StringBuilder();
                                        for (String s : body) {
                                            messageReceive.append(s);
                                        }
                                        // The chunks are joined and parsed; the last parsed
                                        // element becomes the reply row, and the seqInfo ids
                                        // become its seq list with the last id as its seq.
                                        JSONArray jsonArray = MessagePackUtil.readMoreMessageXML(messageReceive.toString());
                                        ChatMoreActionMessage chatMoreActionMessage = MoreActionMessageCreateUtil.
                                                createXmlHttpReceiveMessage(jsonArray.getString(jsonArray.length() - 1), 0, sceneRoleBeanList, 0, sessionId, npcId);
                                        List<Integer> seqList = new ArrayList<>();
                                        if (seqInfo.length() > 0) {
                                            for (int i = 0; i < seqInfo.length(); i++) {
                                                seqList.add(seqInfo.getJSONObject(i).optInt("id"));
                                            }
                                            chatMoreActionMessage.setSeqList(seqList);
                                            chatMoreActionMessage.setSeq(seqList.get(seqList.size() - 1));
                                        }
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                if (mData.size() < 1) {
                                                    return;
                                                }
                                                ChatMoreActionMessage chatMessage = mData.get(mData.size() - 1);
                                                // A seq-0 trailing row of the same type and role is
                                                // overwritten in place; otherwise, if the seq
                                                // differs, a trailing wait row (role -99) is dropped
                                                // and the reply appended.
                                                if (chatMessage.getSeq() == 0 && chatMoreActionMessage.getMsgType() == chatMessage.getMsgType()
                                                        && chatMoreActionMessage.getRoleId() == chatMessage.getRoleId()) {
                                                    chatMessage.setMessageList(chatMoreActionMessage.getMessageList());
                                                    chatMessage.setSeq(chatMoreActionMessage.getSeq());
                                                    chatMessage.setSeqList(chatMoreActionMessage.getSeqList());
                                                    chatMessage.setSentStatus(chatMoreActionMessage.getSentStatus());
                                                    mAdapter.notifyItemChanged(mData.size() - 1);
                                                } else if (chatMessage.getSeq() != chatMoreActionMessage.getSeq()) {
                                                    if (chatMessage.getRoleId() == -99) {
                                                        mAdapter.deleteDiffUpdate(mData, mData.size() - 1);
                                                    }
                                                    mAdapter.addDiffUpdate(mData, chatMoreActionMessage);
                                                }
                                                // A positive seq ends the stream: the callback is
                                                // unregistered and sending unlocked, balances
                                                // refreshed and the bottom stack revealed.
                                                if (chatMoreActionMessage.getSeq() > 0) {
                                                    HttpReceiveUtil.INSTANCE.registerReceive(null);
                                                    setLimitSend(false);
                                                    refreshAccount();
                                                    setMessageContentHeight();
                                                    mBinding.chatBottomStackView.setTranslationX(0);
                                                    mBinding.edgeChatMessage.setOtherEdgeWidth("bottom", 15);
                                                    mBinding.noBottomViewSpace.setVisibility(View.GONE);
                                                    mBinding.chatBottomStackView.onFirstOpen(-1);
                                                } else {
                                                    setLimitSend(true);
                                                }
                                                isNeedFullScroll = true;
                                                fullScrollDown();

                                            }
                                        });
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }

                            });
                            return;
                        }
                        // With no live request, the stored record is replayed through chatWatch,
                        // which feeds getHttpReceiveLiveData.
                        ReceiveRecordBean receiveRecord = HttpReceiveUtil.INSTANCE.getReceiveRecord(sessionId);
                        if (receiveRecord != null && receiveRecord.getContent() != null) {
                            byte[] bytes = receiveRecord.getContent().getBytes();
                            getViewModel()
                                    .chatWatch(sessionId, npcId, receiveRecord.getTraceparent(), receiveRecord.getContent(), bytes.length, true, sceneRoleBeanList);
                            return;
                        }
                    } else if (mData.size() > 0 && mData.get(mData.size() - 1).getSeq() > 0) {
                        setLimitSend(false);
                        refreshAccount();
                    }

                }
            }
        };
        UserVipLevelUtils.INSTANCE.getAccountUserMemberLiveData().observe(this, new Observer<AccountUserMember>() {
            @Override
            public void onChanged(AccountUserMember accountUserMember) {
                // Any member change refetches chat settings and costs.
                getViewModel().chatSetting();
                getViewModel().chatUseCosts();
            }
        });
        getViewModel().getChatBalanceCountLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                noVipChatCount = integer;
                checkNoBuySuperValueShow();
            }
        });

        // Streamed replies from chatWatch; the timeout is killed first and the reply takes the
        // last role's id.
        getViewModel().getHttpReceiveLiveData().observe(this, new Observer<ChatMoreActionMessage>() {
            @Override
            public void onChanged(ChatMoreActionMessage chatMoreActionMessage) {
                if (mBaseTimer != null) {
                    mBaseTimer.killTimer();
                }
                if (sceneRoleBeanList.size() < 1) {
                    return;
                }
                chatMoreActionMessage.setRoleId(sceneRoleBeanList.get(sceneRoleBeanList.size() - 1).getOriRoleId());
                ChatMoreActionMessage lastMessage = mData.get(mData.size() - 1);
                // The reply is only folded in when the last row is from the NPC: same type
                // overwrites it, another type is appended.
                if (lastMessage.getFromNpc() == 1) {

                    if (chatMoreActionMessage.getMsgType() == lastMessage.getMsgType()) {
                        lastMessage.setMessageList(chatMoreActionMessage.getMessageList());
                        lastMessage.setSeq(chatMoreActionMessage.getSeq());
                        lastMessage.setSeqList(chatMoreActionMessage.getSeqList());
                        lastMessage.setSentStatus(chatMoreActionMessage.getSentStatus());
                        Timber.tag("TT-HttpReceiveUtil").e("chatWatch   update:" + lastMessage.getMessageList().toString());
                        mAdapter.notifyItemChanged(mData.size() - 1);
                    } else {
                        Timber.tag("TT-HttpReceiveUtil").e("chatWatch   addDiffUpdate:" + chatMoreActionMessage.getMessageList().toString());
                        mAdapter.addDiffUpdate(mData, chatMoreActionMessage);
                    }
                }
                // A positive seq means the reply is complete; otherwise the 30 s timeout is
                // re-armed.
                if (chatMoreActionMessage.getSeq() > 0) {
                    setLimitSend(false);
                    if (!isNeedCheckClickTips) {
                        isNeedCheckClickTips = true;
                        checkStartWave();
                    }
                    refreshAccount();
                    setMessageContentHeight();
                    mBinding.chatBottomStackView.setTranslationX(0);
                    mBinding.edgeChatMessage.setOtherEdgeWidth("bottom", 15);
                    mBinding.noBottomViewSpace.setVisibility(View.GONE);
                    mBinding.chatBottomStackView.onFirstOpen(-1);
                    initJumpSceneList(false);
                } else {
                    startTimeOutTimer();
                }
                // Follows the bottom only when the list was already there.
                if (ChatSceneUtil.isSlideToBottom(mBinding.rvChatMessage)) {
                    isNeedFullScroll = true;
                }
                fullScrollDown();
            }
        });
        // XML replies from the send path; a reply matching the last row's type and role overwrites
        // it, otherwise a trailing wait row is dropped and the reply appended.
        getViewModel().getXmlHttpReceiveLiveData().observe(this, new Observer<ChatMoreActionMessage>() {
            @Override
            public void onChanged(ChatMoreActionMessage chatMoreActionMessage) {
                if (mData.size() < 1) {
                    return;
                }
                if (mBaseTimer != null) {
                    mBaseTimer.killTimer();
                }
                ChatMoreActionMessage lastMessage = mData.get(mData.size() - 1);

                if (chatMoreActionMessage.getMsgType() == lastMessage.getMsgType()
                        && chatMoreActionMessage.getRoleId() == lastMessage.getRoleId()) {
                    lastMessage.setMessageList(chatMoreActionMessage.getMessageList());
                    lastMessage.setSeq(chatMoreActionMessage.getSeq());
                    lastMessage.setSeqList(chatMoreActionMessage.getSeqList());
                    lastMessage.setSentStatus(chatMoreActionMessage.getSentStatus());
                    mAdapter.notifyItemChanged(mData.size() - 1);
                    // After the first send is confirmed, the reply is flagged as a function
                    // message and refreshed with the OPEN_MESSAGE_FUNCTION payload.
                    if (isFirstSendMessage && chatMoreActionMessage.getSentStatus() == MsgSendStatus.SENT) {
                        lastMessage.setFunction(true);
                        mAdapter.notifyItemChanged(mData.size() - 1, ChatMoreActionAdapter.OPEN_MESSAGE_FUNCTION);
                    }
                } else {
                    if (lastMessage.getRoleId() == -99) {
                        mAdapter.deleteDiffUpdate(mData, mData.size() - 1);
                    }
                    mAdapter.addDiffUpdate(mData, chatMoreActionMessage);
                }
                if (chatMoreActionMessage.getSeq() > 0) {
                    List<Integer> seqList = chatMoreActionMessage.getSeqList();
                    if (seqList.size() > 1) {
                        // Give the earlier messages of this reply their own seq
                        for (int i = seqList.size() - 2; i > -1; i--) {
                            // Example: seqList [10, 11, 12] with 20 rows gives row 18 seq 11 and
                            // row 17 seq 10, then row 19 gets [12].
                            int position = mData.size() - seqList.size() + i;
                            int seq = seqList.get(i);
                            ChatMoreActionMessage oldMessage = mData.get(position);
                            oldMessage.setSeq(seq);
                            oldMessage.setSeqList(Collections.singletonList(seq));
                        }
                        // ... and the last one its own seq only, as the history gives it: a
                        // delete of its line must not take the other roles' lines with it
                        mData.get(mData.size() - 1).setSeqList(Collections.singletonList(chatMoreActionMessage.getSeq()));
                    }
                    if (!isNeedCheckClickTips) {
                        isNeedCheckClickTips = true;
                        checkStartWave();
                    }
                    refreshAccount();
                    setMessageContentHeight();
                    mBinding.chatBottomStackView.setTranslationX(0);

                    mBinding.edgeChatMessage.setOtherEdgeWidth("bottom", 15);
                    mBinding.noBottomViewSpace.setVisibility(View.GONE);
                    mBinding.chatBottomStackView.onFirstOpen(-1);
                    initJumpSceneList(false);
                    // The continue button reappears once a reply is confirmed, again only for more
                    // than two roles.
                    mBinding.clContinue.setVisibility(sceneRoleBeanList.size() > 2 ? View.VISIBLE : View.GONE);
                } else {
                    startTimeOutTimer();
                }
                if (ChatSceneUtil.isSlideToBottom(mBinding.rvChatMessage)) {
                    isNeedFullScroll = true;
                }
                fullScrollDown();

            }
        });
        // The server accepted a send: the last returned bean's seq and seq list go onto the row at
        // sendPosition, the timeout starts and the tools card reopens for this session; an empty
        // result unlocks sending.
        sendMessageObserver = new Observer<List<ActionMessageBean>>() {
            @Override
            public void onChanged(List<ActionMessageBean> actionMessageBeans) {
                if (actionMessageBeans != null && actionMessageBeans.size() > 0) {
                    isSend = true;
                    if (sendPosition <= mData.size() - 1 && sendPosition >= 0) {
                        ActionMessageBean data = actionMessageBeans.get(actionMessageBeans.size() - 1);
                        mData.get(sendPosition).setSeq(data.getSeq());
                        if (data.getSeqList().size() > 0) {
                            mData.get(sendPosition).setSeqList(data.getSeqList());
                        }
                        isFirstOpenChat = false;
                        setLimitSend(true);
                        ChatShuShuManager.chatSendMessage(sessionId, mData.get(sendPosition));
                        sendPosition = -1;
                        startTimeOutTimer();
                        setBottomToolsOpen(true);
                    }
                } else {
                    setLimitSend(false);
                }
            }

        };
        // Any nonzero status removes a trailing wait row; a negative one also toasts the failure
        // and unlocks sending.
        getViewModel().getSendMessageStatusLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if (integer == 0 || mData.size() <= 0) {
                    return;
                }
                ChatMoreActionMessage chatMessage = mData.get(mData.size() - 1);
                if (MsgType.WAIT_RECEIVE == (chatMessage.getMsgType())) {
                    mAdapter.deleteDiffUpdate(mData, mData.size() - 1);
                }
                if (integer < 0) {
                    ToastUtils.showShort("发送消息失败");
                    setLimitSend(false);
                }
            }
        });
        getViewModel().getJumpLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                // Empty values and the literal "null" keep the previous payload.
                if (!TextUtils.isEmpty(s) && !"null".equals(s)) {
                    jumpString = s;
                }
            }
        });
        getViewModel().getMapUnlockLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (!TextUtils.isEmpty(s) && !"null".equals(s)) {
                    // The unlock toast shows at most once per page.
                    if (!isShowUnlock) {
                        isShowUnlock = true;
                        ToastUtils.showShort("新的场景和剧本已解锁");
                    }
                }
            }
        });
        // Each success increments responseCount; on reaching needResponseCount an edit or delete
        // (mainType 7 or 6) is consumed and the row at functionPosition gets a deep copy of
        // updateMoreMessageList. Example: needResponseCount 2, two successes.
        updateMoreMessageObserver = integer -> {
            if (integer == 0) {
                responseCount++;
                if (responseCount == needResponseCount) {
                    if (mainType == 6 || mainType == 7) {
                        getViewModel().msgOperationConsume(mainType, sessionId, updateUnionId, subType)
                                .observe(ChatThreeActivity.this, msgOperationConsumeObserver);
                    }
                    if (functionPosition > -1 && functionPosition < mData.size()) {
                        ChatMoreActionMessage functionMessage = mData.get(functionPosition);
                        functionMessage.setMessageList(JsonUtils.fromJson(JsonUtils.toJson(updateMoreMessageList),
                                new TypeToken<List<ActionMessageBean>>() {
                                }));
                        functionMessage.setFunction(false);
                        mAdapter.notifyItemChanged(functionPosition);
                    }
                }
            }
        };
        // Parses replaceContent into a new row carrying the old row's seq, then removes the old
        // row and reinserts at the same index, or appends when it was the last row.
        replaceMoreMessageObserver = new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if (integer == 0 && functionPosition > -1 && functionPosition < mData.size()) {
                    try {
                        ChatMoreActionMessage oldMessage = mData.get(functionPosition);
                        JSONArray jsonArray = MessagePackUtil.readMoreMessageXML(replaceContent);
                        if (jsonArray.length() > 0) {
                            ChatMoreActionMessage chatMoreActionMessage = MoreActionMessageCreateUtil.createXmlHttpReceiveMessage(jsonArray.getString(jsonArray.length() - 1), oldMessage.getSeq(), sceneRoleBeanList, 0, sessionId, npcId);
                            chatMoreActionMessage.setContent(replaceContent);
                            chatMoreActionMessage.setFunction(false);
                            mData.remove(functionPosition);
                            if (functionPosition > mData.size() - 1) {
                                mData.add(chatMoreActionMessage);
                                mAdapter.notifyItemChanged(mData.size() - 1);
                            } else {
                                mData.add(functionPosition, chatMoreActionMessage);
                                mAdapter.notifyItemChanged(functionPosition);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        };
        // Index 0 is never removed here; the following NPC replies go first through
        // removeDeletedReplies, then the chosen row, and the delete is consumed.
        deleteMessageObserver = integer -> {
            if (integer == 0) {
                if (functionPosition > 0 && isNeedDelete && functionPosition < mData.size()) {
                    List<ChatMoreActionMessage> oldData = JsonUtils.fromJson(JsonUtils.toJson(mData), new TypeToken<List<ChatMoreActionMessage>>() {
                    });
                    MessageFunctionUtil.removeDeletedReplies(mData, functionPosition, mDeleteSeqList);
                    // The following NPC replies are removed before this index-based remove, so
                    // functionPosition still points at the chosen message.
                    mData.remove(functionPosition);
                    mAdapter.notifyDiffChat(oldData, mData);
                    functionPosition = -1;
                    getViewModel().msgOperationConsume(mainType, sessionId, updateUnionId, subType)
                            .observe(ChatThreeActivity.this, msgOperationConsumeObserver);
                }

            }
        };
        // The new row goes right after functionPosition, or at the end when that row is the real
        // last; functionPosition 0 or -1 adds nothing.
        insertMessageObserver = chatMoreActionMessage -> {
            if (chatMoreActionMessage != null) {
                if (functionPosition > 0) {
                    List<ChatMoreActionMessage> oldData = JsonUtils.fromJson(JsonUtils.toJson(mData), new TypeToken<List<ChatMoreActionMessage>>() {
                    });
                    if (mAdapter.isRealLast(functionPosition)) {
                        mData.add(chatMoreActionMessage);
                    } else {
                        mData.add(functionPosition + 1, chatMoreActionMessage);
                    }
                    mAdapter.notifyDiffChat(oldData, mData);
                    isNeedFullScroll = true;
                    fullScrollDown();
                    refreshAccount();
                }

            }
        };
        // Locally inserted lines are rebuilt into message records and played with the "playBefore"
        // origin, locking sending first.
        qusetionInsertReceiveMessageObserver = chatMoreArray -> {
            if (chatMoreArray != null && chatMoreArray.length() > 0) {
                Timber.tag("initQuestionData").d("qusetionInsertReceiveMessageObserver:" + chatMoreArray.toString());
                setLimitSend(true);
                postPlayBefore(MessageRecordUtil.getMessageRecord(sessionId, npcId, chatMoreArray, mStoryEntity), true, false, "playBefore");
            }
        };
        // On success, sending stays locked until the regenerated reply arrives.
        refreshMessageObserver = new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if (integer == 0) {
                    setLimitSend(true);
                    isNeedAddRefreshWait = false;
                }
            }
        };
        msgOperationConsumeObserver = integer -> {
            if (integer == 0) {
                refreshAccount();
            }
        };
        // Scene data: title with a level icon for levels 0 to 2, background image, summary, scene
        // id and roles. Both load outcomes start the entry animation, so it runs even without an
        // image.
        getViewModel().getRoles().observe(this, new Observer<StoryEntity>() {
            @Override
            public void onChanged(StoryEntity storyEntity) {
                if (storyEntity == null) {
                    return;
                }
                mStoryEntity = storyEntity;
                if (!TextUtils.isEmpty(storyEntity.getSceneTitle())) {
                    mBinding.tvTitle.setText(storyEntity.getSceneTitle());
                    int level = storyEntity.getLevel();
                    mBinding.tvTitle.setCompoundDrawablePadding(15);
                    if (level == 0) {
                        mBinding.tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(com.cyvolio.lib_res.R.drawable.icon_chat_scene_level_0, 0, 0, 0);

                    } else if (level == 1) {
                        mBinding.tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(com.cyvolio.lib_res.R.drawable.icon_chat_scene_level_1, 0, 0, 0);
                    } else if (level == 2) {
                        mBinding.tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(com.cyvolio.lib_res.R.drawable.icon_chat_scene_level_2, 0, 0, 0);
                    }

                }
                Glide.with(ChatThreeActivity.this)
                        .load(mStoryEntity.getSceneImage())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(new ImageViewTarget<Drawable>(mBinding.imageBg) {
                            @Override
                            protected void setResource(@Nullable Drawable drawable) {

                            }

                            @Override
                            public void onLoadStarted(@Nullable Drawable placeholder) {
                                super.onLoadStarted(placeholder);
                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                super.onLoadFailed(errorDrawable);

                                mBinding.imageBg.setImageResource(com.cyvolio.lib_res.R.drawable.icon_chat_scene_error_img);
                                openAnimation();
                            }

                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                super.onResourceReady(resource, transition);
                                mBinding.imageBg.setImageDrawable(resource);
                                openAnimation();
                            }
                        });
                // 1.25 matches the value the scroll handler computes at scroll offset 0.
                mBinding.imageBg.setScaleX(1.250F);
                mBinding.imageBg.setScaleY(1.250F);
                currentStoryEntity = storyEntity;
                lastSummary = storyEntity.getSummary();
                sceneId = storyEntity.getSceneId();
                // Roles go to the adapter and to sceneRoleBeanList, which many paths index by 0, 1
                // and the last entry.
                ArrayList<StoryEntity.SelectRoles> selectRoles = storyEntity.getSelectRoles();
                mAdapter.initRoles(selectRoles);
                initRoleList(selectRoles);
            }
        });
        getViewModel().getPrevRoles().observe(this, new Observer<StoryEntity>() {
            @Override
            public void onChanged(StoryEntity storyEntity) {
                if (storyEntity == null) {
                    return;
                }
                ArrayList<StoryEntity.SelectRoles> selectRoles = storyEntity.getSelectRoles();
                mAdapter.initRoles(selectRoles);
            }
        });
        getViewModel().getPrevSession().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Values below 1 leave prevSessionId unchanged.
                if (integer < 1) {
                    return;
                }
                prevSessionId = integer;
            }
        });
        checkAccountObserver = bean -> {

            if (bean != null) {

                if (bean.isPass()) {
                    if (bean.getType() == 2) {
                        // The cost toast shows once, on the first passing send check after
                        // isFirstSendMessage is set.
                        if (isFirstSendMessage) {
                            ToastImgUtils toastImgUtils = ToastImgUtils.init(ChatThreeActivity.this);
                            toastImgUtils.setPosition(Gravity.BOTTOM);
                            toastImgUtils.setBackground(Color.WHITE);
                            ToastImgUtils.show("每次回复消耗 " + ChatPowerChargeDialog.getCost(2) + "点体力", com.cyvolio.lib_res.R.drawable.icon_power);
                            isFirstSendMessage = false;

                        }
                        // Open panels are closed before sending so no stale panel stays open on
                        // the list.
                        for (int i = 0; i < mData.size(); i++) {
                            ChatMoreActionMessage message = mData.get(i);
                            if (message.isFunction()) {
                                message.setFunction(false);
                                mAdapter.notifyItemChanged(i);
                            }
                        }
                        sendMessage();
                    } else if (bean.getType() == 6) {
                        deleteMessageDialog(functionMessgae, functionPosition);
                    } else if (bean.getType() == 7) {
                        updateMessage(functionMessgae);
                    } else if (bean.getType() == 3) {
                        // Finds the nearest row before functionPosition with seq above 2 and opens
                        // the refresh page with that seq and the function message's lines under
                        // request 1001.
                        mAdapter.setMoreAnswerSeq(functionPosition);
                        mAdapter.addNewAnswerContent(functionMessgae.getMessageList());
                        for (int i = mData.size() - 1; i > -1; i--) {
                            ChatMoreActionMessage message = mData.get(i);
                            if (message.getSeq() > 2 && i < functionPosition) {
                                Bundle bundle = new Bundle();
                                bundle.putInt("seq", message.getSeq());
                                bundle.putInt("sessionId", sessionId);
                                bundle.putInt("sceneId", sceneId);
                                bundle.putInt("npcId", npcId);
                                bundle.putParcelableArrayList("messageList", new ArrayList<>(functionMessgae.getMessageList()));
                                bundle.putParcelableArrayList("role", sceneRoleBeanList);
                                bundle.putInt("REQUEST_CODE", 1001);
                                replaceContent = "";
                                RouterManager.getInstance().open(ChatThreeActivity.this, "refresh/more/role/message", bundle);
                                ChatShuShuManager.chatMessageFunctionClick(sessionId, functionMessgae.getSeq(), "refresh", functionMessgae.getMsgType(), functionMessgae.getFromNpc());
                                mBinding.llLoading.setVisibility(View.GONE);

                                return;
                            }
                        }
                    } else if (bean.getType() == 5) {
                        insertSystemMessage(functionMessgae, functionPosition);

                    } else if (bean.getType() == 4) {
                        isNeedAddRefreshWait = true;
                        startTimeOutTimer();
                        getViewModel()
                                .reChatSystemMessage(sessionId, functionMessgae.getSeq(), npcId, true, sceneRoleBeanList)
                                .observe(ChatThreeActivity.this, refreshMessageObserver);
                    } else if (bean.getType() == 9) {
                        // Tools open only when a tool was picked; the result returns under request
                        // 1002.
                        if (mToolsBean != null) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("sessionId", sessionId);
                            bundle.putInt("sceneId", sceneId);
                            bundle.putInt("npcId", npcId);
                            bundle.putString("promptName", mToolsBean.getName());
                            bundle.putString("prompt", mToolsBean.getPrompt());
                            bundle.putInt("REQUEST_CODE", 1002);
                            RouterManager.getInstance().open(ChatThreeActivity.this, "refresh/tools/message", bundle);
                        }
                    } else if (bean.getType() == 12) {
                        openRevelation();
                    }
                } else {
                    // A failed check: cost type 2 opens the gold dialog; otherwise, after a
                    // purchase or once the first notice has been shown, the power dialog opens at
                    // once, and the first time a banner shows for 3 s before it.
                    boolean isBuySuperValue = (boolean) Config.getValue(BaseConfigKey.IS_BUY_SUPER_VALUE);
                    boolean isShowNoPower = (boolean) Config.getValue(BaseConfigKey.IS_SHOW_FIRST_NO_POWER);
                    if (ChatPowerChargeDialog.getCostType(bean.getType()) == 2) {
                        mChatBottomStackAdapter.setJumping(false);
                        showNoGoldDialog(bean);
                    } else if (isBuySuperValue || isShowNoPower) {
                        showNoPowerDialog(bean);
                    } else {
                        mBinding.llNoPower.setVisibility(View.VISIBLE);
                        Config.setValue(BaseConfigKey.IS_SHOW_FIRST_NO_POWER, true);
                        mBinding.llNoPower.postDelayed(() -> {
                            mBinding.llNoPower.setVisibility(View.GONE);
                            showNoPowerDialog(bean);
                        }, 3000);
                    }
                    // A failed send check unlocks the send that the click locked.
                    if (bean.getType() == 2) {
                        setLimitSend(false);
                    }
                }
            } else {
                ToastUtils.showShort("数据异常,请退出重试");
            }
            // The loading overlay is hidden for every result, including a null bean.
            mBinding.llLoading.setVisibility(View.GONE);
        };
        accountObserver = list -> {
            if (list != null && list.size() > 0) {
                userAccount.clear();
                userAccount.addAll(list);
                checkNoBuySuperValueShow();
            }
        };

        // Changes are ignored while paused or while a dialog is open. Offline disables send;
        // online re-enables it only when the last row is from the user and has content.
        NetworkHelper.getIsNetworkAvailable().observe(this, isNetAvailable -> {
            if (!onResume) {
                return;
            }
            if (mNetworkAvailable != isNetAvailable) {
                ToastUtils.showShort(isNetAvailable ? "网络重新连接" : "网络断开连接");
            }
            mNetworkAvailable = isNetAvailable;
            showErrorTips(isNetAvailable);

            if (!isNetAvailable) {
                mChatBottomStackAdapter.getSendMessage().setEnabled(false);
            } else if (mData.size() > 0) {
                ChatMoreActionMessage lastMessage = mData.get(mData.size() - 1);
                if (lastMessage.getFromNpc() == 0) {
                    mChatBottomStackAdapter.getSendMessage().setEnabled(!MessagePackUtil.isActionMessageNull(lastMessage.getMessageList()));
                }
            }
        });
    }

    /**
     * Runs at most once; after the entry animation it sizes the list, loads older history with
     * first set, scrolls to the end and checks the revelation wave. The flag is checked again
     * inside the callback because both image callbacks can start this.
     */
    private void openAnimation() {
        if (isShowEnter) {
            return;
        }
        AnimationUtil.chatPageEnterAnimation(isFirstOpenChat, mBinding.clContent, mBinding.rvChatMessage, mBinding.edgeChatMessage, mBinding.noBottomViewSpace, mBinding.chatBottomStackView, new AnimationUtil.ChatEnterFinishCallback() {
            @Override
            public void onChatEnterFinishCallback() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isShowEnter) {
                            return;
                        }
                        setMessageContentHeight();
                        whenceType = "before";
                        loadMoreMessage(whenceType, true);
                        isNeedFullScroll = true;
                        fullScroll(0);
                        isShowEnter = true;
                        checkStartWave();
                    }
                });
            }
        });
    }

    //聊天能量不足弹窗
    private void showNoPowerDialog(AccountMoneyBean bean) {
        ServiceManager.INSTANCE.get(ShopService.class).showNoEnoughPowerDialog(new ShowNoEnoughPowerCallback() {
            @Override
            public void onShowNoEnoughPowerCallback(boolean isSure) {
                refreshAccount();//刷新账户余额数据
                if (!isSure) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("ShowPage", 1);
                bundle.putInt("isVip", 1);
                RouterManager.getInstance().open(ChatThreeActivity.this, "supply/shop/list", bundle);
                ChatShuShuManager.chatNoEnoughPower(sessionId, sceneId, "chat");
            }
        });
    }

    //金币不足弹窗
    private void showNoGoldDialog(AccountMoneyBean bean) {
        ServiceManager.INSTANCE.get(ShopService.class).showNoEnoughGoldDialog(bean.getBalance(), new ShowNoEnoughPowerCallback() {
            @Override
            public void onShowNoEnoughPowerCallback(boolean isSure) {
                refreshAccount();//刷新账户余额数据
                if (!isSure) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("ShowPage", 1);
                bundle.putInt("isVip", 0);
                RouterManager.getInstance().open(ChatThreeActivity.this, "supply/shop/list", bundle);
                ChatShuShuManager.chatNoEnoughPower(sessionId, sceneId, "chat");
            }
        });
    }

    //初始化账户
    private void initUserAccount() {
        String account = (String) Config.getValue(BaseConfigKey.USER_ACCOUNT);
        List<AccountMoneyBean> list = JsonUtils.fromJson(account, new TypeToken<List<AccountMoneyBean>>() {});
        if (list == null)
            return;
        userAccount.clear();
        userAccount.addAll(list);
    }

    //查询是否需要购买会员操作
    private void checkNoBuySuperValueShow() {
        if (userAccount.size() < 1) {
            return;
        }

        for (AccountMoneyBean acc : userAccount) {
            int currency = acc.getCurrency();
            long balance = acc.getBalance();
            acc.getLimit();
            if (currency == 1) {
                mPowerBalance = balance;
            } else if (currency == 2) {
                mGoldBalance = balance;
            } else if (currency == 3) {
                mDiamondBalance = balance;
            }
        }
        Config.setValue(BaseConfigKey.USE_CHAT_POWER, (int) mPowerBalance);
        mBinding.tvPower.setText(String.valueOf(mPowerBalance));
        mBinding.tvGold.setText(String.valueOf(mGoldBalance));
        mBinding.tvDiamond.setText(String.valueOf(mDiamondBalance));
        int vipLevel = UserVipLevelUtils.INSTANCE.getUserLevel();
        boolean isBuySuper = vipLevel > 0;
        if (isBuySuper) {
            mBinding.imgCloseEdit.setVisibility(mLimit && !isFirstOpenChat ? View.VISIBLE : View.GONE);//设置键盘关闭按钮
            mBinding.tvNoChatPower.setVisibility(View.GONE);
        } else {
            mBinding.imgCloseEdit.setVisibility((mLimit || noVipChatCount == 0 || mPowerBalance < 2)  && !isFirstOpenChat ? View.VISIBLE : View.GONE);//设置键盘关闭按钮
            mBinding.tvNoChatPower.setVisibility(noVipChatCount == 0 || mPowerBalance < 2 ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Offline sets the unstable-network text and ends the first-show phase. Online applies only
     * with a session or roles: after the first report it stops all tasks, then resends a cached
     * start option or reopens the chat with reload true. With neither, it returns before the
     * banner changes.
     */
    private void showErrorTips(boolean isShow) {
        String errorTip = "當前網絡不可以用，請稍後再來";
        if (!isShow) {
            errorTip = "网络连接不稳定，请检查您的网络后再试。";
            isFirstShow = false;
        } else {
            if (sessionId >= 1 || (roleContent != null && !roleContent.isEmpty())) {
                if (!isFirstShow) {
                    HttpReceiveUtil.INSTANCE.stopAllTak(new HttpReceiveUtil.StopCallback() {
                        @Override
                        public void onStopCallback() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (postClickStartOptionContent != null && postClickStartOptionContent.size() > 0) {
                                        postSendOption();
                                    } else {
                                        getViewModel().openGameChat(sessionId, prevSessionId, topicId, sceneId, storyId, roleContent, mapAddr, true).observe(ChatThreeActivity.this, openChatObserver);
                                    }
                                }
                            });
                        }
                    });
                } else {
                    isFirstShow = false;
                }
            } else {
                return;
            }
        }
        mBinding.tvErrorTips.setText(errorTip);
        mBinding.llErrorTips.setVisibility(isShow ? View.GONE : View.VISIBLE);
    }

    /**
     * After 30 s without a reply, a trailing wait or sending row is removed, a failure system row
     * appended and sending unlocked, with the same bottom-stack reveal as a confirmed reply.
     */
    private void startTimeOutTimer() {
        mBaseTimer.startTimer(30000, new BaseTimer.TimerCallBack() {
            @Override
            public void callback() {
                ChatMoreActionMessage lastMsg = mData.get(mData.size() - 1);
                if (lastMsg.getMsgType() == MsgType.WAIT_RECEIVE || lastMsg.getSentStatus() == MsgSendStatus.SENDING) {
                    mData.remove(mData.size() - 1);
                }
                mAdapter.addDiffUpdate(mData, MoreActionMessageCreateUtil.createSystemMessage(sessionId, npcId, "服务器响应失败"));
                setLimitSend(false);
                refreshAccount();
                setMessageContentHeight();
                mBinding.chatBottomStackView.setTranslationX(0);
                mBinding.edgeChatMessage.setOtherEdgeWidth("bottom", 15);
                mBinding.noBottomViewSpace.setVisibility(View.GONE);
                mBinding.chatBottomStackView.onFirstOpen(-1);
            }
        });
    }

    //刷新账户
    private void refreshAccount() {
        getViewModel().balanceDetail().observe(this, accountObserver);
    }

    /**
     * Animates only when the press state actually changes.
     */
    private void setHeightShow(boolean isShow) {
        if (mPress == isShow) {
            return;
        }
        mPress = isShow;
        startAnimator(isShow);
    }

    /**
     * Pressing sets the edge width to 30 at once; releasing animates it from the current draw size
     * to 284 over 1 s, linearly.
     */
    private void startAnimator(boolean isShow) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        int min = 30;
        if (isShow) {
            mBinding.edgeChatMessage.setEdgeWidth(min);
        } else {
            int max = 284;
            mAnimator = ValueAnimator.ofFloat((int) mBinding.edgeChatMessage.getDrawSize(), max);
            mAnimator.setDuration(1000);
            mAnimator.setInterpolator(new LinearInterpolator());
            mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    mBinding.edgeChatMessage.setEdgeWidth((int) value);
                }
            });
            mAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                }
            });
            mAnimator.start();
        }
    }

    private void initClicks() {
        mBinding.imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAdapter.isEdit()) {
                    exitEdit();
                    return;
                }
                finish();
            }
        });

        mBinding.tvPower.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // The continue button needs sending unlocked, a remaining count and enough power; at count
        // 0 a tip shows for 2 s. Example: count 3 sends continueSend and stores 2.
        mBinding.tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ViewUtil.isFastClick()) return;

                if (mLimit) {
                    ToastUtils.showShort("内容输出中");
                    return;
                }

                int count = MoreRoleChatContinueCountUtils.getMoreRoleChatContinueCount(sessionId);

                if (count == 0){
                    mBinding.tvNextBg.setVisibility(View.VISIBLE);
                    mBinding.tvContinueCountTips.setVisibility(View.VISIBLE);
                    mBinding.tvNextBg.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mBinding.tvNextBg.setVisibility(View.GONE);
                            mBinding.tvContinueCountTips.setVisibility(View.GONE);
                        }
                    }, 2000);
                    return;
                }

                int currentChatPower = (int) Config.getValue(BaseConfigKey.USE_CHAT_POWER);

                if (currentChatPower < ChatPowerChargeDialog.getCost(2)){

                    ServiceManager.INSTANCE.get(ShopService.class).showNoEnoughPowerDialog(new ShowNoEnoughPowerCallback() {
                        @Override
                        public void onShowNoEnoughPowerCallback(boolean isSure) {
                            if (!isSure)return;
                            Bundle bundle = new Bundle();
                            bundle.putInt("ShowPage", 1);
                            bundle.putInt("isVip", 1);
                            RouterManager.getInstance().open(ChatThreeActivity.this, "supply/shop/list", bundle);
                        }
                    });

                }else {

                    getViewModel().continueSend(sessionId, npcId,sceneRoleBeanList);
                    count--;

                    updateContinueCount(count);
                }
            }
        });

        // Returning false lets the list still handle the touch and scroll.
        mBinding.rvChatMessage.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                switch (action) {
                    case MotionEvent.ACTION_DOWN:
                    case MotionEvent.ACTION_MOVE:
                        setHeightShow(true);
                        isOnTouch = true;
                        break;

                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        setHeightShow(false);
                        // After release, auto-follow stays blocked unless the list ended at the
                        // bottom.
                        isOnTouch = !ChatSceneUtil.isSlideToBottom(mBinding.rvChatMessage);
                        break;
                }
                return false;
            }
        });

        // Scrolling recalculates follow mode, row dimming, background scale and fade, paging and
        // the scroll-down controls.
        mBinding.rvChatMessage.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                int totalHeight = oldScrollY - scrollY;

                // A positive oldScrollY minus scrollY stops auto-follow and cancels a pending
                // scroll; a negative one at the bottom re-enables it.
                if (totalHeight > 0) {

                    isNeedFullScroll = false;
                    mBinding.rvChatMessage.removeCallbacks(fullScrollRunnable);

                } else if (ChatSceneUtil.isSlideToBottom(mBinding.rvChatMessage) && totalHeight < 0) {
                    isNeedFullScroll = true;
                }

                int topFirstPosition = layoutManager.findFirstVisibleItemPosition();

                // dim the items above the first visible one while pressed, keep the visible ones opaque
                int bottomFirstPosition = topFirstPosition;
                // Example: first visible position 10 dims rows 9, 8 and 7 to 0.8 while pressed and
                // sets rows 10, 11 and 12 opaque.
                for (int i = 0; i < 3; i++) {

                    if (--topFirstPosition > -1) {
                        View topView = layoutManager.findViewByPosition(topFirstPosition);

                        if (topView != null) {


                            TextView chatMessage = topView.findViewById(com.cyvolio.lib_chat.R.id.chatMessage);
                            TextView roleName = topView.findViewById(com.cyvolio.lib_chat.R.id.tvRoleName);

                            if (chatMessage != null)
                                chatMessage.setAlpha(mPress ? 0.8f : 1);
                            if (roleName != null)
                                roleName.setAlpha(mPress ? 0.8f : 1);
                        }
                    }

                    if (bottomFirstPosition < mData.size()) {
                        View bottomView = layoutManager.findViewByPosition(bottomFirstPosition);

                        if (bottomView != null) {

                            TextView chatMessage = bottomView.findViewById(com.cyvolio.lib_chat.R.id.chatMessage);
                            TextView roleName = bottomView.findViewById(com.cyvolio.lib_chat.R.id.tvRoleName);

                            if (chatMessage != null)
                                chatMessage.setAlpha(1);
                            if (roleName != null)
                                roleName.setAlpha(1);
                        }
                    }

                    bottomFirstPosition++;
                }

                // Example at an offset of 28.4 dp: scale (1 - 0.1) × 1.25 = 1.125, edge width 0.2
                // × 200 = 40, background height 375 - 28.4 = 346.6 dp. Past 56.8 dp the scale
                // stays at its floor of 1.
                float maxRvOffsetY = DipPixelUtil.dip2px(284);
                float maxOffsetY = DipPixelUtil.dip2px(142);
                float maxReverseOffsetY = DipPixelUtil.dip2px(154);


                float rvCurrentOffsetY = mBinding.rvChatMessage.computeVerticalScrollOffset() * 1f;
                float offset = (1f - rvCurrentOffsetY / maxRvOffsetY) * 1.25f;
                offset = Math.max(offset, 1f);

                float radioForWeight = Math.min(1f, rvCurrentOffsetY / maxOffsetY);

                float radioForFadeOut = Math.min(1f, rvCurrentOffsetY / maxReverseOffsetY);

                mBinding.edgeImgBg.setEdgeWidth((int) (radioForWeight * 200));
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mBinding.edgeImgBg.getLayoutParams();
                layoutParams.height = DipPixelUtil.dip2px(375f - radioForFadeOut * 154f);
                mBinding.edgeImgBg.setLayoutParams(layoutParams);

                mBinding.imageBg.setScaleX(offset);
                mBinding.imageBg.setScaleY(offset);

                // Reaching the top loads older history unless a request is already running.
                if (ChatSceneUtil.isNearRvTop(mBinding.rvChatMessage) && !isLoadMessage) {
                    whenceType = "before";
                    loadMoreMessage(whenceType,false);
                }

                // Pull-to-refresh is enabled only while the content is shorter than seven visible
                // heights.
                mBinding.swipRefresh.setEnableRefresh(mBinding.rvChatMessage.computeVerticalScrollRange() >= mBinding.rvChatMessage.computeVerticalScrollExtent() * 7 ? false : true);
                mBinding.imgScrollDown.setVisibility((isPlayOption || !ChatSceneUtil.isSlideToBottom(mBinding.rvChatMessage)) ? View.VISIBLE : View.GONE);

                if (ChatSceneUtil.isSlideToBottom(mBinding.rvChatMessage)
                        && mBinding.imgScrollDownBg.getVisibility() == View.VISIBLE) {
                    mBinding.imgScrollDownBg.clearAnimation();
                    mBinding.imgScrollDownBg.setVisibility(View.GONE);
                }
            }
        });


        mBinding.rvChatMessage.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Coming to rest at the bottom re-enables auto-follow after 3 s; any other state
                // cancels that.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (ChatSceneUtil.isSlideToBottom(mBinding.rvChatMessage)) {
                        mBinding.rvChatMessage.postDelayed(stopScrollRunnable, 3000);
                    } else {
                        mBinding.rvChatMessage.removeCallbacks(stopScrollRunnable);
                    }
                } else {
                    mBinding.rvChatMessage.removeCallbacks(stopScrollRunnable);
                }
            }
        });


        mBinding.tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        mBinding.imgEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Builds a memory list from the selected rows in list order: NPC rows use role 1, others
        // role 0, and system rows get role index -1, then opens the memory editor and leaves edit
        // mode.
        mBinding.tvSaveMemory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectList.size() < 2 || mStoryEntity == null) {
                    ToastUtils.showShort("请选择至少2条消息");
                    return;
                }

                ArrayList<MemoryBean> memory = new ArrayList<>();

                //按索引值从小到大排序
                Collections.sort(selectList);

                for (Integer position : selectList) {

                    ChatMoreActionMessage message = mData.get(position);

                    StoryEntity.SelectRoles selectRole = sceneRoleBeanList.get(message.getFromNpc() == 1 ? 1 : 0);

                    List<ActionMessageBean> messageList = message.getMessageList();

                    MemoryBean memoryBean = new MemoryBean();

                    memoryBean.setRoleIndex(message.getMsgType() == MsgType.SYSTEM ? -1 : selectRole.getTargetRoleIndex());
                    memoryBean.setMessageList(messageList);
                    memoryBean.setSeq(message.getSeq());
                    memoryBean.setFromNpc(message.getFromNpc());
                    memoryBean.setRoleName(selectRole.getName());

                    memory.add(memoryBean);
                }


                Bundle bundle = new Bundle();
                bundle.putInt("sessionId", sessionId);
                bundle.putParcelableArrayList("memoryList", memory);

                bundle.putParcelableArrayList("roleList", sceneRoleBeanList);

                bundle.putString("storyEntity", JsonUtils.toJson(mStoryEntity));

                RouterManager.getInstance().open(ChatThreeActivity.this, "edit/chat/memory", bundle);

                exitEdit();
            }
        });

        // Like save, but a role whose id matches the row replaces the default, and every seq above
        // 3 is collected once. Example: row seq 8 with seq list [6, 7] adds 8 to that row's list
        // and 6, 7 and 8 to the bundle.
        mBinding.tvShareMemory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (selectList.size() < 2) {
                    ToastUtils.showShort("请选择至少2条消息");
                    return;
                }
                ChatShuShuManager.shareButtonClick();

                ArrayList<MemoryBean> memory = new ArrayList<>();
                ArrayList<Integer> seqList = new ArrayList<>();

                //按索引值从小到大排序
                Collections.sort(selectList);

                for (Integer position : selectList) {

                    ChatMoreActionMessage message = mData.get(position);

                    StoryEntity.SelectRoles selectRole = sceneRoleBeanList.get(message.getFromNpc() == 1 ? 1 : 0);

                    for (StoryEntity.SelectRoles roleBean : sceneRoleBeanList) {

                        if (message.getRoleId() == roleBean.getOriRoleId()) {
                            selectRole = roleBean;
                        }
                    }

                    List<ActionMessageBean> messageList = message.getMessageList();

                    MemoryBean memoryBean = new MemoryBean();

                    memoryBean.setRoleIndex(selectRole.getTargetRoleIndex());
                    memoryBean.setSeq(message.getSeq());
                    memoryBean.setMessageList(messageList);
                    memoryBean.setFromNpc(message.getFromNpc());
                    memoryBean.setMsgType(message.getMsgType().toString());
                    memoryBean.setRoleName(selectRole.getName());

                    memory.add(memoryBean);

                    List<Integer> seqs = message.getSeqList();
                    if (message.getSeq() > 3 && !seqs.contains(message.getSeq())) {
                        seqs.add(message.getSeq());
                    }

                    for (Integer seq : seqs) {
                        if (seq > 3 && !seqList.contains(seq)) {
                            seqList.add(seq);
                        }
                    }

                }

                Bundle bundle = new Bundle();
                bundle.putInt("sessionId", sessionId);
                bundle.putParcelableArrayList("memoryList", memory);
                bundle.putIntegerArrayList("seqList", seqList);
                bundle.putString("storyEntity", JsonUtils.toJson(mStoryEntity));

                RouterManager.getInstance().open(ChatThreeActivity.this, "share/chat/memory", bundle);

                exitEdit();
            }
        });

        // While lines are playing, the click skips the rest of the playback before forcing the
        // scroll.
        mBinding.imgScrollDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (isPlayOption) {
                    skipOption();
                }

                fullScrollForce();

                mBinding.imgScrollDown.setVisibility(View.GONE);
            }
        });


        // Toggles the web panel by its alpha; opening plays the looping sun animation, set up only
        // when it is not already playing.
        mBinding.clEnClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ViewUtil.isFastClick()) return;


                if (mBinding.clWeb.getAlpha() != 0) {
                    AnimationUtil.closeFolderAnimator(mBinding.clWeb);
                    mBinding.clWeb.setVisibility(View.GONE);

                    mBinding.imgEnInCircle.setVisibility(View.GONE);
                    mBinding.imgEnOutCircle.setVisibility(View.GONE);
                } else {
                    mBinding.clWeb.setVisibility(View.VISIBLE);
                    AnimationUtil.newFolderAnimator(mBinding.clWeb);

                    mBinding.imgEnInCircle.setVisibility(View.VISIBLE);
                    mBinding.imgEnOutCircle.setVisibility(View.VISIBLE);
                    AnimationUtil.chatEnClick(mBinding.imgEnInCircle, mBinding.imgEnOutCircle);


                    PAGFile pagFile = PAGFile.Load(getAssets(), "en_sun.pag");

                    if (!mBinding.enSunAnima.isPlaying()) {
                        mBinding.enSunAnima.setComposition(pagFile);
                        mBinding.enSunAnima.setRepeatCount(-1);

                        mBinding.enSunAnima.setPivotX(0);
                        mBinding.enSunAnima.setPivotY(0);
                        mBinding.enSunAnima.setScaleX(3);
                        mBinding.enSunAnima.setScaleY(3);
                        mBinding.enSunAnima.setAlpha(0.6f);

                        ConstraintLayout.LayoutParams layout = (ConstraintLayout.LayoutParams) mBinding.enSunAnima.getLayoutParams();
                        layout.setMargins(-DipPixelUtil.dip2px(50), -DipPixelUtil.dip2px(50), 0, 0);
                        mBinding.enSunAnima.setLayoutParams(layout);

                        mBinding.enSunAnima.addListener(new PAGImageView.PAGImageViewListener() {
                            @Override
                            public void onAnimationStart(PAGImageView pagImageView) {

                            }

                            @Override
                            public void onAnimationUpdate(PAGImageView pagImageView) {

                            }

                            @Override
                            public void onAnimationEnd(PAGImageView pagImageView) {

                            }

                            @Override
                            public void onAnimationCancel(PAGImageView pagImageView) {

                            }

                            @Override
                            public void onAnimationRepeat(PAGImageView pagImageView) {

                            }
                        });

                        mBinding.enSunAnima.play();
                    }

                }


            }
        });

        mBinding.imgToolsTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!ViewUtil.isFastClick()) {

                    new ChatPowerChargeDialog(ChatThreeActivity.this);


                    if (functionPosition > -1 && functionPosition < mData.size()) {
                        mData.get(functionPosition).setFunction(false);
                        mAdapter.notifyItemChanged(functionPosition);
                    }
                }
            }
        });

        mBinding.swipRefresh.setEnableLoadMore(false);
        // Pull-to-refresh pages older history when the list has rows.
        mBinding.swipRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                if (mData.size() < 1) {
                    return;
                }

                whenceType = "before";
                loadMoreMessage(whenceType,false);
            }
        });

        mBinding.tvNoChatPower.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showNoPowerDialog(new AccountMoneyBean());
            }
        });

        mBinding.imgCloseEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


        // A jump card opens the scene route and marks the stack as jumping; an option card locks
        // sending, caches the option content and inserts its lines through insertChatJumpMessage
        // as a start option.
        mChatBottomStackAdapter.setChatBottomStackClickListener(new ChatBottomStackAdapter.ChatBottomStackClickListener() {
            @Override
            public void onJumpSceneClickListener(JumpSceneBean jumpSceneBean) {

                if ("jump".equals(jumpSceneBean.getType())) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (functionPosition > -1 && functionPosition < mData.size()) {
                                mData.get(functionPosition).setFunction(false);
                                mAdapter.notifyItemChanged(functionPosition);
                            }
                        }
                    });
                    mJumpSceneBean = jumpSceneBean;
                    if (mJumpSceneBean != null) {
                        Bundle bundle = new Bundle();
                        bundle.putString("storyEntity", JsonUtils.toJson(mStoryEntity));
                        bundle.putInt("mSceneId", mJumpSceneBean.getSceneId());
                        bundle.putInt("sessionId", sessionId);
                        bundle.putString("mapId", mapId);

                        List<FadeOutBean.ContentBean> showContent = mJumpSceneBean.getFadeOut().getContent();
                        bundle.putString("showContent", JsonUtils.toJson(showContent));

                        RouterManager.getInstance().open(ChatThreeActivity.this, "jump/step/scene", bundle);

                        mChatBottomStackAdapter.setJumping(true);
                    }

                } else if ("option".equals(jumpSceneBean.getType())) {

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            isNeedFullScroll = true;
                            fullScrollDown();

                            isFirstOpenChat = false;

                            setLimitSend(true);

                            clickStartOption = jumpSceneBean.getFadeOut().getContent();

                            String message = JsonUtils.toJson(clickStartOption);
                            insertChatJumpMessage(message, true);
                        }
                    });

                }

            }

            // A tool closes any open panel and starts a type-9 check carrying the tool prompt.
            @Override
            public void onToolsClickListener(ToolsBean bean) {

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (functionPosition > -1 && functionPosition < mData.size()) {
                            mData.get(functionPosition).setFunction(false);
                            mAdapter.notifyItemChanged(functionPosition);
                        }
                    }
                });

                mToolsBean = bean;


                MutableLiveData<AccountMoneyBean> checkAccountTwo = getViewModel().checkAccount(9, sessionId,
                        mToolsBean.getPrompt(), -1);
                checkAccountTwo.observe(ChatThreeActivity.this, checkAccountObserver);
            }

            @Override
            public void onJumpSceneNew() {
                mBinding.chatBottomStackView.performItemClick(0);
            }
        });
    }

    /**
     * All message actions share this check and checkAccountObserver.
     */
    private void chatCheckAccount(int actionType) {

        getViewModel().checkAccount(actionType, sessionId, "", -1).observe(this, checkAccountObserver);
    }

    /**
     * 加载更多消息
     */
    private void loadMoreMessage(String loadType, boolean first) {

        int seq = -1;
        ChatMoreActionMessage message = mData.get(0);
        if ("before".equals(loadType)) {
            seq = message.getSeq();
            if (message.getSeqList().size() > 0) {
                seq = message.getSeqList().get(0);
            }
        }

        int loadSessionId = isLoadLastSession ? prevSessionId : sessionId;

        if (!(seq > 2 || first)) {
            if (beforeSessionId == prevSessionId || message.getSessionId() == prevSessionId) {
                mBinding.swipRefresh.finishRefresh();
                return;
            }
        } else {
            // Marks a request in flight; a first load with an anchor below 2 returns here.
            isLoadMessage = true;
            if(seq<2){
                return;
            }

            getViewModel().openChatMsgList(isLoadLastSession,loadSessionId, first, loadType, seq, currentStoryEntity).observe(this, chatMsgListObserver);

        }

        mBinding.swipRefresh.finishRefresh();
    }

    /**
     * Balances refresh on every resume; after a stop the first stack item reopens unless the stack
     * is in jump_scene mode, and the edit fields are enabled again.
     */
    @Override
    protected void onResume() {
        super.onResume();

        refreshAccount();
        onResume = true;
        if (isStop) {
            if(!"jump_scene".equals(mChatBottomStackAdapter.getOpenType())){
                isStop = false;
                mBinding.chatBottomStackView.performItemClickFirst();
            }
        }

        isFirstInit = false;

        boolean isVipUser = UserVipLevelUtils.INSTANCE.getUserLevel() > 0;
        mBinding.tvChatStatus.setVisibility(isVipUser ? View.GONE : View.VISIBLE);

        mChatBottomStackAdapter.getEditAction().setEnabled(true);
        mChatBottomStackAdapter.getEditMessage().setEnabled(true);
        checkStartWave();

    }

    @Override
    protected void onStop() {
        super.onStop();
        isStop = true;
    }

    /**
     * The click tip shows only when the wave is not full and checking is allowed, and only while
     * the stored show count is below 1; the wave starts in every case.
     */
    private void checkStartWave() {
        if (RevelationUtils.getWaveCurrentFloat() != 1.0f && isNeedCheckClickTips) {
            int count = (int) Config.getValue(BaseConfigKey.REVELATION_CLICK_TIPS_COUNt);//记录出现次数
            if (count < 1) {
                if (mBinding.clickRevelationTips.getVisibility() == View.GONE) {
                    mBinding.clickRevelationTips.setVisibility(View.VISIBLE);
                    Config.setValue(BaseConfigKey.REVELATION_CLICK_TIPS_COUNt, count + 1);
                }
            }
        }
        mChatBottomStackAdapter.startWave();
    }

    /**
     * Leaving disables both fields and ignores network changes until resume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        onResume = false;
        mBinding.clickRevelationTips.setVisibility(View.GONE);
        ChatShuShuManager.chatExit(sessionId,sceneId, mBinding.tvTitle.getText().toString(),sceneRoleBeanList);
        mChatBottomStackAdapter.getEditAction().setEnabled(false);
        mChatBottomStackAdapter.getEditMessage().setEnabled(false);
    }

    /**
     * A negative count reads the stored one. Example: -1 with 3 stored rewrites 3 and picks its
     * background.
     */
    private void updateContinueCount(int continueCount) {
        if (continueCount < 0) {
            continueCount = MoreRoleChatContinueCountUtils.getMoreRoleChatContinueCount(sessionId);
        }

        MoreRoleChatContinueCountUtils.setMoreRoleChatContinueCount(sessionId, continueCount);
        mBinding.tvNext.setBackgroundResource(MoreRoleChatContinueCountUtils.getContinueCountRes(continueCount));
    }

    /**
     * 发送消息
     */
    private void sendMessage() {
        ChatMoreActionMessage chatMoreActionMessage;
        if (MsgType.TEXT_EDIT == mData.get(mData.size() - 1).getMsgType()) {
            //发送按钮响应
            chatMoreActionMessage = mData.get(mData.size() - 1);
            List<ActionMessageBean> list = chatMoreActionMessage.getMessageList();
            if (MessagePackUtil.isActionMessageNull(list)) return;

            sendMessageMethod(ChatSceneUtil.getSendMessageContent(list));
            //聊天记录的处理
            chatMoreActionMessage.setMsgType(MsgType.TEXT);
            chatMoreActionMessage.setSentStatus(MsgSendStatus.SENT);
            // sendMessageMethod has already appended the wait item. With 5 items after that, the
            // draft is at 3 and the wait item at 4. The field records 3, and index 3 is refreshed
            // with the UPDATE_MESSAGE_STATUS payload because its type and status changed after the diff snapshot.
            int sendPosition = mData.size();
            this.sendPosition = sendPosition - 2;
            mAdapter.notifyItemChanged(sendPosition - 2, ChatMoreActionAdapter.UPDATE_MESSAGE_STATUS);
        } else {
            String action = mChatBottomStackAdapter.getEditAction().getText().toString();
            String message = mChatBottomStackAdapter.getEditMessage().getText().toString();
            if (mData.size() < 1 || (TextUtils.isEmpty(action) && TextUtils.isEmpty(message))) return;

            updateContinueCount(5);

            chatMoreActionMessage = MoreActionMessageCreateUtil.createSendTextMessage("", sessionId, npcId);
            chatMoreActionMessage.setMsgType(MsgType.TEXT);
            chatMoreActionMessage.setSeq(0);
            chatMoreActionMessage.setFromNpc(0);
            chatMoreActionMessage.setRoleId(sceneRoleBeanList.get(0).getOriRoleId());

            chatMoreActionMessage.setSentStatus(MsgSendStatus.SENT);
            List<ActionMessageBean> messages = chatMoreActionMessage.getMessageList();
            messages.clear();

            if (!TextUtils.isEmpty(action)) {
                // Action text is packed with getMessageContent and dialogue with
                // getSendMessageContent, action first.
                messages.addAll(MessagePackUtil.getMessageContent(action, 0, true, false, true));
            }
            if (!TextUtils.isEmpty(message)) {
                messages.addAll(MessagePackUtil.getSendMessageContent(message, 0));
            }


            mData.add(chatMoreActionMessage);
            // Set before sendMessageMethod appends the wait row, so it points at the new user row.
            sendPosition = mData.size() - 1;

            sendMessageMethod(ChatSceneUtil.getSendMessageContent(messages));
        }
        KeyboardUtil.hide(mChatBottomStackAdapter.getEditMessage());
        mChatBottomStackAdapter.getEditMessage().setText("");
        mChatBottomStackAdapter.getEditAction().setText("");
    }

    private void sendMessageMethod(JsonArray add) {
        sendMessageMethod(add, false);
    }

    /**
     * Snapshots the list, appends a wait row and diffs, then sends; the wait row follows the
     * bottom unless this is a first open, which is cleared here.
     */
    private void sendMessageMethod(JsonArray add, boolean showPower) {
        List<ChatMoreActionMessage> oldData = JsonUtils.fromJson(JsonUtils.toJson(mData), new TypeToken<List<ChatMoreActionMessage>>() {
        });

        addWaitMessage(!isFirstOpenChat);
        isFirstOpenChat = false;
        mAdapter.notifyDiffChat(oldData, mData);
        jumpString = "";

        //剧本消息发送
        getViewModel().sendMessage(sessionId, npcId, add, showPower, true, sceneRoleBeanList).observe(this, sendMessageObserver);


    }

    private void addWaitMessage(boolean full) {
        addWaitMessage( full, 0);
    }

    /**
     * Role id -99 marks the wait row; receive paths drop a trailing row with that id before
     * appending a reply.
     */
    private void addWaitMessage(boolean full, int descType) {
        ChatMoreActionMessage chatMoreActionMessage = MoreActionMessageCreateUtil.createWaitReceiveDescMessage(sessionId, npcId, descType);
        // 等待回复消息使用的角色 id
        chatMoreActionMessage.setRoleId(-99);
        mData.add(chatMoreActionMessage);
        isNeedFullScroll = full;
        fullScrollDown();
    }

    /**
     * Detaches the keyboard observer, kills the timeout and unregisters the receive callback; a
     * cached start option is still sent before the page goes.
     */
    @Override
    protected void onDestroy() {
        if (keyboardHeightProvider != null) {
            Timber.tag("onKeyboardHeightChanged").d("onDestroy:setKeyboardHeightObserver");
            keyboardHeightProvider.setKeyboardHeightObserver(null);
            keyboardHeightProvider.close();
            keyboardHeightProvider = null;
        }

        if (mBaseTimer != null) {
            mBaseTimer.killTimer();
        }
        HttpReceiveUtil.INSTANCE.registerReceive(null);

        if (null != postClickStartOptionContent && postClickStartOptionContent.size() > 0) postSendOption();

        super.onDestroy();
    }


    /**
     * The keyboard provider is created once, on the first focus gain.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            if (keyboardHeightProvider == null) {
                Timber.tag("onKeyboardHeightChanged").d("onWindowFocusChanged:setKeyboardHeightObserver");
                keyboardHeightProvider = new KeyboardHeightProvider(this);
                keyboardHeightProvider.setKeyboardHeightObserver(this);
                keyboardHeightProvider.start();
            }
        }

    }
    /**
     * Recomputes the list height from the screen, header, bottom bar, navigation bar and keyboard,
     * and tells the bottom stack when the keyboard opens or closes.
     */
    @Override
    public void onKeyboardHeightChanged(int height, int orientation) {
        if(height<0){
            isKeyHideShow = true;
        }

        if (height >= 0 || keyBoardShow) {
            if (screenHeight < 0) {
                View contentView = getWindow().getDecorView().findViewById(android.R.id.content);
                screenHeight = contentView.getHeight();
                screenWidth = contentView.getWidth();
                statusBarHeight = StatusBarUtil.getStatusBarHeight(this);
                navigationBarHeight = StatusBarUtil.getNavigationBarHeight(mBinding.tvTitle);
            }

            // The keyboard counts as shown above the navigation bar height plus 100 px; only a
            // change of that state notifies the stack.
            boolean keyBoardChanged = keyBoardShow != (height > (navigationBarHeight + 100));
            keyBoardShow = height > (navigationBarHeight + 100);

            keyboardHeight = height;
            int bottomHeight = mBinding.llBottom.getHeight();
            int headBottom = mBinding.llHead.getBottom();
            Timber.tag("onKeyboardHeightChanged").d("screenHeight:" + screenHeight + "   screenWidth:" + screenWidth);
            Timber.tag("onKeyboardHeightChanged").d("headbottom:" + headBottom);
            Timber.tag("onKeyboardHeightChanged").d("bottomHeight:" + bottomHeight);
            Timber.tag("onKeyboardHeightChanged").d("statusBarHeight:" + statusBarHeight);
            Timber.tag("onKeyboardHeightChanged").d("keyBoardShow:" + keyboardHeight);
            Timber.tag("onKeyboardHeightChanged").d("navigationBarHeight:" + navigationBarHeight);

            // Example with screen 2400, header bottom 300, bar 200, no navigation bar, keyboard
            // 900 and 3 px per dp: 2400 - 300 - 200 - (900 - 90) + 30 = 1120.
            int contentHeight = screenHeight - headBottom - bottomHeight - navigationBarHeight -
                    (keyBoardShow ? keyboardHeight - DipPixelUtil.dip2px(30) : 0);
            if(isKeyHideShow){
                contentHeight = screenHeight - headBottom - bottomHeight - navigationBarHeight -
                        (keyBoardShow ? keyboardHeight + DipPixelUtil.dip2px(20) : 0);
            }
            contentHeight+=DipPixelUtil.dip2px(10);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mBinding.swipRefresh.getLayoutParams();
            // With the keyboard hidden the height is capped at maxContentHeight.
            if (!keyBoardShow) {
                if (firstSetContentHeight) {
                    firstSetContentHeight=true;
                    maxContentHeight = Math.max(contentHeight, maxContentHeight);
                }
                contentHeight = Math.min(contentHeight, maxContentHeight);
            }
            layoutParams.height = contentHeight;
            Timber.tag("onKeyboardHeightChanged").d("scrollHeight:" + contentHeight);
            mBinding.swipRefresh.setLayoutParams(layoutParams);

            if(keyBoardChanged) {
                mBinding.chatBottomStackView.onKeyboardHeightChanged(2,keyBoardShow);
                mChatBottomStackAdapter.setEditOpenClose(keyBoardShow);
            }

            ConstraintLayout.LayoutParams bottomCloseEditLayoutParams = (ConstraintLayout.LayoutParams) mBinding.imgCloseEdit.getLayoutParams();
            bottomCloseEditLayoutParams.height = bottomHeight;
            mBinding.imgCloseEdit.setLayoutParams(bottomCloseEditLayoutParams);
            // The 284 dp top padding is removed while the keyboard is open.
            mBinding.rvChatMessage.setPadding(0, keyBoardShow ? 0 : DipPixelUtil.dip2px(284), 0, DipPixelUtil.dip2px(44));

            if (keyBoardShow) {
                isNeedFullScroll = true;
                isOnTouch = false;
                fullScrollDown();
            } else {
                if (mData.size() > 0) {
                    ChatMoreActionMessage message = mData.get(mData.size() - 1);
                    if (MsgType.TEXT_EDIT == message.getMsgType()) {
                        if (TextUtils.isEmpty(inputString) && TextUtils.isEmpty(inputAction)) {
                            mAdapter.deleteDiffUpdate(mData, mData.size() - 1);
                        }
                    }

                }
            }
        }
    }

    /**
     * Scrolls after 100 ms and hides the scroll-down hint once following is on.
     */
    private void fullScrollDown() {
        fullScroll(100);
        if (isNeedFullScroll && mBinding.imgScrollDownBg.getVisibility() == View.VISIBLE) {
            mBinding.imgScrollDownBg.clearAnimation();
            mBinding.imgScrollDownBg.setVisibility(View.GONE);
        }
    }

    /**
     * Skipped while not following or while the user is touching the list.
     */
    private void fullScroll(long delayMillis) {
        if (isNeedFullScroll && !isOnTouch) {
            mBinding.rvChatMessage.postDelayed(fullScrollRunnable, delayMillis);
        }
    }

    /**
     * Scrolls regardless of the follow flags.
     */
    private void fullScrollForce() {
        mBinding.rvChatMessage.postDelayed(fullScrollRunnable, 0);
    }


    /**
     * On a touch down with a focused view, the touch position decides whether the keyboard hides
     * or which field gets focus; other events go to the window first and then to onTouchEvent.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v != null) {
                // 获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件等会移动焦点）
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                String inputHit = isShouldHideInput(ev);
                Timber.tag("onKeyboardHeightChanged").d("isShouldHideInput:"+inputHit);
                if ("no".equals(inputHit)) {
                    // 判断用户需要隐藏软键盘
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        mChatBottomStackAdapter.getEditMessage().clearFocus();
                        mChatBottomStackAdapter.getEditAction().clearFocus();
                    }
                } else {
                    // 让点击区域对应的输入框获得焦点
                    if (imm != null) {
                        if ("action".equals(inputHit)) {
                            mChatBottomStackAdapter.getEditAction().requestFocus();
                        } else if ("message".equals(inputHit)) {
                            mChatBottomStackAdapter.getEditMessage().requestFocus();
                        }
                    }
                }
            }
            return super.dispatchTouchEvent(ev);
        } else {
            // 如果不是MotionEvent.ACTION_DOWN事件，先交给Window分发，未处理时交给Activity的onTouchEvent方法
            if (getWindow().superDispatchTouchEvent(ev)) {
                return true;
            }
            return onTouchEvent(ev);
        }
    }

    /**
     * 根据坐标判断是否隐藏键盘
     *
     * @param event 屏幕事件
     * @return "no" 隐藏键盘，"action"/"message" 对应输入框获取焦点
     */
    public String isShouldHideInput(MotionEvent event) {
        View v = findViewById(com.cyvolio.lib_chat.R.id.llEdit);
        int leftTop[] = {0, 0};
        //获取输入框当前的location位置
        v.getLocationInWindow(leftTop);

        int top = leftTop[1];
        int bottom = top + v.getHeight();
        int actionTop = top + mChatBottomStackAdapter.getEditAction().getHeight()+DipPixelUtil.dip2px(16);

        if (event.getY() < top) {
            //点击在输入区域上方，隐藏键盘
            return "no";
        } else if (event.getY() < actionTop) {
            //点击在动作输入框区域
            return "action";
        } else {
            return "message";
        }
    }

    /**
     * Stops the wave, and on a first map visit opens the map before closing.
     */
    @Override
    public void finish() {
        mChatBottomStackAdapter.stopWave();
        if (isFirstMap) {
            Bundle bundle = new Bundle();
            bundle.putString("mapId", mapId);
            RouterManager.getInstance().open(this, "scene/xinyue/map", bundle);
        }
        super.finish();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EvenFullDown evenFullDown) {
        fullScrollDown();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventChatShowBlurView eventChatShowBlurView) {
        mBinding.clBlur.setVisibility(eventChatShowBlurView.isShow() ? View.VISIBLE : View.GONE);
        mChatBottomStackAdapter.setJumping(eventChatShowBlurView.isShow());
    }

    /**
     * Delivered on a background thread, so the refresh is moved to the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventMainThread(EventUpdatePower eventUpdatePower) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshAccount();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventRevelationAble eventRevelationAble) {
        // The revelation page opens 100 ms later.
        mBinding.tvTitle.postDelayed(new Runnable() {
            @Override
            public void run() {
                openRevelation();
            }
        },100);
    }

    /**
     * Needs role 0; the result returns under request 1003 as lines to send.
     */
    private void openRevelation() {
        Bundle bundle = new Bundle();
        bundle.putInt("sessionId", sessionId);
        bundle.putString("revelationStr", revelationStr);
        bundle.putParcelable("role", sceneRoleBeanList.get(0));
        bundle.putInt("REQUEST_CODE", 1003);
        bundle.putInt("anim_enter", com.cyvolio.lib_res.R.anim.activity_anim_fade_in_down);
        bundle.putInt("anim_exit", com.cyvolio.lib_res.R.anim.activity_anim_no);
        RouterManager.getInstance().open(this, "chat/revelation/page", bundle);
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventMainThread(EventChatTextSet eventChatTextSet){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAdapter.setTextScale();
            }
        });

    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventMainThread(EventChatPageNightChange data) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAdapter.notifyDataSetChanged();
                boolean isNight = (boolean) Config.getValue(BaseConfigKey.CHAT_PAGE_NIGHT);
                //切换背景
                mBinding.clContent.setBackgroundResource(isNight ? com.cyvolio.lib_res.R.drawable.bg_chat_page_night : com.cyvolio.lib_res.R.drawable.bg_chat_page);
                mBinding.viewMask.setBackgroundResource(isNight ? com.cyvolio.lib_res.R.drawable.bg_chat_page_night : com.cyvolio.lib_res.R.drawable.bg_chat_page);
                //更新footer
                initBottom();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventMainThread(EventFinishChat data) {
        finish();
    }

    /**
     * 解题工具
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventChatTools event) {
        boolean isUpdate = false;
        for (ChatBottomStackBean chatBottomStackAdapterData : chatBottomStack) {
            if ("tools_function".equals(chatBottomStackAdapterData.getType())) {
                chatBottomStackAdapterData.setData(event.getToolsStr());
                mChatBottomStackAdapter.updateData(1,chatBottomStackAdapterData,false);
                isUpdate = true;
            }
        }
        if (isUpdate == false) {
            ChatBottomStackBean jumpBean = new ChatBottomStackBean();
            jumpBean.setType("tools_function");
            jumpBean.setData(event.getToolsStr());
            chatBottomStack.add(chatBottomStack.size() > 1 ? 1 : 0,jumpBean);
            initBottom();
        }
    }

    /**
     * 揭晓事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventChatRevelation event) {
        revelationStr = event.getRevelationStr();
    }

    /**
     * 隐藏揭露点击提示
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventHideRevelationClickTips data) {
        mBinding.clickRevelationTips.setVisibility(View.GONE);
    }

    /**
     * 收到数据后
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventReceiveEnd data) {
        //允许发送
        setLimitSend(false);
    }

    /**
     * 继续发送
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventContinueSend data) {
        if(mData.size() > 0) {
            ChatMoreActionMessage mMsg = mData.get(mData.size() - 1);
            if (mMsg.getSeq() > 1 || mMsg.getMsgType() == MsgType.REMARK_MESSAGE) {
                addWaitMessage(true);//插入等待
            }
            setLimitSend(true);//禁止发送
        }
    }


    /**
     * 初始化跳转场景
     */
    private void initJumpSceneList(boolean isAni) {
        boolean isUpdate = false;
        for (ChatBottomStackBean chatBottomStackAdapterData : chatBottomStack) {
            if ("jump_scene".equals(chatBottomStackAdapterData.getType())) {
                chatBottomStackAdapterData.setData(jumpString);
                chatBottomStackAdapterData.setBranchType("jump");
                mChatBottomStackAdapter.updateData(0,chatBottomStackAdapterData,isAni);
                isUpdate = true;
            }
        }
        if(isUpdate==false) {
            if ("hasJump".equals(jumpString)) {
                ChatBottomStackBean jumpBean = new ChatBottomStackBean();
                jumpBean.setType("jump_scene");
                jumpBean.setData("");
                jumpBean.setBranchType("jump");
                chatBottomStack.add(0, jumpBean);
                initBottom();
            } else {
                if (isAni) {
                    ChatBottomStackBean jumpBean = new ChatBottomStackBean();
                    jumpBean.setType("jump_scene");
                    jumpBean.setData(jumpString);
                    jumpBean.setBranchType("jump");
                    chatBottomStack.add(0, jumpBean);
                    initBottom();
                }
            }
        }
        // One-shot after a start option send: opens the indexed stack item and restarts the wave.
        if(isFirstMessage) {
            mBinding.chatBottomStackView.itemIndexOpen();
            isFirstMessage = false;
            mChatBottomStackAdapter.setJumping(false);
            checkStartWave();
        }
    }

    /**
     * 开场白分支
     * @param data
     */
    private void initStartOption(String data) {
        if(TextUtils.isEmpty(data)||isStartOptionInit) {
            return;
        }
        isStartOptionInit = true;
        boolean isUpdate = false;
        for (ChatBottomStackBean chatBottomStackAdapterData : chatBottomStack) {
            if ("jump_scene".equals(chatBottomStackAdapterData.getType())) {
                chatBottomStackAdapterData.setData(data);
                chatBottomStackAdapterData.setBranchType("option");
                mChatBottomStackAdapter.updateData(0,chatBottomStackAdapterData,false);
                isUpdate = true;
            }
        }
        if(isUpdate==false) {
            ChatBottomStackBean jumpBean = new ChatBottomStackBean();
            jumpBean.setType("jump_scene");
            jumpBean.setData(data);
            jumpBean.setBranchType("option");
            chatBottomStack.add(0, jumpBean);
            initBottom();
        }
        mBinding.chatBottomStackView.postDelayed(new Runnable() {
            @Override
            public void run() {
                setLimitSend(false);//允许发送
                setMessageContentHeight();//更新高度
                mBinding.chatBottomStackView.setTranslationX(0);
                mBinding.edgeChatMessage.setOtherEdgeWidth("bottom",15);
                mBinding.noBottomViewSpace.setVisibility(View.GONE);
                mBinding.chatBottomStackView.onFirstOpen(0);//轮播
            }
        },500);
    }

    /**
     * 设置内容高度
     */
    private void setMessageContentHeight() {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mBinding.swipRefresh.getLayoutParams();
        layoutParams.height = ChatPageHeightUtils.getChatPageHeight(mBinding.llHead,210);
        maxContentHeight = layoutParams.height;
        mBinding.swipRefresh.setLayoutParams(layoutParams);
    }

    /**
     * 设置是否可以发送
     */
    private void setLimitSend(boolean isLimit) {
        if(mLimit!=isLimit) {
            mBinding.imgCloseEdit.setVisibility(isLimit && !isFirstOpenChat ? View.VISIBLE : View.GONE);// 切回发问模式
            mLimit = isLimit;
            if(isLimit){
                mBinding.clickRevelationTips.setVisibility(View.GONE);//隐藏点击提示
            }
        }
    }

    /**
     *  处理角色列表
     */
    private void initRoleList(List<StoryEntity.SelectRoles> newRoles) {
        boolean isNotUpdata = false;
        if(newRoles.size()>0&&sceneRoleBeanList.size()>0){
            isNotUpdata = true;
            for (int i = 0; i < newRoles.size(); i++) {
                if (i >= sceneRoleBeanList.size()) {
                    isNotUpdata = false;
                    break;
                }
                StoryEntity.SelectRoles newRole = newRoles.get(i);
                StoryEntity.SelectRoles oldRole = sceneRoleBeanList.get(i);
                if(newRole.getOriRoleId()!=oldRole.getOriRoleId()){
                    isNotUpdata = false;
                }
            }
        }
        if(isNotUpdata){
            return;
        }
        sceneRoleBeanList.clear();
        sceneRoleBeanList.addAll(newRoles);
    }

    /**
     * 删除记录
     */
    private void deleteMessageDialog(ChatMoreActionMessage message,int index) {
        responseCount = 0;
        subType = new JsonArray();
        mainType = 6;
        updateUnionId = MessageFunctionUtil.getUpdateUnionId(sessionId);
        if(message.getMsgType() == MsgType.SYSTEM){
            //如果是系统消息
            isNeedDelete = true;
            MessageFunctionUtil.saveFunctionTypeAndSeq(subType,6,Collections.singletonList(message.getSeq()));
            getViewModel().deleteMessage(sessionId, Collections.singletonList(message.getSeq())).observe(ChatThreeActivity.this, deleteMessageObserver);
            return;
        }
        MessageFunctionUtil.deleteMessageDialog(ChatThreeActivity.this, sceneRoleBeanList, message, mData, index, new MessageDeleteCallback() {
            @Override
            public void onMessageDeleteCallback(List<Integer> deleteDataList) {
                if(deleteDataList.size()>0){
                    needResponseCount = 1;
                    isNeedDelete = true;
                    mDeleteSeqList.clear();
                    mDeleteSeqList.addAll(deleteDataList);
                    getViewModel().deleteMessage(sessionId,deleteDataList).observe(ChatThreeActivity.this, deleteMessageObserver);
                    MessageFunctionUtil.saveFunctionTypeAndSeq(subType, 6, new ArrayList<>(deleteDataList));
                }
            }
            @Override
            public void onMessageDeleteUpdateCallback(List<ActionMessageBean> updateMoreMessageList) {
                if(updateMoreMessageList.size()>0){
                    needResponseCount = 2;
                    updateMessageRecord(message,updateMoreMessageList);
                }
            }
        });
    }

    /**
     * 更新删除记录
     */
    private void updateMessageRecord(ChatMoreActionMessage message, List<ActionMessageBean> updateMoreMessageList) {
        this.updateMoreMessageList.clear();
        this.updateMoreMessageList.addAll(updateMoreMessageList);
        StoryEntity.SelectRoles selectRoles = sceneRoleBeanList.get(message.getFromNpc() != 1 ? 0 : 1);
        for (StoryEntity.SelectRoles sceneRoleBean : sceneRoleBeanList) {
            if(message.getRoleId() == sceneRoleBean.getOriRoleId()){
                selectRoles = sceneRoleBean;
            }
        }
        MessageFunctionUtil.updateMessageRecord(message, updateMoreMessageList, sessionId, npcId, selectRoles.getName(), new MessageUpdateCallback() {
            @Override
            public void onMessageDeleteCallback(List<Integer> seqList) {
                if(seqList.size()>0){
                    isNeedDelete = false;
                    getViewModel().updateDeleteMessage(sessionId,seqList).observe(ChatThreeActivity.this,updateMoreMessageObserver);
                    MessageFunctionUtil.saveFunctionTypeAndSeq(subType, 6, new ArrayList<>(seqList));
                } else {
                    responseCount += 1;
                }
            }
            @Override
            public void onMessageUpdateCallback(JsonArray updateArray) {
                if(updateArray.size()>0){
                    getViewModel().updateMessage(sessionId,updateArray).observe(ChatThreeActivity.this,updateMoreMessageObserver);
                    MessageFunctionUtil.saveFunctionTypeAndSeq(subType, 7, updateArray);
                } else {
                    responseCount += 1;
                }
            }
            @Override
            public void onMessageInsertCallback(JsonArray insertArray) {
                if(insertArray.size()>0){
                    getViewModel().insertArrayMessage(insertArray).observe(ChatThreeActivity.this,updateMoreMessageObserver);
                    MessageFunctionUtil.saveFunctionTypeAndSeq(subType, 8, insertArray);
                } else {
                    responseCount += 1;
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back leaves edit mode before it closes the page.
        if (mAdapter.isEdit()) {
            exitEdit();
            return;
        }
        super.onBackPressed();
    }

    /**
     * Leaving edit mode clears every selection flag and index and rebinds the whole list.
     */
    private void exitEdit() {
        mBinding.clEditBottom.setVisibility(View.GONE);
        //显示trackerLayout
        mBinding.chatBottomStackView.setVisibility(View.VISIBLE);
        //清空选中状态
        for (ChatMoreActionMessage data : mData) {
            data.setSelected(false);
        }
        //清空已选
        selectList.clear();
        mAdapter.setEdit(false);
        mAdapter.notifyDataSetChangedChat(mData);
    }

    /**
     * 进入编辑
     */
    private void enterEdit() {
        mBinding.clEditBottom.setVisibility(View.VISIBLE);
        mBinding.chatBottomStackView.setVisibility(View.GONE);
        mAdapter.setEdit(true);
        mBinding.tvSelectNum.setText("当前选中(0/30)条(记忆不能少于2条)");
        mBinding.tvSaveMemory.setEnabled(false);
        mBinding.tvShareMemory.setEnabled(false);
        mBinding.tvShareMemory.setAlpha(0.6f);
        mAdapter.notifyDataSetChangedChat(mData);
    }

    /**
     * 插入跳转消息列表
     */
    private void insertChatJumpMessage(String chatId,boolean isStartOption) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                int lastSeq = -1;
                if(!isStartOption) {
                    for (int i = mData.size() - 1; i > -1; i--) {
                        ChatMoreActionMessage actionMessageBean = mData.get(i);
                        if (actionMessageBean.getSentStatus() == MsgSendStatus.SENT&&actionMessageBean.getSeq()>1) {
                            //最后一条已发送的消息
                            lastSeq = actionMessageBean.getSeq();
                            break;
                        }
                    }
                } else {
                    lastSeq = 0;
                }
                //移除最后一条等待的消息
                if(mData.get(mData.size()-1).getSentStatus() == MsgSendStatus.SENDING){
                    mAdapter.deleteDiffUpdate(mData, mData.size()-1);
                }
                if(mBaseTimer!=null){
                    mBaseTimer.killTimer();
                }
                JsonArray json = MessageFunctionUtil.getJumpMessage(sessionId, npcId,lastSeq,chatId,isStartOption);
                if(json!=null&&json.size()>0){
                    Timber.tag("initQuestionData").d("insertLocalReceiveMessage jsonObject:%s", json.toString());
                    JsonArray insertArray = new JsonArray();
                    // Start-option lines are inserted in reverse. Example: [a, b, c] is sent as
                    // [c, b, a].
                    if(isStartOption){
                        for (int i = json.size() - 1; i > -1; i--) {
                            insertArray.add(json.get(i));
                        }
                    } else {
                        insertArray.addAll(json);
                    }
                    getViewModel().insertLocalReceiveMessage(insertArray,isStartOption).observe(ChatThreeActivity.this, qusetionInsertReceiveMessageObserver);
                } else {
                    // With no lines to play, a cached start option is sent directly.
                    if(clickStartOption!=null&&clickStartOption.size()>0){
                        //如果有开场白分支
                        postClickStartOption(false);
                    }
                }
            }
        });
    }

    /**
     * 设置解谜工具
     * @param open
     */
    private void setBottomToolsOpen(boolean open) {
        String closeTool = (String) Config.getValue(BaseConfigKey.CHAT_BOTTOM_TOOLS_CLOSE);
        if(open){
            //开启解题工具
            closeTool = closeTool.replaceAll("#"+sessionId+"(?=#|$)","");
            Config.setValue(BaseConfigKey.CHAT_BOTTOM_TOOLS_CLOSE, closeTool);
        } else {
            //关闭解题工具
            Config.setValue(BaseConfigKey.CHAT_BOTTOM_TOOLS_CLOSE, closeTool+"#"+sessionId);
        }
        mChatBottomStackAdapter.setToolsClose(sessionId);
    }

    @Override
    protected boolean isBindEventBusHere() {
        return true;
    }

    @Override
    public boolean isShowNavigationBar() {
        return false;
    }

    @Override
    protected void initPageData() {
    }



    /**
     * 1003 sends revelation lines as a user message, 1001 replaces the latest NPC text row with
     * the returned content, and 1002 inserts a tool result after the latest row with seq above 1.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) return;
        if (requestCode == 1003) {
            ArrayList<ActionMessageBean> messageList = data.getParcelableArrayListExtra("messageList");
            if (messageList == null) return;
            isNeedCheckClickTips = false;
            ChatMoreActionMessage send = MoreActionMessageCreateUtil.createSendTextMessage("", sessionId, npcId);
            send.setMsgType(MsgType.TEXT);
            send.setSeq(0);
            send.setFromNpc(0);
            send.setRoleId(sceneRoleBeanList.get(0).getOriRoleId());
            send.setSentStatus(MsgSendStatus.SENT);
            send.setMessageList(messageList);
            mAdapter.addDiffUpdate(mData, send);
            isNeedFullScroll = true;
            fullScrollDown();
            setLimitSend(true);
            sendPosition = mData.size() - 1;
            sendMessageMethod(ChatSceneUtil.getSendMessageContent(messageList));
        } else if (requestCode == 1001) {
            data.getParcelableArrayListExtra("messageList");
            String content = data.getStringExtra("content");
            if (TextUtils.isEmpty(content)) return;

            for (int i = mData.size() - 1; i > -1; i--) {
                ChatMoreActionMessage message = mData.get(i);
                if (message.getFromNpc() == 1 && message.getMsgType() == MsgType.TEXT) {
                    try {
                        if (MessagePackUtil.readMoreMessageXML(content).length() > 0) {
                            replaceContent = content;
                            JsonArray sendMessageContent = new JsonArray();
                            JsonObject object = new JsonObject();
                            object.addProperty("id", message.getSeq());
                            object.addProperty("content", content);
                            sendMessageContent.add(object);
                            getViewModel().replaceMessage(sessionId, sendMessageContent)
                                    .observe(this, replaceMoreMessageObserver);
                        }
                        break;
                    } catch (Exception e) {
                        e.printStackTrace();
                        break;
                    }
                }
            }
        } else if (requestCode == 1002) {
            String content = data.getStringExtra("content");
            int type = data.getIntExtra("type", -1);
            int msgSeq = -1;
            for (int i = mData.size() - 1; i > -1; i--) {
                ChatMoreActionMessage message = mData.get(i);
                if (message.getSeq() > 1) {
                    msgSeq = message.getSeq();
                    break;
                }
            }

            // A trailing draft or wait row is removed before the tool row is inserted.
            if (mData.get(mData.size() - 1).getMsgType() == MsgType.TEXT_EDIT
                    || mData.get(mData.size() - 1).getMsgType() == MsgType.WAIT_RECEIVE) {
                mData.remove(mData.size() - 1);
            }

            if (msgSeq < 2 || TextUtils.isEmpty(content) || type < 0) return;
            functionPosition = mData.size() - 1;
            mBinding.chatBottomStackView.onFirstOpen(2, 0L);
            getViewModel().insertToolsMessage(npcId, sessionId, msgSeq, type, 1, content)
                    .observe(this, insertMessageObserver);
            setBottomToolsOpen(false);
        }
    }


    /**
     * description 前置播放数据
     */
    private void postPlayBefore(List<ChatMoreActionMessage> messageList, boolean isPlayBefore, boolean isUserClickStart, String from) {
        Timber.tag("initQuestionData").d("postPlayBefore:" + messageList.toString());
        Timber.tag("LocalMessagePostUtil").d("postPlayBefore11111:" + messageList.toString());
        setLimitSend(true);
        isSkipAlll = false;
        if ((messageList.size() < 1) &&
                null != clickStartOption && clickStartOption.size() > 0) {
            postClickStartOption(false);
        }

        LocalMessagePostUtil.INSTANCE.postSendMessage(messageList, new LocalMessagePostUtil.LocalMessagePostCallback() {
            @Override
            public void onLocalMessagePostCallback(int type, ChatMoreActionMessage message, String content) {
                if (isSkipAlll) return;
                isPlayOption = true;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        boolean isShowTime = false;
                        ChatMoreActionMessage lastMessage = mData.isEmpty() ? null : mData.get(mData.size() - 1);
                        if (mData.size() > 0) {
                            Timber.tag("LocalMessagePostUtil").d("chatMessage:" + message.getMsgType()
                                    + "   lastMessage:" + lastMessage.getMsgType());

                            // Images always start a new row; a system line starts one unless the
                            // last row is also system and either that row has seq 0 or the new
                            // line has a nonzero seq; other lines start one when sender, type or
                            // role differ or the last row is a remark.
                            if (message.getMsgType() == MsgType.IMAGE)
                                isShowTime = true;
                            else if (message.getMsgType() == MsgType.SYSTEM) {
                                if (!(lastMessage.getMsgType() == MsgType.SYSTEM && (lastMessage.getSeq() == 0 || message.getSeq() != 0)))
                                    isShowTime = true;
                            } else if (lastMessage.getMsgType() == MsgType.REMARK_MESSAGE
                                    || lastMessage.getFromNpc() != message.getFromNpc()
                                    || lastMessage.getMsgType() != message.getMsgType()
                                    || lastMessage.getRoleId() != message.getRoleId()) {
                                isShowTime = true;
                            }
                        } else {
                            isShowTime = true;
                        }
                        Timber.tag("LocalMessagePostUtil").d("isAdd:" + isShowTime + "   message:" + message.getMessageList().toString() + "    origContent:" + content);
                        if (isShowTime) {//不与最后一条合并 直接添加
                            Timber.tag("LocalMessagePostUtil").d("isAdd true111:"+mData.size());
                            if (message.getMsgType() != MsgType.IMAGE)
                                message.setContent(content);
                            message.setFrom(from);
                            mAdapter.addDiffUpdate(mData, message);
                            Timber.tag("LocalMessagePostUtil").d("isAdd true222:"+mData.size());
                        } else {//与最后一条是一起的，直接刷新重新展示
                            lastMessage.setMessageList(message.getMessageList());
                            lastMessage.setSeq(message.getSeq());
                            lastMessage.setContent(content);
                            Timber.tag("LocalMessagePostUtil").d("isAdd false:"+lastMessage.getMessageList().toString());
                            mAdapter.notifyItemChanged(mData.size() - 1, ChatMoreActionAdapter.UPDATE_MESSAGE_CONTENT);
                            if (message.getSeq() > 0) {
                                // 只有带正 seq 的消息才额外用 UPDATE_MESSAGE_STATUS 做局部刷新。
                                mAdapter.notifyItemChanged(mData.size() - 1, ChatMoreActionAdapter.UPDATE_MESSAGE_STATUS);
                            }
                        }

                        if (ChatSceneUtil.isSlideToBottom(mBinding.rvChatMessage))
                            isNeedFullScroll = true;
                        fullScrollDown();
                    }
                });
            }


            // Skipping adds the cached first user message; when the last row has the same role as
            // the first skipped line, the last row is dropped before all are added.
            @Override
            public void SkipAll(List<ChatMoreActionMessage> list) {
                //跳过选项 补上第一条发送的消息
                if (null != getFirstSendMessage()) {
                    list.add(getFirstSendMessage());
                }
                if (mData.size() > 0) {
                    ChatMoreActionMessage lastMessage = mData.get(mData.size() - 1);
                    ChatMoreActionMessage nextMessage = list.get(0);
                    if (lastMessage.getRoleId() == nextMessage.getRoleId())
                        mAdapter.deleteDiffUpdate(mData, mData.size() - 1);
                    mAdapter.addAllDiffUpdate(mData, list);
                    fullScrollDown();
                    isPlayOption = false;
                }
            }

            // The cached start option is sent first, then a cached option payload, then a skipped
            // pre-play first message.
            @Override
            public void onPostEnd() {
                isPlayOption = false;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (null != clickStartOption && clickStartOption.size() > 0) {
                            postClickStartOption(false);
                        } else if (null != postClickStartOptionContent && postClickStartOptionContent.size() > 0) {
                            postSendOption();
                        } else if (null != skipPlayBeforeFirstMessageContent && skipPlayBeforeFirstMessageContent.size() > 0) {
                            sendMessageMethod(skipPlayBeforeFirstMessageContent);
                            sendPosition = mData.size() - 1;
                            if (!isCloseEdit) {
                                setLimitSend(false);
                            }
                            skipPlayBeforeFirstMessageContent = null;
                        }
                    }
                });
            }
        }, isPlayBefore);
    }

    /**
     * Collects the trailing run of user entries. Example: roles [npc, user, user] give the last
     * two; [user, npc] give none.
     */
    private ChatMoreActionMessage getFirstSendMessage() {
        if (null == clickStartOption) { // 没有被跳过 不需要发送
            return null;
        }
        ChatMoreActionMessage send = MoreActionMessageCreateUtil.createSendTextMessage("", sessionId, npcId);
        send.setMsgType(MsgType.TEXT);
        send.setSeq(0);
        send.setFromNpc(0);
        send.setSentStatus(MsgSendStatus.SENDING);
        send.setRoleId(sceneRoleBeanList.get(0).getOriRoleId());
        List<ActionMessageBean> messageList = send.getMessageList();
        messageList.clear();
        List<FadeOutBean.ContentBean> startOptions = clickStartOption;
        List<FadeOutBean.ContentBean> contentBeans = new ArrayList<>();
        for (int i = startOptions.size() - 1; i > -1; i--) {
            FadeOutBean.ContentBean contentBean = startOptions.get(i);
            if (!contentBean.getRole().equals("user")) {
                break;
            }
            contentBeans.add(contentBean);
        }
        Collections.reverse(contentBeans);
        for (FadeOutBean.ContentBean clickStartOptionBean : contentBeans) {
            List<ActionMessageBean> postContent = MessagePackUtil.getMessageContent(clickStartOptionBean.getTemplate(), 0);
            if (clickStartOptionBean.getRole().equals("user")) {
                messageList.addAll(postContent);
            }
        }

        return send;
    }

    /**
     * description 开始前数据缓存 后续再发消息
     */
    private void postClickStartOption(boolean isUserClickStart) {
        if (null == clickStartOption) { // 没有被跳过 不需要发送
            return;
        }
        ChatMoreActionMessage send = MoreActionMessageCreateUtil.createSendTextMessage("", sessionId, npcId);
        send.setMsgType(MsgType.TEXT);
        send.setSeq(0);
        send.setFromNpc(0);
        send.setSentStatus(MsgSendStatus.SENDING);
        send.setRoleId(sceneRoleBeanList.get(0).getOriRoleId());
        List<ActionMessageBean> messageList = send.getMessageList();
        messageList.clear();
        JsonArray sendMessageContent = new JsonArray();
        List<FadeOutBean.ContentBean> startOptions = clickStartOption;
        List<FadeOutBean.ContentBean> contentBeans = new ArrayList<>();
        for (int i = startOptions.size() - 1; i > -1; i--) {
            FadeOutBean.ContentBean contentBean = startOptions.get(i);
            if (!contentBean.getRole().equals("user")) {
                break;
            }
            contentBeans.add(contentBean);
        }
        Collections.reverse(contentBeans);
        for (FadeOutBean.ContentBean clickStartOptionBean : contentBeans) {
            List<ActionMessageBean> postContent = MessagePackUtil.getMessageContent(clickStartOptionBean.getTemplate(), 0);
            if (clickStartOptionBean.getRole().equals("user")) {
                messageList.addAll(postContent);
                ChatSceneUtil.getSendMessageRoleContent(postContent, clickStartOptionBean.getRole(), 95, sendMessageContent);
            }
        }
        postPlayBefore(Collections.singletonList(send), true, false, "playBefore");
        postClickStartOptionContent = sendMessageContent;
        clickStartOption.clear();
        clickStartOption = null;
    }

    /**
     * description 发送选项
     */
    private void postSendOption() {
        // Offline keeps the cache for the reconnect path in showErrorTips.
        if (!NetworkHelper.isNetworkAvailable()) return;
        if (null != postClickStartOptionContent && postClickStartOptionContent.size() > 0) {
            sendMessageMethod(postClickStartOptionContent, true);
            isNeedFullScroll = true;
            fullScrollDown();
            setLimitSend(true);
            sendPosition = mData.size() - 1;
            isFirstMessage = true;
            isFirstSendMessage = true;
            postClickStartOptionContent = null;
        }
    }

    /**
     * description 跳过选项 后续直接发消息
     */
    private void skipOption() {
        LocalMessagePostUtil.INSTANCE.skipAll();
        postClickStartOption(true);
        postSendOption();
        isPlayOption = false;
        isSkipAlll = true;
    }
}
