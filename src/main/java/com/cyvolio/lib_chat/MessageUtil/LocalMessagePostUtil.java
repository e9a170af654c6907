/*
 * Plays a queue of chat messages locally, revealing each one step by step as if it were streamed.
 * postSendMessage copies the list into mData and calls startShow, which marks playback running and
 * builds the text of the head message before removing it. That text is cut into growing prefixes,
 * and each prefix is submitted as a task to a single-thread executor, so steps run in order, each
 * after a configured pause. Each step reaches the callback through addOrUpdateSendMessage and
 * callBackMessage, and when isAuto is set the last step starts the next message. skipNow and
 * skipAll stop the executor and jump to the full text of the current message, or of everything
 * left.
 */
package com.cyvolio.lib_chat.MessageUtil;

import android.text.TextUtils;

import com.cyvolio.common.bean.ActionMessageBean;
import com.cyvolio.lib_chat.bean.ChatMoreActionMessage;
import com.cyvolio.lib_chat.bean.MsgSendStatus;
import com.cyvolio.lib_chat.bean.MsgType;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;
import com.cyvolio.library.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

import timber.log.Timber;

/**
 * 本地模拟大模型返回消息
 */
public class LocalMessagePostUtil {
    /**
     * Shared singleton, so only one queue plays at a time. A new postSendMessage replaces the
     * queue, the callback and the isAuto setting.
     */
    public static LocalMessagePostUtil INSTANCE = new LocalMessagePostUtil();
    //线程池
    ExecutorService executor = Executors.newSingleThreadExecutor();
    //当次集合
    private CopyOnWriteArrayList<ChatMoreActionMessage> mData;
    //自动发送
    private boolean isAuto = true;
    //是否正在发送
    private volatile boolean isRunning = false;
    //当前回复最大长度
    private int currentMaxLength = -1;
    //当前发送的消息内容
    private String currentShowMessage;
    //当前发送的消息对象
    private ChatMoreActionMessage currentChatMoreActionMessage;
    //回调
    private LocalMessagePostCallback localMessagePostCallback;

    //动作类型消息
    private boolean isActionChat = false;
    //缓存
    private int lastSeq = 1;

    private LocalMessagePostUtil() {
    }


    /**
     * By Java precedence this reads as mData == null || (size == 0 && !isRunning). An empty queue
     * alone does not mean playback is over, because startShow removes the head while that message
     * is still playing.
     */
    public boolean isLocalPostEnd() {
        Timber.tag("LocalMessagePostUtil").d("isLocalPostEnd:" + (mData == null) + "      mData.size():" + (mData == null ? 0 : mData.size()) + "     isRunning:" + (isRunning));
        return mData == null || mData.size() == 0 && !isRunning;
    }

    /*
     *  自动滚动
     * */
    public void startNext() {
        // Stops a second message from starting while one is playing. With isAuto false, nothing
        // else moves past a finished message, so the caller advances the queue through this
        // method.
        if (!isRunning) {
            startShow();
        }
    }

    public void skipNow() {
        // The head leaves mData as soon as it starts, so only isRunning tells whether a message is
        // still showing.
        if (!isRunning) {
            return;
        }
        // Acts only after at least one step has run, since addOrUpdateSendMessage sets the current
        // text, message and a positive maxLength. shutdownNow cancels the pending steps,
        // callBackMessage with isLast true shows the full text as SENT, and startShow moves on.
        // Its first submit replaces the stopped executor.
        if (!TextUtils.isEmpty(currentShowMessage) && currentChatMoreActionMessage != null && currentMaxLength > 0) {
            //关闭发送
            executor.shutdownNow();
            callBackMessage(currentChatMoreActionMessage, currentShowMessage, true, currentShowMessage);
            isRunning = false;
            currentChatMoreActionMessage = null;
            startShow();
        }
    }

    /**
     * 跳过全部，一次性回调剩余消息
     */
    public void skipAll() {
        // Emits the current message with its full content and seq 1 at the head of the remaining
        // queue, passes it all to SkipAll, empties the queue and stops running. onPostEnd is not
        // called on this path.
        if (!TextUtils.isEmpty(currentShowMessage) && currentChatMoreActionMessage != null && currentMaxLength > 0) {
            //关闭发送
            executor.shutdownNow();
            if (localMessagePostCallback != null) {
                // Builds the line list from the full text with getMessageContent, while normal
                // steps use getLocalMessageContent.
                List<ActionMessageBean> actionMessageBeans = MessagePackUtil.getMessageContent(currentShowMessage, 0);
                currentChatMoreActionMessage.setMessageList(actionMessageBeans);
                currentChatMoreActionMessage.setSentStatus(MsgSendStatus.SENT);
                currentChatMoreActionMessage.setSeq(1);
                // Adds only the non-empty actions and messages, in order, whereas callBackMessage
                // adds both fields for every line.
                List<String> lineLength = new ArrayList<>();
                List<ActionMessageBean> actionMessageBeanList = MessagePackUtil.getMessageContent(currentShowMessage, 0);
                for (int i = 0; i < actionMessageBeanList.size(); i++) {
                    ActionMessageBean actionMessageBean = actionMessageBeanList.get(i);
                    String action = actionMessageBean.getAction();
                    String message = actionMessageBean.getMessage();
                    if (!TextUtils.isEmpty(action)) {
                        lineLength.add(action);
                    }
                    if (!TextUtils.isEmpty(message)) {
                        lineLength.add(message);
                    }
                }
                currentChatMoreActionMessage.setLineLength(lineLength);
                // Puts the current message back at index 0, so SkipAll gets the current message
                // followed by every queued one, in order.
                mData.add(0, currentChatMoreActionMessage);
                localMessagePostCallback.SkipAll(mData);
                // SkipAll gets the live mData object, which is emptied right after the call
                // returns. A receiver that needs the items later must copy them during the call.
                mData.clear();
                isRunning = false;
            }

        }
    }

    /**
     * 添加或者更新消息
     * 最大长度不大于0时只回调非文本消息
     *
     * @param maxLength              发送数据的最大长度
     * @param chatMoreActionMessage
     * @param currentPostMessage     当前发送的消息（包含动作内容）
     * @param removeActionMessage    过滤后的展示内容
     */
    private void startUpdate(final boolean isLast, final int maxLength, final ChatMoreActionMessage chatMoreActionMessage, String currentPostMessage,String removeActionMessage) {
        // shutdownNow from the skip methods leaves the executor unusable, so a new one is made on
        // the next submit. With one worker thread, steps run strictly in submission order.
        if (executor.isShutdown()) {
            executor = Executors.newSingleThreadExecutor();
        }
        executor.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    // Waits the configured read speed before every step, so a message of n
                    // prefixes takes about n times that delay to show.
                    Thread.sleep((Integer) Config.getValue(BaseConfigKey.CHAT_READ_SPEED));
                    Timber.tag("LocalMessagePostUtil").d("startUpdate:" + isLast);
                    // Steps left in the queue after a skip or the end of playback find isRunning
                    // false and do nothing.
                    if (isRunning) {
                        // A positive maxLength means the message has text. The empty-message path
                        // passes -1, and then only non-text messages are reported.
                        if (maxLength > 0) {
                            addOrUpdateSendMessage(isLast, maxLength, chatMoreActionMessage, currentPostMessage,removeActionMessage);
                        } else {
                            //文本消息类型不进行回调
                            if (chatMoreActionMessage.getMsgType() != MsgType.TEXT) {
                                if (localMessagePostCallback != null) {
                                    localMessagePostCallback.onLocalMessagePostCallback(mData.size(), chatMoreActionMessage,removeActionMessage);
                                }
                            }
                            // An empty message ends the play as a last step does in callBackMessage.
                            if (isLast && mData.size() < 1) {
                                isRunning = false;
                                if (localMessagePostCallback != null) {
                                    localMessagePostCallback.onPostEnd();
                                    localMessagePostCallback = null;
                                }
                            }
                            if (isLast && isAuto) {
                                startShow();
                            }
                        }
                    }
                } catch (InterruptedException e) {
                    // An interrupt from shutdownNow becomes a RuntimeException inside the task;
                    // submit keeps it in the returned Future, which is not read here.
                    throw new RuntimeException(e);
                }
            }
        });
    }

    /**
     * 增加或者更新消息
     *
     * @param chatMoreActionMessage
     * @param maxLength     发送消息的最大长度
     * @param message       当前发送的消息 截至
     * @param origContent 展示内容
     */
    public void addOrUpdateSendMessage(final boolean isLast, final int maxLength, final ChatMoreActionMessage chatMoreActionMessage, final String message, final String origContent) {
        // Saves the full text, the message and maxLength so skipNow and skipAll can finish the
        // message. The prefix has its unicode escapes converted before it is passed on.
        Timber.tag("LocalMessagePostUtil").d("addOrUpdateMessage message:%s", message);
        Timber.tag("LocalMessagePostUtil").d("addOrUpdateMessage origContent:%s", origContent);
        currentShowMessage = origContent;
        currentChatMoreActionMessage = chatMoreActionMessage;
        currentMaxLength = maxLength;
        String messageContent = StringUtil.unicodeToString(message);
        // Any prefix containing the filter tag is shown as the fixed blocked-content notice
        // instead.
        if (!TextUtils.isEmpty(messageContent) && messageContent.contains("<kk>filtered</kk>")) {
            messageContent = "【当前回复由于包含不当词汇已被屏蔽，请尝试重新生成回复或再次输入您的对白。】";
        }
        callBackMessage(chatMoreActionMessage, messageContent, isLast, origContent);
        // After the last step with isAuto set, the next queued message starts. With isAuto false,
        // the caller must call startNext.
        if (isLast && isAuto) {
            startShow();
        }

    }

    public void postSendMessage(List<ChatMoreActionMessage> list, LocalMessagePostCallback localMessagePostCallback) {
        // Plays with automatic advance and, through the three-argument overload, with action-chat
        // parsing turned off.
        postSendMessage(list, localMessagePostCallback, true);
    }

    public void postSendMessage(List<ChatMoreActionMessage> list, LocalMessagePostCallback localMessagePostCallback, boolean isAuto) {
        if (list == null) {
            return;
        }
        isActionChat = false;
        // Works on a copy, so removing items does not change the caller's list. The concurrent
        // list also lets step threads read its size while startShow removes the head.
        mData = new CopyOnWriteArrayList<>(list);
        this.localMessagePostCallback = localMessagePostCallback;
        this.isAuto = isAuto;
        startShow();
    }

    public void postSendMessage(List<ChatMoreActionMessage> list,boolean isActionChat, LocalMessagePostCallback localMessagePostCallback, boolean isAuto) {
        if (list == null) {
            return;
        }
        // Same as the overload above, but the caller chooses whether prefixes are cut by tag
        // balance.
        this.isActionChat = isActionChat;
        mData = new CopyOnWriteArrayList<>(list);
        this.localMessagePostCallback = localMessagePostCallback;
        this.isAuto = isAuto;
        startShow();
    }


    /**
     * 发送消息
     */
    public void startShow() {
        // Does nothing when there is no queue or it is empty. Ending playback is left to the last
        // step in callBackMessage or startUpdate.
        if (mData == null || mData.size() <= 0)
            return;

        // Set before any step is submitted, because every step checks it before acting.
        isRunning = true;
        ChatMoreActionMessage chatMoreActionMessage = mData.get(0);
        postSendMessage(chatMoreActionMessage);
        // The head is removed after its steps are scheduled. During playback, mData.size() counts
        // only the messages after the current one, and that count is reported as surplusSize.
        mData.remove(0);
    }

    /**
     * 发送消息
     *
     * @param chatMoreActionMessage
     */
    public void postSendMessage(final ChatMoreActionMessage chatMoreActionMessage) {
        if (chatMoreActionMessage == null) {
            return;
        }
        //消息不为空时 拼接内容逐字发送
        if (!MessagePackUtil.isActionMessageNull(chatMoreActionMessage.getMessageList())) {
            // Joins every line as *action* then message. maxLength is the longest single action or
            // message, not the total; for example, action "waves" and message "Hi there" give
            // "*waves*Hi there" and maxLength 8. A message with no content instead gets one last
            // step with maxLength -1.
            StringBuilder currentPostMessage = new StringBuilder();
            List<ActionMessageBean> lineList = chatMoreActionMessage.getMessageList();
            int maxLength = 0;
            //拼接动作与对白内容
            for (int i = 0; i < lineList.size(); i++) {
                ActionMessageBean actionMessageBean = lineList.get(i);
                String action = actionMessageBean.getAction();
                String message = actionMessageBean.getMessage();
                if (!TextUtils.isEmpty(action)) {
                    maxLength = Math.max(maxLength, action.length());
                    //带*格式 便于处理截至位置
                    currentPostMessage.append("*").append(action).append("*");
                }
                if (!TextUtils.isEmpty(message)) {
                    maxLength = Math.max(maxLength, message.length());
                    currentPostMessage.append(message);
                }
            }
            postSendMessage(currentPostMessage.toString(), maxLength, chatMoreActionMessage);
        } else {
            //发送空消息 直接跳过
            startUpdate(true, -1, chatMoreActionMessage, "", "message");
        }

    }

    /**
     * 发送消息
     *
     * @param currentMessage 当前消息
     * @param maxLength      最大长度
     */
    public void postSendMessage(String currentMessage, int maxLength, ChatMoreActionMessage chatMoreActionMessage) {
        try {
           // The text is trimmed, then passed through the shared start and end filters, with
           // trimming between them.
           String textContent = currentMessage.trim();
            //替换开头移除可能的乱码字符
            textContent = HttpReceiveUtil.INSTANCE.startFilterMessage(textContent);
            //替换结尾移除可能的乱码字符
            textContent = HttpReceiveUtil.INSTANCE.endFilterMessage(textContent.trim());
            textContent = textContent.trim();


            JSONObject removeActionJSONObject = new JSONObject();
            // maxLength 正式内容长度
            for (int i = 0; i < textContent.length(); i++) {
                String removeActionMessage = textContent.substring(0, i + 1);
                //能过滤到动作内容 不是< 的时候 或者 通过><个数来判断处理
                // The last prefix is never skipped, so every message gets its final step.
                if(i < textContent.length() - 1 && (isActionChat ? MessageParseActionUtils.countCharOccurrences(removeActionMessage,'<') != MessageParseActionUtils.countCharOccurrences(removeActionMessage,'>') : removeActionMessage.endsWith("<"))) {
                    continue;
                }
                //将当前内容传递过去 动作内容补齐
                startUpdate(i == textContent.length() - 1, maxLength, chatMoreActionMessage, removeActionMessage,textContent);
            }


        } catch (Exception e) {
            // If an exception is thrown here, it is printed and any steps not yet submitted are
            // never scheduled.
            e.printStackTrace();
        }
    }

    public void shutdownNow() {
        // Cancels pending steps without changing isRunning. The next startUpdate creates a fresh
        // executor.
        executor.shutdownNow();
    }

    /**
     * 发送消息回调
     *
     * @param chatMoreActionMessage 当前消息可能未被完全发送
     */
    private void callBackMessage(ChatMoreActionMessage chatMoreActionMessage, String currentPostMessage, boolean isLast,String removeActionMessage) {
        Timber.tag("wait_notify").d("addOrUpdateSendMessage skipNow chatMoreActionMessage:" + chatMoreActionMessage.toString());

        // Steps that are not last set seq to 0, so lastSeq keeps the message's earlier seq and the
        // last step can restore it. For example, seq 5 is stored on the first step, the following
        // steps carry 0, and the last step gets max(5,1) = 5.
        if (chatMoreActionMessage.getSeq()>1){
            lastSeq = chatMoreActionMessage.getSeq();
        }

        // The shown lines come from the current prefix, while lineLength comes from the full text.
        // This lets the receiver know each line's final content, empty or null fields included,
        // since both fields are added for every line.
        List<ActionMessageBean> actionMessageBeans = MessagePackUtil.getLocalMessageContent(currentPostMessage, 0);
        Timber.tag("wait_notify").d("addOrUpdateSendMessage skipNow callBackMessage:" + actionMessageBeans.toString());
        List<String> lineLength = new ArrayList<>();
        List<ActionMessageBean> actionMessageBeanList = MessagePackUtil.getLocalMessageContent(removeActionMessage, 0);
        for (int i = 0; i < actionMessageBeanList.size(); i++) {
            ActionMessageBean actionMessageBean = actionMessageBeanList.get(i);
            String action = actionMessageBean.getAction();
            String message = actionMessageBean.getMessage();
            lineLength.add(action);
                lineLength.add(message);
        }

        chatMoreActionMessage.setMessageList(actionMessageBeans);
        chatMoreActionMessage.setSentStatus(isLast ? MsgSendStatus.SENT : MsgSendStatus.SENDING);
        chatMoreActionMessage.setSeq(isLast ? Math.max(lastSeq,1) : 0);
        Timber.tag("LocalMessagePostUtil").d("callBackMessage:" + Math.max(chatMoreActionMessage.getSeq(),1));
        chatMoreActionMessage.setLineLength(lineLength);

        // surplusSize is the number of messages still queued after this one.
        if (localMessagePostCallback != null) {
            localMessagePostCallback.onLocalMessagePostCallback(mData.size(), chatMoreActionMessage, removeActionMessage);
        }
        //最后一条消息的回调
        if (isLast) {
            // A last step with nothing left in the queue ends playback: isRunning becomes false,
            // onPostEnd fires, and the callback is dropped so later steps cannot reach it.
            if (mData.size() < 1) {
                isRunning = false;
                if (localMessagePostCallback != null) {
                    localMessagePostCallback.onPostEnd();
                    localMessagePostCallback = null;
                }
            }
        }
    }


    /**
     * onLocalMessagePostCallback runs on every step with the remaining count, the updated message
     * and the full text. onPostEnd marks a normal finish, and SkipAll gets the current and
     * remaining messages after skipAll.
     */
    public interface LocalMessagePostCallback {
        void onLocalMessagePostCallback(int surplusSize, ChatMoreActionMessage chatMoreActionMessage,String origContent);

        void onPostEnd();

        void SkipAll(List<ChatMoreActionMessage> list);
    }

}
