/*
 * Runs a multi-role story chat screen: a message list above a stacked bottom panel whose last card
 * holds separate action and message fields. initViews reads the intent extras and asks the
 * ViewModel for the scene UI JSON. The UI observer feeds parseUI, and its first response also
 * calls openGameChat, whose observer fills mData and then plays start options or opening messages
 * or resumes a stream. A send passes through an account check, appends a wait placeholder, starts
 * a 30-second timeout and posts the request; parseAction merges or appends the streamed replies.
 * mData, functionPosition, sendPosition and the mLimit send lock are shared by nearly every
 * handler, and keyboard height callbacks resize the list container.
 */
package com.cyvolio.lib_chat.actionChat;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.cyvolio.common.CommonApplication;
import com.cyvolio.common.adapter.SingleDataBindingNoPUseAdapter;
import com.cyvolio.common.base.mvvm.BaseNormalListVActivity;
import com.cyvolio.common.bean.AccountMoneyBean;
import com.cyvolio.common.bean.ActionMessageBean;
import com.cyvolio.common.bean.SceneRoleBean;
import com.cyvolio.common.bean.StoryEntity;
import com.cyvolio.common.net.network.NetworkHelper;
import com.cyvolio.common.utils.BaseTimer;
import com.cyvolio.common.utils.ChatPageHeightUtils;
import com.cyvolio.common.utils.DensityUtil;
import com.cyvolio.common.utils.JsonUtils;
import com.cyvolio.common.utils.keyboard.KeyboardHeightObserver;
import com.cyvolio.common.utils.keyboard.KeyboardHeightProvider;
import com.cyvolio.lib_chat.MessageUtil.ChatSkipUtil;
import com.cyvolio.lib_chat.MessageUtil.LocalMessagePostUtil;
import com.cyvolio.lib_chat.MessageUtil.MessageFunctionUtil;
import com.cyvolio.lib_chat.MessageUtil.MessageParseActionUtils;
import com.cyvolio.lib_chat.MessageUtil.api.MessageUpdateDialogCallback;
import com.cyvolio.lib_chat.bean.ChatMoreActionMessage;
import com.cyvolio.lib_chat.bean.ChatOpenBean;
import com.cyvolio.lib_chat.bean.FadeOutBean;
import com.cyvolio.lib_chat.bean.JumpSceneBean;
import com.cyvolio.lib_chat.bean.MsgType;
import com.cyvolio.lib_chat.bean.OpenChatMsgListBean;
import com.cyvolio.lib_chat.bean.ToolsBean;
import com.cyvolio.lib_chat.databinding.ActivityStoryActionChatBinding;
import com.cyvolio.lib_chat.dialog.ChatInsertSystemMessageDialog;
import com.cyvolio.lib_chat.utils.WrapContentLinearLayoutManager;
import com.cyvolio.lib_chat.view.ChatWebViewManager;
import com.cyvolio.lib_chat.view.cardstack.ActionChatBottomStackAdapter;
import com.cyvolio.lib_chat.view.cardstack.ChatBottomStackBean;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.json.JSONArray;

import timber.log.Timber;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import com.cyvolio.common.utils.KeyboardUtil;
import com.cyvolio.lib_chat.MessageUtil.ChatSceneUtil;
import com.cyvolio.lib_chat.dialog.ChatEditDetailDialog;
import android.graphics.Color;
import android.view.Gravity;
import com.cyvolio.common.bean.AccountUserMember;
import com.cyvolio.common.db.ActionChatUIDaoUtilsStore;
import com.cyvolio.common.db.bean.ActionChatUIBean;
import com.cyvolio.common.db.bean.ReceiveRecordBean;
import com.cyvolio.common.utils.AdjustEventManger;
import com.cyvolio.common.utils.ToastImgUtils;
import com.cyvolio.common.utils.ToastUtils;
import com.cyvolio.common.utils.UserVipLevelUtils;
import com.cyvolio.lib_chat.MessageUtil.ChatShuShuManager;
import com.cyvolio.lib_chat.MessageUtil.HttpReceiveUtil;
import com.cyvolio.lib_chat.MessageUtil.MessagePackUtil;
import com.cyvolio.lib_chat.MessageUtil.MessageRecordUtil;
import com.cyvolio.lib_chat.MessageUtil.MoreActionMessageCreateUtil;
import com.cyvolio.lib_chat.actionChat.parse.MessageCreateUtils;
import com.cyvolio.lib_chat.bean.MsgSendStatus;
import com.cyvolio.lib_chat.bean.PlayBeforeFirstMessageBean;
import com.cyvolio.lib_chat.dialog.ChatPowerChargeDialog;
import com.cyvolio.lib_chat.utils.AnimationUtil;
import com.cyvolio.library.router.RouterManager;
import org.json.JSONObject;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cyvolio.common.db.bean.ActionRoleNameImageBean;
import com.cyvolio.common.service.ServiceManager;
import com.cyvolio.lib_api.ShopService;
import com.cyvolio.lib_api.ShowNoEnoughPowerCallback;
import com.cyvolio.lib_chat.actionChat.bean.ActionChatInputBean;
import com.cyvolio.lib_chat.utils.BitmapUtil;
import java.util.Objects;
import android.animation.AnimatorListenerAdapter;
import android.view.animation.LinearInterpolator;
import android.view.MotionEvent;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.cyvolio.common.utils.DipPixelUtil;
import com.cyvolio.common.utils.ViewUtil;
import com.cyvolio.lib_chat.R;
import com.cyvolio.lib_chat.bean.MemoryBean;
import com.cyvolio.lib_chat.dialog.ChatActionPowerChargeDialog;
import com.cyvolio.lib_chat.dialog.ChatFeedBackDialog;
import com.cyvolio.lib_chat.threeChat.util.MoreRoleChatContinueCountUtils;
import java.util.Collections;
import org.libpag.PAGFile;
import org.libpag.PAGImageView;
import android.view.inputmethod.InputMethodManager;
import com.cyvolio.common.utils.StatusBarUtil;
import com.cyvolio.lib_chat.bean.EvenFullDown;
import com.cyvolio.lib_chat.bean.EventChatShowBlurView;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.cyvolio.lib_chat.MessageUtil.api.MessageDeleteCallback;
import com.cyvolio.lib_chat.MessageUtil.api.MessageUpdateCallback;
import com.cyvolio.lib_chat.bean.EventChatPageNightChange;
import com.cyvolio.lib_chat.bean.EventChatRevelation;
import com.cyvolio.lib_chat.bean.EventChatTextSet;
import com.cyvolio.lib_chat.bean.EventContinueSend;
import com.cyvolio.lib_chat.bean.EventFinishChat;
import com.cyvolio.lib_chat.bean.EventHideRevelationClickTips;
import com.cyvolio.lib_chat.bean.EventReceiveEnd;
import com.cyvolio.lib_chat.bean.EventRevelationAble;
import com.cyvolio.lib_chat.bean.EventUpdatePower;
import com.cyvolio.lib_chat.bean.EventChatTools;

/**
 * 类描述：动作聊天界面
 *
 * Chat screen where the user writes a turn as an action text plus a message text in a bottom card
 * stack. The turn is then sent after an account check.
 *
 * Story action chat screen that renders streamed role messages, the role bar and the stacked
 * bottom input panel built from the scene's UI JSON.
 *
 * Screen for a multi-role action chat. It handles the message list, the continue and power checks,
 * the memory save and share selection, and the bottom stack of jump scenes and tools.
 *
 * Chat screen for a multi-role scene: a message list above a stacked bottom input with separate
 * action and message fields. It resizes the list from keyboard height callbacks.
 */
public class ActionChatActivity extends BaseNormalListVActivity<ActionChatViewModel, ActivityStoryActionChatBinding> implements View.OnClickListener, KeyboardHeightObserver {


    private String jumpString;
    /**
     * Initial bottom-stack JSON with a single edit_message card. initViews parses it into
     * chatBottomStack; parseUI, initJumpSceneList and initStartOption later insert jump_scene and
     * tools_function cards ahead of it, so the edit card stays last.
     */
    private String bottomString = "[{\"type\":\"edit_message\",\"data\":\"\"}]";
    private StoryEntity mStoryEntity;
    private ToolsBean mToolsBean;
    /**
     * Created in createAdapter over the same mData instance, so every structural edit made here
     * must be followed by a notify call or a diff on the adapter.
     */
    private ChatActionAdapter mAdapter;
    private String mCustomId;
    /**
     * Set to "before" just before each loadMoreMessage call; chatMsgListObserver prepends the
     * returned page only when it holds that value.
     */
    private String whenceType;
    private ArrayList<SceneRoleBean> roleBeans = new ArrayList<>();
    /**
     * Positions in mData chosen in edit mode. The save and share handlers sort it ascending and
     * need at least two entries; exitEdit clears it.
     */
    private List<Integer> selectList = new CopyOnWriteArrayList<>();
    /**
     * The list behind the chat adapter. It is a copy-on-write list, so iterating it does not throw
     * if another callback changes it meanwhile. Before a diff, handlers take an independent
     * snapshot by a JSON round trip, because items are often changed in place.
     */
    private List<ChatMoreActionMessage> mData = new CopyOnWriteArrayList<>();

    private WrapContentLinearLayoutManager layoutManager;
    private SingleDataBindingNoPUseAdapter<JumpSceneBean> mJumpSceneAdapter;
    private JumpSceneBean mJumpSceneBean;
    private ActionChatBottomStackAdapter mChatBottomStackAdapter;

    /**
     * Starts from the intent extra (-1 when absent). openChatObserver replaces it with the session
     * of the first record returned, and that value keys the UI cache, Config entries and requests.
     */
    private int sessionId;
    /**
     * Previous session id, from the intent or from getPrevSession when that reports a value of 1
     * or more. loadMoreMessage uses it once isLoadLastSession is set.
     */
    private int prevSessionId;
    private int topicId;
    private int sceneId;
    private int storyId;
    private int npcId;//用于更新的跟对话对象id
    private int roleId;
    private String questionString = "";

    public static Intent getIntents(Context context){
        return new Intent(context, ActionChatActivity.class);
    }

    /**
     * The observers kept in fields are attached again and again to fresh LiveData returned by each
     * ViewModel request, so one handler serves every request of its kind.
     */
    private Observer<List<AccountMoneyBean>> accountObserver;
    private Observer<AccountMoneyBean> checkAccountObserver;
    private Observer<OpenChatMsgListBean> chatMsgListObserver;
    private Observer<Integer> deleteMessageObserver;
    private Observer<ChatMoreActionMessage> insertMessageObserver;
    private Observer<Integer> msgOperationConsumeObserver;
    private Observer<ChatOpenBean> openChatObserver;
    private Observer<List<ChatMoreActionMessage>> preOpenChatObserver;
    private Observer<JSONArray> qusetionInsertReceiveMessageObserver;
    private Observer<Integer> refreshMessageObserver;
    private Observer<Integer> replaceMoreMessageObserver;
    private Observer<List<ActionMessageBean>> sendMessageObserver;
    private Observer<Integer> updateMoreMessageObserver;

    private int insertPosition = -1;
    /**
     * Free reply count for non-VIP users, default 3, replaced by getChatBalanceCountLiveData. A
     * value of 0 shows the no-power tip in checkNoBuySuperValueShow.
     */
    private int noVipChatCount = 3;

    /**
     * Ensures the map-unlock toast appears at most once per activity instance.
     */
    private boolean isShowUnlock = false;
    //是否首次打开
    private boolean isFirstOpenChat = false;
    /**
     * Guards openAnimation so the enter animation and the initial history load run once, even
     * though both the roles observer and the background image callbacks call it.
     */
    private boolean isShowEnter = false;



    /**
     * Cards shown by the bottom stack view. initBottom pushes the whole list to the adapter and
     * selects the last index.
     */
    private List<ChatBottomStackBean> chatBottomStack = new ArrayList<>();

    private StoryEntity currentStoryEntity;

    /**
     * When true, finish() opens the scene map route for mapId before closing.
     */
    private boolean isFirstMap = false;
    /**
     * Raw qishiList string from the UI JSON. Together with userList it decides whether
     * checkStartWave shows the enabled or the disabled revelation button.
     */
    String qishiList = "";

    /**
     * Edge-width animator run when a touch on the list ends; startAnimator cancels it before
     * starting a new one.
     */
    private ValueAnimator mAnimator;

    private String titleTag;
    private String actionInputTag;
    private String dialogInputTag;
    private String inputAction;
    private String inputString;
    private String revelationStr;
    /**
     * Fade-out content of the option the user tapped. postClickStartOption consumes it, then
     * clears and nulls it so the option is posted only once.
     */
    private List<FadeOutBean.ContentBean> clickStartOption;
    /**
     * Send payload built by postClickStartOption. postSendOption sends it after local playback
     * ends, on network recovery, or from onDestroy, then nulls it.
     */
    private JsonArray postClickStartOptionContent;
    /**
     * When non-empty at the end of local playback, onPostEnd sends it as a message and then sets
     * it to null.
     */
    private JsonArray skipPlayBeforeFirstMessageContent;
    //内容
    private JsonArray roleContent;
    /**
     * Collects function type and seq entries through saveFunctionTypeAndSeq during a delete or
     * update. It is reset at the start of each operation and sent with msgOperationConsume.
     */
    private JsonArray subType;
    /**
     * Stays null unless the intent has a non-empty mapId; otherwise it holds name, addr1 and addr2
     * for openGameChat.
     */
    private JsonObject mapAddr;
    /**
     * userList array from the UI JSON. Its first entry's userRoleName becomes the sender name of
     * outgoing messages.
     */
    private JSONArray userList;
    private ChatOpenBean skipChatOpen;
    /**
     * Either "message" or "action", set by focus changes and by text changes. The editor-action
     * handlers act only when it names their own field.
     */
    private String editType = "message";
    private boolean isShowDebug = false;
    private boolean isSend = false;
    /**
     * Upper bound for the list container height while the keyboard is hidden. It is set from
     * ChatPageHeightUtils and can only grow in onKeyboardHeightChanged.
     */
    private int maxContentHeight = 0;
    private boolean pitayaConnected = true;
    private String lastSummary = "";
    private int lastSummaryPosition = -1;
    /**
     * Balance entries, seeded from the Config cache in initUserAccount and replaced by each
     * non-empty balanceDetail response.
     */
    private List<AccountMoneyBean> userAccount = new ArrayList<AccountMoneyBean>();
    /**
     * One shared 30-second reply timeout. startTimeOutTimer reuses it; it is killed when a reply
     * arrives, when a jump message is inserted, and in onDestroy.
     */
    private BaseTimer mBaseTimer = new BaseTimer();
    /**
     * Makes the next passing type-2 account check show the per-reply cost toast once, then clears
     * itself.
     */
    private boolean isFirstSendMessage = false;
    private boolean isShareFunction = false;
    private ChatMoreActionMessage functionMessgae = null;
    /**
     * Index in mData of the message whose function menu is open, or -1. Uses check it against
     * mData bounds before indexing; the delete and insert observers also need it above 0.
     */
    private int functionPosition = -1;
    /**
     * Counts finished parts of a multi-request edit. Each part either succeeds through
     * updateMoreMessageObserver or, when it has nothing to send, adds one directly. Reaching
     * needResponseCount finishes the edit.
     */
    private int responseCount = 0;
    private int needResponseCount = 0;
    /**
     * Passed to msgOperationConsume once an edit finishes; updateMessage switches it to 7.
     */
    private int mainType = 6;//默认是长按的function_type
    /**
     * Per-operation id from MessageFunctionUtil.getUpdateUnionId, regenerated at the start of each
     * delete or update and sent with the consumption record.
     */
    private String updateUnionId = "";
    private boolean isEditMessage = false;
    private String judgeString = "";
    /**
     * Last known network state; the network observer toasts only when a new value differs from it.
     */
    private boolean mNetworkAvailable = false;
    /**
     * Makes only the first UI response call openGameChat; later UI responses only re-render the
     * header, tools and hints.
     */
    private boolean isHaveOpen = false;
    /**
     * Last UI JSON that parsed without error. Cleared on every send.
     */
    private String lastUI = new String();
    private long mPowerBalance = 0L;
    private long mGoldBalance = 0L;
    private long mDiamondBalance = 0L;
    /**
     * Skips the reload on the first online report, so a chat reopen happens only after the network
     * was seen down.
     */
    private boolean isFirstShow = true;
    /**
     * Whether a finger is on the list. setHeightShow acts only when it changes, and the scroll
     * listener dims items above the visible area while it is true.
     */
    private boolean mPress = false;
    private boolean isOpen = false;
    /**
     * True while a history page request is pending, so the near-top scroll check does not fire
     * duplicate requests.
     */
    private boolean isLoadMessage = false;
    /**
     * Set once an earlier session's messages are shown at the top; history paging then uses
     * prevSessionId.
     */
    private boolean isLoadLastSession = false;
    private int beforeSessionId = -1;
    /**
     * False while paused or while an edit dialog is up. The network observer ignores reports while
     * it is false.
     */
    boolean onResume = true;
    boolean isFirstInit = true;
    /**
     * Screen metrics are read lazily on the first keyboard callback, once the content view has a
     * real size.
     */
    private int screenHeight = -1;
    private int screenWidth = -1;
    private int navigationBarHeight = -1;
    private int statusBarHeight = -1;
    /**
     * Keyboard counts as shown when the reported height exceeds the navigation bar height plus 100
     * px.
     */
    private boolean keyBoardShow = false;
    private boolean firstSetContentHeight = true;
    /**
     * Set after the provider first reports a negative height; from then on the list height uses
     * the keyboard-height-plus-10dp formula.
     */
    private boolean isKeyHideShow = false;
    /**
     * Suppresses delayed auto-scroll while the finger is down, or after release when the list was
     * left away from the bottom.
     */
    private boolean isOnTouch = false;
    private int keyboardHeight = -1;
    /**
     * Created on the first window focus and closed in onDestroy; this activity is its observer.
     */
    private KeyboardHeightProvider keyboardHeightProvider;

    /**
     * Index of the outgoing message waiting for its server seq. sendMessageObserver writes the seq
     * into that item and resets it to -1; -1 means nothing pending.
     */
    private int sendPosition = -1;
    @Override
    protected int getLayoutId() {
        return com.cyvolio.lib_chat.R.layout.activity_story_action_chat;
    }

    @Override
    protected ActionChatViewModel onCreateViewModel() {
        // ViewModel scoped to this activity, so it survives configuration changes together with
        // its LiveData.
        return new ViewModelProvider(this).get(ActionChatViewModel.class);
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        // The adapter holds the mData reference itself, so list edits elsewhere become visible
        // after a notify call.
        mAdapter = new ChatActionAdapter(this, mData);
        return mAdapter;
    }
    /**
     * Starts an edit of an existing message. Counters and the union id are reset first, because
     * the edit's completion in updateMoreMessageObserver relies on them. onResume is false while
     * the dialog is up, which mutes network toasts.
     */
    private void updateMessage(ChatMoreActionMessage chatMessage){
        responseCount = 0;
        subType = new JsonArray();
        mainType = 7;
        updateUnionId = MessageFunctionUtil.getUpdateUnionId(sessionId);
        onResume = false;
        MessageFunctionUtil.updateMessageDialog(this, sceneRoleBeanList,chatMessage,
                new MessageUpdateDialogCallback() {
                    @Override
                    public void onMessageUpdateCallback(int code, List<ActionMessageBean> actionMessageBeans) {
                        onResume = true;
                        if (code == 0){
                            // With code 0 the edit goes on: two responses are expected when the
                            // edited message came from an NPC, three otherwise, and
                            // updateMessageRecord issues the matching requests.
                            needResponseCount = chatMessage.getFromNpc() == 1 ? 2 : 3;
                            updateMessageRecord(chatMessage,actionMessageBeans);
                        }
                }
            });
    }

    /**
     * Inserts a system message after a text message through a text dialog. Other message types
     * return at once, and an empty entry sends nothing.
     */
    private void insertSystemMessage(ChatMoreActionMessage chatMessage,int position){
        if (chatMessage.getMsgType() != MsgType.TEXT){
            return;
        }
        onResume = false;
        new ChatInsertSystemMessageDialog(this, "",
                new ChatInsertSystemMessageDialog.ModifyBack() {
                    @Override
                    public void onModifyBack(String text) {
                        if (!TextUtils.isEmpty(text)){
                            // Posts the text with the message's seq and the fixed values 97 and 1;
                            // insertMessageObserver places the result after functionPosition.
                            getViewModel().insertMessage(npcId, sessionId, chatMessage.getSeq(), 97, 1,text).observe(ActionChatActivity.this,insertMessageObserver);
                        }
                        onResume = true;
                }
            });
    }

    @Override
    protected RecyclerView getRecyclerView() {
        return mBinding.rvChatMessage;
    }

    private boolean isNeedAddRefreshWait = true;
    private String mapId = "";
    @Override
    protected void initViews(Bundle savedInstanceState) {
        // FLAG_SECURE stops the window from being captured in screenshots. ADJUST_RESIZE lets the
        // window shrink for the keyboard, which onKeyboardHeightChanged builds on.
        super.initViews(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        List<Activity> activityList = CommonApplication.getInstance().getActivityList();
        // Finishes older ChatStoryActivity instances still in the app's activity list. The
        // size()-1 bound skips the last entry in that list.
        for (int i = 0; i < activityList.size()-1; i++) {
            Activity activity = activityList.get(i);
            String localClassName = activity.getLocalClassName();
            if (localClassName.contains("ChatStoryActivity")){
                activity.finish();
            }
        }
        // When a charge value is configured it is placed in front of fixed tip text on the VIP
        // banner; with no value the layout text stays.
        String charge = (String) Config.getValue(BaseConfigKey.SUPER_GOODS_CHARGE);
        if (!TextUtils.isEmpty(charge)) {
                String text = charge + "美元激活会员，继续展开剧情";
            mBinding.tvGetVipTips.setText(text);
        }
        mBinding.setViewModel(viewModel);
        // Seeds the network state so the LiveData observer can tell a real change from the first
        // report.
        mNetworkAvailable = NetworkHelper.isNetworkAvailable();
        mBinding.clickRevelationTips.setImageAssetsFolder("lottie/clickrevelation");
        mChatBottomStackAdapter = new ActionChatBottomStackAdapter(this);
        mBinding.chatBottomStackView.setAdapter(mChatBottomStackAdapter);
        // The stack starts shifted off-screen by one screen width. Reply completion, timeout and
        // start-option setup set the translation back to 0.
        mBinding.chatBottomStackView.setTranslationX(DensityUtil.getScreenWidth(this));
        mBinding.clContent.setBackgroundResource(com.cyvolio.lib_res.R.drawable.bg_chat_page);

        initUserAccount();
        // The bottom stack is parsed from bottomString and bound before any UI arrives, so the
        // edit fields exist when listeners and hints are applied.
        chatBottomStack = JsonUtils.fromJson(bottomString,new TypeToken<List<ChatBottomStackBean>>(){});
        initBottom();

        layoutManager = new WrapContentLinearLayoutManager(this,RecyclerView.VERTICAL,false);
        mBinding.rvChatMessage.setLayoutManager(layoutManager);
        // No item animator, so diff updates and payload rebinds redraw in place without animation.
        mBinding.rvChatMessage.setItemAnimator( null);

        // Missing int extras come back as -1, and sessionId -1 sends 0 to getActionUI below.
        sessionId = getIntent().getIntExtra("sessionId",-1);
        mCustomId = getIntent().getStringExtra("customId");
        prevSessionId = getIntent().getIntExtra("prevSessionId",-1);
        topicId = getIntent().getIntExtra("topicId",-1);
        sceneId = getIntent().getIntExtra("sceneId",-1);
        storyId = getIntent().getIntExtra("storyId",-1);
        roleBeans = getIntent().getParcelableArrayListExtra("roles");
        getIntent().getStringExtra("title");
        mapId = getIntent().getStringExtra("mapId");

        String addr1 = getIntent().getStringExtra("addr1");
        String addr2 = getIntent().getStringExtra("addr2");
        isFirstMap = getIntent().getBooleanExtra("isFirstMap",false);

         // The loading overlay stays until openChatObserver or the account check result hides it.
         mBinding.llLoading.setVisibility(View.VISIBLE);
        // Observers go first because the UI response observer calls parseUI and then openGameChat,
        // which drives the whole open sequence.
        initObserver();
        initClicks();

        // A positive session resumes it, also clearing the cached user role and tagging the bottom
        // stack; otherwise the UI is requested for session 0.
        if (sessionId > 0){
            MessageParseActionUtils.setUserRole(sessionId,"");
            getViewModel().getActionUI(sessionId,mCustomId);
            mChatBottomStackAdapter.setSessionId(sessionId);
        }else {
            getViewModel().getActionUI(0,mCustomId);
        }
        // Each non-null intent role becomes an object like {"oriRoleId":…, "targetRoleIndex":…,
        // "avatar":…, "name":…}. A present roles extra also marks this as a first open.
        roleContent = new JsonArray();
        if (roleBeans != null){
            for (SceneRoleBean roleBean : roleBeans) {
                if (roleBean == null){
                    continue;
                }
                JsonObject roleObject = new JsonObject();
                roleObject.addProperty("oriRoleId", roleBean.getRecRole());
                roleObject.addProperty("targetRoleIndex", roleBean.getIndex());
                roleObject.addProperty("avatar", roleBean.getRecRoleAvatar());
                roleObject.addProperty("name", roleBean.getName());
                roleContent.add(roleObject);
            }
            isFirstOpenChat = true;
        }else {
            isFirstOpenChat = false;
        }
        // The list container starts at the height ChatPageHeightUtils gives for the header with
        // 261; that value is also the first maxContentHeight.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mBinding.swipRefresh.getLayoutParams();
        layoutParams.height = ChatPageHeightUtils.getChatPageHeight(mBinding.llHead,261);
        mBinding.edgeChatMessage.setOtherEdgeWidth("bottom",15);
        maxContentHeight = layoutParams.height;

        Timber.tag("onKeyboardHeightChanged").d("maxContentHeight:" + maxContentHeight);
        mBinding.swipRefresh.setLayoutParams(layoutParams);

        // Stops any local playback queue left by an earlier screen before this one posts its own.
        LocalMessagePostUtil.INSTANCE.shutdownNow();

        mBinding.imgEdit.setVisibility(View.INVISIBLE);

        ChatSkipUtil.updateMessageRecord(new ArrayList<>());

        // Send stays disabled until a text watcher sees non-empty action or message text.
        mChatBottomStackAdapter.getSendMessage().setEnabled(false);
        isStartOptionInit = false;
        // mapAddr is rebuilt only when mapId is non-empty, for example
        // {"name":mapId,"addr1":addr1,"addr2":addr2}.
        mapAddr = null;
        if (!TextUtils.isEmpty(mapId)){
            mapAddr = new JsonObject();
            mapAddr.addProperty("name",mapId);
            mapAddr.addProperty("addr1",addr1);
            mapAddr.addProperty("addr2",addr2);
        }
        mBinding.chatBottomStackView.setScaleX(1.04f);
        mBinding.chatBottomStackView.setScaleY(1.04f);
        // The web panel shown by clEnClick loads a bundled asset page.
        chatWebViewManager = new ChatWebViewManager(mBinding.webView);
        chatWebViewManager.init(mBinding.webView,"file:///android_asset/dist/index.html");
    }

    /**
     * Set by postSendOption; the next initJumpSceneList opens the stack's item and clears it
     * again.
     */
    private boolean isFirstMessage = false;
    /**
     * 加载开场流式回复
     */
    private boolean isStartOptionInit = false;
    private ChatWebViewManager chatWebViewManager;
    private boolean isNeedFullScroll = false;
    /**
     * Posted 3 seconds after the list settles at the bottom; it turns auto-scroll back on.
     */
    Runnable stopScrollRunnable = new Runnable() {
        @Override
        public void run() {
            isNeedFullScroll = true;
        }
    };
    /**
     * Scrolls to the last item with an offset of minus its height, so that item is moved as far up
     * as the layout allows and its bottom edge shows. For a 300 px item the call is
     * scrollToPositionWithOffset(last, -300). When the item is not laid out, -1000000 is used
     * instead.
     */
    Runnable fullScrollRunnable = () -> {
        int position = mAdapter.getItemCount() - 1;
        View itemView = layoutManager.findViewByPosition(position);
        int offsetY = 0;
        if (itemView != null) {
            offsetY -= itemView.getHeight();
        }else {
            offsetY = -1000000;
        }
        layoutManager.scrollToPositionWithOffset(position, offsetY);
    };

    /**
     * 发送中禁止多线程导致多次发送消息，切消息重复
     */
    private boolean mLimit = false;
    /**
     * Created lazily the first time initChatRoleList runs; later calls only replace its data.
     */
    private ChatActionRoleAdapter mRoleAdapter;

    /**
     * Set in onStop; the next onResume reopens the first stack item unless a jump_scene card is
     * open.
     */
    private boolean isStop = false;

    boolean isNeedCheckClickTips = true;
    /**
     * Roles from the story entity. Index 0 serves as the user or narrator role and index 1 as the
     * NPC fallback, so several handlers call get(0) and need the list filled. initRoleList
     * replaces it only when role ids differ.
     */
    private ArrayList<StoryEntity.SelectRoles> sceneRoleBeanList = new ArrayList<>();


    /**
     * Lets deleteMessageObserver remove rows only for direct deletes; updateMessageRecord clears
     * it for deletes issued inside an update.
     */
    private boolean isNeedDelete = false;
    private List<Integer> mDeleteSeqList = new ArrayList<Integer>();

    /**
     * New content for the edited message. Once all responses arrive, a deep copy of it replaces
     * the function message's list.
     */
    private List<ActionMessageBean> updateMoreMessageList = new ArrayList<ActionMessageBean>();

    private boolean isCloseEdit = false;

    /**
     * XML content returned by the refresh page; replaceMoreMessageObserver rebuilds the message
     * from it.
     */
    private String replaceContent = "";
    /**
     * True while local playback is posting messages. The scroll-down button stays visible then,
     * and tapping it skips the playback.
     */
    private boolean isPlayOption = false;

    /**
     * Once skipOption sets it, later per-message playback callbacks are ignored.
     */
    private boolean isSkipAlll = false;
    /**
     * Pushes chatBottomStack into the stack adapter and selects the last card, which is the edit
     * card in the usual flows. It then wires focus, text, editor-action and click listeners onto
     * the field views the adapter exposes. Callers run it again after changing chatBottomStack.
     */
    private void initBottom() {
        mChatBottomStackAdapter.updateData(chatBottomStack);
        mBinding.chatBottomStackView.setSelectPosition(chatBottomStack.size() - 1);

        mChatBottomStackAdapter.getEditMessage().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Any focus change on the message field hides the revelation tap hint.
                mBinding.clickRevelationTips.setVisibility(View.GONE);
                if (hasFocus) {
                    isEditMessage = true;
                    editType = "message";
                    // When the last list item is a TEXT_EDIT draft, its actionSelected flag
                    // follows the focused field: false for the message field, true for the action
                    // field. The UPDATE_MESSAGE_CONTENT payload lets the adapter rebind that item partially.
                    if (mData.size() > 0) {
                        // When the last list item is a TEXT_EDIT draft, its actionSelected flag is
                        // set to false here and rebound with the UPDATE_MESSAGE_CONTENT payload.
                        ChatMoreActionMessage chatMoreActionMessage = mData.get(mData.size() - 1);
                        if (MsgType.TEXT_EDIT == chatMoreActionMessage.getMsgType()) {
                            chatMoreActionMessage.setActionSelected(false);
                            mAdapter.notifyItemChanged(mData.size() - 1, ChatActionAdapter.UPDATE_MESSAGE_CONTENT);
                        }
                    }

                    // Focusing an input closes any open function menu on a message.
                    if (functionPosition > -1 && functionPosition < mData.size()) {
                        mData.get(functionPosition).setFunction(false);
                        mAdapter.notifyItemChanged(functionPosition);
                    }
                }
            }
        });

        mChatBottomStackAdapter.getEditAction().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                mBinding.clickRevelationTips.setVisibility(View.GONE);
                if (hasFocus) {
                    isEditMessage = true;
                    editType = "action";
                    // In the action field an empty list resets isEditMessage to false; the message
                    // field handler has no such branch.
                    if (mData.size() > 0) {
                        ChatMoreActionMessage chatMoreActionMessage = mData.get(mData.size() - 1);
                        if (MsgType.TEXT_EDIT == chatMoreActionMessage.getMsgType()) {
                            chatMoreActionMessage.setActionSelected(true);
                            mAdapter.notifyItemChanged(mData.size() - 1, ChatActionAdapter.UPDATE_MESSAGE_CONTENT);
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
                // 文本改变之前执行
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 文本改变的时候执行
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 文本改变之后执行
                inputString = s.toString().trim();
                editType = "message";
                if (inputString.equals("*")) {
                    inputString = "";
                }
                // The expand-to-detail button shows only while the message field has text.
                mChatBottomStackAdapter.getChatMessageDetail().setVisibility(TextUtils.isEmpty(inputString) ? View.GONE : View.VISIBLE);
                mChatBottomStackAdapter.getSendMessage().setEnabled(!TextUtils.isEmpty(inputAction) || !TextUtils.isEmpty(inputString));
            }
        });
        mChatBottomStackAdapter.getEditAction().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // 文本改变之前执行
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 文本改变的时候执行
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 文本改变之后执行
                inputAction = s.toString().trim();
                editType = "action";
                if (inputAction.equals("*")) {
                    inputAction = "";
                }
                // Same rule as the message field: the action detail button follows its own text,
                // and send follows both fields.
                mChatBottomStackAdapter.getChatActionDetail().setVisibility(TextUtils.isEmpty(inputAction) ? View.GONE : View.VISIBLE);
                mChatBottomStackAdapter.getSendMessage().setEnabled(!TextUtils.isEmpty(inputAction) || !TextUtils.isEmpty(inputString));
            }
        });

        // The IME send/done/next key inserts a line break instead of leaving the field
        mChatBottomStackAdapter.getEditAction().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Consumes send, done and next key actions only while this field is the active
                // edit type and appends a line break. setText fires afterTextChanged, which trims
                // again, so for "hi" the field shows "hi" plus a line break with the cursor at 3,
                // while inputAction stays "hi".
                if ((actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) && "action".equals(editType)) {
                    String input = inputAction + "\n";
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
                // Mirror of the action field handler for the message field, using inputString.
                if ((actionId == EditorInfo.IME_ACTION_SEND || actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_NEXT) && "message".equals(editType)) {
                    String input = inputString + "\n";
                    mChatBottomStackAdapter.getEditMessage().setText(input);
                    mChatBottomStackAdapter.getEditMessage().setSelection(input.length());
                    return true;
                }
                return false;
            }
        });

        // Opens the full-screen editor with the narrator (sceneRoleBeanList entry 0) and both
        // drafts. On return the stack is rebound, both texts restored with the cursor at the end,
        // and focusType 1 focuses action while 2 focuses message.
        mChatBottomStackAdapter.getChatActionDetail().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtil.hide(v);
                final StoryEntity.SelectRoles narrator = sceneRoleBeanList.get(0);
                new ChatEditDetailDialog(ActionChatActivity.this, editType, narrator.getName(), narrator.getAvatar(), inputAction, inputString, new ChatEditDetailDialog.ChatEditDetailDialogBack() {
                    @Override
                    public void onChatEditDetailDialogBack(int focusType, String action, String message) {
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
                        if (focusType == 1) {
                            mChatBottomStackAdapter.getEditAction().requestFocus();
                        } else if (focusType == 2) {
                            mChatBottomStackAdapter.getEditMessage().requestFocus();
                        }
                    }
                });

            }
        });

        mChatBottomStackAdapter.getChatMessageDetail().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same editor flow from the message detail button; here the keyboard is hidden
                // again after focus is requested.
                final StoryEntity.SelectRoles narrator = sceneRoleBeanList.get(0);
                KeyboardUtil.hide(v);
                new ChatEditDetailDialog(ActionChatActivity.this, editType, narrator.getName(), narrator.getAvatar(), inputAction, inputString, new ChatEditDetailDialog.ChatEditDetailDialogBack() {
                    @Override
                    public void onChatEditDetailDialogBack(int focusType, String action, String message) {
                        initBottom();
                        mChatBottomStackAdapter.getEditAction().setText(action);
                        mChatBottomStackAdapter.getEditMessage().setText(message);
                        if (!TextUtils.isEmpty(message)) {
                            mChatBottomStackAdapter.getEditMessage().setSelection(message.length());
                        }
                        if (!TextUtils.isEmpty(action)) {
                            mChatBottomStackAdapter.getEditAction().setSelection(action.length());
                        }

                        if (focusType == 1) {
                            mChatBottomStackAdapter.getEditAction().requestFocus();
                        } else if (focusType == 2) {
                            mChatBottomStackAdapter.getEditMessage().requestFocus();
                        }
                        KeyboardUtil.hide(v);

                    }
                });
            }
        });

        // Both fields get ChatSceneUtil.setEditTextInputSpace with the value 200.
        ChatSceneUtil.setEditTextInputSpace(mChatBottomStackAdapter.getEditAction(), 200);
        ChatSceneUtil.setEditTextInputSpace(mChatBottomStackAdapter.getEditMessage(), 200);

        // Send does not post directly: it locks sending, then runs the type-2 account check.
        // sendMessage runs only when checkAccountObserver reports a pass.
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
            public void onClick(View view) {
                openRevelation();
            }
        });

        // Taps on the disabled revelation button are consumed with no action.
        mChatBottomStackAdapter.getRevelationUnable().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

    }

    /**
     * Builds the observers. Some attach at once to LiveData that lives as long as the ViewModel;
     * the rest are stored in fields and attached to each per-request LiveData.
     */
    private void initObserver() {

        // Handles one page of history. The JSON snapshot of mData is taken before any change, so
        // notifyDiffChat compares against independent copies.
        chatMsgListObserver = messageList -> {
            if (messageList != null) {
                List<ChatMoreActionMessage> messages = messageList.getMessageList();
                if (messages != null && messages.size() > 0) {
                    ChatMoreActionMessage chatMoreActionMessage = messages.get(0);

                    Timber.tag("ActionChatViewModel").d("chatMsgListObserver sessionId:" + sessionId + "   getSeq:" + chatMoreActionMessage.getSeq());

                    List<ChatMoreActionMessage> oldData = JsonUtils.fromJson(JsonUtils.toJson(mData), new TypeToken<List<ChatMoreActionMessage>>() {
                    });


                    if ("before".equals(whenceType)) {
                        Timber.tag("ActionChatViewModel").d("chatMsgListObserver before mData:" + mData.size());
                        // Prepending from the page's end keeps its order: page [A,B,C] over mData
                        // [D] gives [C,D], then [B,C,D], then [A,B,C,D].
                        for (int i = messages.size() - 1; i > -1; i--) {
                            ChatMoreActionMessage olderMessage = messages.get(i);
                            Timber.tag("ActionChatViewModel").d("chatMsgListObserver messgae:" + olderMessage.getMessageList().toString());
                            mData.add(0, olderMessage);
                        }
                    }

                    Timber.tag("ActionChatViewModel").d("chatMsgListObserver  mData:" + mData.size() + "    oldData:" + oldData.size());
                    mAdapter.notifyDiffChat(oldData, mData);
                }
                // The loading flag clears whether or not the page had items, so near-top scrolling
                // can ask again.
                isLoadMessage = false;
                if (messageList.isNeedFullDown()) {
                    layoutManager.scrollToPosition(mData.size() - 1);
                }
            }
        };

        preOpenChatObserver = chatMoreActionMessages -> {
            if (chatMoreActionMessages != null && chatMoreActionMessages.size() > 0) {
                beforeSessionId = prevSessionId;
                isLoadLastSession = true;
                List<ChatMoreActionMessage> oldData = JsonUtils.fromJson(JsonUtils.toJson(mData), new TypeToken<List<ChatMoreActionMessage>>() {
                });
                for (int i = chatMoreActionMessages.size() - 1; i > -1; i--) {
                    ChatMoreActionMessage chatMoreActionMessage = chatMoreActionMessages.get(i);
                    mData.add(0, chatMoreActionMessage);
                }
                mAdapter.notifyDiffChat(oldData, mData);
            }

        };




        // Main open handler: loads records, restores cached UI, then decides between start
        // options, opening messages and resuming a live stream.
        openChatObserver = chatOpenBean -> {
            if (chatOpenBean != null) {
                // The adapter receives how many messages the server marks visible.
                mAdapter.setShowCount(chatOpenBean.getVisibleNum());

                boolean isStreamReplying = chatOpenBean.isStreamReplying();
                this.npcId = chatOpenBean.getNpcId();

                List<ChatMoreActionMessage> messageList = chatOpenBean.getMessageRecodeList();
                if (messageList.size() > 0) {
                    ChatMoreActionMessage last = messageList.get(0);
                    // The session id comes from the first record, and that id keys the UI cache,
                    // the stored last session and HttpActionReceiveUtil.
                    this.sessionId = last.getSessionId();

                    // Passing -1 rereads the stored continue count for this session and refreshes
                    // the continue button.
                    updateContinueCount(-1);

                    // A cached UI row for this session is parsed at once, so roles and hints show
                    // before the fresh UI request returns.
                    ActionChatUIBean actionChatUIBean = ActionChatUIDaoUtilsStore.getInstance().queryBySessionId(sessionId);
                    if (null != actionChatUIBean && !TextUtils.isEmpty(actionChatUIBean.getContent())) {
                        parseUI(actionChatUIBean.getContent());
                    }

                    Config.setValue(BaseConfigKey.LAST_OPEN_SESSION, sessionId);
                    HttpActionReceiveUtil.INSTANCE.setCurrentSessionId(sessionId, true);
                    if (this.sessionId > 0)
                        mChatBottomStackAdapter.setSessionId(this.sessionId);

                    Timber.tag("ActionChatViewModel").d("openChatObserver sessionId:" + sessionId + "   getSeq:" + last.getSeq());
                    List<ChatMoreActionMessage> oldData = JsonUtils.fromJson(JsonUtils.toJson(mData), new TypeToken<List<ChatMoreActionMessage>>() {
                    });
                    // The records replace the list entirely; lastSummaryPosition is set to the
                    // record count.
                    mData.clear();
                    mData.addAll(messageList);

                    Timber.tag("ActionChatViewModel").d("openChatObserver mData:%d", mData.size());

                    lastSummaryPosition = messageList.size();
                    mAdapter.notifyDiffChat(oldData, mData);
                    // Opens near the end: with 12 items position 7 is shown, with 3 items position
                    // 0.
                    int position = Math.max(mData.size() - 5, 0);
                    layoutManager.scrollToPosition(position);
                }
                // A normal open re-enables auto-scroll; a first open instead shows the animated
                // scroll-down hint.
                if (!isFirstOpenChat) {
                    isNeedFullScroll = true;
                } else {
                    mBinding.imgScrollDownBg.setVisibility(View.VISIBLE);
                    AnimationUtil.chatScrollDownBgAnimator(mBinding.imgScrollDownBg);
                }

                //如果有起始选项。优先显示起始选项
                initJumpSceneList(true);

                // ChatShuShuManager.chatEnter and AdjustEventManger.onEvent record the screen
                // entry.
                ChatShuShuManager.chatEnter(sessionId, sceneRoleBeanList);

                AdjustEventManger.onEvent("khy03y");

                mBinding.llLoading.setVisibility(View.GONE);

                // A start option takes precedence, hiding the continue bar and filling the jump
                // card. Otherwise opening messages are sent, provided roles are known.
                if (!TextUtils.isEmpty(chatOpenBean.getStartOption())) {
                    mBinding.clContinue.setVisibility(View.GONE);
                    initStartOption(chatOpenBean.getStartOption());
                } else if (chatOpenBean.getPlayBeforeFirstMessage() != null && !chatOpenBean.getPlayBeforeFirstMessage().isEmpty() && sceneRoleBeanList.size() > 0) {
                    isNeedFullScroll = false;
                    //加入加载起始消息
                    ChatMoreActionMessage chatMoreActionMessage = MoreActionMessageCreateUtil.createSendTextMessage("", this.sessionId, npcId);
                    chatMoreActionMessage.setMsgType(MsgType.TEXT);
                    chatMoreActionMessage.setSeq(0);
                    chatMoreActionMessage.setFromNpc(0);
                    chatMoreActionMessage.setSentStatus(MsgSendStatus.SENDING);
                    chatMoreActionMessage.setRoleId(sceneRoleBeanList.get(0).getOriRoleId());
                    List<ActionMessageBean> msgList = chatMoreActionMessage.getMessageList();
                    msgList.clear();
                    JsonArray result = new JsonArray();
                    // Only visible user templates, those whose type is not "hide", go into the
                    // shown message; every template goes into the request payload, user ones with
                    // 95 and others with 96.
                    for (PlayBeforeFirstMessageBean firstMessageBean : chatOpenBean.getPlayBeforeFirstMessage()) {
                        List<ActionMessageBean> messageBeans = MessagePackUtil.getMessageContent(firstMessageBean.getTemplate(), 0);
                        if (firstMessageBean.getRole().equals("user") && !"hide".equals(firstMessageBean.getType())) {
                            msgList.addAll(messageBeans);
                            ChatSceneUtil.getSendMessageRoleContent(messageBeans, firstMessageBean.getRole(), 95, result);
                        } else {
                            ChatSceneUtil.getSendMessageRoleContent(messageBeans, firstMessageBean.getRole(), 96, result);
                        }
                    }
                    mData.add(chatMoreActionMessage);
                    // sendPosition is set before sendMessageMethod, because that method appends a
                    // wait item after the placeholder.
                    sendPosition = mData.size() - 1;
                    // The true argument reaches sendMessage as the isRetry flag.
                    sendMessageMethod(result, true);
                    setLimitSend(true);
                    isFirstSendMessage = true;
                }
                // With no start option, the continue bar shows only when the scene has more than
                // two roles.
                if (TextUtils.isEmpty(chatOpenBean.getStartOption())) {
                    mBinding.clContinue.setVisibility(sceneRoleBeanList.size() > 2 ? View.VISIBLE : View.GONE);
                }

                // With no live stream, sending unlocks only when the last message already has a
                // server seq above 0.
                if (!isStreamReplying) {
                    if (mData.size() > 0) {
                        ChatMoreActionMessage chatMoreActionMessage = mData.get(mData.size() - 1);
                        if (chatMoreActionMessage.getSeq() > 0) {
                            setLimitSend(false);
                            refreshAccount();
                        }
                    }
                } else {

                    // While a reply is still streaming, sending stays locked, and a wait
                    // placeholder is added unless the last message is already from the NPC.
                    setLimitSend(true);

                    if (mData.get(mData.size() - 1).getFromNpc() != 1) {
                        List<ChatMoreActionMessage> oData = JsonUtils.fromJson(JsonUtils.toJson(mData), new TypeToken<List<ChatMoreActionMessage>>() {
                        });
                        addWaitMessage(!isFirstOpenChat);
                        isFirstOpenChat = false;
                        mAdapter.notifyDiffChat(oData, mData);
                    }

                    // If receive tasks are still pooled, a callback is registered to merge further
                    // chunks; otherwise the stored receive record for the session is replayed
                    // through chatWatch.
                    if (HttpReceiveUtil.INSTANCE.getPooSize() > 0) {
                        HttpReceiveUtil.INSTANCE.registerReceive(new HttpReceiveUtil.CurrentSessionReceiveCallback() {
                            @Override
                            public void onCurrentSessionReceiveCallback(int sessionId, int sendSeq, String traceparent, List<String> messageArray, JSONArray seqList) {
                                try {
                                    // Chunks are joined and parsed as XML, and the last parsed
                                    // entry becomes the message. A seqList of
                                    // [{"id":41},{"id":42}] gives seqList [41,42] and seq 42.
                                    if (!MessagePackUtil.isActionMessageNull(MessagePackUtil.getHttpMessage(messageArray))) {
                                        StringBuilder stringBuilder = new StringBuilder();

                                        for (String str : messageArray) {
                                            stringBuilder.append(str);
                                        }

                                        JSONArray contentCategoryList = MessagePackUtil.readMoreMessageXML(stringBuilder.toString());
                                        ChatMoreActionMessage chatMoreActionMessage = MoreActionMessageCreateUtil.createXmlHttpReceiveMessage(contentCategoryList.getString(contentCategoryList.length() - 1), 0, sceneRoleBeanList, 0, ActionChatActivity.this.sessionId, npcId);

                                        List<Integer> seq = new ArrayList<>();
                                        if (seqList.length() > 0) {

                                            for (int i = 0; i < seqList.length(); i++) {
                                                seq.add(seqList.getJSONObject(i).optInt("id"));
                                            }

                                            chatMoreActionMessage.setSeqList(seq);

                                            chatMoreActionMessage.setSeq(seq.get(seq.size() - 1));

                                        }
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                // The merge runs on the UI thread and does nothing
                                                // while the list is empty.
                                                if (mData.size() < 1) {
                                                    return;
                                                }

                                                ChatMoreActionMessage last = mData.get(mData.size() - 1);

                                                // A placeholder with seq 0 of the same type and role
                                                // is filled in place. Otherwise a message with a
                                                // different seq is appended, replacing a trailing
                                                // wait item (role -99) first.
                                                if (last.getSeq() == 0 && chatMoreActionMessage.getMsgType() == last.getMsgType() && chatMoreActionMessage.getRoleId() == last.getRoleId()) {
                                                    last.setMessageList(chatMoreActionMessage.getMessageList());
                                                    last.setSeq(chatMoreActionMessage.getSeq());
                                                    last.setSeqList(chatMoreActionMessage.getSeqList());
                                                    last.setSentStatus(chatMoreActionMessage.getSentStatus());
                                                    mAdapter.notifyItemChanged(mData.size() - 1);
                                                } else if (last.getSeq() != chatMoreActionMessage.getSeq()) {
                                                    if (last.getRoleId() == -99) {
                                                        mAdapter.deleteDiffUpdate(mData, mData.size() - 1);
                                                    }
                                                    mAdapter.addDiffUpdate(mData, chatMoreActionMessage);
                                                }
                                                // A seq above 0 marks the reply complete: the
                                                // callback is unregistered, sending unlocks,
                                                // balances refresh and the bottom stack slides back
                                                // in. A seq of 0 keeps sending locked.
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
                                    }
                                } catch (Exception exception) {
                                    exception.printStackTrace();
                                }
                            }
                        });
                    } else {
                        ReceiveRecordBean bean = HttpReceiveUtil.INSTANCE.getReceiveRecord(this.sessionId);
                        if (bean != null && bean.getContent() != null) {
                            // The stored content and its UTF byte length are passed to chatWatch
                            // for replay.
                            byte[] buf = bean.getContent().getBytes();
                            getViewModel().chatWatch(sessionId, npcId, bean.getTraceparent(), bean.getContent(), buf.length, true, sceneRoleBeanList);
                        }
                    }
                }
            }
        };

        // Any member level change reloads the chat costs.
        UserVipLevelUtils.INSTANCE.getAccountUserMemberLiveData().observe(this, new Observer<AccountUserMember>() {
            @Override
            public void onChanged(AccountUserMember accountUserMember) {
                getViewModel().chatUseCosts();
            }
        });

        // Stores the free reply count and re-evaluates the power and close-edit indicators.
        getViewModel().getChatBalanceCountLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {

                noVipChatCount = integer;
                checkNoBuySuperValueShow();
            }
        });

        // On a non-empty response, the last bean's seq and seqList are written into the message at
        // sendPosition. The reply timeout restarts as "send02" and tools for the session are
        // reopened. A null or empty response unlocks sending; an out-of-range sendPosition leaves
        // everything as it is.
        sendMessageObserver = backoffBean -> {
            if (backoffBean != null && backoffBean.size() > 0) {
                this.isSend = true;
                if (sendPosition <= mData.size() - 1 && sendPosition >= 0) {
                    ActionMessageBean bean = backoffBean.get(backoffBean.size() - 1);
                    mData.get(sendPosition).setSeq(bean.getSeq());
                    if (bean.getSeqList().size() > 0) {
                        mData.get(sendPosition).setSeqList(bean.getSeqList());
                    }

                    isFirstOpenChat = false;
                    setLimitSend(true);

                    ChatShuShuManager.chatSendMessage(sessionId, mData.get(sendPosition));

                    sendPosition = -1;

                    startTimeOutTimer("send02");

                    setBottomToolsOpen(true);
                }
            } else {
                setLimitSend(false);
            }
        };

        getViewModel().getSendMessageStatusLiveData().observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Status 0 is ignored. Any other status removes a trailing wait placeholder, and a
                // negative one also toasts a failure and unlocks sending.
                if (integer == 0 || mData.size() <= 0) {
                    return;
                }
                ChatMoreActionMessage chatMoreActionMessage = mData.get(mData.size() - 1);
                if (MsgType.WAIT_RECEIVE == chatMoreActionMessage.getMsgType()) {
                    int waitIndex = mData.size() - 1;
                    mData.remove(waitIndex);
                    mAdapter.notifyItemRemoved(waitIndex);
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
                // Empty or "null" jump data keeps the previous value; initJumpSceneList later
                // applies what is stored.
                if (!TextUtils.isEmpty(s) && !"null".equals(s)) {
                    jumpString = s;
                }
            }
        });

        getViewModel().getMapUnlockLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String s) {
                if (!TextUtils.isEmpty(s) && !"null".equals(s) && !isShowUnlock) {
                    isShowUnlock = true;
                    ToastUtils.showShort("新的场景和剧本已解锁");
                }
            }
        });


        // Each successful part of an edit increments responseCount. When it reaches
        // needResponseCount, consumption is recorded for types 6 and 7 and the function message
        // takes a deep copy of the new content. Example: with 3 expected and an empty delete part
        // already counted, two successes finish the edit.
        updateMoreMessageObserver = number -> {
            if (number == 0) {
                responseCount++;
                if (responseCount == needResponseCount) {
                    if (mainType == 6 || mainType == 7) {
                        getViewModel().msgOperationConsume(mainType, sessionId, updateUnionId, subType).observe(ActionChatActivity.this, msgOperationConsumeObserver);
                    }

                    if (functionPosition > -1 && functionPosition < mData.size()) {
                        ChatMoreActionMessage chatMoreActionMessage = mData.get(functionPosition);
                        List<ActionMessageBean> backoffBean = JsonUtils.fromJson(JsonUtils.toJson(updateMoreMessageList), new TypeToken<List<ActionMessageBean>>() {
                        });
                        chatMoreActionMessage.setMessageList(backoffBean);
                        chatMoreActionMessage.setFunction(false);
                        mAdapter.notifyItemChanged(functionPosition);
                    }
                }
            }
        };


        // Rebuilds the refreshed message from replaceContent with the original seq and puts it
        // back at the same index; when that index was the last one, the new message is appended.
        replaceMoreMessageObserver = resultCode -> {
            if (resultCode == 0) {
                if (functionPosition > -1 && functionPosition < mData.size()) {
                    try {
                        ChatMoreActionMessage chatMoreActionMessage = mData.get(functionPosition);
                        JSONArray contentCategoryList = MessagePackUtil.readMoreMessageXML(replaceContent);
                        if (contentCategoryList.length() > 0) {
                            ChatMoreActionMessage msg = MoreActionMessageCreateUtil.createXmlHttpReceiveMessage(contentCategoryList.getString(contentCategoryList.length() - 1), chatMoreActionMessage.getSeq(), sceneRoleBeanList, 0, sessionId, npcId);
                            msg.setContent(replaceContent);
                            msg.setFunction(false);

                            mData.remove(functionPosition);
                            if (functionPosition > mData.size() - 1) {
                                mData.add(msg);
                                mAdapter.notifyItemChanged(mData.size() - 1);
                            } else {
                                mData.add(functionPosition, msg);
                                mAdapter.notifyItemChanged(functionPosition);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        };

        // Delete only runs for a function position above 0 and when isNeedDelete is set. If the
        // target is a user message, the following NPC message is also removed when its seqList
        // contains any deleted seq. Then the target is removed, diffed, functionPosition reset and
        // consumption recorded.
        deleteMessageObserver = resultCode -> {
            if (resultCode == 0) {
                if (functionPosition > 0 && isNeedDelete && functionPosition < mData.size()) {

                    List<ChatMoreActionMessage> oldData = JsonUtils.fromJson(JsonUtils.toJson(mData), new TypeToken<List<ChatMoreActionMessage>>() {
                    });

                    ChatMoreActionMessage deleteMessage = null;
                    if (mData.get(functionPosition).getFromNpc() != 1 && functionPosition + 1 < mData.size()) {
                        deleteMessage = mData.get(functionPosition + 1);
                    }

                    if (deleteMessage != null && deleteMessage.getFromNpc() == 1) {
                        for (int seq : mDeleteSeqList) {
                            if (deleteMessage.getSeqList().contains(seq)) {
                                mData.remove(deleteMessage);
                            }
                        }
                    }

                    mData.remove(functionPosition);
                    mAdapter.notifyDiffChat(oldData, mData);

                    functionPosition = -1;

                    getViewModel().msgOperationConsume(mainType, sessionId, updateUnionId, subType).observe(ActionChatActivity.this, msgOperationConsumeObserver);
                }
            }
        };


        // The inserted message goes right after functionPosition, or to the end when the adapter
        // reports that position as the real last item. The list then scrolls down and balances
        // refresh.
        insertMessageObserver = message -> {
            if (message != null && functionPosition > 0) {
                List<ChatMoreActionMessage> oldData = JsonUtils.fromJson(JsonUtils.toJson(mData), new TypeToken<List<ChatMoreActionMessage>>() {
                });
                if (mAdapter.isRealLast(functionPosition)) {
                    mData.add(message);
                } else {
                    mData.add(functionPosition + 1, message);
                }
                mAdapter.notifyDiffChat(oldData, mData);
                isNeedFullScroll = true;
                fullScrollDown();

                refreshAccount();
            }
        };

        // A non-empty inserted array locks sending and is converted to message records that play
        // locally as "playBefore".
        qusetionInsertReceiveMessageObserver = array -> {
            if (array != null && array.length() > 0) {

                Timber.tag("initQuestionData").d("qusetionInsertReceiveMessageObserver:" + array.toString());
                setLimitSend(true);
                Timber.tag("ttabb").d("qusetionInsertReceiveMessageObserver:");
                postPlayBefore(MessageRecordUtil.getMessageRecord(sessionId, npcId, array, mStoryEntity), true, false, "playBefore");
            }
        };
        //是否是点击了刷新返回
        refreshMessageObserver = (integer) -> {
            // Code 0 locks sending and marks that no extra refresh wait item is needed.
            if (integer == 0) {
                setLimitSend(true);
                isNeedAddRefreshWait = false;
            }
        };

        // After consumption is recorded, balances are reloaded.
        msgOperationConsumeObserver = (Integer integer) -> {
            if (integer == 0) {
                refreshAccount();
            }
        };

        getViewModel().getRoles().observe(this, new Observer<StoryEntity>() {
            @Override
            public void onChanged(StoryEntity storyEntity) {
                if (storyEntity == null) {
                    return;
                }

                // The first non-null story entity triggers the enter animation. Its roles go to
                // both the adapter and sceneRoleBeanList.
                mStoryEntity = storyEntity;
                openAnimation();

                currentStoryEntity = storyEntity;
                lastSummary = storyEntity.getSummary();
                sceneId = storyEntity.getSceneId();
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
                // Values below 1 leave prevSessionId as it was.
                if (integer < 1) {
                    return;
                }
                prevSessionId = integer;
            }
        });

        // Dispatches on the echoed check type: 2 send, 6 delete, 7 update, 3 regenerate, 5 insert
        // system, 4 refresh, 9 tool, 12 revelation. A failed check leads to a purchase dialog
        // instead.
        checkAccountObserver = accountMoneyBean -> {
            if (accountMoneyBean != null) {
                //type : 4，刷新，type : 5，插入系统消息
                if (accountMoneyBean.isPass()) {
                    if (accountMoneyBean.getType() == 2) {
                        if (isFirstSendMessage) {
                            ToastImgUtils utils = ToastImgUtils.init(ActionChatActivity.this);
                            utils.setPosition(Gravity.BOTTOM);
                            utils.setBackground(Color.WHITE);
                            ToastImgUtils.show("每次回复消耗 " + ChatPowerChargeDialog.getCost(2) + "点体力", com.cyvolio.lib_res.R.drawable.icon_power);

                            isFirstSendMessage = false;
                        }
                        // Open function menus are closed before the send so no message stays
                        // highlighted.
                        for (int i = 0; i < mData.size(); i++) {
                            ChatMoreActionMessage chatMoreActionMessage = mData.get(i);
                            if (chatMoreActionMessage.isFunction()) {
                                chatMoreActionMessage.setFunction(false);
                                mAdapter.notifyItemChanged(i);
                            }
                        }
                        sendMessage();
                    } else if (accountMoneyBean.getType() == 6) {
                        deleteMessageDialog(functionMessgae, functionPosition);
                    } else if (accountMoneyBean.getType() == 7) {
                        updateMessage(functionMessgae);
                    } else if (accountMoneyBean.getType() == 3) {
                        // Regenerate opens the refresh page for the nearest message before
                        // functionPosition with seq above 2. Example: seqs 5, 6, 7 with the menu
                        // on 7 choose 6. The result comes back as request 1001.
                        mAdapter.setMoreAnswerSeq(functionPosition);
                        mAdapter.addNewAnswerContent(functionMessgae.getMessageList());
                        for (int i = mData.size() - 1; i > -1; i--) {
                            ChatMoreActionMessage chatMoreActionMessage = mData.get(i);
                            if (chatMoreActionMessage.getSeq() > 2) {
                                if (i < functionPosition) {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("seq", chatMoreActionMessage.getSeq());
                                    bundle.putInt("sessionId", sessionId);
                                    bundle.putInt("sceneId", sceneId);
                                    bundle.putInt("npcId", npcId);
                                    bundle.putParcelableArrayList("messageList", new ArrayList<ActionMessageBean>(functionMessgae.getMessageList()));
                                    bundle.putParcelableArrayList("role", sceneRoleBeanList);
                                    bundle.putInt("REQUEST_CODE", 1001);
                                    replaceContent = "";
                                    RouterManager.getInstance().open(this, "refresh/more/role/message", bundle);

                                    ChatShuShuManager.chatMessageFunctionClick(sessionId, functionMessgae.getSeq(), "refresh", functionMessgae.getMsgType(), functionMessgae.getFromNpc());
                                    mBinding.llLoading.setVisibility(View.GONE);
                                    return;
                                }
                            }
                        }
                    } else if (accountMoneyBean.getType() == 5) {
                        insertSystemMessage(functionMessgae, functionPosition);
                    } else if (accountMoneyBean.getType() == 4) {
                        isNeedAddRefreshWait = true;
                        getViewModel().reChatSystemMessage(sessionId, functionMessgae.getSeq(), npcId, true, sceneRoleBeanList).observe(ActionChatActivity.this, refreshMessageObserver);
                    } else if (accountMoneyBean.getType() == 9) {
                        if (null != mToolsBean) {
                            sendMessageMethod(MessageCreateUtils.getSendToolsMessage(mToolsBean.getPrompt()), false);
                        }
                    } else if (accountMoneyBean.getType() == 12) {
                        openRevelation();
                    }
                } else {
                    // A failed check picks a dialog: cost type 2 shows the gold dialog. Otherwise
                    // the power dialog shows if super value was bought or the banner was seen; the
                    // first time the inline banner shows for 3 seconds and is remembered.
                    boolean isBuySuperValue = (boolean) Config.getValue(BaseConfigKey.IS_BUY_SUPER_VALUE);
                    boolean isShowFisrtNoPower = (boolean) Config.getValue(BaseConfigKey.IS_SHOW_FIRST_NO_POWER);

                    int costType = ChatPowerChargeDialog.getCostType(accountMoneyBean.getType());
                    if (costType == 2) {
                        mChatBottomStackAdapter.setJumping(false);
                        showNoGoldDialog(accountMoneyBean);
                    } else if (isBuySuperValue || isShowFisrtNoPower) {
                        showNoPowerDialog(accountMoneyBean);
                    } else {
                        mBinding.llNoPower.setVisibility(View.VISIBLE);
                        Config.setValue(BaseConfigKey.IS_SHOW_FIRST_NO_POWER, true);
                        mBinding.llNoPower.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                mBinding.llNoPower.setVisibility(View.GONE);
                                showNoPowerDialog(accountMoneyBean);
                            }
                        }, 3000);

                    }
                    // Failed send or tool checks rebuild the bottom stack and unlock sending so
                    // the user can retry.
                    if (accountMoneyBean.getType() == 2 || accountMoneyBean.getType() == 9) {
                        initBottom();
                        setLimitSend(false);
                    }
                }
            } else {
                ToastUtils.showShort("数据异常,请退出重试");
            }
            // The loading overlay is hidden after every check result, including the null-response
            // toast.
            mBinding.llLoading.setVisibility(View.GONE);
        };

        accountObserver = response -> {
            if (response != null && response.size() > 0) {
                userAccount.clear();
                userAccount.addAll(response);
                checkNoBuySuperValueShow();
            }

        };

        // While not resumed, reports are dropped entirely, so the stored state can lag until the
        // next report. Going offline disables send; coming back enables it only when the last
        // message is a user message with content.
        NetworkHelper.getIsNetworkAvailable().observe(this, available -> {
            if (!onResume) {
                return;
            }
            if (mNetworkAvailable != available) {
                ToastUtils.showShort(available ? "网络重新连接" : "网络断开连接");
            }
            mNetworkAvailable = available;
            showErrorTips(available);
            if (!available) {
                mChatBottomStackAdapter.getSendMessage().setEnabled(false);
            } else {
                if (mData.size() > 0) {
                    ChatMoreActionMessage content = mData.get(mData.size() - 1);
                    if (content.getFromNpc() == 0) {
                        mChatBottomStackAdapter.getSendMessage().setEnabled(!MessagePackUtil.isActionMessageNull(content.getMessageList()));
                    }
                }
            }
        });

        getViewModel().getActionMessagehLiveData().observe(this, message -> {
            try {
                JSONObject jsonObject;
                // The message is JSON with an ACTION string, status, messageType, sessionId and
                // receiveSeqList. They are passed on as pageMessageType, messageCount, actionList,
                // sessionId and data.
                jsonObject = new JSONObject(message);
                String encryptString = jsonObject.optString("ACTION");
                int status = jsonObject.optInt("status");
                int messageType = jsonObject.optInt("messageType");
                int sessionId = jsonObject.optInt("sessionId");
                String receiveSeqList = jsonObject.optString("receiveSeqList");
                parseAction(status, messageType, receiveSeqList, sessionId, encryptString);
            } catch (Exception e) {
                e.printStackTrace();
            }

        });

        getViewModel().getActionUIhLiveData().observe(this, message -> {
            parseUI(message);
            // Every UI response is parsed, but only the first one opens the chat.
            if (!isHaveOpen) {
                isHaveOpen = true;
                getViewModel().openGameChat(sessionId, prevSessionId, topicId, sceneId, storyId, roleContent, mapAddr, false).observe(ActionChatActivity.this, openChatObserver);
            }
        });
    }

    /**
     * Returns the first userList entry's userRoleName, or an empty string when the list is
     * missing, empty or unreadable.
     */
    private String getUserName() {
        if (userList != null && userList.length() > 0) {
            try {
                return userList.getJSONObject(0).optString("userRoleName");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * Applies scene UI JSON: title, background, role bar, jump options, tools and input hints. Any
     * exception stops the remaining steps and is only printed, and lastUI is then left unchanged.
     */
    private void parseUI(String data) {
        try {
            JSONObject object = new JSONObject(data);
            String title = object.optString("title");
            String bg = object.optString("bg");
            JSONArray roleList = object.optJSONArray("roleList");
            JSONArray opList = object.optJSONArray("opList");
            JSONArray toolList = object.optJSONArray("toolList");
            String defaultInput = object.optString("defaultInput");

            userList = object.optJSONArray("userList");
            qishiList = object.optString("qishiList");
            // Runs after userList and qishiList are set, because checkStartWave reads both.
            checkStartWave();
            MessageParseActionUtils.setUserRole(sessionId,data);

            // A role list also saves the whole JSON in the local store keyed by session, which
            // openChatObserver reads back.
            if (roleList != null) {
                mAdapter.initActionRoles(roleList.toString());
                initChatRoleList(null, roleList.toString());
                // 保存起来
                ActionChatUIDaoUtilsStore.getInstance().insert(new ActionChatUIBean(Long.valueOf(sessionId), data));
            }

            // 设置标题
            mBinding.tvTitle.setText(title);

            // 设置背景
            if (!TextUtils.isEmpty(bg)) {
                // Only values starting with http load. The bitmap is drawn at screen width by
                // imageBg height, and the enter animation starts after a load or the fallback
                // image.
                if (bg.startsWith("http") || bg.startsWith("https://")) {
                    Glide.with(this).load(bg).diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(new ImageViewTarget<Drawable>(mBinding.imageBg) {
                                @Override
                                public void onLoadStarted(@Nullable Drawable placeholder) {
                                    super.onLoadStarted(placeholder);
                                }

                                @Override
                                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                    super.onLoadFailed(errorDrawable);
                                    Drawable drawable = getDrawable(com.cyvolio.lib_res.R.drawable.icon_action_chat_scene_error_img);
                                    Bitmap bitmap = BitmapUtil.getBitmapByDrawable(Objects.requireNonNull(drawable), DensityUtil.getScreenWidth(ActionChatActivity.this), mBinding.imageBg.getHeight());
                                    mBinding.imageBg.setImageBitmap(bitmap);
                                    openAnimation();
                                }

                                // Left empty so Glide does not set the drawable itself; the
                                // callbacks below set a scaled bitmap instead.
                                @Override
                                protected void setResource(@Nullable Drawable resource) {
                                }

                                @Override
                                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                    super.onResourceReady(resource, transition);
                                    Bitmap bitmap = BitmapUtil.getBitmapByDrawable(resource, DensityUtil.getScreenWidth(ActionChatActivity.this), mBinding.imageBg.getHeight());
                                    mBinding.imageBg.setImageBitmap(bitmap);
                                    openAnimation();
                                }
                            });
                }
            }
            // A non-empty opList fills the jump_scene card as ActionOption data at stack position
            // 0.
            for (ChatBottomStackBean item : chatBottomStack) {
                if ("jump_scene".equals(item.getType()) && opList != null && opList.length() > 0) {
                    item.setData(opList.toString());
                    item.setBranchType("ActionOption");
                    mChatBottomStackAdapter.updateData(0, item, false);
                }
            }
            boolean hasToolList = false;
            for (ChatBottomStackBean item : chatBottomStack) {
                if ("tools_function".equals(item.getType())) {
                    item.setData(toolList.toString());
                    item.setBranchType("actionTools");
                    mChatBottomStackAdapter.updateData(1, item, false);
                    hasToolList = true;
                }
            }
            // Without a tools card one is inserted at index 1 when the stack has more than one
            // card, else at 0: [jump, edit] becomes [jump, tools, edit] and [edit] becomes [tools,
            // edit].
            if (!hasToolList) {
                ChatBottomStackBean item = new ChatBottomStackBean();
                item.setType("tools_function");
                item.setBranchType("actionTools");
                item.setData(toolList.toString());
                chatBottomStack.add(chatBottomStack.size() > 1 ? 1 : 0, item);
                initBottom();
            }

            //设置输入框tips
            List<ActionChatInputBean> inputList = JsonUtils.fromJson(defaultInput, new TypeToken<List<ActionChatInputBean>>() {
            });
            // The input instruction decides the target: action and dialog set the tag and hint for
            // their field, title sets the adapter's title tag.
            for (ActionChatInputBean item : inputList) {
                if ("action".equals(item.getInputIns())) {
                    actionInputTag = item.getInputTag();
                    mAdapter.setDefaultActionInput(actionInputTag);

                    mChatBottomStackAdapter.setDefaultActionInput(item.getInputHint());
                    mChatBottomStackAdapter.getEditAction().setHint(item.getInputHint());
                } else if ("dialog".equals(item.getInputIns())) {
                    dialogInputTag = item.getInputTag();
                    mAdapter.setDefaultDialohInput(dialogInputTag);

                    mChatBottomStackAdapter.setDefaultDialohInput(item.getInputHint());
                    mChatBottomStackAdapter.getEditMessage().setHint(item.getInputHint());
                } else if ("title".equals(item.getInputIns())) {
                    titleTag = item.getInputTag();
                    mAdapter.setDefaultTitleTag(titleTag);
                }
            }

            lastUI = data;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the horizontal role bar. Nothing is done when the cached UI row has empty content and
     * no role JSON is given. Role JSON, when present, replaces the list built from
     * selectRolesList.
     */
    private void initChatRoleList(List<StoryEntity.SelectRoles> selectRolesList, String roleList) {
        List<ActionRoleNameImageBean> list = new ArrayList<>();
        ActionChatUIBean actionChatUIBean = ActionChatUIDaoUtilsStore.getInstance().queryBySessionId(sessionId);
        if (actionChatUIBean != null && TextUtils.isEmpty(actionChatUIBean.getContent()) && TextUtils.isEmpty(roleList)) {
            return;
        }

        if (selectRolesList != null) {
            for (StoryEntity.SelectRoles item : selectRolesList) {
                ActionRoleNameImageBean bean = new ActionRoleNameImageBean();
                bean.setRoleName(item.getName());
                bean.setRoleGender("");
                bean.setRoleImage(item.getAvatar());
                list.add(bean);
            }
        }

        if (!TextUtils.isEmpty(roleList)) {
            list = JsonUtils.fromJson(roleList, new TypeToken<List<ActionRoleNameImageBean>>() {
            });
        }

        if (mRoleAdapter == null) {
            mRoleAdapter = new ChatActionRoleAdapter();
            mBinding.rvRoles.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            mBinding.rvRoles.setAdapter(mRoleAdapter);
            mRoleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                    // Tapping a role only moves the adapter's selection.
                    mRoleAdapter.updateSelected(position);
                }
            });
        }

        mRoleAdapter.setNewData(list);
        mRoleAdapter.notifyDataSetChanged();
    }

    /**
     * Handles one streamed reply. chatList is walked from its last entry, and the first entry that
     * yields a message is processed before the loop breaks, so one message per call is shown.
     */
    private void parseAction(int pageMessageType, int messageCount, String actionList, int sessionId, String data) {
        try {
            JSONObject object = new JSONObject(data);
            JSONArray chatList = object.optJSONArray("chatList");
            if (chatList != null) {
                for (int i = chatList.length() - 1; i > -1; i--) {
                    JSONObject jsonObject = chatList.getJSONObject(i);
                    String roleName = jsonObject.optString("roleName");
                    String messageType = jsonObject.optString("messageType");
                    JSONArray messageList = jsonObject.optJSONArray("data");
                    List<Integer> messageActionList = JsonUtils.fromJson(actionList, new TypeToken<List<Integer>>() {
                    });
                    ChatMoreActionMessage chatMoreActionMessage = MessageCreateUtils.createActionMessage(messageList, pageMessageType, messageType, messageActionList, sessionId, roleName);
                    if (chatMoreActionMessage == null)
                        continue;

                    // A reply is arriving, so the pending timeout is stopped.
                    if (mBaseTimer != null) {
                        mBaseTimer.killTimer();
                    }

                    // 到这里，前面应该显示msgType=WAIT或msgType=RECEIVE_ERROR的message
                    // 收到新消息后，把WAIT和RECEIVE_ERROR移除
                    mBinding.rvChatMessage.post(new Runnable() {
                        @Override
                        public void run() {
                            // Reads the last item without a size check, so it needs at least one
                            // message in the list. Trailing wait, error and failure-system items
                            // are dropped first.
                            ChatMoreActionMessage lastItem = mData.get(mData.size() - 1);
                            if (lastItem.getMsgType() == MsgType.RECEIVE_ERROR ||
                                    lastItem.getMsgType() == MsgType.WAIT_RECEIVE ||
                                    (lastItem.getMsgType() == MsgType.SYSTEM
                                            && "服务器响应失败".equals(lastItem.getLogContent())))
                                mData.remove(lastItem);

                            lastItem = mData.get(mData.size() - 1);
                            boolean isSameRole = lastItem.getRoleName() != null && lastItem.getRoleName().equals(chatMoreActionMessage.getRoleName());
                            String lastMessage = MessageCreateUtils.getMessageContent(lastItem);
                            String newMessage = MessageCreateUtils.getMessageContent(chatMoreActionMessage);
                            // Content under half the previous length starts a new message rather
                            // than overwriting: last 40 chars and new 15 chars gives 15 < 20, so
                            // it is appended.
                            if (!TextUtils.isEmpty(lastMessage) && newMessage.length() < lastMessage.length() * 1.0f / 2) {
                                Timber.tag("TT-HttpReceiveUtil").e("chatWatch   addDiffUpdate:" + chatMoreActionMessage.getMessageList().toString());
                                lastItem.setSentStatus(MsgSendStatus.SENT);
                                mAdapter.notifyItemChanged(mData.size() - 1, ChatActionAdapter.UPDATE_MESSAGE_STATUS);
                                List<ChatMoreActionMessage> oldList = JsonUtils.fromJson(JsonUtils.toJson(mData), new TypeToken<List<ChatMoreActionMessage>>() {
                                });
                                mData.add(chatMoreActionMessage);
                                mAdapter.notifyDiffChat(oldList, mData);
                                return;
                            } else {
                                // Same type and same role name overwrite the last message in
                                // place. Otherwise a new message is appended unless both are
                                // system messages.
                                if (chatMoreActionMessage.getMsgType() == lastItem.getMsgType() && isSameRole) {
                                    lastItem.setMessageList(chatMoreActionMessage.getMessageList());
                                    lastItem.setSeq(chatMoreActionMessage.getSeq());
                                    lastItem.setSeqList(chatMoreActionMessage.getSeqList());
                                    lastItem.setSentStatus(chatMoreActionMessage.getSentStatus());
                                    Timber.tag("TT-HttpReceiveUtil").e("chatWatch   update:" + lastItem.getMessageList().toString());
                                    mAdapter.notifyItemChanged(mData.size() - 1);
                                } else if (chatMoreActionMessage.getMsgType() != MsgType.SYSTEM
                                        || lastItem.getMsgType() != MsgType.SYSTEM) {
                                    Timber.tag("TT-HttpReceiveUtil").e("chatWatch   addDiffUpdate:" + chatMoreActionMessage.getMessageList().toString());
                                    lastItem.setSentStatus(MsgSendStatus.SENT);
                                    mAdapter.notifyItemChanged(mData.size() - 1, ChatActionAdapter.UPDATE_MESSAGE_STATUS);
                                    List<ChatMoreActionMessage> oldList = JsonUtils.fromJson(JsonUtils.toJson(mData), new TypeToken<List<ChatMoreActionMessage>>() {
                                    });
                                    mData.add(chatMoreActionMessage);
                                    mAdapter.notifyDiffChat(oldList, mData);
                                }
                            }
                            // A server seq above 0 ends the reply: UI reloads, sending unlocks,
                            // the stack returns and the jump card refreshes. Otherwise the timeout
                            // restarts as "receive01".
                            if (chatMoreActionMessage.getSeq() > 0) {
                                getViewModel().getActionUI(sessionId, mCustomId);
                                setLimitSend(false);
                                initBottom();
                                if(!isNeedCheckClickTips){
                                    isNeedCheckClickTips = true;
                                }
                                refreshAccount();
                                setMessageContentHeight();
                                mBinding.chatBottomStackView.setTranslationX(0);
                                mBinding.edgeChatMessage.setOtherEdgeWidth("bottom", 15);
                                mBinding.noBottomViewSpace.setVisibility(View.GONE);
                                mBinding.chatBottomStackView.onFirstOpen(-1);
                                initJumpSceneList(false);
                            } else {
                                startTimeOutTimer("receive01");
                            }

                            // Auto-scroll turns on only if the list already sits at the bottom.
                            if (ChatSceneUtil.isSlideToBottom(mBinding.rvChatMessage)) {
                                isNeedFullScroll = true;
                            }
                            fullScrollDown();
                        }
                    });
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs the enter animation once. On finish it sizes the list, force-loads history before the
     * first message and scrolls down with no delay.
     */
    private void openAnimation() {
        if (isShowEnter) return;
        AnimationUtil.chatPageEnterAnimation(isFirstOpenChat, mBinding.clContent, mBinding.rvChatMessage, mBinding.edgeChatMessage,
                mBinding.noBottomViewSpace, mBinding.chatBottomStackView, new AnimationUtil.ChatEnterFinishCallback() {
                    @Override
                    public void onChatEnterFinishCallback() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (isShowEnter) return;
                                setMessageContentHeight();
                                whenceType = "before";
                                loadMoreMessage(whenceType, true);
                                isNeedFullScroll = true;
                                fullScroll(0);
                                isShowEnter = true;
                            }
                        });
                    }
                });
    }

    /**
     * Any dialog result refreshes balances. Confirming opens the shop list with ShowPage 1 and
     * isVip 1 and reports the shortfall.
     */
    private void showNoPowerDialog(AccountMoneyBean managerMoney) {
        ServiceManager.INSTANCE.get(ShopService.class).showNoEnoughPowerDialog(new ShowNoEnoughPowerCallback() {
            @Override
            public void onShowNoEnoughPowerCallback(boolean isConfirm) {
                refreshAccount();
                if (!isConfirm) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putInt("ShowPage", 1);
                bundle.putInt("isVip", 1);
                RouterManager.getInstance().open(ActionChatActivity.this, "supply/shop/list", bundle);
                ChatShuShuManager.chatNoEnoughPower(sessionId, sceneId, "chat");
            }
        });
    }

    /**
     * Same as the power dialog, but it shows the current balance and opens the shop with isVip 0.
     */
    private void showNoGoldDialog(AccountMoneyBean managerMoney) {
        ServiceManager.INSTANCE.get(ShopService.class).showNoEnoughGoldDialog(
                managerMoney.getBalance(), new ShowNoEnoughPowerCallback() {
                    @Override
                    public void onShowNoEnoughPowerCallback(boolean isConfirm) {
                        refreshAccount();
                        if (!isConfirm) {
                            return;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putInt("ShowPage", 1);
                        bundle.putInt("isVip", 0);
                        RouterManager.getInstance().open(ActionChatActivity.this, "supply/shop/list", bundle);
                        ChatShuShuManager.chatNoEnoughPower(sessionId, sceneId, "chat");
                    }
                });
    }

    /**
     * Seeds balances from the cached Config JSON; a missing cache keeps the current list.
     */
    private void initUserAccount() {
        List<AccountMoneyBean> accountList = JsonUtils.fromJson((String) Config.getValue(BaseConfigKey.USER_ACCOUNT), new TypeToken<List<AccountMoneyBean>>() {
        });
        if (accountList == null) return;
        userAccount.clear();
        userAccount.addAll(accountList);
    }

    /**
     * Spreads balances by currency: 1 power, 2 gold, 3 diamond. Power is stored in Config, where
     * the continue button compares it with the cost. For non-VIP users with power 1, tvNoChatPower
     * is shown.
     */
    private void checkNoBuySuperValueShow() {
        if (userAccount.size() < 1) return;
        for (AccountMoneyBean bean : userAccount) {
            int currency = bean.getCurrency();
            long balance = bean.getBalance();
            bean.getLimit();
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
        if (UserVipLevelUtils.INSTANCE.getUserLevel() > 0) {
            mBinding.imgCloseEdit.setVisibility(mLimit && !isFirstOpenChat ? View.VISIBLE : View.GONE);
            mBinding.tvNoChatPower.setVisibility(View.GONE);
        } else {
            // Non-VIP users see the close-edit overlay unless sending is free, count and power
            // both suffice, or it is a first open.
            mBinding.imgCloseEdit.setVisibility(((!mLimit && noVipChatCount != 0 && mPowerBalance >= 2) || (isFirstOpenChat)) ? View.GONE : View.VISIBLE);
            mBinding.tvNoChatPower.setVisibility((noVipChatCount != 0 && mPowerBalance >= 2) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * 是否展示错误提醒
     */
    private void showErrorTips(boolean isNetOk) {
        String tips = "當前網絡不可以用，請稍後再來";
        if (!isNetOk) {
            tips = "网络连接不稳定，请检查您的网络后再试。";
            isFirstShow = false;
        } else {
            //什么都没接收到退出
            if (sessionId < 1 && (roleContent == null || roleContent.isEmpty()))
                return;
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
                                    getViewModel()
                                            .openGameChat(sessionId, prevSessionId, topicId, sceneId, storyId, roleContent, mapAddr, true)
                                            .observe(ActionChatActivity.this, openChatObserver);
                                }
                            }
                        });

                    }
                });
            } else {
                isFirstShow = false;
            }
        }
        mBinding.tvErrorTips.setText(tips);
        mBinding.llErrorTips.setVisibility(isNetOk ? View.GONE : View.VISIBLE);
    }

    /**
     * 发送错误。30秒后
     */
    private void startTimeOutTimer(String taskId) {
        mBaseTimer.startTimer(30 * 1000, new BaseTimer.TimerCallBack() {
            @Override
            public void callback() {
                ChatMoreActionMessage lastMessage = mData.get(mData.size() - 1);
                boolean isWaitingReceive = lastMessage.getMsgType() == MsgType.WAIT_RECEIVE ||
                        lastMessage.getSentStatus() == MsgSendStatus.SENDING;
                if (isWaitingReceive) {
                    mData.remove(mData.size() - 1);
                }
                mAdapter.addDiffUpdate(mData, MoreActionMessageCreateUtil.createReceiveErrorMessage(sessionId, npcId, "服务器响应失败:" + taskId));
                setLimitSend(false);
                refreshAccount();
                setMessageContentHeight();
                mBinding.chatBottomStackView.setTranslationX(0);
                mBinding.edgeChatMessage.setOtherEdgeWidth("bottom", 15);
                mBinding.noBottomViewSpace.setVisibility(View.GONE);
                mBinding.chatBottomStackView.onFirstOpen(-1);//重置opt
            }
        });
    }

    /**
     * Each call observes a new balance LiveData with the shared accountObserver.
     */
    private void refreshAccount() {
        getViewModel()
                .balanceDetail()
                .observe(this, accountObserver);
    }

    /**
     * Acts only on a real change of the pressed state.
     */
    private void setHeightShow(boolean isShow) {
        if (mPress == isShow) return;
        mPress = isShow;
        startAnimator(isShow);
    }

    /**
     * Pressing sets the edge width to 0 at once. Releasing animates it linearly from its drawn
     * size to 284 over 1000 ms, for example from 0 up to 284.
     */
    private void startAnimator(boolean isShow) {
        if (mAnimator != null) mAnimator.cancel();
        if (isShow) {
            mBinding.edgeChatMessage.setEdgeWidth(0);
        } else {
            int makeHeight = (int) mBinding.edgeChatMessage.getDrawSize();
            mAnimator = ValueAnimator.ofFloat(makeHeight, 284);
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
                public void onAnimationStart(android.animation.Animator animation) {
                    super.onAnimationStart(animation);
                }

                @Override
                public void onAnimationEnd(android.animation.Animator animation) {
                    super.onAnimationEnd(animation);
                }
            });
            mAnimator.start();
        }
    }

    private void initClicks() {

        mBinding.imgBack.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Back first leaves multi-select mode before closing the screen.
                        if (mAdapter.isEdit()) {
                            exitEdit();
                            return;
                        }
                        finish();
                    }
                });

        mBinding.clPower.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ViewUtil.isFastClick()) return;

                        if (mBinding.clGoldDiamond.getVisibility() == View.VISIBLE) {
                            mBinding.clGoldDiamond.setVisibility(View.GONE);
                        } else {
                            mBinding.clGoldDiamond.setVisibility(View.VISIBLE);
                        }
                    }
                });

        mBinding.clRoles.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ViewUtil.isFastClick()) return;

                        // Expands or collapses the role bar and turns the arrow 180 degrees to
                        // match.
                        AnimationUtil.chatPowerAnimator(!isOpen, mBinding.clRoles);

                        if (!isOpen) {
                            mBinding.imgOpenArrow.setRotation(180);
                            isOpen = true;
                        } else {
                            mBinding.imgOpenArrow.setRotation(0);
                            isOpen = false;
                        }
                    }
                });

        mBinding.tvNext.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (ViewUtil.isFastClick()) return;

                        // Continue is refused while sending is locked. A stored count of 0 shows
                        // the limit tip for 2 seconds, and power below the cost for type 2 opens
                        // the shop prompt. Otherwise continueSend runs and the count drops, for
                        // example from 3 to 2.
                        if (mLimit) {
                            ToastUtils.showShort("内容输出中");
                            return;
                        }

                        int moreRoleChatContinueCount =
                                MoreRoleChatContinueCountUtils.getMoreRoleChatContinueCount(
                                        sessionId);
                        if (moreRoleChatContinueCount == 0) {
                            mBinding.tvNextBg.setVisibility(View.VISIBLE);
                            mBinding.tvContinueCountTips.setVisibility(View.VISIBLE);
                            mBinding.tvNextBg.postDelayed(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            mBinding.tvNextBg.setVisibility(View.GONE);
                                            mBinding.tvContinueCountTips.setVisibility(View.GONE);
                                        }
                                    },
                                    2000);
                            return;
                        }

                        if ((Integer) Config.getValue(BaseConfigKey.USE_CHAT_POWER)
                                < ChatPowerChargeDialog.getCost(2)) {
                            ServiceManager.INSTANCE
                                    .get(ShopService.class)
                                    .showNoEnoughPowerDialog(
                                            new ShowNoEnoughPowerCallback() {
                                                @Override
                                                public void onShowNoEnoughPowerCallback(boolean flag) {
                                                    if (!flag) return;
                                                    Bundle bundle = new Bundle();
                                                    bundle.putInt("ShowPage", 1);
                                                    bundle.putInt("isVip", 1);
                                                    RouterManager.getInstance()
                                                            .open(
                                                                    ActionChatActivity.this,
                                                                    "supply/shop/list",
                                                                    bundle);
                                                }
                                            });

                            return;
                        }

                        getViewModel().continueSend(sessionId, npcId, sceneRoleBeanList);
                        moreRoleChatContinueCount--;
                        updateContinueCount(moreRoleChatContinueCount);
                    }
                });

        mBinding.rvChatMessage.setOnTouchListener(
                new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // Down and move set the pressed state and suspend auto-scroll. Up and
                        // cancel release it, and auto-scroll stays off if the list is not at the
                        // bottom. false lets the list still scroll.
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                            case MotionEvent.ACTION_MOVE:
                                setHeightShow(true);
                                isOnTouch = true;
                                break;
                            case MotionEvent.ACTION_UP:
                            case MotionEvent.ACTION_CANCEL:
                                setHeightShow(false);
                                isOnTouch = !ChatSceneUtil.isSlideToBottom(mBinding.rvChatMessage);
                                break;

                            default:
                                break;
                        }

                        return false;
                    }
                });
        mBinding.rvChatMessage.setOnScrollChangeListener(
                new View.OnScrollChangeListener() {
                    @Override
                    public void onScrollChange(
                            View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                        // Scrolling toward older messages turns auto-scroll off and cancels a
                        // pending scroll; reaching the bottom while moving down turns it back on.
                        int top = oldScrollY - scrollY;
                        if (top > 0) {
                            isNeedFullScroll = false;
                            mBinding.rvChatMessage.removeCallbacks(fullScrollRunnable);
                        } else if (ChatSceneUtil.isSlideToBottom(mBinding.rvChatMessage)
                                && scrollY - oldScrollY > 0) {
                            isNeedFullScroll = true;
                        }

                        // Dim the items above the first visible one while pressed, restore the visible ones
                        int startPos = layoutManager.findFirstVisibleItemPosition();
                        int i = startPos;

                        for (int j = 0; j < 3; j++) {
                            if (--startPos > -1) {
                                View itemView = layoutManager.findViewByPosition(startPos);
                                if (null != itemView) {
                                    TextView tvContent =
                                            itemView.findViewById(R.id.chatMessage);
                                    TextView tvName = itemView.findViewById(R.id.tvRoleName);
                                    if (null != tvContent) {
                                        tvContent.setAlpha(mPress ? 0.8f : 1.0f);
                                    }
                                    if (null != tvName) {
                                        tvName.setAlpha(mPress ? 0.8f : 1.0f);
                                    }
                                }
                            }

                            if (i < mData.size()) {
                                View itemView = layoutManager.findViewByPosition(i);
                                if (null != itemView) {
                                    TextView tvContent =
                                            itemView.findViewById(R.id.chatMessage);
                                    TextView tvName = itemView.findViewById(R.id.tvRoleName);
                                    if (null != tvContent) {
                                        tvContent.setAlpha(1.0f);
                                    }
                                    if (null != tvName) {
                                        tvName.setAlpha(1.0f);
                                    }
                                }
                            }
                            i++;
                        }

                        float scrollPercent =
                                (mBinding.rvChatMessage.computeVerticalScrollOffset() * 1.0f)
                                        / DipPixelUtil.dip2px(284);
                        float x = Math.max((1 - scrollPercent) * 1.25f, 1);

                        float y = mBinding.rvChatMessage.computeVerticalScrollOffset();
                        float z = Math.min(y / DipPixelUtil.dip2px(142), 1.0f);

                        // Near the top, with no request pending, the next older page loads.
                        if (ChatSceneUtil.isNearRvTop(mBinding.rvChatMessage)
                                && !isLoadMessage) {
                            whenceType = "before";

                            loadMoreMessage(whenceType, false);
                        }

                        // Pull-to-refresh stays on only while content is shorter than seven
                        // screens: extent 1000 with range 6500 enables it, range 7000 disables it.
                        mBinding.swipRefresh.setEnableRefresh(
                                mBinding.rvChatMessage.computeVerticalScrollRange()
                                        >= mBinding.rvChatMessage.computeVerticalScrollExtent() * 7
                                        ? false
                                        : true);

                        // The scroll-down button hides only at the bottom and when no playback is
                        // running.
                        mBinding.imgScrollDown.setVisibility(
                                !isPlayOption && ChatSceneUtil.isSlideToBottom(mBinding.rvChatMessage)
                                        ? View.GONE
                                        : View.VISIBLE);
                        if (ChatSceneUtil.isSlideToBottom(mBinding.rvChatMessage)
                                && mBinding.imgScrollDownBg.getVisibility() == View.VISIBLE) {
                            mBinding.imgScrollDownBg.clearAnimation();
                            mBinding.imgScrollDownBg.setVisibility(View.GONE);
                        }
                    }
                });

        mBinding.rvChatMessage.addOnScrollListener(
                new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(
                            RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);
                        // Settling at the bottom re-enables auto-scroll after 3 seconds; any other
                        // scroll state cancels that.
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

        mBinding.tvTitle.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
        mBinding.imgEdit.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The edit icon reloads the scene UI for the current session.
                        getViewModel()
                                .getActionUI(sessionId, ActionChatActivity.this.mCustomId);
                    }
                });
        mBinding.tvSaveMemory.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Needs at least two selections and a loaded story. Messages go in
                        // ascending order; NPC messages take role 1 and others role 0, and system
                        // messages get role index -1.
                        if (selectList.size() < 2 || null == mStoryEntity) {
                            ToastUtils.showShort("请选择至少2条消息");
                            return;
                        }
                        ArrayList<MemoryBean> memoryList = new ArrayList<>();
                        Collections.sort(selectList);
                        for (Integer pos : selectList) {
                            ChatMoreActionMessage message = mData.get(pos);
                            StoryEntity.SelectRoles selectRole =
                                    sceneRoleBeanList.get(message.getFromNpc() == 1 ? 1 : 0);

                            List<ActionMessageBean> messageBeans = message.getMessageList();

                            MemoryBean memoryBean = new MemoryBean();
                            memoryBean.setRoleIndex(
                                    message.getMsgType() == MsgType.SYSTEM
                                            ? -1
                                            : selectRole.getTargetRoleIndex());
                            memoryBean.setMessageList(messageBeans);
                            memoryBean.setSeq(message.getSeq());
                            memoryBean.setFromNpc(message.getFromNpc());
                            memoryBean.setRoleName(selectRole.getName());
                            memoryList.add(memoryBean);
                        }

                        Bundle bundle = new Bundle();
                        bundle.putInt("sessionId", sessionId);
                        bundle.putParcelableArrayList("memoryList", memoryList);
                        bundle.putParcelableArrayList("roleList", sceneRoleBeanList);
                        bundle.putString("storyEntity", JsonUtils.toJson(mStoryEntity));
                        RouterManager.getInstance().open(ActionChatActivity.this, "edit/chat/memory", bundle);
                        exitEdit();
                    }
                });
        mBinding.tvShareMemory.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Shares at least two selections. A role whose oriRoleId matches the
                        // message replaces the fallback, the last match winning. Ids above 3 are
                        // collected without duplicates: seq 7 with seqList [5,6] adds 7 to that
                        // list and shares 5, 6 and 7.
                        if (selectList.size() < 2) {
                            ToastUtils.showShort("请选择至少2条消息");
                            return;
                        }
                        ChatShuShuManager.shareButtonClick();

                        ArrayList<MemoryBean> memoryList = new ArrayList<>();
                        List<Integer> seqList = new ArrayList<>();
                        Collections.sort(selectList);
                        for (Integer position : selectList) {
                            ChatMoreActionMessage model = mData.get(position);
                            StoryEntity.SelectRoles roleBean =
                                    sceneRoleBeanList.get(model.getFromNpc() == 1 ? 1 : 0);

                            for (StoryEntity.SelectRoles role : sceneRoleBeanList) {
                                if (model.getRoleId() == role.getOriRoleId()) {
                                    roleBean = role;
                                }
                            }

                            List<ActionMessageBean> messageBeans = model.getMessageList();
                            MemoryBean memoryBean = new MemoryBean();
                            memoryBean.setRoleIndex(roleBean.getTargetRoleIndex());
                            memoryBean.setSeq(model.getSeq());
                            memoryBean.setMessageList(messageBeans);
                            memoryBean.setFromNpc(model.getFromNpc());
                            memoryBean.setMsgType(model.getMsgType().toString());
                            memoryBean.setRoleName(roleBean.getName());
                            memoryList.add(memoryBean);

                            List<Integer> seqIdList = model.getSeqList();
                            int seq = model.getSeq();
                            if (seq > 3
                                    && !seqIdList.contains(
                                            model.getSeq())) {
                                seqIdList.add(seq);
                            }

                            for (Integer id : seqIdList) {
                                if (id > 3
                                        && !seqList.contains(id)) { // seqId > 3 且列表中不存在时加入列表中
                                    seqList.add(id);
                                }
                            }
                        }
                        Bundle bundle = new Bundle();
                        bundle.putInt("sessionId", sessionId);
                        bundle.putParcelableArrayList("memoryList", memoryList);
                        bundle.putIntegerArrayList("seqList", (ArrayList<Integer>) seqList);
                        bundle.putString("storyEntity", JsonUtils.toJson(mStoryEntity));
                        RouterManager.getInstance().open(ActionChatActivity.this, "share/chat/memory", bundle);
                        exitEdit();
                    }
                });

        mBinding.imgScrollDown.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // During playback the button first skips it, then scrolls to the bottom
                        // ignoring the auto-scroll flags.
                        if (isPlayOption) {
                            skipOption();
                            fullScrollForce();
                        } else {
                            fullScrollForce();
                        }
                        mBinding.imgScrollDown.setVisibility(View.GONE);
                    }
                });
        mBinding.clEnClick.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ViewUtil.isFastClick()) return;
                        // A non-zero alpha on the web panel means it is open, so a tap closes it.
                        // Otherwise it opens and starts the circle and PAG animations.
                        if (mBinding.clWeb.getAlpha() != 0) {
                            AnimationUtil.closeFolderAnimator(mBinding.clWeb);
                            mBinding.clWeb.setVisibility(View.GONE);
                            mBinding.imgEnInCircle.setVisibility(View.GONE);
                            mBinding.imgEnOutCircle.setVisibility(View.GONE);
                            return;
                        }

                        mBinding.clWeb.setVisibility(View.VISIBLE);
                        AnimationUtil.newFolderAnimator(mBinding.clWeb);

                        mBinding.imgEnInCircle.setVisibility(View.VISIBLE);
                        mBinding.imgEnOutCircle.setVisibility(View.VISIBLE);

                        AnimationUtil.chatEnClick(mBinding.imgEnInCircle, mBinding.imgEnOutCircle);
                        PAGFile pagFile = PAGFile.Load(getAssets(), "en_sun.pag");
                        // The PAG view is set up only when not already playing: scaled 3x from its
                        // top-left corner, 0.6 alpha and pulled 50dp up and left.
                        if (!mBinding.enSunAnima.isPlaying()) {
                            mBinding.enSunAnima.setComposition(pagFile);
                            mBinding.enSunAnima.setRepeatCount(-1);
                            mBinding.enSunAnima.setPivotX(0);
                            mBinding.enSunAnima.setPivotY(0);
                            mBinding.enSunAnima.setScaleX(3);
                            mBinding.enSunAnima.setScaleY(3);
                            mBinding.enSunAnima.setAlpha(0.6f);
                            ConstraintLayout.LayoutParams layoutParams =
                                    (ConstraintLayout.LayoutParams) mBinding.enSunAnima.getLayoutParams();
                            layoutParams.setMargins(
                                    -DipPixelUtil.dip2px(50),
                                    -DipPixelUtil.dip2px(50),
                                    0,
                                    0);
                            mBinding.enSunAnima.setLayoutParams(layoutParams);
                            mBinding.enSunAnima.addListener(
                                    new PAGImageView.PAGImageViewListener() {
                                        @Override
                                        public void onAnimationEnd(PAGImageView view) {}

                                        @Override
                                        public void onAnimationCancel(PAGImageView view) {}

                                        @Override
                                        public void onAnimationRepeat(PAGImageView view) {}

                                        @Override
                                        public void onAnimationUpdate(PAGImageView view) {}

                                        @Override
                                        public void onAnimationStart(PAGImageView view) {}
                                    });
                            mBinding.enSunAnima.play();
                        }
                    }
                });

        mBinding.imgToolsTips.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ViewUtil.isFastClick()) return;

                        ChatActionPowerChargeDialog chatActionPowerChargeDialog =
                                new ChatActionPowerChargeDialog(ActionChatActivity.this);
                        // Tapping the tools tip builds the charge dialog and closes any open
                        // function menu.
                        if (functionPosition > -1 && functionPosition < mData.size()) {
                            mData.get(functionPosition).setFunction(false);
                            mAdapter.notifyItemChanged(functionPosition);
                        }
                    }
                });
        mBinding.imgFeedBack.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (ViewUtil.isFastClick()) return;

                        // Feedback targets the last adapter item; the dialog's returned text is
                        // shown as a toast.
                        if (null != mAdapter && !mAdapter.getData().isEmpty()) {
                            ChatMoreActionMessage message =
                                    mAdapter.getData().get(mAdapter.getData().size() - 1);
                            ChatFeedBackDialog chatFeedBackDialog =
                                    new ChatFeedBackDialog(
                                            ActionChatActivity.this,
                                            message,
                                            new ChatFeedBackDialog.Feedback() {
                                                @Override
                                                public void onFeedback(String context) {
                                                    ToastUtils.showShort(context);
                                                }
                                            });
                        }
                    }
                });

        // Only pull-to-refresh is used; it loads the older page when the list is not empty.
        mBinding.swipRefresh.setEnableLoadMore(false);
        mBinding.swipRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (mData.size() < 1) return;

                whenceType = "before";
                loadMoreMessage(whenceType, false);
            }
        });

        mBinding.tvNoChatPower.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNoPowerDialog(new AccountMoneyBean());
            }
        });

        mBinding.imgCloseEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        mChatBottomStackAdapter.setChatBottomStackClickListener(new ActionChatBottomStackAdapter.ChatBottomStackClickListener() {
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
                        bundle.putString("showContent", JsonUtils.toJson(mJumpSceneBean.getFadeOut().getContent()));
                        RouterManager.getInstance().open(ActionChatActivity.this, "jump/step/scene", bundle);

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


                            insertChatJumpMessage(JsonUtils.toJson(clickStartOption), true);
                        }
                    });
                }
            }

            @Override
            public void onToolsClickListener(ToolsBean toolsBean) {
                // A tool press locks sending and runs a type-9 account check with the tool prompt.
                // On a pass the observer sends that prompt.
                isNeedFullScroll = true;
                fullScrollDown();
                setLimitSend(true);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (functionPosition > -1 && functionPosition < mData.size()) {
                            mData.get(functionPosition).setFunction(false);
                            mAdapter.notifyItemChanged(functionPosition);
                        }
                    }
                });

                mToolsBean = toolsBean;

                getViewModel()
                        .checkAccount(9, sessionId, toolsBean.getPrompt(), -1)
                        .observe(ActionChatActivity.this, checkAccountObserver);
            }

            @Override
            public void onJumpSceneNew() {
                // A new jump request opens stack item 0.
                mBinding.chatBottomStackView.performItemClick(0);
            }
        });
    }

    /**
     * The money value is the check type, which checkAccountObserver reads back from the result to
     * pick the action.
     */
    private void chatCheckAccount(int money) {
        getViewModel().checkAccount(money, sessionId, "", -1).observe(this, checkAccountObserver);
    }
    /**
     * Reads mData.get(0) first, so it needs a non-empty list. The cursor is the first message's
     * first seqList id, else its seq; [5,6] gives 5. Unforced cursors of 2 or less just end the
     * refresh, and forced ones below 2 return without a request.
     */
    private void loadMoreMessage(String position, boolean forceLoad) {
        int seq = -1;

        ChatMoreActionMessage firstMessage = mData.get(0);
        if ("before".equals(position)) {
            seq = firstMessage.getSeq();
            List<Integer> seqList = firstMessage.getSeqList();
            if (seqList.size() > 0) {
                seq = seqList.get(0);
            }
        }

        // Once the previous session's messages are at the top, paging continues in prevSessionId.
        int realSessionId = sessionId;
        if (isLoadLastSession) {
            realSessionId = prevSessionId;
        }

        if (seq <= 2 && !forceLoad) {
            if (beforeSessionId == prevSessionId || firstMessage.getSessionId() == prevSessionId) {
                mBinding.swipRefresh.finishRefresh();
                return;
            }
        } else {
            isLoadMessage = true;
            if (seq < 2) {
                return;
            }
            getViewModel().openChatMsgList(isLoadLastSession, realSessionId, forceLoad, position, seq, currentStoryEntity).observe(this, chatMsgListObserver);
        }
        mBinding.swipRefresh.finishRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning refreshes balances and marks the screen resumed again for the network
        // observer.
        refreshAccount();
        onResume = true;
        // After a stop, the first stack item reopens unless a jump_scene card is open.
        if (isStop && !"jump_scene".equals(mChatBottomStackAdapter.getOpenType())) {
            isStop = false;
            mBinding.chatBottomStackView.performItemClickFirst();
        }
        isFirstInit = false;

        boolean isVip = false;
        int level = UserVipLevelUtils.INSTANCE.getUserLevel();
        if (level > 0) {
            isVip = true;
        }
        mBinding.tvChatStatus.setVisibility(isVip ? View.GONE : View.VISIBLE);
        // Re-enables the fields that onPause disabled.
        mChatBottomStackAdapter.getEditAction().setEnabled(true);
        mChatBottomStackAdapter.getEditMessage().setEnabled(true);
    }
    @Override
    protected void onStop() {
        super.onStop();
        // Lets onResume know the screen was fully hidden before.
        isStop = true;
    }

    /**
     * The revelation button is enabled only when qishiList and userList are both non-empty;
     * otherwise the disabled variant shows.
     */
    private void checkStartWave(){
        if(TextUtils.isEmpty(qishiList) || userList==null || userList.length()<1){
            mChatBottomStackAdapter.getRevelationUnable().setVisibility(View.VISIBLE);
            mChatBottomStackAdapter.getRevelation().setVisibility(View.GONE);
        }else{
            mChatBottomStackAdapter.getRevelationUnable().setVisibility(View.GONE);
            mChatBottomStackAdapter.getRevelation().setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // While paused, the network observer ignores reports; the exit is reported and the inputs
        // are disabled.
        onResume = false;
        mBinding.clickRevelationTips.setVisibility(View.GONE);
        ChatShuShuManager.chatExit(sessionId, sceneId, mBinding.tvTitle.getText().toString(), sceneRoleBeanList);
        mChatBottomStackAdapter.getEditAction().setEnabled(false);
        mChatBottomStackAdapter.getEditMessage().setEnabled(false);
    }

    /**
     * A negative count rereads the stored value. The count is then saved for the session and picks
     * the continue button background; a send resets it to 5.
     */
    private void updateContinueCount(int count) {
        if (count < 0) {
            count = MoreRoleChatContinueCountUtils.getMoreRoleChatContinueCount(sessionId);
        }
        MoreRoleChatContinueCountUtils.setMoreRoleChatContinueCount(sessionId, count);
        mBinding.tvNext.setBackgroundResource(MoreRoleChatContinueCountUtils.getContinueCountRes(count));
    }
    /**
     * Sends either a trailing TEXT_EDIT draft or the two fields. It reads the last list item
     * first, so it needs a non-empty list. Both paths clear the fields and hide the keyboard
     * afterwards.
     */
    private void sendMessage() {
        ChatMoreActionMessage lastData = null;
        if (MsgType.TEXT_EDIT == mData.get(mData.size() - 1).getMsgType()) {
            lastData = mData.get(mData.size() - 1);
            List<ActionMessageBean> messageList = lastData.getMessageList();
            if (MessagePackUtil.isActionMessageNull(messageList)) {
                return;
            }
            // The draft is sent first; sendMessageMethod appends a wait item, so the draft then
            // sits at size-2. With 10 items the wait makes 11 and sendPosition becomes 9.
            sendMessageMethod(MessageCreateUtils.getSendMessageContent(getUserName(), messageList));
            lastData.setMsgType(MsgType.TEXT);
            lastData.setSentStatus(MsgSendStatus.SENT);

            int size = mData.size();
            sendPosition = size - 2;
            mAdapter.notifyItemChanged(size - 2, ChatActionAdapter.UPDATE_MESSAGE_STATUS);
        } else {
            String actionString = mChatBottomStackAdapter.getEditAction().getText().toString();
            String messageString = mChatBottomStackAdapter.getEditMessage().getText().toString();

            if (mData.size() < 1 || (TextUtils.isEmpty(actionString) && TextUtils.isEmpty(messageString))) {
                return;
            }

            // A fresh user turn resets the continue count to 5.
            updateContinueCount(5);

            lastData = MoreActionMessageCreateUtil.createSendTextMessage("", sessionId, npcId);
            lastData.setMsgType(MsgType.TEXT);
            lastData.setSeq(0);
            lastData.setFromNpc(0);
            lastData.setActionChatInput("club_weilai_user_input");
            lastData.setRoleId(sceneRoleBeanList.get(0).getOriRoleId());
            lastData.setRoleName(getUserName());
            lastData.setSentStatus(MsgSendStatus.SENT);

            List<ActionMessageBean> messageList = lastData.getMessageList();
            messageList.clear();

            // The action text is converted with getMessageContent(..., 0, true, false, true) and
            // the message text with getSendMessageContent; either may be absent.
            if (!TextUtils.isEmpty(actionString)) {
                messageList.addAll(MessagePackUtil.getMessageContent(actionString, 0, true, false, true));
            }
            if (!TextUtils.isEmpty(messageString)) {
                messageList.addAll(MessagePackUtil.getSendMessageContent(messageString, 0));
            }

            mData.add(lastData);

            // sendPosition is set before sendMessageMethod appends the wait item.
            sendPosition = mData.size() - 1;
            sendMessageMethod(MessageCreateUtils.getSendMessageContent(getUserName(), messageList));
        }
        KeyboardUtil.hide(mChatBottomStackAdapter.getEditMessage());
        mChatBottomStackAdapter.getEditMessage().setText("");
        mChatBottomStackAdapter.getEditAction().setText("");

    }
    private void sendMessageMethod(JsonArray jsonArray) {
        sendMessageMethod(jsonArray, false);
    }
    /**
     * Appends a wait placeholder, diffs it in and clears lastUI and jumpString so the next reply
     * supplies fresh UI and jump data. It then starts the "send01" timeout and posts the request.
     */
    private void sendMessageMethod(JsonArray jsonArray, boolean isRetry) {
        List<ChatMoreActionMessage> mDataTemp = JsonUtils.fromJson(JsonUtils.toJson(mData), new TypeToken<List<ChatMoreActionMessage>>() {
        });
        addWaitMessage(!isFirstOpenChat);
        isFirstOpenChat = false;
        mAdapter.notifyDiffChat(mDataTemp, mData);
        lastUI = "";
        jumpString = "";
        startTimeOutTimer("send01");
        getViewModel().sendMessage(sessionId, npcId, jsonArray, isRetry, true, sceneRoleBeanList).observe(this, sendMessageObserver);
    }

    private void addWaitMessage(boolean isDelayFullScroll) {
        addWaitMessage(isDelayFullScroll, 2);
    }

    /**
     * The placeholder gets role -99, which the stream merge in openChatObserver uses to replace
     * it. The auto-scroll flag is set from the argument before scrolling.
     */
    private void addWaitMessage(boolean isDelayFullScroll, int type) {
        ChatMoreActionMessage moreActionMessage = MoreActionMessageCreateUtil.createWaitReceiveDescMessage(sessionId, npcId, type);
        moreActionMessage.setRoleId(-99);
        mData.add(moreActionMessage);
        isNeedFullScroll = isDelayFullScroll;
        fullScrollDown();
    }

    @Override
    protected void onDestroy() {
        // Detaches and closes the keyboard provider, stops the timeout and unregisters the receive
        // callback, so nothing calls back into this activity.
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

        // A start-option payload still pending is sent before destruction.
        if (postClickStartOptionContent != null && postClickStartOptionContent.size() > 0) {
            postSendOption();
        }
        super.onDestroy();
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // The provider is created once, on the first gain of window focus, and reports to
        // onKeyboardHeightChanged.
        if (hasFocus && keyboardHeightProvider == null) {
            Timber.tag("onKeyboardHeightChanged").d("onWindowFocusChanged:setKeyboardHeightObserver");
            keyboardHeightProvider = new KeyboardHeightProvider(this);
            keyboardHeightProvider.setKeyboardHeightObserver(this);
            keyboardHeightProvider.start();
        }
    }

    /**
     * 键盘变化监听
     */
    @Override
    public void onKeyboardHeightChanged(int height, int orientation) {
        // A negative height switches later calculations to the isKeyHideShow formula. Updates are
        // processed for non-negative heights, or while the keyboard counts as shown.
        if (height < 0) {
            isKeyHideShow = true;
        }
        if (height >= 0 || keyBoardShow) {

            if (screenHeight < 0) {
                View view = getWindow().getDecorView().findViewById(android.R.id.content);
                screenHeight = view.getHeight();
                screenWidth = view.getWidth();
                statusBarHeight = StatusBarUtil.getStatusBarHeight(this);
                navigationBarHeight = StatusBarUtil.getNavigationBarHeight(mBinding.tvTitle);
            }
            // initKeyBoard is true only when the shown state flips, and that drives the stack view
            // and adapter notices below.
            boolean initKeyBoard = keyBoardShow != (height > navigationBarHeight + 100);
            keyBoardShow = height > (navigationBarHeight + 100);

            keyboardHeight = height;

            int bottom = mBinding.imageBg.getBottom();
            int bottomHeight = mBinding.llBottom.getHeight();

            Timber.tag("onKeyboardHeightChanged").d("screenHeight:" + screenHeight + "   screenWidth:" + screenWidth);
            Timber.tag("onKeyboardHeightChanged").d("headbottom:" + bottom);
            Timber.tag("onKeyboardHeightChanged").d("bottomHeight:" + bottomHeight);
            Timber.tag("onKeyboardHeightChanged").d("statusBarHeight:" + statusBarHeight);

            Timber.tag("onKeyboardHeightChanged").d("keyBoardShow:" + keyboardHeight);
            Timber.tag("onKeyboardHeightChanged").d("navigationBarHeight:" + navigationBarHeight);

            // Height left for the list: screen minus imageBg bottom, bottom bar and navigation
            // bar, minus keyboard less 30dp when shown. At 3x with 2400, 300, 500, 100 and a 900
            // keyboard this gives 690, and 720 after the 10dp extra.
            int top = screenHeight - bottom - bottomHeight - navigationBarHeight - (keyBoardShow ? keyboardHeight - DipPixelUtil.dip2px(30) : 0);

            if (isKeyHideShow) {
                int buttomAddSpace = DipPixelUtil.dip2px(10);
                top = screenHeight - bottom - bottomHeight - navigationBarHeight - (keyBoardShow ? keyboardHeight + buttomAddSpace : 0);
            }

            int scrollHeight = top + DipPixelUtil.dip2px(10);

            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mBinding.swipRefresh.getLayoutParams();

            // With the keyboard hidden, the height is capped at maxContentHeight, which itself can
            // only grow here.
            if (!keyBoardShow) {
                if (firstSetContentHeight) {
                    firstSetContentHeight = true;
                    maxContentHeight = Math.max(scrollHeight, maxContentHeight);
                }
                scrollHeight = Math.min(scrollHeight, maxContentHeight);
            }
            layoutParams.height = scrollHeight;
            Timber.tag("onKeyboardHeightChanged").d("scrollHeight:" + scrollHeight);
            mBinding.swipRefresh.setLayoutParams(layoutParams);

            if (initKeyBoard) {
                mBinding.chatBottomStackView.onKeyboardHeightChanged(2, keyBoardShow);
                mChatBottomStackAdapter.setEditOpenClose(keyBoardShow);
            }

            // The close-edit overlay takes the bottom bar's height so it covers the input area.
            ConstraintLayout.LayoutParams layoutParamsImgCloseEdit = (ConstraintLayout.LayoutParams) mBinding.imgCloseEdit.getLayoutParams();
            layoutParamsImgCloseEdit.height = bottomHeight;
            mBinding.imgCloseEdit.setLayoutParams(layoutParamsImgCloseEdit);

            mBinding.rvChatMessage.setPadding(0, 0, 0, DipPixelUtil.dip2px(44));

            // Showing the keyboard forces a scroll to the bottom. Hiding it removes a trailing
            // TEXT_EDIT draft when both inputs are empty.
            if (keyBoardShow) {
                //键盘弹起时全部滑动到底部
                isNeedFullScroll = true;
                isOnTouch = false;
                fullScrollDown();
            } else {
                if (mData.size() > 0) {
                    ChatMoreActionMessage lastChatData = mData.get(mData.size() - 1);
                    if (MsgType.TEXT_EDIT == lastChatData.getMsgType() && TextUtils.isEmpty(inputString) && TextUtils.isEmpty(inputAction)) {
                        mAdapter.deleteDiffUpdate(mData, mData.size() - 1);
                    }
                }
            }
        }
    }
    /**
     * Schedules a 100 ms scroll and, if auto-scroll is on, hides the scroll-down hint.
     */
    private void fullScrollDown() {
        fullScroll(100);
        if (isNeedFullScroll && mBinding.imgScrollDownBg.getVisibility() == View.VISIBLE) {
            mBinding.imgScrollDownBg.clearAnimation();
            mBinding.imgScrollDownBg.setVisibility(View.GONE);
        }
    }

    /**
     * Posts the scroll only when auto-scroll is on and no finger holds the list.
     */
    private void fullScroll(long delay) {
        if (isNeedFullScroll && !isOnTouch) {
            mBinding.rvChatMessage.postDelayed(fullScrollRunnable, delay);
        }
    }

    /**
     * Posts the scroll even when auto-scroll is off or a finger is down.
     */
    private void fullScrollForce() {
        mBinding.rvChatMessage.postDelayed(fullScrollRunnable, 0);
    }

    /**
     * 点击输入框外部键盘收回，点击输入框区域切换焦点
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On a touch down with a focused view, the touch point decides: above the edit block hides
        // the keyboard and clears both fields' focus, otherwise the field under the touch takes
        // focus. Other events take the default window-then-activity route.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (v != null) {
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                String status = isShouldHideInput(ev);
                Timber.tag("onKeyboardHeightChanged").d("isShouldHideInput:" + status);
                if ("no".equals(status)) {
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        mChatBottomStackAdapter.getEditMessage().clearFocus();
                        mChatBottomStackAdapter.getEditAction().clearFocus();
                    }
                } else {
                    if (imm != null) {
                        if ("action".equals(status)) {
                            mChatBottomStackAdapter.getEditAction().requestFocus();
                        } else if ("message".equals(status)) {
                            mChatBottomStackAdapter.getEditMessage().requestFocus();
                        }
                    }

                }
            }
            return super.dispatchTouchEvent(ev);
        }

        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Splits by the llEdit block's top in window coordinates. The action band ends at top + action
     * field height + 16dp: top 1500, height 120 and 48 px give "no" below 1500, "action" below
     * 1668, else "message".
     */
    public String isShouldHideInput(MotionEvent ev) {
        View editLayout = findViewById(R.id.llEdit);
        int[] l = {0, 0};
        editLayout.getLocationInWindow(l);
        int top = l[1];
        editLayout.getHeight();
        int inputTextViewTop = 0;

        int editTextHeight = mChatBottomStackAdapter.getEditAction().getHeight();
        inputTextViewTop = top + editTextHeight + DipPixelUtil.dip2px(16);
        if (ev.getY() < top) {
            return "no";
        } else if (ev.getY() < inputTextViewTop) {
            return "action";
        } else {
            return "message";
        }
    }
    @Override
    public void finish() {
        // Stops the stack's wave, cancels the parse request and, for a first map visit, opens the
        // map page before closing.
        mChatBottomStackAdapter.stopWave();
        MessageParseActionUtils.INSTANCE.cancelRequest();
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
    public void onEventMainThread(EventChatShowBlurView evenFullDown) {
        mBinding.clBlur.setVisibility(evenFullDown.isShow() ? View.VISIBLE : View.GONE);
        mChatBottomStackAdapter.setJumping(evenFullDown.isShow());
    }


    /**
     * ASYNC events arrive off the main thread, so the balance reload is posted to the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventMainThread(EventUpdatePower event) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshAccount();
            }
        });
    }

    /**
     * 获取到了点睛的所有内容，可以打开点睛页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventRevelationAble event) {
        // The revelation page opens 100 ms after its data is ready.
        mBinding.tvTitle.postDelayed(new Runnable() {
            @Override
            public void run() {
                openRevelation();
            }
        }, 100);
    }

    /**
     * Opens the revelation page with request code 1003 and fade animations; onActivityResult
     * handles its reply.
     */
    private void openRevelation() {
        Bundle bundle = new Bundle();
        bundle.putInt("sessionId", sessionId);
        bundle.putString("revelationStr", revelationStr);
        bundle.putString("userList", userList.toString());
        bundle.putString("qishiList", qishiList);
        bundle.putInt("REQUEST_CODE", 1003);
        bundle.putInt("anim_enter", com.cyvolio.lib_res.R.anim.activity_anim_fade_in_down);
        bundle.putInt("anim_exit", com.cyvolio.lib_res.R.anim.activity_anim_no);
        RouterManager.getInstance().open(this, "chat/revelation/page", bundle);
    }


    /**
     * 消息列表文字大小
     */

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventMainThread(EventChatTextSet event) {
        // The new text scale is applied on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAdapter.setTextScale();
            }
        });
    }


    /**
     * 消息列表切换日夜间模式
     */

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventMainThread(EventChatPageNightChange event) {
        // Night mode rebinds all rows, resets the page background and rebuilds the stack.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mAdapter.notifyDataSetChanged();

                mBinding.clContent.setBackgroundResource(com.cyvolio.lib_res.R.drawable.bg_chat_page);
                initBottom();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventMainThread(EventFinishChat event) {
        finish();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventChatRevelation event) {
        this.revelationStr = event.getRevelationStr();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventHideRevelationClickTips event) {
        mBinding.clickRevelationTips.setVisibility(View.GONE);
    }


    /**
     * 收到结束回复
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventReceiveEnd event) {
        setLimitSend(false);
    }

    /**
     * 收到继续发送
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventContinueSend event) {
        // If the last message is confirmed (seq above 1) or is a remark, a wait placeholder is
        // added. Sending is locked whenever the list has items.
        if (mData.size() > 0) {
            final ChatMoreActionMessage chatMessage = mData.get(mData.size() - 1);
            if (chatMessage.getSeq() > 1 || chatMessage.getMsgType() == MsgType.REMARK_MESSAGE) {
                addWaitMessage(true);
            }
            setLimitSend(true);
        }
    }

    /**
     * 每次都是获取底部最外面一项进行跳转刷新
     *
     */
    private void initJumpSceneList(boolean isBottomToolsClose) {

        // Every jump_scene card gets jumpString as jump data. Without one, "hasJump" adds an empty
        // jump card, and otherwise one is added with jumpString only when isBottomToolsClose is
        // true.
        boolean hasJump = false;
        for (ChatBottomStackBean bottomStackBean : chatBottomStack) {
            if ("jump_scene".equals(bottomStackBean.getType())) {
                bottomStackBean.setData(jumpString);
                bottomStackBean.setBranchType("jump");
                mChatBottomStackAdapter.updateData(0, bottomStackBean, isBottomToolsClose);
                hasJump = true;
            }
        }
        if (!hasJump) {
            if ("hasJump".equals(jumpString)) {//无分支情况,添加空卡片
                ChatBottomStackBean bottomStackBean = new ChatBottomStackBean();
                bottomStackBean.setType("jump_scene");
                bottomStackBean.setData("");
                bottomStackBean.setBranchType("jump");
                chatBottomStack.add(0, bottomStackBean);
                initBottom();
            } else if (isBottomToolsClose) {//跳转后
                ChatBottomStackBean bottomStackBean = new ChatBottomStackBean();
                bottomStackBean.setType("jump_scene");
                bottomStackBean.setData(jumpString);
                bottomStackBean.setBranchType("jump");
                chatBottomStack.add(0, bottomStackBean);
                initBottom();
            }
        }
        // A pending first option opens the stack item and clears the jumping state.
        if (isFirstMessage) {
            mBinding.chatBottomStackView.itemIndexOpen();
            isFirstMessage = false;
            mChatBottomStackAdapter.setJumping(false);
        }
    }

    /**
     * Runs once per screen. The options fill or create the jump_scene card as "option". After 500
     * ms sending unlocks and the stack slides in with a zero bottom edge.
     */
    private void initStartOption(String optionList) {
        if (!TextUtils.isEmpty(optionList) && !isStartOptionInit) {
            isStartOptionInit = true;
            boolean hasJump = false;
            for (ChatBottomStackBean bottomStackBean : chatBottomStack) {
                if ("jump_scene".equals(bottomStackBean.getType())) {
                    bottomStackBean.setData(optionList);
                    bottomStackBean.setBranchType("option");
                    mChatBottomStackAdapter.updateData(0, bottomStackBean, false);
                    hasJump = true;
                }
            }
            if (!hasJump) {
                ChatBottomStackBean bottomStackBean = new ChatBottomStackBean();
                bottomStackBean.setType("jump_scene");
                bottomStackBean.setData(optionList);
                bottomStackBean.setBranchType("option");
                chatBottomStack.add(0, bottomStackBean);
                initBottom();
            }
            mBinding.chatBottomStackView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    setLimitSend(false);
                    setMessageContentHeight();

                    mBinding.chatBottomStackView.setTranslationX(0);
                    mBinding.edgeChatMessage.setOtherEdgeWidth("bottom", 0);
                    mBinding.noBottomViewSpace.setVisibility(View.GONE);
                    mBinding.chatBottomStackView.onFirstOpen(0);
                }
            }, 500);
        }
    }

    /**
     * Sizes the list from the header with 282 and makes that height the new cap.
     */
    private void setMessageContentHeight() {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mBinding.swipRefresh.getLayoutParams();
        params.height = ChatPageHeightUtils.getChatPageHeight(mBinding.llHead, 282);
        maxContentHeight = params.height;
        mBinding.swipRefresh.setLayoutParams(params);
    }

    /**
     * Repeated calls with the same value do nothing. Locking shows the close-edit overlay, except
     * on a first open, and hides the revelation hint.
     */
    private void setLimitSend(boolean limit) {
        if (mLimit == limit) {
            return;
        }
        mBinding.imgCloseEdit.setVisibility(limit && !isFirstOpenChat ? View.VISIBLE : View.GONE);
        mLimit = limit;
        if(limit){
            mBinding.clickRevelationTips.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化场景中 所有NPC 对应的索引下标
     */
    private void initRoleList(List<StoryEntity.SelectRoles> selectRolesList) {
        // The lists count as the same only when both are non-empty and each new index matches the
        // old oriRoleId. Old [1,2,3] and new [1,2] count as the same; an empty old list is always
        // replaced.
        boolean same = true;
        if (selectRolesList.size() > 0 && sceneRoleBeanList.size() > 0) {
            for (int i = 0; i < selectRolesList.size(); i++) {
                if (i >= sceneRoleBeanList.size()) {//新列表更长，视为有变化
                    same = false;
                    break;
                }
                StoryEntity.SelectRoles newRole = selectRolesList.get(i);
                StoryEntity.SelectRoles oldRole = sceneRoleBeanList.get(i);
                if (newRole.getOriRoleId() != oldRole.getOriRoleId()) {
                    same = false;
                }
            }
        } else {
            same = false;
        }
        if (same) {//没有变化，不需要更新
            return;
        }
        sceneRoleBeanList.clear();
        sceneRoleBeanList.addAll(selectRolesList);
    }

    /**
     * System messages are deleted at once by their seq. Others go through the dialog, where a
     * plain delete expects one response and a delete that rewrites content expects two.
     */
    private void deleteMessageDialog(ChatMoreActionMessage chatMessage, int position) {
        responseCount = 0;
        subType = new JsonArray();
        mainType = 6;//默认是长按的function_type
        updateUnionId = MessageFunctionUtil.getUpdateUnionId(sessionId);
        if (chatMessage.getMsgType() == MsgType.SYSTEM) {
            isNeedDelete = true;
            MessageFunctionUtil.saveFunctionTypeAndSeq(subType, 6, Collections.singletonList(chatMessage.getSeq()));
            getViewModel().deleteMessage(sessionId, Collections.singletonList(chatMessage.getSeq())).observe(ActionChatActivity.this, deleteMessageObserver);
            return;
        }
        MessageFunctionUtil.deleteMessageDialog(this, sceneRoleBeanList, chatMessage, mData, position, new MessageDeleteCallback() {
            @Override
            public void onMessageDeleteCallback(List<Integer> deleteList) {
                if (deleteList.size() > 0) {
                    needResponseCount = 1;
                    isNeedDelete = true;
                    mDeleteSeqList.clear();
                    mDeleteSeqList.addAll(deleteList);
                    getViewModel().deleteMessage(sessionId, deleteList).observe(ActionChatActivity.this, deleteMessageObserver);

                    MessageFunctionUtil.saveFunctionTypeAndSeq(subType, 6, new ArrayList<>(deleteList));
                }
            }

            @Override
            public void onMessageDeleteUpdateCallback(List<ActionMessageBean> updateIfDelete) {
                if (updateIfDelete.size() > 0) {
                    needResponseCount = 2;
                    updateMessageRecord(chatMessage, updateIfDelete);
                }
            }
        });
    }

    /**
     * Chooses the role by matching roleId, else by fromNpc. Each delete, update or insert part
     * issues its request, or adds one to responseCount when empty, so the expected count is still
     * reached.
     */
    private void updateMessageRecord(ChatMoreActionMessage chatMessage, List<ActionMessageBean> updateList) {
        updateMoreMessageList.clear();
        updateMoreMessageList.addAll(updateList);
        StoryEntity.SelectRoles role = sceneRoleBeanList.get(chatMessage.getFromNpc() == 1 ? 1 : 0);
        for (StoryEntity.SelectRoles item : sceneRoleBeanList) {
            if (chatMessage.getRoleId() == item.getOriRoleId()) {
                role = item;
            }
        }
        MessageFunctionUtil.updateMessageRecord(chatMessage, updateList, sessionId, npcId, role.getName(), new MessageUpdateCallback() {
            @Override
            public void onMessageDeleteCallback(List<Integer> deleteList) {
                if (deleteList.size() > 0) {
                    isNeedDelete = false;
                    getViewModel().updateDeleteMessage(sessionId, deleteList).observe(ActionChatActivity.this, updateMoreMessageObserver);

                    MessageFunctionUtil.saveFunctionTypeAndSeq(subType, 6, new ArrayList<>(deleteList));
                } else {
                    responseCount++;
                }
            }

            @Override
            public void onMessageUpdateCallback(JsonArray jsonArray) {
                if (jsonArray.size() > 0) {
                    getViewModel().updateMessage(sessionId, jsonArray).observe(ActionChatActivity.this, updateMoreMessageObserver);

                    MessageFunctionUtil.saveFunctionTypeAndSeq(subType, 7, jsonArray);
                } else {
                    responseCount++;
                }
            }

            @Override
            public void onMessageInsertCallback(JsonArray jsonArray) {
                if (jsonArray.size() > 0) {
                    getViewModel().insertArrayMessage(jsonArray).observe(ActionChatActivity.this, updateMoreMessageObserver);

                    MessageFunctionUtil.saveFunctionTypeAndSeq(subType, 8, jsonArray);
                } else {
                    responseCount++;
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // As with the back icon, back first leaves multi-select mode.
        if (mAdapter.isEdit()) {
            exitEdit();
            return;
        }
        super.onBackPressed();
    }

    /**
     * Restores the input stack, unselects every message and clears the selection.
     */
    private void exitEdit() {
        mBinding.clEditBottom.setVisibility(View.GONE);
        mBinding.chatBottomStackView.setVisibility(View.VISIBLE);
        for (ChatMoreActionMessage chatMoreActionMessage : mData) {
            chatMoreActionMessage.setSelected(false);
        }
        selectList.clear();
        mAdapter.setEdit(false);
        mAdapter.notifyDataSetChangedChat(mData);
    }

    private void enterEdit() {
        mBinding.clEditBottom.setVisibility(View.VISIBLE);
        mBinding.chatBottomStackView.setVisibility(View.GONE);
        mAdapter.setEdit(true);
        // Starts the counter at 0 of 30 with both memory buttons disabled and sharing dimmed.
        mBinding.tvSelectNum.setText("当前选中(0/30)条(记忆不能少于2条)");
        mBinding.tvSaveMemory.setEnabled(false);
        mBinding.tvShareMemory.setEnabled(false);
        mBinding.tvShareMemory.setAlpha(0.6f);
        mAdapter.notifyDataSetChangedChat(mData);

    }

    //插入跳转场景的本地消息
    private void insertChatJumpMessage(String question, boolean isStartOption) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Start options anchor at seq 0. Other jumps anchor at the newest SENT message
                // with seq above 1, or -1 when there is none.
                int fromSeq = 0;
                if (!isStartOption) {
                    fromSeq = -1;
                    for (int i = mData.size() - 1; i > -1; i--) {
                        ChatMoreActionMessage message = mData.get(i);
                        if (message.getSentStatus() == MsgSendStatus.SENT && message.getSeq() > 1) {
                            fromSeq = message.getSeq();
                            break;
                        }
                    }
                }

                // A trailing SENDING item is removed and the timeout stopped before the jump
                // content is inserted.
                if (mData.get(mData.size() - 1).getSentStatus() == MsgSendStatus.SENDING) {
                    mAdapter.deleteDiffUpdate(mData, mData.size() - 1);
                }

                if (mBaseTimer != null) {
                    mBaseTimer.killTimer();
                }
                JsonArray jsonObject = MessageFunctionUtil.getActionJumpMessage(sessionId, npcId, fromSeq, question, isStartOption);
                // Needs more than one element. Start options copy from the last element down to
                // index 1, so four elements give 3, 2, 1; otherwise the whole array is used.
                // Without enough elements a pending option is posted directly.
                if (jsonObject != null && jsonObject.size() > 1) {
                    Timber.tag("initQuestionData").d("insertLocalReceiveMessage jsonObject:%s", jsonObject.toString());
                    JsonArray jsonArray = new JsonArray();
                    if (isStartOption) {
                        int len = jsonObject.size() - 1;
                        for (int i = len; i > 0; i--) {
                            jsonArray.add(jsonObject.get(i));
                        }
                    } else {
                        jsonArray.addAll(jsonObject);
                    }

                    getViewModel().insertLocalReceiveMessage(jsonArray, isStartOption).observe(ActionChatActivity.this, qusetionInsertReceiveMessageObserver);
                } else if (clickStartOption != null && clickStartOption.size() > 0) {
                    Timber.tag("ttabb").d("postClickStartOption:111");
                    postClickStartOption(false);
                }
            }
        });
    }

    /**
     * Config holds closed sessions as "#id" markers. Opening removes "#id" only when it is
     * followed by # or the end, so "#5#12#123" for session 12 becomes "#5#123". Closing appends
     * the marker.
     */
    private void setBottomToolsOpen(boolean isOpen) {
        String toolsClose = (String) Config.getValue(BaseConfigKey.CHAT_BOTTOM_TOOLS_CLOSE);
        if (isOpen) {
            toolsClose = toolsClose.replaceAll("#" + sessionId + "(?=#|$)", "");
            Config.setValue(BaseConfigKey.CHAT_BOTTOM_TOOLS_CLOSE, toolsClose);
        } else {
            Config.setValue(BaseConfigKey.CHAT_BOTTOM_TOOLS_CLOSE, toolsClose + ("#" + sessionId));
        }

        mChatBottomStackAdapter.setToolsClose(sessionId);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data are ignored.
        if (data == null) return;
        switch (requestCode) {
            case 1001: {
                ArrayList<ActionMessageBean> messageList = data.getParcelableArrayListExtra("messageList");
                String content = data.getStringExtra("content");
                if(TextUtils.isEmpty(content)){
                    return;
                }

                // Only the latest NPC text message is replaced
                for(int i=mData.size()-1;i>-1;i--){
                    ChatMoreActionMessage messageBean=mData.get(i);
                    if(messageBean.getFromNpc()==1&&messageBean.getMsgType()==MsgType.TEXT){
                        try {
                            JSONArray xml= MessagePackUtil.readMoreMessageXML(content);
                            if(xml.length()>0){
                                replaceContent=content;
                                 JsonArray postArray = new JsonArray();
                                JsonObject one = new JsonObject();
                                one.addProperty("id", messageBean.getSeq());
                                one.addProperty("content", content);
                                postArray.add(one);

                                getViewModel().replaceMessage(sessionId,postArray).observe(this, replaceMoreMessageObserver);
                                break;
                            }
                            break;
                        } catch (Exception e) {
                            e.printStackTrace();
                            break;
                        }
                    }
                }
                break;
            }
            // Tool results need a confirmed seq of at least 2 plus content and type. A trailing
            // draft or wait item is removed first, and functionPosition points at the last item so
            // the insert lands at the end.
            case 1002: {
                String content = data.getStringExtra("content");
                int type = data.getIntExtra("type",-1);

                int seq=-1;
                for(int i=mData.size()-1;i>-1;i--){
                    ChatMoreActionMessage messageBean=mData.get(i);
                    if(messageBean.getSeq()>1){
                        seq=messageBean.getSeq();
                        break;
                    }
                }

                if(mData.get(mData.size()-1).getMsgType() == MsgType.TEXT_EDIT ||
                        mData.get(mData.size()-1).getMsgType() == MsgType.WAIT_RECEIVE){
                    mData.remove(mData.size()-1);
                }
                if (seq<2 || TextUtils.isEmpty(content) || type<0) return;

                functionPosition = mData.size()-1;

                mBinding.chatBottomStackView.onFirstOpen(2,0L);
                getViewModel().insertToolsMessage(npcId,sessionId,seq,type,1,content).observe(this,insertMessageObserver);

                setBottomToolsOpen(false);

                break;
            }
            case 1003: {
                // A returned message list is shown and sent as a user message. A title alone
                // becomes a user message sent through getQiShiSendMessageContent.
                ArrayList<ActionMessageBean> messageList = data.getParcelableArrayListExtra("messageList");
                String title = data.getStringExtra("title");
                if(messageList!=null){
                    isNeedCheckClickTips=false;
                    ChatMoreActionMessage messageBean = MoreActionMessageCreateUtil.createSendTextMessage("",sessionId,npcId);
                    messageBean.setMsgType(MsgType.TEXT);
                    messageBean.setSeq(0);
                    messageBean.setFromNpc(0);
                    messageBean.setRoleId(sceneRoleBeanList.get(0).getOriRoleId());
                    messageBean.setSentStatus(MsgSendStatus.SENT);
                    messageBean.setMessageList(messageList);

                    mAdapter.addDiffUpdate(mData,messageBean);
                    isNeedFullScroll=true;
                    fullScrollDown();
                    setLimitSend(true);

                    sendPosition = mData.size()-1;
                    sendMessageMethod(MessageCreateUtils.getSendMessageContent(getUserName(),messageList));
                } else if(!TextUtils.isEmpty(title)){
                    ChatMoreActionMessage messageBean = MoreActionMessageCreateUtil.createSendTextMessage("",sessionId,npcId);
                    messageBean.setMsgType(MsgType.TEXT);
                    messageBean.setSeq(0);
                    messageBean.setFromNpc(0);
                    messageBean.setActionChatInput("club_weilai_user_input");
                    messageBean.setRoleId(sceneRoleBeanList.get(0).getOriRoleId());
                    messageBean.setRoleName(getUserName());
                    messageBean.setSentStatus(MsgSendStatus.SENT);
                    List<ActionMessageBean> sendMessages = new ArrayList<>();
                    if(!TextUtils.isEmpty(title)){
                        sendMessages.addAll(MessagePackUtil.getSendMessageContent(title,0));
                    }
                    messageBean.setMessageList(sendMessages);

                    mData.add(messageBean);
                    sendPosition = mData.size()-1;
                    sendMessageMethod(MessageCreateUtils.getQiShiSendMessageContent(getUserName(),title));
                }
                break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventChatTools event) {

    }

    /**
     * Plays messages locally one by one and locks sending. An empty list with a pending option
     * posts that option at once. On completion it chains a pending option, then a pending payload,
     * then skip content.
     */
    private void postPlayBefore(List<ChatMoreActionMessage> messageBeans, boolean isSkip,boolean isActionChatInput,String from) {
        Timber.tag("initQuestionData").d("postPlayBefore:"+messageBeans.toString());
        Timber.tag("LocalMessagePostUtil").d("postPlayBefore11111:"+messageBeans.toString());
        setLimitSend(true);
        if (messageBeans.size()<1 && clickStartOption!=null && clickStartOption.size()>0) {
            Timber.tag("ttabb").d("postClickStartOption:2222");
            postClickStartOption(false);
        }
        LocalMessagePostUtil.INSTANCE.postSendMessage(messageBeans, true, new LocalMessagePostUtil.LocalMessagePostCallback() {
            @Override
            public void onLocalMessagePostCallback(int position, ChatMoreActionMessage chatMessage, String modifyContent) {
                if (isSkipAlll) return;
                isPlayOption=true;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ChatMoreActionMessage lastMessage = mData.isEmpty() ? null : mData.get(mData.size() - 1);
                        // Merge into the last message when it continues the same speaker, otherwise append
                        boolean isAdd = true;
                        if (mData.size() > 0) {
                            Timber.tag("LocalMessagePostUtil").d("chatMessage:" + chatMessage.getMsgType() + "   lastMessage:" + lastMessage.getMsgType());
                            if (chatMessage.getMsgType() == MsgType.IMAGE) {
                                isAdd = true;
                            } else if (chatMessage.getMsgType() == MsgType.SYSTEM) {
                                // A system message merges into a system message when the last one
                                // has seq 0 or the new one has a non-zero seq.
                                if (lastMessage.getMsgType() == MsgType.SYSTEM && (lastMessage.getSeq() == 0 || chatMessage.getSeq() != 0)) {
                                    isAdd = false;
                                }
                            } else {
                                // canMearge becomes true when both role names are non-empty and
                                // differ, and that blocks the merge. Merging otherwise needs a
                                // non-error last message with the same sender side and type.
                                boolean canMearge = false;
                                if (lastMessage.getRoleName() != null && chatMessage.getRoleName() != null) {
                                    String lastName=lastMessage.getRoleName();
                                    String chatName=chatMessage.getRoleName();
                                    if(TextUtils.isEmpty(lastName)||TextUtils.isEmpty(chatName)){
                                        canMearge = false;
                                    }else{
                                        canMearge = !lastName.equals(chatName);
                                    }
                                }
                                if (lastMessage.getMsgType() != MsgType.RECEIVE_ERROR && lastMessage.getFromNpc() == chatMessage.getFromNpc() && lastMessage.getMsgType() == chatMessage.getMsgType() && !canMearge) {
                                    isAdd = false;
                                }
                            }
                            // A merge overwrites the last message's list, seq and content in
                            // place. The UPDATE_MESSAGE_STATUS payload is sent only once the merged message has a seq
                            // above 0.
                            if (!isAdd) {
                                lastMessage.setMessageList(chatMessage.getMessageList());
                                lastMessage.setSeq(chatMessage.getSeq());
                                lastMessage.setContent(modifyContent);
                                Timber.tag("LocalMessagePostUtil").d("isAdd false:" +lastMessage.getMessageList().toString());
                                mAdapter.notifyItemChanged(mData.size() - 1, ChatActionAdapter.UPDATE_MESSAGE_CONTENT);
                                if(chatMessage.getSeq()>0){
                                    mAdapter.notifyItemChanged(mData.size() - 1, ChatActionAdapter.UPDATE_MESSAGE_STATUS);
                                }
                            }
                        }

                        // Appended items take the modified text, except images, plus the source
                        // tag and, if requested, the user-input marker.
                        if (isAdd) {
                            if (chatMessage.getMsgType() != MsgType.IMAGE) {
                                chatMessage.setContent(modifyContent);
                            }
                            chatMessage.setFrom(from);
                            if(isActionChatInput){
                                chatMessage.setActionChatInput("club_weilai_user_input");
                            }
                            mAdapter.addDiffUpdate(mData, chatMessage);
                            Timber.tag("LocalMessagePostUtil").d("isAdd true222:" + mData.size());
                        }
                        if (ChatSceneUtil.isSlideToBottom(mBinding.rvChatMessage)) {
                            isNeedFullScroll = true;
                        }
                        fullScrollDown();
                    }
                });

            }

            @Override
            public void SkipAll(List<ChatMoreActionMessage> messageList) {
                // Skip-all appends the option's first send message and removes seq-0 items. A last
                // item matching the batch's first content is dropped, then the batch is appended.
                if(getFirstSendMessage()!=null){
                    messageList.add(getFirstSendMessage());
                }
                if (mData.size()>0) {
                    for(int i=mData.size()-1;i>=0;i--){
                        ChatMoreActionMessage chatMessage=mData.get(i);

                        if(chatMessage.getSeq()==0){
                            mAdapter.deleteDiffUpdate(mData,i);
                            mData.remove(chatMessage);
                        }
                    }
                    ChatMoreActionMessage lastMessage = mData.get(mData.size() - 1);
                    ChatMoreActionMessage firstMessage = messageList.get(0);

                    String lastContent=MessageCreateUtils.getMessageContent(lastMessage);
                    String firstContent=MessageCreateUtils.getMessageContent(firstMessage);
                    if(lastContent.equals(firstContent)) {
                        mAdapter.deleteDiffUpdate(mData,mData.size() - 1);
                    }
                    mAdapter.addAllDiffUpdate(mData, messageList);
                    fullScrollDown();
                    isPlayOption=false;
                }
            }

            @Override
            public void onPostEnd() {
                isPlayOption=false;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Timber.tag("ttabb").d("onPostEnd:"+clickStartOption+"    postClickStartOptionContent:"+postClickStartOptionContent);
                        if(clickStartOption!=null && clickStartOption.size()>0) {
                            Timber.tag("ttabb").d("postClickStartOption:3333");
                            postClickStartOption(false);
                            return;
                        }
                        if(postClickStartOptionContent !=null && postClickStartOptionContent.size()>0){
                            postSendOption();
                            return;
                        }
                        if(skipPlayBeforeFirstMessageContent!=null && skipPlayBeforeFirstMessageContent.size()>0){
                            sendMessageMethod(skipPlayBeforeFirstMessageContent);
                            sendPosition=mData.size()-1;
                            if(!isCloseEdit){
                                setLimitSend(false);
                            }
                            skipPlayBeforeFirstMessageContent = null;
                        }
                    }
                });
            }
        },isSkip);
    }

    /**
     * Builds a message from the last option only. User-input templates use
     * createSendActionMessage, and others use createActionMessage with isNarration true when the
     * template has no narration tag. The last chatList entry wins.
     */
    private ChatMoreActionMessage getFirstSendMessage(){
        if(clickStartOption == null) return null;
        ChatMoreActionMessage messageBean = MoreActionMessageCreateUtil.createSendTextMessage("",sessionId,npcId);

        List<FadeOutBean.ContentBean> clickStartOption=this.clickStartOption;
        List<FadeOutBean.ContentBean> options = new ArrayList();
        FadeOutBean.ContentBean lastBean = clickStartOption.get(clickStartOption.size() - 1);
        options.add(lastBean);

        try {
            boolean isNarration = false;

            for (FadeOutBean.ContentBean one : options) {
                JSONObject jsonObject = MessageParseActionUtils.readClubWeiLaiActionXML(one.getTemplate());
                if (jsonObject != null) {
                    JSONArray chatListArray = jsonObject.optJSONArray("chatList");
                    isNarration= !one.getTemplate().contains("<narration>");
                    boolean isActionChatInput="user".equals(one.getRole())&&(one.getTemplate().contains("club_weilai_user_input")||one.getTemplate().contains("<club_weilai><instruction><chatstream"));
                    if (chatListArray != null) {
                        for (int j = 0; j < chatListArray.length(); j++) {
                            JSONObject roleObject = chatListArray.getJSONObject(j);
                            String roleName = roleObject.optString("roleName");
                            JSONArray messageArray = roleObject.optJSONArray("data");

                            if(isActionChatInput){
                                messageBean = MessageCreateUtils.createSendActionMessage(messageArray,npcId, Collections.singletonList(0),sessionId,roleName);
                            }else{
                                messageBean = MessageCreateUtils.createActionMessage(messageArray, 0,isNarration,Collections.singletonList(0),sessionId,roleName);
                            }

                            if (messageBean != null && !TextUtils.isEmpty(roleName)) {
                                messageBean.setRoleName(roleName);
                            }
                        }
                    }
                }
            }
            return messageBean;
        } catch (Exception e) {
            e.printStackTrace();
            return messageBean;
        }
    }

    /**
     * Shows the last tapped option locally as a user message and stores its send payload for
     * postSendOption. The option is cleared so it plays once.
     */
    private void postClickStartOption(boolean isSkip) {
        if(clickStartOption==null) return;
        ChatMoreActionMessage messageBean = MoreActionMessageCreateUtil.createSendTextMessage("",sessionId,npcId);

        messageBean.setMsgType(MsgType.TEXT);
        messageBean.setSeq(0);
        messageBean.setFromNpc(0);
        messageBean.setSentStatus(MsgSendStatus.SENDING);
        messageBean.setRoleId(sceneRoleBeanList.get(0).getOriRoleId());
        List<ActionMessageBean> messageBeans = messageBean.getMessageList();
        messageBeans.clear();
        JsonArray postArray = new JsonArray();

        List<FadeOutBean.ContentBean> contentBeans =clickStartOption;
        List<FadeOutBean.ContentBean> options = new ArrayList();
        FadeOutBean.ContentBean lastBean = contentBeans.get(contentBeans.size() - 1);
        options.add(lastBean);

        Collections.reverse(options);
        try {
            boolean isUserInput = false;

            for (FadeOutBean.ContentBean one : options) {
                List<ActionMessageBean> messageData = new ArrayList<>();
                isUserInput=one.getTemplate().contains("<club_weilai_user_input>");
                JSONObject jsonObject = MessageParseActionUtils.readClubWeiLaiActionXML(one.getTemplate());
                if (jsonObject != null) {
                    JSONArray chatListArray = jsonObject.optJSONArray("chatList");
                    if (chatListArray != null) {
                        for (int j = 0; j < chatListArray.length(); j++) {
                            JSONObject roleObject = chatListArray.getJSONObject(j);
                            String roleName = roleObject.optString("roleName");
                            if (!TextUtils.isEmpty(roleName)) {
                                messageBean.setRoleName(roleName);
                            }
                            JSONArray messageArray = roleObject.optJSONArray("data");
                            messageData.addAll(MessageCreateUtils.getActionMessage(messageArray));

                            // For user options, parsed actions accumulate on the local message and
                            // the payload is rebuilt: user-input templates use the role name and
                            // the messages, others the raw template.
                            if (one.getRole().equals("user")) {
                                messageBeans.addAll(messageData);
                                if(isUserInput){
                                    postArray=MessageCreateUtils.getSendMessageContent(roleName,messageBeans);
                                }else{
                                    postArray = MessageCreateUtils.getSendMessageContent(one.getTemplate());
                                }
                            }
                        }
                    }
                }
            }
            Timber.tag("ttabb").d("postClickStartOption:");
            postPlayBefore(Collections.singletonList(messageBean), true,isUserInput,"playBefore");
            postClickStartOptionContent = postArray;
            clickStartOption.clear();
            clickStartOption=null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs a network connection. It sends the payload with the retry flag, locks sending and sets
     * the first-message flags for the jump card and the cost toast. The payload is then nulled so
     * it is sent only once.
     */
    private void postSendOption() {
        if (NetworkHelper.isNetworkAvailable()) {
            if(postClickStartOptionContent !=null && postClickStartOptionContent.size()>0){
                sendMessageMethod(postClickStartOptionContent,true);
                isNeedFullScroll=true;
                fullScrollDown();
                setLimitSend(true);
                sendPosition = mData.size()-1;
                isFirstMessage=true;
                isFirstSendMessage=true;
                postClickStartOptionContent=null;
            }
        }
    }

    /**
     * Skips the remaining local playback and posts and sends the option at once. isSkipAlll then
     * makes later playback callbacks return early.
     */
    private void skipOption() {
        LocalMessagePostUtil.INSTANCE.skipAll();

        Timber.tag("ttabb").d("postClickStartOption:4444");
        postClickStartOption(true);
        postSendOption();
        isPlayOption=false;
        isSkipAlll=true;
    }

    @Override
    public boolean isShowNavigationBar() {
        return false;
    }

    @Override
    protected boolean isBindEventBusHere() {
        // Returning true registers this activity with the event bus, so the @Subscribe handlers
        // above receive events.
        return true;
    }

    @Override
    protected void initPageData() {

    }

}
