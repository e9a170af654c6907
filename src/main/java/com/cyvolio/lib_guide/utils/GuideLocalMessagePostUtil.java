/*
 * Plays a queue of chat messages out as a typewriter effect and reports each step through a
 * callback. postSendMessage copies the list into mData, startShow takes the head, the message is
 * flattened to one string, and every prefix of it is queued on a single-thread executor that waits
 * 100 ms per step before calling addOrUpdateSendMessage under the object's lock. The final step
 * marks the message sent and, in auto mode, starts the next one. startNext, skipNow and skipAll
 * let the caller advance or cut the animation, using the current* fields that record the message
 * being shown.
 */
package com.cyvolio.lib_guide.utils;

import android.text.TextUtils;

import com.cyvolio.common.bean.ActionMessageBean;
import com.cyvolio.lib_guide.bean.GuideChatMessage;
import com.cyvolio.lib_guide.bean.GuideMsgSendStatus;
import com.cyvolio.library.utils.StringUtil;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

import timber.log.Timber;

public class GuideLocalMessagePostUtil {

    public static GuideLocalMessagePostUtil INSTANCE = new GuideLocalMessagePostUtil();
    /**
     * One worker, so prefix tasks run strictly in queue order; skips shut it down and startUpdate
     * builds a new one afterwards.
     */
    ExecutorService executor = Executors.newSingleThreadExecutor();
    private boolean isAuto = true;
    /**
     * True while a message's prefixes are still being delivered; it is also the starting value, so
     * startNext does nothing until a message has finished.
     */
    private boolean isRunning = true;
    private GuideChatMessage currentChatMoreActionMessage;
    private String currentShowMessage;
    private int currentMaxLength = -1;
    private CopyOnWriteArrayList<GuideChatMessage> mData;
    private LocalMessagePostCallback localMessagePostCallback;

    private GuideLocalMessagePostUtil() {
    }

    /**
     * 跳转下一句话
     */
    public synchronized void startNext() {
        // Ignored while typing is in progress; this is how the caller moves on when auto mode is
        // off.
        if (isRunning) {
            return;
        }
        startShow();
    }

    /**
     * 跳过当前话
     */
    public synchronized void skipNow() {
        // Acts only while further messages remain queued and a message is being shown.
        if (mData.size() <= 0) {
            return;
        }
        if (TextUtils.isEmpty(currentShowMessage)) {
            return;
        }
        if (currentChatMoreActionMessage != null && currentMaxLength > 0) {
            // shutdownNow discards the queued prefix tasks and interrupts the sleeping one, so no
            // partial step arrives after the full text below. Because this method holds the lock,
            // a task already waiting for it sees its interrupt flag and returns.
            executor.shutdownNow();
            Timber.tag("wait_notify").d("addOrUpdateSendMessage skipNow:" + currentShowMessage);
            // Delivers the whole text as the last step, then clears the current message and starts
            // the next queued one.
            callBackMessage(currentChatMoreActionMessage, currentShowMessage, true, currentMaxLength, currentShowMessage);
            isRunning = false;
            currentChatMoreActionMessage = null;
            startShow();
        }
    }

    public synchronized void skipAll() {
        if (TextUtils.isEmpty(currentShowMessage)) {
            return;
        }
        if (currentChatMoreActionMessage != null && currentMaxLength > 0) {
            // Completes the current message, puts it at the head of the remaining queue and hands
            // all of them to SkipAll in one call; mData is then emptied, so nothing more plays.
            executor.shutdownNow();
            if (localMessagePostCallback != null) {
                List<ActionMessageBean> messageContent = GuideMessagePackUtil.INSTANCE.getMessageContent(currentShowMessage, 0);
                currentChatMoreActionMessage.setMessageList(messageContent);
                currentChatMoreActionMessage.setSentStatus(GuideMsgSendStatus.SENT);
                currentChatMoreActionMessage.setSeq(1);
                currentChatMoreActionMessage.setMaxLengthLine(currentMaxLength);
                mData.add(0, currentChatMoreActionMessage);
                localMessagePostCallback.SkipAll(mData);
                mData.clear();
            }
        }
    }

    /**
     * @param isLast                     是否最后一句话
     * @param currentMaxLength           大行数备用展示
     * @param currentShowMessage         当展示的文本
     * @param currentChatMoreActionMessage
     */
    private void startUpdate(boolean isLast, int currentMaxLength, GuideChatMessage currentChatMoreActionMessage, String message, String currentShowMessage) {
        // Submitting to a shut-down executor is rejected, and skipNow, skipAll and shutdownNow all
        // leave it shut down.
        if (executor.isShutdown()) {
            executor = Executors.newSingleThreadExecutor();
        }
        executor.submit(new Runnable() {
            public void run() {
                try {
                    // The sleep paces the effect: a text of n characters takes about n × 100 ms.
                    // An interrupt during the sleep ends the task through the catch.
                    Thread.sleep(100);
                    Timber.tag("LocalMessagePostUtil").d("startUpdate:" + isLast);
                    synchronized (GuideLocalMessagePostUtil.this) {
                        // Covers an interrupt that arrives after the sleep while waiting for the
                        // lock, as happens when skipNow shuts the executor down.
                        if (Thread.currentThread().isInterrupted()) {
                            return;
                        }
                        addOrUpdateSendMessage(isLast, currentMaxLength, currentChatMoreActionMessage, message, currentShowMessage);
                    }
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }


    public synchronized void addOrUpdateSendMessage(boolean isLast, int currentMaxLength, GuideChatMessage currentChatMoreActionMessage, String message, String currentShowMessage) {
        Timber.tag("LocalMessagePostUtil").d("addOrUpdateMessage message:%s", message);
        Timber.tag("LocalMessagePostUtil").d("addOrUpdateMessage origContent:%s", currentShowMessage);
        // Recorded so skipNow and skipAll can later complete this same message.
        this.currentShowMessage = currentShowMessage;
        this.currentChatMoreActionMessage = currentChatMoreActionMessage;
        this.currentMaxLength = currentMaxLength;
        String str = StringUtil.unicodeToString(message);
        if ("<kk>filtered</kk>".equals(str)) {
            str = "【当前回复由于包含不当词汇已被屏蔽，请尝试重新生成回复或再次输入您的对白。】";
        }
        callBackMessage(currentChatMoreActionMessage, str, isLast, currentMaxLength, currentShowMessage);
        // After the last step isRunning becomes false, which lets startNext through; in auto mode
        // the next queued message starts at once.
        isRunning = !isLast;
        //todo 自动播放
        if (isLast && isAuto) {
            Timber.tag("wait_notify").d("addOrUpdateSendMessage startShow:" + mData.size());
            startShow();
        }
    }

    public void postSendMessage(List<GuideChatMessage> chatMoreActionMessage, LocalMessagePostCallback localMessagePostCallback) {
        postSendMessage(chatMoreActionMessage, localMessagePostCallback, true);
    }

    /**
     * 对外提供的发送信息方法
     *
     * @param chatMoreActionMessage list
     */
    public synchronized void postSendMessage(List<GuideChatMessage> chatMoreActionMessage, LocalMessagePostCallback localMessagePostCallback, boolean isAuto) {
        if (chatMoreActionMessage == null || chatMoreActionMessage.size() < 1) {
            return;
        }
        // The caller's list is copied, so removing heads here leaves it untouched. A null or empty
        // list returns early and keeps the previous queue, callback and mode.
        mData = new CopyOnWriteArrayList<>(chatMoreActionMessage);
        this.localMessagePostCallback = localMessagePostCallback;
        this.isAuto = isAuto;
        startShow();
    }

    public synchronized void startShow() {
        Timber.tag("wait_notify").d("postSendMessage startShow:" + mData.size());
        if (mData != null && mData.size() > 0) {
            postSendMessage(mData.get(0));
            mData.remove(0);
        }
    }

    /**
     * 对外提供的发送消息方法
     *
     * @param chatMoreActionMessage
     */
    public void postSendMessage(GuideChatMessage chatMoreActionMessage) {
        // A message whose beans all lack both action and text is skipped with no callback.
        if (chatMoreActionMessage == null || GuideMessagePackUtil.isActionMessageNull(chatMoreActionMessage.getMessageList())) {
            return;
        }
        Timber.tag("wait_notify").d("postSendMessage chatMoreActionMessage:" + chatMoreActionMessage.getMessageList().toString());
        StringBuilder message = new StringBuilder();
        int maxLength = 0;
        List<ActionMessageBean> list = chatMoreActionMessage.getMessageList();
        for (int i = 0; i < list.size(); i++) {
            ActionMessageBean bean = list.get(i);
            String action = bean.getAction();
            String msg = bean.getMessage();
            //最大行数
            if (!TextUtils.isEmpty(action)) {
                // maxLength is the longest single segment, not the total: action "waves" and text
                // "Hello there" give "*waves*Hello there" with maxLength 11.
                maxLength = Math.max(maxLength, action.length());
                message.append("*").append(action).append("*");
            }
            if (!TextUtils.isEmpty(msg)) {
                maxLength = Math.max(maxLength, msg.length());
                message.append(msg);
            }
        }
        postSendMessage(message.toString(), maxLength, chatMoreActionMessage);
    }

    /**
     * 对外提供的发送消息方法
     *
     * @param tempContent
     * @param tempMaxLengthLine
     * @param chatMoreActionMessage
     */
    public void postSendMessage(String tempContent, int tempMaxLengthLine, GuideChatMessage chatMoreActionMessage) {
        try {
            if (!TextUtils.isEmpty(tempContent)) {
                //过滤字符
                tempContent = tempContent.trim();
                String content1 = GuideMessagePackUtil.INSTANCE.startFilterMessage(tempContent);
                content1 = content1.trim();
                String content = GuideMessagePackUtil.INSTANCE.endFilterMessage(content1);
                content = content.trim();
                JSONObject jsonObject = new JSONObject();
                // One task per character carrying the prefix so far: "Hi!" queues "H", "Hi" and
                // "Hi!", and only the last has isLast true. All tasks are queued before the first
                // runs. If filtering leaves nothing, no step is queued and the queue does not
                // advance by itself.
                for (int i = 0; i < content.length(); i++) {
                    String pastString = content.substring(0, i + 1);
                    startUpdate(i == content.length() - 1, tempMaxLengthLine, chatMoreActionMessage, pastString, content);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public void shutdownNow() {
        executor.shutdownNow();
    }

    /**
     * @param isLast                    是否最后一段话
     * @param chatMoreActionMessage 消息体
     * @param currentShowMessage        当前展示
     * @param message                   处理过后的消息
     */
    private void callBackMessage(GuideChatMessage chatMoreActionMessage, String message, boolean isLast, int currentMaxLength, String currentShowMessage) {
        // Each prefix is re-parsed from scratch, and the same GuideChatMessage instance is changed
        // and passed on every step. Seq 0 marks a step still playing, 1 the finished message.
        List<ActionMessageBean> messageContent = GuideMessagePackUtil.INSTANCE.getMessageContent(message, 0);
        Timber.tag("wait_notify").d("addOrUpdateSendMessage skipNow callBackMessage:" + messageContent.toString());
        chatMoreActionMessage.setMessageList(messageContent);
        chatMoreActionMessage.setSentStatus(isLast ? GuideMsgSendStatus.SENT : GuideMsgSendStatus.SENDING);
        chatMoreActionMessage.setSeq(isLast ? 1 : 0);
        Timber.tag("LocalMessagePostUtil").d("startUpdate:" + isLast);
        //todo 深拷贝
        chatMoreActionMessage.setMaxLengthLine(currentMaxLength);
        if (localMessagePostCallback != null) {
            localMessagePostCallback.onLocalMessagePostCallback(chatMoreActionMessage, currentShowMessage);
        }
    }

    /**
     * Step callbacks from typing run on the executor's thread, while skipNow and skipAll call back
     * on the caller's thread, all under this object's lock.
     */
    public interface LocalMessagePostCallback {
        void onLocalMessagePostCallback(GuideChatMessage chatMoreActionMessage, String scrollContent);

        void SkipAll(List<GuideChatMessage> mData);
    }

}
