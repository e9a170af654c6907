package com.cyvolio.lib_chat.threeChat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.cyvolio.common.CommonApplication;
import com.cyvolio.common.base.mvvm.BaseNormalListVActivity;
import com.cyvolio.common.bean.SceneRoleBean;
import com.cyvolio.common.bean.StoryEntity;
import com.cyvolio.common.net.network.NetworkHelper;
import com.cyvolio.common.utils.ChatPageHeightUtils;
import com.cyvolio.common.utils.DensityUtil;
import com.cyvolio.common.utils.JsonUtils;
import com.cyvolio.common.utils.KeyboardUtil;
import com.cyvolio.common.utils.keyboard.KeyboardHeightObserver;
import com.cyvolio.lib_chat.ChatViewModel;
import com.cyvolio.lib_chat.MessageUtil.ChatSceneUtil;
import com.cyvolio.lib_chat.MessageUtil.ChatSkipUtil;
import com.cyvolio.lib_chat.MessageUtil.LocalMessagePostUtil;
import com.cyvolio.lib_chat.MessageUtil.MessageFunctionUtil;
import com.cyvolio.lib_chat.adpter.ChatMoreActionAdapter;
import com.cyvolio.lib_chat.bean.ChatMoreActionMessage;
import com.cyvolio.lib_chat.bean.ChatOpenBean;
import com.cyvolio.lib_chat.bean.MsgType;
import com.cyvolio.lib_chat.databinding.ActivityStoryThreeChatBinding;
import com.cyvolio.lib_chat.dialog.ChatEditDetailDialog;
import com.cyvolio.lib_chat.revelation.ComboActivity;
import com.cyvolio.lib_chat.revelation.RevelationUtils;
import com.cyvolio.lib_chat.revelation.WaveHelper;
import com.cyvolio.lib_chat.utils.WrapContentLinearLayoutManager;
import com.cyvolio.lib_chat.view.ChatWebViewManager;
import com.cyvolio.lib_chat.view.cardstack.ChatBottomStackAdapter;
import com.cyvolio.lib_chat.view.cardstack.ChatBottomStackBean;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import timber.log.Timber;

/**
 * Chat page opened with session, topic, scene, story, role and map extras. The bottom stack holds
 * separate action and message fields that share one send button.
 */
public class ChatThreeActivity extends BaseNormalListVActivity<ChatViewModel, ActivityStoryThreeChatBinding> implements View.OnClickListener,
        KeyboardHeightObserver {

    /**
     * The session, topic, scene and story ids are -1 when their extras are missing.
     */
    private int sessionId;
    private int prevSessionId;
    private int topicId;
    private int sceneId;
    private int storyId;
    /**
     * 聊天首开角色内容
     */
    private JsonArray roleContent;
    /**
     * 是否启动选项接口初始化
     */
    private boolean isStartOptionInit = false;
    /**
     * 地址json
     */
    private JsonObject mapAddr;
    /**
     * 聊天消息视图布局管理器
     */
    private WrapContentLinearLayoutManager layoutManager;
    /**
     * 输入类型，默认发送消息
     */
    private String editType = "message";
    /**
     * 聊天内容区域最大高度
     */
    private int maxContentHeight = 0;
    /**
     * 聊天消息适配器
     */
    private ChatMoreActionAdapter mAdapter;
    /**
     * 聊天输入类型适配器
     */
    private ChatBottomStackAdapter mChatBottomStackAdapter;
    /**
     * 聊天消息列表数据
     */
    private List<ChatMoreActionMessage> mData = new CopyOnWriteArrayList<>();
    private ChatWebViewManager chatWebViewManager;
    /**
     * 聊天页面跳转的参数
     */
    private ArrayList<SceneRoleBean> roleBeans = new ArrayList<>();

    /**
     * Both are null until their field is first edited; afterwards they hold trimmed text.
     */
    private String inputAction, inputString;
    /**
     * 功能消息角标
     */
    private int functionPosition = -1;
    /**
     * 是否正在编辑输入
     */
    private boolean isEditMessage = false;
    /**
     * 是否首次打开聊天页
     */
    private boolean isFirstOpenChat = false;
    /**
     * 底部输入栏默认配置
     */
    private String bottomString = "[{\"type\":\"edit_message\",\"data\":\"\"}]";
    /**
     * Replaced in initViews by the list parsed from bottomString.
     */
    private List<ChatBottomStackBean> chatBottomStack = new ArrayList<>();
    private Observer<Integer> msgOperationConsumeObserver;
    private Observer<ChatOpenBean> openChatObserver;
    private boolean mNetworkAvailable = false;
    private boolean isFirstMap = false;
    private String mapId = "";
    private ArrayList<StoryEntity.SelectRoles> sceneRoleBeanList = new ArrayList<>();

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);

        // 禁止截屏，输入法弹出时调整布局
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        List<Activity> activityList = CommonApplication.getInstance().getActivityList();
        // The loop stops before the last entry of the activity list, so that entry is never
        // finished. Any earlier activity whose local class name contains "ChatStoryActivity" is
        // closed.
        for (int j = 0; j < activityList.size() - 1; j++) {
            if (activityList.get(j).getLocalClassName().contains("ChatStoryActivity")) {
                activityList.get(j).finish();
            }
        }

        String charge = (String) Config.getValue(BaseConfigKey.SUPER_GOODS_CHARGE);
        if (!TextUtils.isEmpty(charge)) {
            // Only a non-empty configured amount replaces the tip text; otherwise the layout's own
            // text stays.
            charge += "美元激活会员，继续展开剧情";
            mBinding.tvGetVipTips.setText(charge);
        }
        mBinding.setViewModel(viewModel);

        mNetworkAvailable = NetworkHelper.isNetworkAvailable();
        mBinding.clickRevelationTips.setImageAssetsFolder("lottie/clickrevelation");
        mChatBottomStackAdapter = new ChatBottomStackAdapter(this);
        mBinding.chatBottomStackView.setAdapter(mChatBottomStackAdapter);
        // The bottom stack starts shifted one full screen width to the right.
        mBinding.chatBottomStackView.setTranslationX(DensityUtil.getScreenWidth(this));
        // The config value is unboxed, so this key must hold a Boolean.
        boolean night = (Boolean) Config.getValue(BaseConfigKey.CHAT_PAGE_NIGHT);
        mBinding.clContent.setBackgroundResource(night ? com.cyvolio.lib_res.R.drawable.bg_chat_page_night : com.cyvolio.lib_res.R.drawable.bg_chat_page);
        mBinding.viewMask.setBackgroundResource(night ? com.cyvolio.lib_res.R.drawable.bg_chat_page_night : com.cyvolio.lib_res.R.drawable.bg_chat_page);

        initUserAccount();

        // The default stack has to be parsed before initBottom(), which selects
        // chatBottomStack.size() - 1. For the one-entry default that is position 0.
        chatBottomStack = JsonUtils.fromJson(bottomString, new TypeToken<List<ChatBottomStackBean>>() {
        });

        initBottom();

        layoutManager = new WrapContentLinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mBinding.rvChatMessage.setLayoutManager(layoutManager);
        // With no item animator, notifyItemChanged redraws in place without a change animation.
        mBinding.rvChatMessage.setItemAnimator(null);

        sessionId = getIntent().getIntExtra("sessionId", -1);
        // The extra defaults to -1; only a positive id is handed to the adapter.
        if (sessionId > 0) {
            mChatBottomStackAdapter.setSessionId(sessionId);
        }
        prevSessionId = getIntent().getIntExtra("prevSessionId", -1);
        topicId = getIntent().getIntExtra("topicId", -1);
        sceneId = getIntent().getIntExtra("sceneId", -1);
        storyId = getIntent().getIntExtra("storyId", -1);
        // getParcelableArrayListExtra gives null when the extra is absent. isFirstOpenChat then
        // depends only on whether the list exists: an empty list still counts as a first open, and
        // null elements are skipped.
        roleBeans = getIntent().getParcelableArrayListExtra("roles");

        String name = getIntent().getStringExtra("title");
        mapId = getIntent().getStringExtra("mapId");
        String addr1 = getIntent().getStringExtra("addr1");
        String addr2 = getIntent().getStringExtra("addr2");
        isFirstMap = getIntent().getBooleanExtra("isFirstMap", false);
        if (!TextUtils.isEmpty(name)) {
            mBinding.tvTitle.setText(name);
        }
        mBinding.llLoading.setVisibility(View.VISIBLE);

        initObserver();

        initClicks();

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

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mBinding.swipRefresh.getLayoutParams();
        // maxContentHeight below keeps this same value for later keyboard height handling.
        layoutParams.height = ChatPageHeightUtils.getChatPageHeight(mBinding.llHead, 171);
        mBinding.edgeChatMessage.setOtherEdgeWidth("bottom", 15);
        maxContentHeight = layoutParams.height;
        Timber.tag("onKeyboardHeightChanged").d("maxContentHeight:" + maxContentHeight);
        mBinding.swipRefresh.setLayoutParams(layoutParams);

        // Stops local message posting before the new session is opened.
        LocalMessagePostUtil.INSTANCE.shutdownNow();

        mBinding.imgEdit.setVisibility(View.INVISIBLE);
        mBinding.nestLog.setVisibility(View.GONE);
        // Clears the message record before the session opens.
        ChatSkipUtil.updateMessageRecord(new ArrayList<>());
        // Send stays disabled until a text watcher sees non-empty input.
        mChatBottomStackAdapter.getSendMessage().setEnabled(false);

        isStartOptionInit = false;
        mapAddr = null;
        // Map details are sent only when a map id was passed; otherwise openGameChat receives
        // null.
        if (!TextUtils.isEmpty(mapId)) {
            mapAddr = new JsonObject();
            mapAddr.addProperty("name", mapId);
            mapAddr.addProperty("addr1", addr1);
            mapAddr.addProperty("addr2", addr2);
        }
        // This must run after initObserver(), because openChatObserver is null until then.
        // roleContent is always a JsonArray here, possibly empty, while mapAddr may be null.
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

        mChatBottomStackAdapter.getEditMessage().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hastFocus) {
                mBinding.clickRevelationTips.setVisibility(View.GONE);
                if (hastFocus) {
                    isEditMessage = true;
                    editType = "message";
                    if (mData.size() > 0) {
                        ChatMoreActionMessage moreActionMessage = mData.get(mData.size() - 1);
                        // Only a trailing TEXT_EDIT item reflects the chosen field. Payload 1
                        // requests a partial rebind of that item.
                        if (MsgType.TEXT_EDIT == moreActionMessage.getMsgType()) {
                            moreActionMessage.setActionSelected(false);
                            mAdapter.notifyItemChanged(mData.size() - 1, 1);
                        }
                    }

                    // -1 means no function message is marked; the bounds check also guards against
                    // an index left over after mData shrank.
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
                            mAdapter.notifyItemChanged(mData.size() - 1, 1);
                        }
                    } else {
                        // With no messages there is no last item to mark, so the editing flag is
                        // cleared again even though the action field holds focus.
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
                inputString = editable.toString().trim();
                editType = "message";
                // A lone "*" is treated as no input, so it neither shows the detail button nor
                // enables sending.
                if (inputString.equals("*")) {
                    inputString = "";
                }
                mChatBottomStackAdapter.getChatMessageDetail().setVisibility(!TextUtils.isEmpty(inputString) ? View.VISIBLE : View.GONE);
                // Send is enabled when either field holds text. TextUtils.isEmpty also accepts the
                // null value inputAction has before its first edit.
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
                // A lone "*" in the action field likewise counts as empty.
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
                    // inputAction is null until the action watcher first fires. The newline is
                    // appended to the trimmed text, and setText triggers afterTextChanged, which
                    // trims it away again from inputAction.
                    String s = (inputAction == null ? "" : inputAction) + "\n";
                    mChatBottomStackAdapter.getEditAction().setText(s);
                    mChatBottomStackAdapter.getEditAction().setSelection(s.length());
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
                    // Same handling as the action field: Done, Next and Send insert a newline
                    // instead of sending, and inputString is null until its watcher first runs.
                    String s = (inputString == null ? "" : inputString) + "\n";
                    mChatBottomStackAdapter.getEditMessage().setText(s);
                    mChatBottomStackAdapter.getEditMessage().setSelection(s.length());
                    return true;
                }
                return false;
            }
        });
        mChatBottomStackAdapter.getChatActionDetail().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyboardUtil.hide(v);
                // Same precondition as the message detail button: sceneRoleBeanList.get(0) needs a
                // non-empty list.
                StoryEntity.SelectRoles roleBeans = sceneRoleBeanList.get(0);
                new ChatEditDetailDialog(ChatThreeActivity.this, editType, roleBeans.getName(), roleBeans.getAvatar(), inputAction, inputString, new ChatEditDetailDialog.ChatEditDetailDialogBack() {
                    @Override
                    public void onChatEditDetailDialogBack(int type, String action, String message) {
                        // Setting the text below fires both text watchers, so inputAction,
                        // inputString, editType and the send button's state are recomputed from
                        // the dialog's values. Type 1 refocuses the action field and type 2 the
                        // message field; any other type leaves focus unchanged.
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
                // sceneRoleBeanList must hold at least one role before this is tapped. With the
                // list as initialised, get(0) throws IndexOutOfBoundsException.
                StoryEntity.SelectRoles roleBeans = sceneRoleBeanList.get(0);
                KeyboardUtil.hide(v);
                new ChatEditDetailDialog(ChatThreeActivity.this, editType, roleBeans.getName(), roleBeans.getAvatar(), inputAction, inputString, new ChatEditDetailDialog.ChatEditDetailDialogBack() {
                    @Override
                    public void onChatEditDetailDialogBack(int type, String action, String message) {
                        // Same restore as the action detail dialog, except that the keyboard is
                        // hidden after the focus request instead of before it.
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

        mChatBottomStackAdapter.getSendMessage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBinding.clickRevelationTips.setVisibility(View.GONE);
                // Sending is limited before the account check with code 2 starts.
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

        mChatBottomStackAdapter.getRevelationUnable().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (RevelationUtils.getRevelationUsePower()) {
                    if (mChatBottomStackAdapter.checkPower()) {
                        JsonArray jsonArray = new JsonArray();
                        MessageFunctionUtil.saveFunctionTypeAndSeq(jsonArray, 12, new ArrayList<>());

                        // 12 goes to saveFunctionTypeAndSeq, msgOperationConsume and
                        // chatCheckAccount; keep the three in step.
                        getViewModel().msgOperationConsume(12, sessionId, MessageFunctionUtil.getUpdateUnionId(sessionId), jsonArray)
                                .observe(ChatThreeActivity.this, msgOperationConsumeObserver);

                        // Switches the bottom bar back to the usable revelation state and sets the
                        // wave level to 1.0 before the account check.
                        mChatBottomStackAdapter.getImgRevelation().setVisibility(View.VISIBLE);
                        mChatBottomStackAdapter.getRevelationUnable().setVisibility(View.GONE);
                        mChatBottomStackAdapter.getTvRevelation().setText("启示");
                        mChatBottomStackAdapter.getTvRevelation().setCompoundDrawables(null, null, null, null);
                        RevelationUtils.setWaveCurrentFloat(1.0f);
                        WaveHelper.INSTANCE.waveEnd();

                        chatCheckAccount(12);
                    }
                } else {
                    // Without revelation power the tap opens ComboActivity instead of consuming
                    // anything.
                    startActivity(new Intent(ChatThreeActivity.this, ComboActivity.class));
                }
            }
        });
    }
}
