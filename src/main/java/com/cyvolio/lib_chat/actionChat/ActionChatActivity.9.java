package com.cyvolio.lib_chat.actionChat;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import androidx.lifecycle.Observer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.cyvolio.common.base.mvvm.BaseNormalListVActivity;
import com.cyvolio.common.bean.ActionMessageBean;
import com.cyvolio.common.bean.StoryEntity;
import com.cyvolio.common.net.network.NetworkHelper;
import com.cyvolio.common.utils.keyboard.KeyboardHeightObserver;
import com.cyvolio.lib_chat.MessageUtil.ChatSceneUtil;
import com.cyvolio.lib_chat.MessageUtil.LocalMessagePostUtil;
import com.cyvolio.lib_chat.MessageUtil.MessagePackUtil;
import com.cyvolio.lib_chat.MessageUtil.MessageParseActionUtils;
import com.cyvolio.lib_chat.MessageUtil.MoreActionMessageCreateUtil;
import com.cyvolio.lib_chat.actionChat.parse.MessageCreateUtils;
import com.cyvolio.lib_chat.bean.ChatMoreActionMessage;
import com.cyvolio.lib_chat.bean.EventChatTools;
import com.cyvolio.lib_chat.bean.FadeOutBean;
import com.cyvolio.lib_chat.bean.MsgSendStatus;
import com.cyvolio.lib_chat.bean.MsgType;
import com.cyvolio.lib_chat.databinding.ActivityStoryActionChatBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

public class ActionChatActivity extends BaseNormalListVActivity<ActionChatViewModel, ActivityStoryActionChatBinding> implements View.OnClickListener, KeyboardHeightObserver {

    private ChatActionAdapter mAdapter;
    /**
     * A copy-on-write list, because the post callbacks read it and SkipAll changes it without
     * first posting to the UI thread.
     */
    private List<ChatMoreActionMessage> mData = new CopyOnWriteArrayList<>();

    private boolean isFirstSendMessage=false;
    private int npcId;

    private Observer<ChatMoreActionMessage> insertMessageObserver;
    private Observer<Integer> replaceMoreMessageObserver;

    /**
     * -1 means no tool position is recorded.
     */
    private int functionPosition = -1;
    boolean isNeedCheckClickTips = true;
    /**
     * Index in mData of the user's message currently being sent, or -1.
     */
    private int sendPosition = -1;
    private boolean isNeedFullScroll = false;
    private boolean isFirstMessage = false;
    private ArrayList<StoryEntity.SelectRoles> sceneRoleBeanList = new ArrayList<>();
    private int sessionId;

    private boolean isCloseEdit = false;
    private String replaceContent = "";
    private List<FadeOutBean.ContentBean> clickStartOption;
    private boolean isPlayOption = false;
    private JsonArray postClickStartOptionContent;
    private JsonArray skipPlayBeforeFirstMessageContent;

    private boolean isSkipAlll=false;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data is ignored for every request code.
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
                            // Only the newest NPC text message is checked. Every branch breaks, so
                            // if its XML is empty or parsing throws, older messages are not tried.
                            String xml= MessagePackUtil.readMoreMessageXML(content);
                            if(xml.length()>0){
                                // Kept for the replace observer. The request carries one object,
                                // whose id is the message seq and whose content is the new text.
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
            case 1002: {
                String content = data.getStringExtra("content");
                int type = data.getIntExtra("type",-1);

                // Looks for the newest message with seq above 1. Locally built messages use seq 0,
                // so they cannot anchor the insert, and seq below 2 aborts it.
                int seq=-1;
                for(int i=mData.size()-1;i>-1;i--){
                    ChatMoreActionMessage messageBean=mData.get(i);
                    if(messageBean.getSeq()>1){
                        seq=messageBean.getSeq();
                        break;
                    }
                }

                // The trailing TEXT_EDIT or WAIT_RECEIVE placeholder is dropped before the early
                // return below, so it goes even when no tool message is inserted.
                if(mData.get(mData.size()-1).getMsgType() == MsgType.TEXT_EDIT ||
                        mData.get(mData.size()-1).getMsgType() == MsgType.WAIT_RECEIVE){
                    mData.remove(mData.size()-1);
                }
                if (seq<2 || TextUtils.isEmpty(content) || type<0) return;

                // Read after the placeholder is removed, so it points at the last real message.
                functionPosition = mData.size()-1;

                mBinding.chatBottomStackView.onFirstOpen(2,0L);
                getViewModel().insertToolsMessage(npcId,sessionId,seq,type,1,content).observe(this,insertMessageObserver);

                setBottomToolsOpen(false);

                break;
            }
            case 1003: {
                ArrayList<ActionMessageBean> messageList = data.getParcelableArrayListExtra("messageList");
                String title = data.getStringExtra("title");
                if(messageList!=null){
                    isNeedCheckClickTips=false;
                    ChatMoreActionMessage messageBean = MoreActionMessageCreateUtil.createSendTextMessage("",sessionId,npcId);
                    messageBean.setMsgType(MsgType.TEXT);
                    messageBean.setSeq(0);
                    messageBean.setFromNpc(0);
                    // Requires at least one scene role. The user's message takes the first role's
                    // id.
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

    private void postPlayBefore(List<ChatMoreActionMessage> messageBeans, boolean isSkip,boolean isActionChatInput,String from) {
        Timber.tag("initQuestionData").d("postPlayBefore:"+messageBeans.toString());
        Timber.tag("LocalMessagePostUtil").d("postPlayBefore11111:"+messageBeans.toString());
        setLimitSend(true);
        // With nothing to play but a pending start option, the start option is posted first.
        if (messageBeans.size()<1 && clickStartOption!=null && clickStartOption.size()>0) {
            Timber.tag("ttabb").d("postClickStartOption:2222");
            postClickStartOption(false);
        }
        LocalMessagePostUtil.INSTANCE.postSendMessage(messageBeans, true, new LocalMessagePostUtil.LocalMessagePostCallback() {
            @Override
            public void onLocalMessagePostCallback(int position, ChatMoreActionMessage chatMessage, String modifyContent) {
                // After skipOption sets isSkipAlll, further per-message callbacks are ignored, so
                // SkipAll's bulk insert is not duplicated.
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
                                if (lastMessage.getMsgType() == MsgType.SYSTEM && (lastMessage.getSeq() == 0 || chatMessage.getSeq() != 0)) {
                                    isAdd = false;
                                }
                            } else {
                                // canMearge ends up true only when both role names are non-empty
                                // and different, and a true value blocks the merge.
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
                            // place. Payload 2 is sent only once the merged message has a seq
                            // above 0.
                            if (!isAdd) {
                                lastMessage.setMessageList(chatMessage.getMessageList());
                                lastMessage.setSeq(chatMessage.getSeq());
                                lastMessage.setContent(modifyContent);
                                Timber.tag("LocalMessagePostUtil").d("isAdd false:" +lastMessage.getMessageList().toString());
                                mAdapter.notifyItemChanged(mData.size() - 1, 1);
                                if(chatMessage.getSeq()>0){
                                    mAdapter.notifyItemChanged(mData.size() - 1, 2);
                                }
                            }
                        }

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
                        // isNeedFullScroll is only raised when the list already sits at the
                        // bottom, so a user reading history is not pulled down.
                        if (ChatSceneUtil.isSlideToBottom(mBinding.rvChatMessage)) {
                            isNeedFullScroll = true;
                        }
                        fullScrollDown();
                    }
                });

            }

            @Override
            public void SkipAll(List<ChatMoreActionMessage> messageList) {
                if(getFirstSendMessage()!=null){
                    messageList.add(getFirstSendMessage());
                }
                if (mData.size()>0) {
                    // Walks backwards so removals do not shift the indexes still to be visited.
                    // Every local (seq 0) message is dropped before the skipped list is inserted.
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
                    // When the last remaining message has the same content as the first skipped
                    // one, it is removed so the content is not shown twice.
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
                        // Only one pending step runs per call, in this priority: start option,
                        // then stored start payload, then the deferred first message.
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
                            // Cleared so the deferred first message is sent only once.
                            skipPlayBeforeFirstMessageContent = null;
                        }
                    }
                });
            }
        },isSkip);
    }

    /**
     * Builds a message from the last start option only, and returns null when there is none. If
     * nothing parses, the blank text message created here is returned.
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
                    // isNarration is true when the template lacks "<narration>".
                    isNarration= !one.getTemplate().contains("<narration>");
                    boolean isActionChatInput="user".equals(one.getRole())&&(one.getTemplate().contains("club_weilai_user_input")||one.getTemplate().contains("<club_weilai><instruction><chatstream"));
                    if (chatListArray != null) {
                        for (int j = 0; j < chatListArray.length(); j++) {
                            JSONObject roleObject = chatListArray.getJSONObject(j);
                            String roleName = roleObject.optString("roleName");
                            JSONArray messageArray = roleObject.optJSONArray("data");

                            if(isActionChatInput){
                                // Each chatList entry replaces messageBean, so the last entry
                                // wins.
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

                            // Only entries whose option role is "user" contribute messages and the
                            // send payload. A null role throws, and the catch below handles it.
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
            // The start option is played locally first. Its payload is stored and sent later by
            // postSendOption.
            postPlayBefore(Collections.singletonList(messageBean), true,isUserInput,"playBefore");
            postClickStartOptionContent = postArray;
            // Cleared and nulled so that onPostEnd, postPlayBefore and getFirstSendMessage do not
            // repeat it. If parsing throws, these lines are skipped and the option stays pending.
            clickStartOption.clear();
            clickStartOption=null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Without a network nothing is sent, and the payload stays stored for a later call.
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
     * skipAll stops local playback before the start option is posted and sent. isSkipAlll is set
     * last.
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
        return true;
    }

    @Override
    protected void initPageData() {

    }

}
