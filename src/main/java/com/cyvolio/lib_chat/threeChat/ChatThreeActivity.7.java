package com.cyvolio.lib_chat.threeChat;

import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import com.google.gson.JsonArray;
import com.cyvolio.common.base.mvvm.BaseNormalListVActivity;
import com.cyvolio.common.bean.ActionMessageBean;
import com.cyvolio.common.bean.StoryEntity;
import com.cyvolio.common.utils.BaseTimer;
import com.cyvolio.common.utils.ChatPageHeightUtils;
import com.cyvolio.common.utils.keyboard.KeyboardHeightObserver;
import com.cyvolio.lib_chat.ChatViewModel;
import com.cyvolio.lib_chat.MessageUtil.MessageFunctionUtil;
import com.cyvolio.lib_chat.MessageUtil.api.MessageDeleteCallback;
import com.cyvolio.lib_chat.MessageUtil.api.MessageUpdateCallback;
import com.cyvolio.lib_chat.adpter.ChatMoreActionAdapter;
import com.cyvolio.lib_chat.bean.ChatMoreActionMessage;
import com.cyvolio.lib_chat.bean.EventChatPageNightChange;
import com.cyvolio.lib_chat.bean.EventChatRevelation;
import com.cyvolio.lib_chat.bean.EventChatTools;
import com.cyvolio.lib_chat.bean.EventContinueSend;
import com.cyvolio.lib_chat.bean.EventFinishChat;
import com.cyvolio.lib_chat.bean.EventHideRevelationClickTips;
import com.cyvolio.lib_chat.bean.EventReceiveEnd;
import com.cyvolio.lib_chat.bean.FadeOutBean;
import com.cyvolio.lib_chat.bean.MsgSendStatus;
import com.cyvolio.lib_chat.bean.MsgType;
import com.cyvolio.lib_chat.databinding.ActivityStoryThreeChatBinding;
import com.cyvolio.lib_chat.view.cardstack.ChatBottomStackAdapter;
import com.cyvolio.lib_chat.view.cardstack.ChatBottomStackBean;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

import timber.log.Timber;

public class ChatThreeActivity extends BaseNormalListVActivity<ChatViewModel, ActivityStoryThreeChatBinding> implements View.OnClickListener, KeyboardHeightObserver {
    private int maxContentHeight = 0;
    private ChatMoreActionAdapter mAdapter;
    /**
     * Copy-on-write lists let loops over them continue while other code adds or removes items;
     * each loop sees a snapshot.
     */
    private List<ChatMoreActionMessage> mData = new CopyOnWriteArrayList<>();
    private List<Integer> selectList = new CopyOnWriteArrayList<>();
    private BaseTimer mBaseTimer = new BaseTimer();
    private int sessionId;
    private int npcId;
    private int responseCount = 0;
    private int needResponseCount = 0;
    private int mainType = 6;
    private JsonArray subType;
    private String updateUnionId = "";
    private String jumpString;
    private String revelationStr;//揭露的文案
    private boolean isFirstOpenChat = false;
    private List<ChatBottomStackBean> chatBottomStack = new ArrayList<>();
    private ChatBottomStackAdapter mChatBottomStackAdapter;
    private boolean isFirstMessage = false;
    private List<FadeOutBean.ContentBean> clickStartOption;
    private boolean isStartOptionInit = false;
    private boolean mLimit = false;
    private ArrayList<StoryEntity.SelectRoles> sceneRoleBeanList = new ArrayList<>();
    private boolean isNeedDelete = false;
    private List<Integer> mDeleteSeqList = new ArrayList<>();
    private Observer<Integer> deleteMessageObserver;
    private List<ActionMessageBean> updateMoreMessageList = new ArrayList<>();
    private Observer<Integer> updateMoreMessageObserver;
    private Observer<JSONArray> qusetionInsertReceiveMessageObserver;

    /**
     * Despite the method name, this is delivered on a background thread.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void onEventMainThread(EventChatPageNightChange data) {
        // ASYNC subscribers run off the main thread, so all view work is posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Rebinds every row so the messages pick up the night or day style.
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
                // An existing tools entry is refreshed at adapter position 1 without animation,
                // whatever its index in chatBottomStack.
                mChatBottomStackAdapter.updateData(1,chatBottomStackAdapterData,false);
                isUpdate = true;
            }
        }
        if (isUpdate == false) {
            ChatBottomStackBean jumpBean = new ChatBottomStackBean();
            jumpBean.setType("tools_function");
            jumpBean.setData(event.getToolsStr());
            // Lands at index 1 when the stack already holds two or more entries, so index 0 stays
            // first; with zero or one entry it goes to the front. For example, size 3 inserts at 1
            // and size 1 inserts at 0.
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
        // Nothing happens on an empty list. Otherwise sending is always limited, but a wait
        // placeholder is added only after a message with seq above 1 or a remark message.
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
            // Every jump_scene entry is refreshed at adapter position 0, switched to the jump
            // branch type.
            if ("jump_scene".equals(chatBottomStackAdapterData.getType())) {
                chatBottomStackAdapterData.setData(jumpString);
                chatBottomStackAdapterData.setBranchType("jump");
                mChatBottomStackAdapter.updateData(0,chatBottomStackAdapterData,isAni);
                isUpdate = true;
            }
        }
        if(isUpdate==false) {
            // "hasJump" is always inserted with empty data. Any other value creates an entry only
            // when animating.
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
        // Only the first message opens the stack item and clears the jumping state; the flag is
        // then reset, so this runs once.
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
        // Runs at most once per activity. Empty data returns before the flag is set, so a later
        // non-empty call can still initialise.
        if(TextUtils.isEmpty(data)||isStartOptionInit) {
            return;
        }
        isStartOptionInit = true;
        boolean isUpdate = false;
        for (ChatBottomStackBean chatBottomStackAdapterData : chatBottomStack) {
            // Reuses an existing jump_scene entry and switches it to the option branch type
            // instead of adding a second one.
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
        // The stack view is reset, re-enabled and carouselled after a 500 ms delay, not straight
        // away.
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
        // Height comes from the head view and the constant 210; the result also becomes
        // maxContentHeight.
        layoutParams.height = ChatPageHeightUtils.getChatPageHeight(mBinding.llHead,210);
        maxContentHeight = layoutParams.height;
        mBinding.swipRefresh.setLayoutParams(layoutParams);
    }

    /**
     * 设置是否可以发送
     */
    private void setLimitSend(boolean isLimit) {
        // Acts only when the state changes, so repeated calls with the same value leave the views
        // alone.
        if(mLimit!=isLimit) {
            // The close-edit button shows only while sending is limited and this is not the first
            // open.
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
    private void initRoleList(List<StoryEntity.SelectRoles> tdRoles) {
        // Rebuild is skipped only when both lists are non-empty and every incoming role matches
        // the stored role at the same index by ori role id. A longer stored list still counts as a
        // match: stored [A,B,C] with incoming [A,B] is kept, while incoming [A,B,C] against stored
        // [A,B] rebuilds.
        boolean isNotUpdata = false;
        if(tdRoles.size()>0&&sceneRoleBeanList.size()>0){
            isNotUpdata = true;
            for (int i = 0; i < tdRoles.size(); i++) {
                if (i >= sceneRoleBeanList.size()) {
                    isNotUpdata = false;
                    break;
                }
                StoryEntity.SelectRoles oldRole = tdRoles.get(i);
                StoryEntity.SelectRoles newRole = sceneRoleBeanList.get(i);
                if(oldRole.getOriRoleId()!=newRole.getOriRoleId()){
                    isNotUpdata = false;
                }
            }
        }
        if(isNotUpdata){
            return;
        }
        sceneRoleBeanList.clear();
        sceneRoleBeanList.addAll(tdRoles);
    }

    /**
     * 删除记录
     */
    private void deleteMessageDialog(ChatMoreActionMessage message,int index) {
        // Counters, subtype list and union id are reset at the start of every delete flow, so an
        // earlier flow's responses do not carry over.
        responseCount = 0;
        subType = new JsonArray();
        mainType = 6;
        updateUnionId = MessageFunctionUtil.getUpdateUnionId(sessionId);
        // System messages are deleted at once, with no confirmation dialog and no change to
        // needResponseCount.
        if(message.getMsgType() == MsgType.SYSTEM){
            //如果是系统消息
            isNeedDelete = true;
            // Code 6 is the same subtype recorded on every delete path; 7 is recorded for updates
            // and 8 for inserts.
            MessageFunctionUtil.saveFunctionTypeAndSeq(subType,6,Collections.singletonList(message.getSeq()));
            ((ChatViewModel)getViewModel()).deleteMessage(sessionId, Collections.singletonList(message.getSeq())).observe(ChatThreeActivity.this, deleteMessageObserver);
            return;
        }
        MessageFunctionUtil.deleteMessageDialog(ChatThreeActivity.this, sceneRoleBeanList, message, mData, index, new MessageDeleteCallback() {
            @Override
            public void onMessageDeleteCallback(List<Integer> deleteDataList) {
                if(deleteDataList.size()>0){
                    // Plain deletion waits for one response; the update path below sets 2.
                    needResponseCount = 1;
                    isNeedDelete = true;
                    mDeleteSeqList.clear();
                    mDeleteSeqList.addAll(deleteDataList);
                    ((ChatViewModel)getViewModel()).deleteMessage(sessionId,deleteDataList).observe(ChatThreeActivity.this, deleteMessageObserver);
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
        // Defaults to role 0, or role 1 when fromNpc is 1, which then needs at least two roles. A
        // role whose ori id equals the message role id replaces the default, and the last match
        // wins.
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
                    // Rows removed while updating are not treated as a pending deletion.
                    isNeedDelete = false;
                    ((ChatViewModel)getViewModel()).updateDeleteMessage(sessionId,seqList).observe(ChatThreeActivity.this,updateMoreMessageObserver);
                    MessageFunctionUtil.saveFunctionTypeAndSeq(subType, 6, new ArrayList<>(seqList));
                } else {
                    // An empty result still counts as a response, so the tally can reach
                    // needResponseCount even when nothing is sent.
                    responseCount += 1;
                }
            }
            @Override
            public void onMessageUpdateCallback(JsonArray updateArray) {
                if(updateArray.size()>0){
                    ((ChatViewModel)getViewModel()).updateMessage(sessionId,updateArray).observe(ChatThreeActivity.this,updateMoreMessageObserver);
                    MessageFunctionUtil.saveFunctionTypeAndSeq(subType, 7, updateArray);
                } else {
                    // Same counting rule as the empty delete list.
                    responseCount += 1;
                }
            }
            @Override
            public void onMessageInsertCallback(JsonArray insertArray) {
                if(insertArray.size()>0){
                    ((ChatViewModel)getViewModel()).insertArrayMessage(insertArray).observe(ChatThreeActivity.this,updateMoreMessageObserver);
                    MessageFunctionUtil.saveFunctionTypeAndSeq(subType, 8, insertArray);
                } else {
                    // Same counting rule as the empty delete list.
                    responseCount += 1;
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back first leaves edit mode; only outside edit mode does it close the page.
        if (mAdapter.isEdit()) {
            exitEdit();
            return;
        }
        super.onBackPressed();
    }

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
        // Selection flags are cleared before the adapter leaves edit mode and redraws, so no row
        // keeps a checked state.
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
        // Starts at zero of 30 selected, with save and share disabled until a selection is made.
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
                // Stays -1 if no sent message with seq above 1 exists; start-option jumps always
                // use 0.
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
                    if(isStartOption){
                        // Start-option messages are inserted in reverse: json [a,b,c] becomes
                        // [c,b,a]. Other jumps keep their order.
                        for (int i = json.size() - 1; i > -1; i--) {
                            insertArray.add(json.get(i));
                        }
                    } else {
                        insertArray.addAll(json);
                    }
                    ((ChatViewModel) getViewModel()).insertLocalReceiveMessage(insertArray,isStartOption).observe(ChatThreeActivity.this, qusetionInsertReceiveMessageObserver);
                } else {
                    // With nothing to insert, a pending start-option click is posted instead.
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
        // The closed-tools setting is a string of "#<sessionId>" tokens. For example, opening 12
        // turns "#5#12" into "#5".
        String closeTool = (String) Config.getValue(BaseConfigKey.CHAT_BOTTOM_TOOLS_CLOSE);
        if(open){
            //开启解题工具
            closeTool = closeTool.replace("#"+sessionId,"");
            Config.setValue(BaseConfigKey.CHAT_BOTTOM_TOOLS_CLOSE, closeTool);
        } else {
            //关闭解题工具
            Config.setValue(BaseConfigKey.CHAT_BOTTOM_TOOLS_CLOSE, closeTool+"#"+sessionId);
        }
        // The adapter is refreshed after every open or close.
        mChatBottomStackAdapter.setToolsClose(sessionId);
    }
}
