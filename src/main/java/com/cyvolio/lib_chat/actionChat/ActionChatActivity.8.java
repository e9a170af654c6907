package com.cyvolio.lib_chat.actionChat;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import com.google.gson.JsonArray;
import com.cyvolio.common.base.mvvm.BaseNormalListVActivity;
import com.cyvolio.common.bean.ActionMessageBean;
import com.cyvolio.common.bean.StoryEntity;
import com.cyvolio.common.utils.BaseTimer;
import com.cyvolio.common.utils.ChatPageHeightUtils;
import com.cyvolio.common.utils.keyboard.KeyboardHeightObserver;
import com.cyvolio.lib_chat.MessageUtil.MessageFunctionUtil;
import com.cyvolio.lib_chat.MessageUtil.api.MessageDeleteCallback;
import com.cyvolio.lib_chat.MessageUtil.api.MessageUpdateCallback;
import com.cyvolio.lib_chat.bean.ChatMoreActionMessage;
import com.cyvolio.lib_chat.bean.EventChatPageNightChange;
import com.cyvolio.lib_chat.bean.EventChatRevelation;
import com.cyvolio.lib_chat.bean.EventChatTextSet;
import com.cyvolio.lib_chat.bean.EventContinueSend;
import com.cyvolio.lib_chat.bean.EventFinishChat;
import com.cyvolio.lib_chat.bean.EventHideRevelationClickTips;
import com.cyvolio.lib_chat.bean.EventReceiveEnd;
import com.cyvolio.lib_chat.bean.EventRevelationAble;
import com.cyvolio.lib_chat.bean.EventUpdatePower;
import com.cyvolio.lib_chat.bean.FadeOutBean;
import com.cyvolio.lib_chat.bean.MsgSendStatus;
import com.cyvolio.lib_chat.bean.MsgType;
import com.cyvolio.lib_chat.databinding.ActivityStoryActionChatBinding;
import com.cyvolio.lib_chat.view.cardstack.ActionChatBottomStackAdapter;
import com.cyvolio.lib_chat.view.cardstack.ChatBottomStackBean;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;
import com.cyvolio.library.router.RouterManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

import timber.log.Timber;

public class ActionChatActivity extends BaseNormalListVActivity<ActionChatViewModel, ActivityStoryActionChatBinding> implements View.OnClickListener, KeyboardHeightObserver {

    private ChatActionAdapter mAdapter;

    private int maxContentHeight = 0;
    private int sessionId;
    private JsonArray subType;
    private JSONArray userList;
    /**
     * Copy-on-write lists let the loops here iterate a snapshot, so changes made while iterating
     * do not throw ConcurrentModificationException.
     */
    private List<ChatMoreActionMessage> mData = new CopyOnWriteArrayList<>();
    private List<Integer> selectList = new CopyOnWriteArrayList<>();
    private BaseTimer mBaseTimer = new BaseTimer();
    private ActionChatBottomStackAdapter mChatBottomStackAdapter;

    private int responseCount = 0;
    private int needResponseCount = 0;
    private int npcId;//用于更新的跟对话对象id
    /**
     * This matches the value that deleteMessageDialog resets it to before each operation.
     */
    private int mainType = 6;//默认是长按的function_type

    private String revelationStr;
    private String updateUnionId = "";
    private boolean isFirstOpenChat = false;
    private boolean isFirstMessage = false;

    private Observer<Integer> updateMoreMessageObserver;
    private Observer<Integer> deleteMessageObserver;
    private Observer<JSONArray> qusetionInsertReceiveMessageObserver;

    private List<ChatBottomStackBean> chatBottomStack = new ArrayList<>();

    private String jumpString;
    private List<FadeOutBean.ContentBean> clickStartOption;

    String qishiList = "";


    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventMainThread(EventUpdatePower event) {
        // ASYNC subscribers run off the main thread, so adapter and view work is posted back to
        // the UI thread.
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
        // Posting on the title view defers the opening by 100 ms and runs it on the main thread.
        mBinding.tvTitle.postDelayed(new Runnable() {
            @Override
            public void run() {
                openRevelation();
            }
        }, 100);
    }

    private void openRevelation() {
        Bundle bundle = new Bundle();
        bundle.putInt("sessionId", sessionId);
        bundle.putString("revelationStr", revelationStr);
        // userList must be set before this runs, because toString is called on it directly.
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
        if (mData.size() > 0) {
            final ChatMoreActionMessage chatMessage = mData.get(mData.size() - 1);
            // A wait message is added only after a message with seq above 1 or a remark message.
            // An empty list leaves the send lock as it is.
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

        boolean hasJump = false;
        for (ChatBottomStackBean bottomStackBean : chatBottomStack) {
            if ("jump_scene".equals(bottomStackBean.getType())) {
                bottomStackBean.setData(jumpString);
                bottomStackBean.setBranchType("jump");
                // Jump cards are always inserted at index 0, so the adapter is updated at position
                // 0 for every matching card.
                mChatBottomStackAdapter.updateData(0, bottomStackBean, isBottomToolsClose);
                hasJump = true;
            }
        }
        if (!hasJump) {
            // The "hasJump" value adds a card with empty data. Any other value adds a card only
            // after the tools have been closed.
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
        // Opening the first card runs once, because the flag is cleared right after.
        if (isFirstMessage) {
            mBinding.chatBottomStackView.itemIndexOpen();
            isFirstMessage = false;
            mChatBottomStackAdapter.setJumping(false);
        }
    }

    /**
     * 加载开场流式回复
     */
    private boolean isStartOptionInit = false;

    private void initStartOption(String optionList) {
        // The guard runs the start option setup once per activity. An empty option list does not
        // use it up.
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
            // After 500 ms the send lock is released, the content height is recalculated and the
            // stack slides into place.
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

    private void setMessageContentHeight() {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mBinding.swipRefresh.getLayoutParams();
        params.height = ChatPageHeightUtils.getChatPageHeight(mBinding.llHead, 282);
        // The applied height is kept as maxContentHeight, so both values stay equal.
        maxContentHeight = params.height;
        mBinding.swipRefresh.setLayoutParams(params);
    }

    /**
     * 发送中禁止多线程导致多次发送消息，切消息重复
     */
    private boolean mLimit = false;

    private void setLimitSend(boolean limit) {
        // Repeated calls with the same value return here, so visibility changes only on a real
        // transition.
        if (mLimit == limit) {
            return;
        }
        // The close-edit button shows only while sending is locked, and never on the first open.
        mBinding.imgCloseEdit.setVisibility(limit && !isFirstOpenChat ? View.VISIBLE : View.GONE);
        mLimit = limit;
        if(limit){
            mBinding.clickRevelationTips.setVisibility(View.GONE);
        }
    }

    private ArrayList<StoryEntity.SelectRoles> sceneRoleBeanList = new ArrayList<>();

    /**
     * 初始化场景中 所有NPC 对应的索引下标
     */
    private void initRoleList(List<StoryEntity.SelectRoles> selectRolesList) {
        boolean same = true;
        // Entries are compared by position on oriRoleId. An empty old or new list always counts as
        // changed, and a longer new list counts as changed.
        if (selectRolesList.size() > 0 && sceneRoleBeanList.size() > 0) {
            for (int i = 0; i < selectRolesList.size(); i++) {
                if (i >= sceneRoleBeanList.size()) {//新列表更长，视为有变化
                    same = false;
                    break;
                }
                StoryEntity.SelectRoles bean1 = selectRolesList.get(i);
                StoryEntity.SelectRoles bean2 = sceneRoleBeanList.get(i);
                if (bean1.getOriRoleId() != bean2.getOriRoleId()) {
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

    private boolean isNeedDelete = false;
    private List<Integer> mDeleteSeqList = new ArrayList<>();

    private void deleteMessageDialog(ChatMoreActionMessage chatMessage, int position) {
        // Per-operation state is reset here, before any callback can count responses or record
        // function types.
        responseCount = 0;
        subType = new JsonArray();
        mainType = 6;//默认是长按的function_type
        updateUnionId = MessageFunctionUtil.getUpdateUnionId(sessionId);
        // System messages skip the dialog and delete only their own seq. This branch leaves
        // needResponseCount unchanged.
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
                    // A delete that also changes other records waits for two responses. A plain
                    // delete waits for one.
                    needResponseCount = 2;
                    updateMessageRecord(chatMessage, updateIfDelete);
                }
            }
        });
    }

    private List<ActionMessageBean> updateMoreMessageList = new ArrayList<>();

    private void updateMessageRecord(ChatMoreActionMessage chatMessage, List<ActionMessageBean> updateList) {
        updateMoreMessageList.clear();
        updateMoreMessageList.addAll(updateList);
        // The default role is index 1 for NPC messages and index 0 otherwise, so sceneRoleBeanList
        // must hold two roles for NPC messages. A role whose oriRoleId matches the message's
        // roleId replaces the default, and the last match wins.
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
                    // An empty delete list issues no request but still counts as one answered
                    // response, so responseCount can reach its target.
                    responseCount++;
                }
            }

            @Override
            public void onMessageUpdateCallback(JsonArray jsonArray) {
                if (jsonArray.size() > 0) {
                    getViewModel().updateMessage(sessionId, jsonArray).observe(ActionChatActivity.this, updateMoreMessageObserver);

                    // Function type 7 marks updates here, 8 marks inserts and 6 marks deletes.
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
        // In edit mode, back only leaves edit mode and does not close the page.
        if (mAdapter.isEdit()) {
            exitEdit();
            return;
        }
        super.onBackPressed();
    }

    private void exitEdit() {
        mBinding.clEditBottom.setVisibility(View.GONE);
        mBinding.chatBottomStackView.setVisibility(View.VISIBLE);
        // Leaving edit mode clears every selection flag and the selected list, so the next edit
        // starts empty.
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
        // The counter and both buttons are reset to their no-selection state each time edit mode
        // opens.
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
                // A start option anchors at seq 0. Any other jump anchors at the newest SENT
                // message with seq above 1, or at -1 when there is none.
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

                // A trailing SENDING placeholder is removed before the jump messages go in. This
                // needs mData to be non-empty.
                if (mData.get(mData.size() - 1).getSentStatus() == MsgSendStatus.SENDING) {
                    mAdapter.deleteDiffUpdate(mData, mData.size() - 1);
                }

                if (mBaseTimer != null) {
                    mBaseTimer.killTimer();
                }
                JsonArray jsonObject = MessageFunctionUtil.getActionJumpMessage(sessionId, npcId, fromSeq, question, isStartOption);
                // A result needs at least two elements to be inserted. Otherwise a pending clicked
                // start option is posted instead.
                if (jsonObject != null && jsonObject.size() > 1) {
                    Timber.tag("initQuestionData").d("insertLocalReceiveMessage jsonObject:%s", jsonObject.toString());
                    JsonArray jsonArray = new JsonArray();
                    if (isStartOption) {
                        int len = jsonObject.size() - 1;
                        // For a start option the array is copied in reverse and index 0 is
                        // skipped: with four elements, elements 3, 2 and 1 are inserted in that
                        // order.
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

    private void setBottomToolsOpen(boolean isOpen) {
        String toolsClose = (String) Config.getValue(BaseConfigKey.CHAT_BOTTOM_TOOLS_CLOSE);
        if (isOpen) {
            // Closed sessions are stored as "#"-prefixed ids. Closing session 12 appends "#12",
            // and opening it removes that text.
            toolsClose = toolsClose.replace("#" + sessionId, "");
            Config.setValue(BaseConfigKey.CHAT_BOTTOM_TOOLS_CLOSE, toolsClose);
        } else {
            Config.setValue(BaseConfigKey.CHAT_BOTTOM_TOOLS_CLOSE, toolsClose + ("#" + sessionId));
        }

        mChatBottomStackAdapter.setToolsClose(sessionId);
    }
}
