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

/**
 * 类描述：动作聊天界面
 */
public class ActionChatActivity extends BaseNormalListVActivity<ActionChatViewModel, ActivityStoryActionChatBinding> implements View.OnClickListener, KeyboardHeightObserver {


    private String jumpString;
    /**
     * Default bottom stack: a single edit_message entry with empty data, parsed into
     * chatBottomStack in initViews.
     */
    private String bottomString = "[{\"type\":\"edit_message\",\"data\":\"\"}]";
    private StoryEntity mStoryEntity;
    private ToolsBean mToolsBean;
    private ChatActionAdapter mAdapter;
    private String mCustomId;
    private String whenceType;
    private ArrayList<SceneRoleBean> roleBeans = new ArrayList<>();
    /**
     * Copy-on-write lists let iteration run over a snapshot while other code adds or removes
     * entries.
     */
    private List<Integer> selectList = new CopyOnWriteArrayList<>();
    private List<ChatMoreActionMessage> mData = new CopyOnWriteArrayList<>();

    private WrapContentLinearLayoutManager layoutManager;
    private SingleDataBindingNoPUseAdapter<JumpSceneBean> mJumpSceneAdapter;
    private JumpSceneBean mJumpSceneBean;
    private ActionChatBottomStackAdapter mChatBottomStackAdapter;

    private int sessionId;
    private int prevSessionId;
    private int topicId;
    private int sceneId;
    private int storyId;
    private int npcId;
    private int roleId;
    private String questionString = "";

    /**
     * The returned intent carries no extras. Without them, sessionId and the other ids read in
     * initViews fall back to -1 and roles to null.
     */
    public static Intent getIntents(Context context){
        Intent intent = new Intent(context, ActionChatActivity.class);
        return intent;
    }

    private Observer<List<AccountMoneyBean>> acctountObserver;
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
    private int noVipChatCount = 3;

    private boolean isShowUnlock = false;
    private boolean isFirstOpenChat = false;
    private boolean isShowEnter = false;



    private List<ChatBottomStackBean> chatBottomStack = new ArrayList<>();

    private StoryEntity currentStoryEntity;

    private boolean isFirstMap = false;
    String qishiList = "";

    private ValueAnimator mAnimator;

    private String titleTag;
    private String actionInputTag;
    private String dialogInputTag;
    private String inputAction;
    private String inputString;
    private String revelationStr;
    private List<FadeOutBean.ContentBean> clickStartOption;
    private JsonArray postClickStartOptionContent;
    private JsonArray skipPlayBeforeFirstMessageContent;
    private JsonArray roleContent;
    private JsonArray subType;
    private JsonObject mapAddr;
    private JSONArray userList;
    private ChatOpenBean skipChatOpen;
    private String editType = "message";
    private boolean isShowDebug = false;
    private boolean isSend = false;
    private int maxContentHeight = 0;
    private boolean pitayaConnected = true;
    private String lastSummary = "";
    private int lastSummaryPosition = -1;
    private List<AccountMoneyBean> userAccount = new ArrayList<>();
    private BaseTimer mBaseTimer = new BaseTimer();
    private boolean isFirstSendMessage = false;
    private boolean isShareFunction = false;
    private ChatMoreActionMessage functionMessgae = null;
    private int functionPosition = -1;
    private int responseCount = 0;
    private int needResponseCount = 0;
    /**
     * Default type 6; updateMessage changes it to 7.
     */
    private int mainType = 6;
    private String updateUnionId = "";
    private boolean isEditMessage = false;
    private String judgeString = "";
    private boolean mNetworkAvailable = false;
    private boolean isHaveOpen = false;
    private String lastUI = new String();
    private long mPowerBalance = 0L;
    private long mGoldBalance = 0L;
    private long mDiamondBalance = 0L;
    private boolean isFirstShow = true;
    private boolean mPress = false;
    private boolean isOpen = false;
    private boolean isLoadMessage = false;
    private boolean isLoadLastSession = false;
    private int beforeSessionId = -1;
    /**
     * This is not the lifecycle method. The message dialogs clear this flag while they are open
     * and restore it when they close.
     */
    boolean onResume = true;
    boolean isFirstInit = true;
    private int screenHeight = -1;
    private int screenWidth = -1;
    private int navigationBarHeight = -1;
    private int statusBarHeight = -1;
    private boolean keyBoardShow = false;
    private boolean firstSetContentHeight = true;
    private boolean isKeyHideShow = false;
    private boolean isOnTouch = false;
    private int keyboardHeight = -1;
    private KeyboardHeightProvider keyboardHeightProvider;

    private int sendPosition = -1;
    @Override
    protected int getLayoutId() {
        return com.cyvolio.lib_chat.R.layout.activity_story_action_chat;
    }

    @Override
    protected ActionChatViewModel onCreateViewModel() {
        return new ViewModelProvider(this).get(ActionChatViewModel.class);
    }

    @Override
    protected RecyclerView.Adapter createAdapter() {
        mAdapter = new ChatActionAdapter(this, mData);
        return mAdapter;
    }
    private void updateMessage(ChatMoreActionMessage chatMessage){
        responseCount = 0;
        subType = new JsonArray();
        // Switches away from the default mainType of 6 for the update flow.
        mainType = 7;
        updateUnionId = MessageFunctionUtil.getUpdateUnionId(sessionId);
        // Held false while the update dialog is open. The callback sets it back to true for every
        // result code, not just success.
        onResume = false;
        MessageFunctionUtil.updateMessageDialog(this, sceneRoleBeanList,chatMessage,
                new MessageUpdateDialogCallback() {
                    @Override
                    public void onMessageUpdateCallback(int code, List<ActionMessageBean> actionMessageBeans) {
                        onResume = true;
                        if (code == 0){
                            // Sets how many responses this update waits for: 2 when the edited
                            // message came from the NPC, 3 otherwise. responseCount was reset to 0
                            // above.
                            needResponseCount = chatMessage.getFromNpc() == 1 ? 2 : 3;
                            updateMessageRecord(chatMessage,actionMessageBeans);
                        }
                }
            });
    }

    private void insertSystemMessage(ChatMoreActionMessage ChatMessage,int position){
        // Only TEXT messages can have a system message inserted after them; other types return
        // without opening the dialog.
        if (ChatMessage.getMsgType() != MsgType.TEXT){
            return;
        }
        // Held false while the insert dialog is open. It is set back to true on every return,
        // including when the text is empty and nothing is sent.
        onResume = false;
        new ChatInsertSystemMessageDialog(this, "",
                new ChatInsertSystemMessageDialog.ModifyBack() {
                    @Override
                    public void onModifyBack(String text) {
                        if (!TextUtils.isEmpty(text)){
                            // Only non-empty input triggers the insert request; the result goes to
                            // insertMessageObserver.
                            getViewModel().insertMessage(npcId, sessionId, ChatMessage.getSeq(), 97, 1,text).observe(ActionChatActivity.this,insertMessageObserver);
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
        super.initViews(savedInstanceState);
        // FLAG_SECURE blocks screenshots and screen recording of this window and hides it on
        // non-secure displays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        // ADJUST_RESIZE shrinks the window when the soft keyboard opens, instead of panning the
        // content.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        List<Activity> activityList = CommonApplication.getInstance().getActivityList();
        // Stops before the last entry of the application's activity list. Every earlier activity
        // whose local class name contains "ChatStoryActivity" is finished, so only one of that
        // chat stack stays behind this screen.
        for (int i = 0; i < activityList.size()-1; i++) {
            Activity activity = activityList.get(i);
            String localClassName = activity.getLocalClassName();
            if (localClassName.contains("ChatStoryActivity")){
                activity.finish();
            }
        }
        String charge = (String) Config.getValue(BaseConfigKey.SUPER_GOODS_CHARGE);
        if (!TextUtils.isEmpty(charge)) {
                // The configured charge is placed in front of the fixed tip text. When the config
                // value is empty, the layout's own text remains.
                String text = charge + "美元激活会员，继续展开剧情";
            mBinding.tvGetVipTips.setText(text);
        }
        mBinding.setViewModel(viewModel);
        mNetworkAvailable = NetworkHelper.isNetworkAvailable();
        mBinding.clickRevelationTips.setImageAssetsFolder("lottie/clickrevelation");
        mChatBottomStackAdapter = new ActionChatBottomStackAdapter(this);
        mBinding.chatBottomStackView.setAdapter(mChatBottomStackAdapter);
        // The bottom stack starts one screen width to the right, fully off screen.
        mBinding.chatBottomStackView.setTranslationX(DensityUtil.getScreenWidth(this));
        mBinding.clContent.setBackgroundResource(com.cyvolio.lib_res.R.drawable.bg_chat_page);

        initUserAccount();
        chatBottomStack = JsonUtils.fromJson(bottomString,new TypeToken<List<ChatBottomStackBean>>(){});
        initBottom();

        layoutManager = new WrapContentLinearLayoutManager(this,RecyclerView.VERTICAL,false);
        mBinding.rvChatMessage.setLayoutManager(layoutManager);
        // A null item animator disables change and move animations, so updated rows redraw in
        // place.
        mBinding.rvChatMessage.setItemAnimator( null);

        // Missing ids default to -1. Only a sessionId above 0 sets the user role and is passed to
        // getActionUI; otherwise 0 is sent.
        sessionId = getIntent().getIntExtra("sessionId",-1);
        mCustomId = getIntent().getStringExtra("customId");
        prevSessionId = getIntent().getIntExtra("prevSessionId",-1);
        topicId = getIntent().getIntExtra("topicId",-1);
        sceneId = getIntent().getIntExtra("sceneId",-1);
        storyId = getIntent().getIntExtra("storyId",-1);
        // Null when the "roles" extra is missing. isFirstOpenChat is true whenever the extra
        // exists, even if the list is empty.
        roleBeans = getIntent().getParcelableArrayListExtra("roles");
        // The title extra is read but its value is not used.
        getIntent().getStringExtra("title");
        mapId = getIntent().getStringExtra("mapId");

        String addr1 = getIntent().getStringExtra("addr1");
        String addr2 = getIntent().getStringExtra("addr2");
        isFirstMap = getIntent().getBooleanExtra("isFirstMap",false);

         mBinding.llLoading.setVisibility(View.VISIBLE);
        initObserver();
        initClicks();

        if (sessionId > 0){
            MessageParseActionUtils.setUserRole(sessionId,"");
            getViewModel().getActionUI(sessionId,mCustomId);
            mChatBottomStackAdapter.setSessionId(sessionId);
        }else {
            getViewModel().getActionUI(0,mCustomId);
        }
        roleContent = new JsonArray();
        if (roleBeans != null){
            for (SceneRoleBean roleBean : roleBeans) {
                // Null entries are skipped so they add nothing to roleContent.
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
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mBinding.swipRefresh.getLayoutParams();
        // The list height is derived from llHead with 261. maxContentHeight keeps this value for
        // later keyboard-driven height changes.
        layoutParams.height = ChatPageHeightUtils.getChatPageHeight(mBinding.llHead,261);
        mBinding.edgeChatMessage.setOtherEdgeWidth("bottom",15);
        maxContentHeight = layoutParams.height;

        Timber.tag("onKeyboardHeightChanged").d("maxContentHeight:" + maxContentHeight);
        mBinding.swipRefresh.setLayoutParams(layoutParams);

        // Stops any local message posting left running before this chat loads.
        LocalMessagePostUtil.INSTANCE.shutdownNow();

        mBinding.imgEdit.setVisibility(View.INVISIBLE);

        // Clears the shared message record with an empty list before new messages arrive.
        ChatSkipUtil.updateMessageRecord(new ArrayList<>());

        // Sending starts disabled.
        mChatBottomStackAdapter.getSendMessage().setEnabled(false);
        isStartOptionInit = false;
        mapAddr = null;
        // The map address is built only when a mapId was passed; otherwise mapAddr stays null.
        if (!TextUtils.isEmpty(mapId)){
            mapAddr = new JsonObject();
            mapAddr.addProperty("name",mapId);
            mapAddr.addProperty("addr1",addr1);
            mapAddr.addProperty("addr2",addr2);
        }
        mBinding.chatBottomStackView.setScaleX(1.04f);
        mBinding.chatBottomStackView.setScaleY(1.04f);
        chatWebViewManager = new ChatWebViewManager(mBinding.webView);
        chatWebViewManager.init(mBinding.webView,"file:///android_asset/dist/index.html");
    }

    private boolean isFirstMessage = false;
    private boolean isStartOptionInit = false;
    private ChatWebViewManager chatWebViewManager;
    private boolean isNeedFullScroll = false;
    /**
     * 重新允许滚动到底部
     */
    Runnable stopScrollRunnable = () -> isNeedFullScroll = true;
    /**
     * Scrolls to the last adapter index. The offset is minus the item's height, or a very large
     * negative value when that item is not laid out. This asks for a point past the end, so the
     * list settles at its bottom even when the last item is taller than the viewport.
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

    private boolean mLimit = false;
    private ChatActionRoleAdapter mRoleAdapter;

    private boolean isStop = false;

    boolean isNeedCheckClickTips = true;
    private ArrayList<StoryEntity.SelectRoles> sceneRoleBeanList = new ArrayList<>();


    private boolean isNeedDelete = false;
    private List<Integer> mDeleteSeqList = new ArrayList<>();

    private List<ActionMessageBean> updateMoreMessageList = new ArrayList<>();

    private boolean isCloseEdit = false;

    private String replaceContent = "";
    private boolean isPlayOption = false;

    private boolean isSkipAlll = false;

}
