package com.cyvolio.lib_chat.threeChat;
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
import com.cyvolio.lib_chat.ChatViewModel;
import com.cyvolio.lib_chat.MessageUtil.ChatSceneUtil;
import com.cyvolio.lib_chat.MessageUtil.LocalMessagePostUtil;
import com.cyvolio.lib_chat.MessageUtil.MessagePackUtil;
import com.cyvolio.lib_chat.MessageUtil.MoreActionMessageCreateUtil;
import com.cyvolio.lib_chat.adpter.ChatMoreActionAdapter;
import com.cyvolio.lib_chat.bean.ChatMoreActionMessage;
import com.cyvolio.lib_chat.bean.FadeOutBean;
import com.cyvolio.lib_chat.bean.MsgSendStatus;
import com.cyvolio.lib_chat.bean.MsgType;
import com.cyvolio.lib_chat.databinding.ActivityStoryThreeChatBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import timber.log.Timber;

/**
 * 故事三人聊天页：消息先在本地逐条播放，再把缓存的开始选项和首条消息发给服务端。列表 mData 只通过 mAdapter 的 diff 方法增删，位置字段都按它的下标计算。
 */
public class ChatThreeActivity extends BaseNormalListVActivity<ChatViewModel, ActivityStoryThreeChatBinding> implements View.OnClickListener, KeyboardHeightObserver {
    private ChatMoreActionAdapter mAdapter;
    private Observer<ChatMoreActionMessage> insertMessageObserver;
    private Observer<Integer> replaceMoreMessageObserver;
    /**
     * 用 CopyOnWriteArrayList，播放回调和 onActivityResult 读写同一列表时，遍历中被修改也不会抛
     * ConcurrentModificationException。
     */
    private List<ChatMoreActionMessage> mData = new CopyOnWriteArrayList<>();
    private int sessionId;
    private int npcId;

    private boolean isFirstSendMessage = false; // 是否是第一次发送消息
    private int functionPosition = -1;

    boolean isNeedCheckClickTips = true; //是否需要检查点击tips

    private int sendPosition = -1; //发送的那一条消息的位置

    private boolean isNeedFullScroll = false;
    private boolean isFirstMessage = false;

    private ArrayList<StoryEntity.SelectRoles> sceneRoleBeanList = new ArrayList<>(); //角色

    private boolean isCloseEdit = false;
    private String replaceContent = "";

    private List<FadeOutBean.ContentBean> clickStartOption; //开始前数据缓存 后续再发消息
    private JsonArray postClickStartOptionContent; //开始前数据缓存 后续再发消息

    private JsonArray skipPlayBeforeFirstMessageContent; //跳过选项播放,第一条消息要发送数据

    private boolean isPlayOption = false;
    private boolean isSkipAlll = false;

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



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) return;
        if (requestCode == 1003) {
            // 1003：把返回的多段内容拼成一条已发送的用户文本消息，追加到列表末尾后再发给服务端。sceneRoleBeanList 至少要有一个角色。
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
            // 记录的是刚追加那条的下标，必须在 addDiffUpdate 之后取。
            sendPosition = mData.size() - 1;
            sendMessageMethod(ChatSceneUtil.getSendMessageContent(messageList));
        } else if (requestCode == 1001) {
            data.getParcelableArrayListExtra("messageList");
            String content = data.getStringExtra("content");
            if (TextUtils.isEmpty(content)) return;

            // 从末尾向前找最近一条 NPC 文本消息，只处理这一条。不论 XML 解析有无内容、是否抛异常，都停止查找。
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
                            ((ChatViewModel) getViewModel()).replaceMessage(sessionId, sendMessageContent)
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
            // 取最新一条 seq 大于 1 的消息，seq 为 0 或 1 的会被跳过；一条都没有时 msgSeq 保持 -1。
            for (int i = mData.size() - 1; i > -1; i--) {
                ChatMoreActionMessage message = mData.get(i);
                if (message.getSeq() > 1) {
                    msgSeq = message.getSeq();
                    break;
                }
            }

            // 先去掉末尾的输入中或等待回复占位条。即使下面因参数无效而返回，占位条也已经被移除。
            if (mData.get(mData.size() - 1).getMsgType() == MsgType.TEXT_EDIT
                    || mData.get(mData.size() - 1).getMsgType() == MsgType.WAIT_RECEIVE) {
                mData.remove(mData.size() - 1);
            }

            if (msgSeq < 2 || TextUtils.isEmpty(content) || type < 0) return;
            // 此时末尾占位条已移除，functionPosition 指向剩余列表的最后一条。
            functionPosition = mData.size() - 1;
            mBinding.chatBottomStackView.onFirstOpen(2, 0L);
            ((ChatViewModel) getViewModel()).insertToolsMessage(npcId, sessionId, msgSeq, type, 1, content)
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
        // 没有可播放的消息但还缓存着开始选项时，先把它补播。postClickStartOption 回到这里时只传一条消息，所以这里不会再次递归。
        if ((messageList.size() < 1) &&
                null != clickStartOption && clickStartOption.size() > 0) {
            postClickStartOption(false);
        }

        LocalMessagePostUtil.INSTANCE.postSendMessage(messageList, new LocalMessagePostUtil.LocalMessagePostCallback() {
            @Override
            public void onLocalMessagePostCallback(int type, ChatMoreActionMessage message, String content) {
                // skipOption 设置跳过标志后，逐条播放的回调一律丢弃，防止和 SkipAll 一次性补上的内容重复。
                if (isSkipAlll) return;
                isPlayOption = true;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 判断新消息是单独成行还是并入最后一条。列表为空或新消息是图片时总是新增。系统消息只有在上一条也是系统消息、且上一条 seq 为 0 或新消息
                        // seq 非 0 时才合并。其他类型在上一条是备注、发送方、类型或角色任一不同时新增。
                        boolean isShowTime = false;
                        ChatMoreActionMessage lastMessage = mData.isEmpty() ? null : mData.get(mData.size() - 1);
                        if (mData.size() > 0) {
                            Timber.tag("LocalMessagePostUtil").d("chatMessage:" + message.getMsgType()
                                    + "   lastMessage:" + lastMessage.getMsgType());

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
                            // 图片保留自身内容，不用原始文本覆盖。
                            if (message.getMsgType() != MsgType.IMAGE)
                                message.setContent(content);
                            message.setFrom(from);
                            mAdapter.addDiffUpdate(mData, message);
                            Timber.tag("LocalMessagePostUtil").d("isAdd true222:"+mData.size());
                        } else {//与最后一条是一起的，直接刷新重新展示
                            // 合并时直接替换最后一条的内容列表、seq 和文本，而不是追加新行。
                            lastMessage.setMessageList(message.getMessageList());
                            lastMessage.setSeq(message.getSeq());
                            lastMessage.setContent(content);
                            Timber.tag("LocalMessagePostUtil").d("isAdd false:"+lastMessage.getMessageList().toString());
                            mAdapter.notifyItemChanged(mData.size() - 1, 1);
                            if (message.getSeq() > 0) {
                                // 只有带正 seq 的消息才额外用 payload 2 做局部刷新。
                                mAdapter.notifyItemChanged(mData.size() - 1, 2);
                            }
                        }

                        // 只有列表已在底部时才要求滚到底，用户正在往上翻看时不打断。
                        if (ChatSceneUtil.isSlideToBottom(mBinding.rvChatMessage))
                            isNeedFullScroll = true;
                        fullScrollDown();
                    }
                });
            }


            @Override
            public void SkipAll(List<ChatMoreActionMessage> list) {
                //跳过选项 补上第一条发送的消息
                if (null != getFirstSendMessage()) {
                    list.add(getFirstSendMessage());
                }
                if (mData.size() > 0) {
                    ChatMoreActionMessage lastMessage = mData.get(mData.size() - 1);
                    ChatMoreActionMessage nextMessage = list.get(0);
                    // 同一角色时删掉最后一条，由 list 里的完整内容代替，避免半条播放结果和整条重复显示。
                    if (lastMessage.getRoleId() == nextMessage.getRoleId())
                        mAdapter.deleteDiffUpdate(mData, mData.size() - 1);
                    mAdapter.addAllDiffUpdate(mData, list);
                    fullScrollDown();
                    isPlayOption = false;
                }
            }

            @Override
            public void onPostEnd() {
                isPlayOption = false;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 一次播放结束只处理一项，按优先级：先补播开始选项，该次播放结束后再回到这里发送它生成的内容，最后才发跳过播放时缓存的首条消息。
                        if (null != clickStartOption && clickStartOption.size() > 0) {
                            postClickStartOption(false);
                        } else if (null != postClickStartOptionContent && postClickStartOptionContent.size() > 0) {
                            postSendOption();
                        } else if (null != skipPlayBeforeFirstMessageContent && skipPlayBeforeFirstMessageContent.size() > 0) {
                            sendMessageMethod(skipPlayBeforeFirstMessageContent);
                            // 下标在发送之后才记录。发送后置空，保证这条缓存只发一次。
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
     * 只根据缓存重建首条用户消息，不发送，也不清空缓存；缓存为空引用时返回 null。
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
        List<FadeOutBean.ContentBean> strings = clickStartOption;
        List<FadeOutBean.ContentBean> contentBeans = new ArrayList<>();
        // 从末尾取连续的 user 条目，遇到第一个非 user 就停，再反转恢复原顺序。例如 [npc, A, B] 得到 [A, B]。
        for (int i = strings.size() - 1; i > -1; i--) {
            FadeOutBean.ContentBean contentBean = strings.get(i);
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
        // 同一份缓存只处理一次：先本地播放，再留下待发送内容，最后清空并置空缓存。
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
        List<FadeOutBean.ContentBean> strings = clickStartOption;
        List<FadeOutBean.ContentBean> contentBeans = new ArrayList<>();
        for (int i = strings.size() - 1; i > -1; i--) {
            FadeOutBean.ContentBean contentBean = strings.get(i);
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
        // 待发送内容交给 onPostEnd 或 postSendOption 发出。
        postClickStartOptionContent = sendMessageContent;
        clickStartOption.clear();
        clickStartOption = null;
    }

    /**
     * description 发送选项
     */
    private void postSendOption() {
        // 无网络时直接返回，待发送内容保留，onPostEnd 之后还能再发。
        if (!NetworkHelper.isNetworkAvailable()) return;
        if (null != postClickStartOptionContent && postClickStartOptionContent.size() > 0) {
            sendMessageMethod(postClickStartOptionContent, true);
            isNeedFullScroll = true;
            fullScrollDown();
            setLimitSend(true);
            sendPosition = mData.size() - 1;
            isFirstMessage = true;
            isFirstSendMessage = true;
            // 发出后清空，防止 onPostEnd 和 skipOption 重复发送同一份选项。
            postClickStartOptionContent = null;
        }
    }

    /**
     * description 跳过选项 后续直接发消息
     */
    private void skipOption() {
        // 顺序不能换：先停止本地播放，再补播并立即发送开始选项，最后才设置跳过标志，之后到达的播放回调都会被丢弃。
        LocalMessagePostUtil.INSTANCE.skipAll();
        postClickStartOption(true);
        postSendOption();
        isPlayOption = false;
        isSkipAlll = true;
    }
}
