/*
 * Runs the chat screen's server traffic and publishes every result through MutableLiveData fields
 * that the screen observes. Opening a session with openGameChat or openPrevChat parses the open
 * response, caches it in Config and the local chat record store, and splits it into play-before
 * intro messages and stored history. Intro messages that are held back wait in two shared lists
 * until openChatMsgList fetches an empty page. Sending, re-chatting and watching go through
 * HttpReceiveUtil callbacks, where reply pieces are parsed either as multi-role XML by getLocalXml
 * or as one single-role message. Most request methods return the same field LiveData on every
 * call.
 */
package com.cyvolio.lib_chat;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.cyvolio.common.Methods.AccountHttpMethods;
import com.cyvolio.common.Methods.ChatHttpMethods;
import com.cyvolio.common.Methods.NpcHttpMethods;
import com.cyvolio.common.Methods.OuHeHttpMethods;
import com.cyvolio.common.Methods.TaskHttpMethods;
import com.cyvolio.common.bean.AccountMoneyBean;
import com.cyvolio.common.bean.ActionMessageBean;
import com.cyvolio.common.bean.ChatSceneBean;
import com.cyvolio.common.bean.StoryEntity;
import com.cyvolio.common.bean.TaskBean;
import com.cyvolio.common.db.ChatRecordDaoUtilsStore;
import com.cyvolio.common.db.bean.ChatRecordBean;
import com.cyvolio.common.net.NullAbleObserver;
import com.cyvolio.common.utils.FileUtil;
import com.cyvolio.common.utils.HttpDownloadUtil;
import com.cyvolio.common.utils.JsonUtils;
import com.cyvolio.common.utils.ToastUtils;
import com.cyvolio.common.utils.UserVipLevelUtils;
import com.cyvolio.lib_api.HttpReceiveCallback;
import com.cyvolio.lib_chat.MessageUtil.ChatShuShuManager;
import com.cyvolio.lib_chat.MessageUtil.HttpReceiveUtil;
import com.cyvolio.lib_chat.MessageUtil.MessagePackUtil;
import com.cyvolio.lib_chat.MessageUtil.MessagePlayBeforeRecordUtil;
import com.cyvolio.lib_chat.MessageUtil.MessageRecordUtil;
import com.cyvolio.lib_chat.MessageUtil.MoreActionMessageCreateUtil;
import com.cyvolio.lib_chat.bean.ChatMoreActionMessage;
import com.cyvolio.lib_chat.bean.ChatOpenBean;
import com.cyvolio.lib_chat.bean.ChatRoleDescBean;
import com.cyvolio.lib_chat.bean.ChatSummaryBean;
import com.cyvolio.lib_chat.bean.EventContinueSend;
import com.cyvolio.lib_chat.bean.EventReceiveEnd;
import com.cyvolio.lib_chat.bean.MsgSendStatus;
import com.cyvolio.lib_chat.bean.OpenChatMsgListBean;
import com.cyvolio.lib_chat.bean.PlayBeforeFirstMessageBean;
import com.cyvolio.lib_chat.dialog.ChatSettingDialog;
import com.cyvolio.lib_chat.utils.LogUtil;
import com.cyvolio.library.base.mvvm.BaseViewModel;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;
import com.cyvolio.library.net.exception.ErrorMsgBean;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Each public request method starts its call and returns the matching field at once. The returned
 * LiveData is therefore unchanged until the response is posted, and it is the same instance on
 * every call, so a caller that observes the return value on each call adds observers to one shared
 * object.
 */
public class ChatViewModel extends BaseViewModel {

    //打开聊天
    MutableLiveData<ChatOpenBean> openChatLiveData = new MutableLiveData<>();

    //打开上一个聊天
    MutableLiveData<List<ChatMoreActionMessage>> prevOpenChatLiveData = new MutableLiveData<>();

    //打开聊天消息
    MutableLiveData<OpenChatMsgListBean> openChatMsgListLiveData = new MutableLiveData<>();

    //更新聊天
    MutableLiveData<List<ChatMoreActionMessage>> updateChatLiveData = new MutableLiveData<>();

    //跳转聊天逻辑
    MutableLiveData<ChatOpenBean> skipChatLiveData = new MutableLiveData<>();

    //跳转场景
    MutableLiveData<ChatSceneBean> sceneBeanLiveData = new MutableLiveData<>();

    //接口回调的消息 可能会存在多条消息
    MutableLiveData<List<ActionMessageBean>> sendMessageLiveData = new MutableLiveData<>();

    //发送状态码
    MutableLiveData<Integer> sendMessageStatusLiveData = new MutableLiveData<>();

    //jump回调
    MutableLiveData<String> jumpLiveData = new MutableLiveData<>();
    //地图解锁参数
    MutableLiveData<String> mapUnlockLiveData = new MutableLiveData<>();

    //修改消息
    MutableLiveData<Integer> modifyChatLiveData = new MutableLiveData<>();

    //重新回复
    MutableLiveData<Integer> reChatLiveData = new MutableLiveData<>();

    //刷新消息
    MutableLiveData<Integer> refreshLiveData = new MutableLiveData<>();

    //角色描述
    MutableLiveData<List<ChatRoleDescBean>> chatRoleDescBeanMutableLiveData = new MutableLiveData<>();

    //删除消息
    MutableLiveData<Integer> deleteMessageLiveData = new MutableLiveData<>();

    //更新时删除消息
    MutableLiveData<Integer> updateDeleteMessageLiveData = new MutableLiveData<>();

    //插入系统消息
    MutableLiveData<ChatMoreActionMessage> insertSystemMessageLiveData = new MutableLiveData<>();

    //插入消息
    MutableLiveData<Integer> insertMessageLiveData = new MutableLiveData<>();

    //插入本地消息--发送
    MutableLiveData<List<ActionMessageBean>> insertLocalMessageLiveData = new MutableLiveData<>();

    //插入接收消息--发送
    MutableLiveData<JSONArray> insertLocalReceiveMessageLiveData = new MutableLiveData<>();

    //更新消息
    MutableLiveData<Integer> updateMessageLiveData = new MutableLiveData<>();

    //替换消息
    MutableLiveData<Integer> replaceMessageLiveData = new MutableLiveData<>();

    //消息操作消耗
    MutableLiveData<Integer> msgOperationConsumeLiveData = new MutableLiveData<>();

    //NPC信息
    private MutableLiveData<StoryEntity> storyEntityMutableLiveData = new MutableLiveData<>();

    //摘要
    MutableLiveData<List<ChatSummaryBean>> chatSummaryLiveData = new MutableLiveData<>();

    //账户校验
    MutableLiveData<AccountMoneyBean> checkAccountLiveData = new MutableLiveData<>();

    //获取任务信息
    MutableLiveData<TaskBean> getTaskProgressLiveData = new MutableLiveData<>();


    //余额明细
    MutableLiveData<List<AccountMoneyBean>> accountLiveData = new MutableLiveData<>();

    /**
     * Play-before intro messages parsed by openGameChat but held back because the session already
     * had 5 or more stored messages. openChatMsgList for the current session moves them onto a
     * page only when the fetched page is empty, then clears the list. Entries are added with
     * addAll, so a second openGameChat before they are used appends to whatever is left.
     */
    private List<ChatMoreActionMessage> playBefeoreList = new ArrayList<>();
    /**
     * Previous-session counterpart of playBefeoreList, filled by openPrevChat and held back only
     * when a full page of 50 messages came back. openChatMsgList with isPrevSession true moves
     * these onto an empty page and then posts prevSessionId.
     */
    private List<ChatMoreActionMessage> prePlayBefeoreList = new ArrayList<>();


    /**
     * Returned as-is by getPreSkipPlayBeforeFirstList, so callers receive this list object itself
     * and not a copy.
     */
    List<PlayBeforeFirstMessageBean> prevPlayBeforeFirstMessageBeanList = new ArrayList<>();

    /**
     * Previous-session id from the latest openPrevChat response. It is 0 when the key is absent.
     * openChatMsgList posts it on prevSessionLiveData when it releases the held-back
     * previous-session intro.
     */
    private int prevSessionId=0;

    /**
     * Receives posts from three places: openGameChat when the response names a positive
     * prevSessionId, openPrevChat when it shows the intro at once, and openChatMsgList when it
     * releases the held intro.
     */
    private MutableLiveData<Integer> prevSessionLiveData = new MutableLiveData<>();
    /**
     * StoryEntity of the previous session, posted on every successful openPrevChat.
     * storyEntityMutableLiveData differs: openGameChat skips it while recovering.
     */
    private MutableLiveData<StoryEntity> preStoryEntityMutableLiveData = new MutableLiveData<>();
    private MutableLiveData<Integer> closeTypeLiveData = new MutableLiveData<>();
    /**
     * Chat balance from open and send responses. -1 is posted when a response has no
     * chatBalanceCount, so a negative value means the count was not sent.
     */
    private MutableLiveData<Integer> chatBalanceCountLiveData = new MutableLiveData<>();
    /**
     * Single-role replies built by MoreActionMessageCreateUtil.createHttpReceiveMessage from the
     * raw reply pieces. It also receives the inappropriate-wording fallback from getLocalXml.
     */
    private MutableLiveData<ChatMoreActionMessage> httpReceiveLiveData = new MutableLiveData<>();

    /**
     * Multi-role replies from getLocalXml. The status is SENDING for callbacks without message ids
     * and SENT once the callback carries ids.
     */
    private MutableLiveData<ChatMoreActionMessage> httpXmLReceiveLiveData = new MutableLiveData<>();

    /**
     * Incremented once at the start of every sendMessage call, before the request is handed to
     * HttpReceiveUtil.
     */
    private int sendCount = 0;

    /**
     * Loads a page of stored messages for session id and posts it with isNeedFullDown carried
     * through unchanged. storyEntity is passed to MessageRecordUtil when records are built.
     * isPrevSession chooses which held-back intro list may fill an empty page. The whence string
     * goes to the server as given.
     */
    public MutableLiveData<OpenChatMsgListBean> openChatMsgList(boolean isPrevSession, int id, boolean isNeedFullDown, String whence, int count, StoryEntity storyEntity) {
        JsonObject jsonObjectEnding = new JsonObject();
        jsonObjectEnding.addProperty("whence", whence);
        // The page size sent is always 50, whatever count is. count only becomes the seq anchor
        // when it is above 1: count 1 sends just whence and count 50, while count 120 also adds
        // seq 120.
        jsonObjectEnding.addProperty("count", 50);
        if (count > 1) {
            jsonObjectEnding.addProperty("seq", count);
        }

        ChatHttpMethods.getInstance().openChatMsgList(id, jsonObjectEnding).subscribe(new NullAbleObserver<Object>() {
            @Override
            protected void onSuccess(Object o) {
                try {
                    OpenChatMsgListBean beanRoot = new OpenChatMsgListBean();
                    beanRoot.setNeedFullDown(isNeedFullDown);
                    JSONObject jsonObject = new JSONObject(o.toString());
                    // Overwrites the OPEN_CHAT_RESPONSE cache with this page's response.
                    // openGameChat and openPrevChat write the same key, so the cache holds
                    // whichever of the three answered last.
                    Config.setValue(BaseConfigKey.OPEN_CHAT_RESPONSE, jsonObject.toString());
                    JSONArray messages = jsonObject.optJSONArray("messages");
                    // The npc id comes from the response body, not from the caller. A missing key
                    // gives 0.
                    int npcId = jsonObject.optInt("npcId");

                    List<ChatMoreActionMessage> temporaryMessageRecord = new ArrayList<>();
                    temporaryMessageRecord.addAll(MessageRecordUtil.getMessageRecord(id, npcId, messages, storyEntity));
                    Timber.tag("ChatViewModel").d("openChatMsgList temp:%d", temporaryMessageRecord.size());
                    // An empty page is the only case that pulls in held-back intro messages. With
                    // 0 records and 3 queued intro messages, the page becomes those 3 and the
                    // queue is emptied, so a later empty page gets nothing.
                    if (isPrevSession) {
                        if (temporaryMessageRecord.size() < 1 && prePlayBefeoreList != null && prePlayBefeoreList.size() > 0) {
                            temporaryMessageRecord.addAll(prePlayBefeoreList);
                            prePlayBefeoreList.clear();
                            // Tells observers which previous session the released intro belongs
                            // to, using the id saved by the last openPrevChat.
                            prevSessionLiveData.postValue(prevSessionId);
                        }
                    } else {
                        if (temporaryMessageRecord.size() < 1 && playBefeoreList != null && playBefeoreList.size() > 0) {
                            temporaryMessageRecord.addAll(playBefeoreList);
                            playBefeoreList.clear();
                        }
                    }
                    beanRoot.setMessageList(temporaryMessageRecord);
                    openChatMsgListLiveData.postValue(beanRoot);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFail(ErrorMsgBean errorMsgBean) {
                Timber.tag("ChatViewModel").e("onFail:%s", errorMsgBean.getMsg());
                // Shows the server error code in a toast. openChatMsgListLiveData is not posted.
                ToastUtils.showShort("开启会话错误：" + errorMsgBean.getCode());
            }
        });
        return openChatMsgListLiveData;
    }

    /**
     * Opens or recovers a game chat session and posts a ChatOpenBean with the first visible
     * messages. When prevId is positive, the request also asks for the tail of the previous
     * session (whence ending, count 50); otherwise that parameter is null. isRecover is stored on
     * the bean and stops the StoryEntity post. Side effects: the response is cached and written to
     * the local record, balance, jump and previous-session values are posted, scene resources
     * start downloading, and ChatShuShuManager is told whether the chat is new or old.
     */
    public MutableLiveData<ChatOpenBean> openGameChat(int prevId, int id, int npcId, int npcType, int contacts, JsonArray roleDescriptions, JsonObject invite, boolean isRecover) {
        JsonObject jsonObjectEnding = null;
        if (prevId > 0) {
            jsonObjectEnding = new JsonObject();
            jsonObjectEnding.addProperty("whence", "ending");
            jsonObjectEnding.addProperty("count", 50);
        }
        ChatHttpMethods
                .getInstance()
                .openGameChat(prevId, id, -1, npcId, npcType, contacts, roleDescriptions, jsonObjectEnding, invite)
                .subscribe(new NullAbleObserver<Object>() {
                    @Override
                    protected void onSuccess(Object o) {
                        try {
                            JSONObject jsonObject = new JSONObject(o.toString());
                            // A missing code reads as -1, so only a response with a non-negative
                            // code is processed. Otherwise its msg is shown as a toast and no
                            // LiveData is posted at all.
                            int code = jsonObject.optInt("code", -1);
                            if (code < 0) {
                                String msg = jsonObject.optString("msg");
                                ToastUtils.showShort(msg);
                                return;
                            }
                            ChatOpenBean beanRoot = new ChatOpenBean();
                            Config.setValue(BaseConfigKey.OPEN_CHAT_RESPONSE, jsonObject.toString());
                            //会话id
                            int sessionId = jsonObject.optInt("sessionId");
                            beanRoot.setRecover(isRecover);
                            // Only a positive id is posted. The fallback -1 for an absent key and
                            // a 0 value are both skipped.
                            int prevSessionIds = jsonObject.optInt("prevSessionId", -1);
                            if (prevSessionIds > 0) {
                                prevSessionLiveData.postValue(prevSessionIds);
                            }
                            // Writes the full response JSON to the local chat record for this
                            // session before any later parsing step, so the record is stored even
                            // if a later step throws.
                            updateChatRecord(sessionId, jsonObject.toString());

                            String storyEntityString = jsonObject.optString("storyEntity");
                            String jumpString = jsonObject.optString("jump");
                            boolean streamReplying = jsonObject.optBoolean("streamReplying");
                            beanRoot.setStreamReplying(streamReplying);
                            StoryEntity storyEntity = JsonUtils.fromJson(storyEntityString, StoryEntity.class);
                            // Scene resources start downloading as soon as the StoryEntity is
                            // parsed. downloadResources returns at once for an empty URL.
                            downloadResources(storyEntity.getResource());
                            // While recovering, the StoryEntity is not posted, so getRoles
                            // observers keep their current value.
                            if (!isRecover) {
                                storyEntityMutableLiveData.postValue(storyEntity);
                            }

                            JSONArray playBefore = jsonObject.optJSONArray("playBefore");
                            JSONArray messages = jsonObject.optJSONArray("messages");
                            // visibleNum and chatBalanceCount both fall back to -1 when absent.
                            // hasJump falls back to false.
                            int visibleNum = jsonObject.optInt("visibleNum", -1);
                            int chatBalanceCount = jsonObject.optInt("chatBalanceCount", -1);
                            boolean hasJump = jsonObject.optBoolean("hasJump", false);

                            chatBalanceCountLiveData.postValue(chatBalanceCount);


                            beanRoot.setVisibleNum(visibleNum);

                            // hasMessage drives three later choices: how
                            // MessagePlayBeforeRecordUtil builds the intro, whether first-message
                            // and start-option data go on the bean, and whether ChatShuShuManager
                            // starts a new or an old chat.
                            boolean hasMessage = messages != null && messages.length() > 0;
                            int sessionId2 = jsonObject.optInt("sessionId");
                            int npcId2 = jsonObject.optInt("npcId");
                            List<ChatMoreActionMessage> temporaryMessageRecord = new ArrayList<>();
                            if (playBefore != null && playBefore.length() > 0) {
                                playBefeoreList.addAll(MessagePlayBeforeRecordUtil.getPlayBeforeMessage(false, sessionId2, npcId2, playBefore, hasMessage, storyEntity));
                                boolean showNpc = true;
                                // The intro is shown at once only when fewer than 5 stored
                                // messages came back. With 3 messages the list becomes the intro
                                // followed by 3 records; with 7 messages the intro stays in
                                // playBefeoreList for openChatMsgList. Because the intro is added
                                // first, it sits above the history.
                                if (messages != null && messages.length() >= 5) {
                                    showNpc = false;
                                }
                                if (showNpc) {
                                    temporaryMessageRecord.addAll(playBefeoreList);
                                    playBefeoreList.clear();
                                }
                            }
                            if (messages != null && messages.length() > 0) {
                                temporaryMessageRecord.addAll(MessageRecordUtil.getMessageRecord(sessionId2, npcId2, messages, storyEntity));
                            }
                            // For a JSON null value, optString returns the text null, so that
                            // literal is excluded along with empty strings. If no usable jump
                            // string exists but hasJump is true, the marker value hasJump is
                            // posted instead.
                            if (!TextUtils.isEmpty(jumpString) && !"null".equals(jumpString)) {
                                jumpLiveData.postValue(jumpString);
                            } else if (hasJump) {
                                jumpLiveData.postValue("hasJump");
                            }
                            Timber.tag("ChatViewModel").d("openGameChat temp:%d", temporaryMessageRecord.size());
                            beanRoot.setMessageRecodeList(temporaryMessageRecord);
                            // Only for a session with no stored messages does the bean get the
                            // first play-before messages and the start option, and each is set
                            // only when the playBefore array yields one.
                            if (!hasMessage) {
                                List<PlayBeforeFirstMessageBean> playBeforeFirstMessage = MessagePlayBeforeRecordUtil.getPlayBeforeFirstMessage(playBefore);
                                if (playBeforeFirstMessage.size() > 0) {
                                    beanRoot.setPlayBeforeFirstMessage(playBeforeFirstMessage);
                                }
                                String startOption = MessagePlayBeforeRecordUtil.getPlayBeforeStartOption(playBefore);
                                if (!TextUtils.isEmpty(startOption)) {
                                    beanRoot.setStartOption(startOption);
                                }
                                ChatShuShuManager.startNewChat(sessionId, storyEntity.getSceneId(), storyEntity.getSceneTitle());
                            } else {
                                ChatShuShuManager.startOldChat(sessionId, storyEntity.getSceneId(), storyEntity.getSceneTitle());
                            }
                            openChatLiveData.postValue(beanRoot);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onFail(ErrorMsgBean errorMsgBean) {
                        Timber.tag("ChatViewModel").e("onFail:%s", errorMsgBean.getMsg());
                        ToastUtils.showShort("开启会话错误：" + errorMsgBean.getCode());
                    }
                });
        return openChatLiveData;
    }


    /**
     * Fetches the previous session named by prevId and posts its messages as a plain list. It
     * reuses the open endpoint, passing -1 for every other id and null role descriptions. The
     * 50-message ending tail is requested only for a positive prevId. The response's own
     * prevSessionId is saved in the field, where openChatMsgList later reads it.
     */
    public MutableLiveData<List<ChatMoreActionMessage>> openPrevChat(int prevId) {
        JsonObject jsonObjectEnding = null;
        if (prevId > 0) {
            jsonObjectEnding = new JsonObject();
            jsonObjectEnding.addProperty("whence", "ending");
            jsonObjectEnding.addProperty("count", 50);
        }

        ChatHttpMethods
                .getInstance()
                .openGameChat(prevId, -1, -1, -1, -1, -1, null, jsonObjectEnding)
                .subscribe(new NullAbleObserver<Object>() {
                    @Override
                    protected void onSuccess(Object o) {
                        try {
                            JSONObject jsonObject = new JSONObject(o.toString());
                            Config.setValue(BaseConfigKey.OPEN_CHAT_RESPONSE, jsonObject.toString());
                            int sessionId = jsonObject.optInt("sessionId");

                            updateChatRecord(sessionId, jsonObject.toString());

                            String storyEntityString = jsonObject.optString("storyEntity");
                            StoryEntity storyEntity = JsonUtils.fromJson(storyEntityString, StoryEntity.class);
                            // Posted on every success, with no recovery check, unlike the
                            // current-session StoryEntity.
                            preStoryEntityMutableLiveData.postValue(storyEntity);

                            // optInt without a fallback gives 0, so the field resets to 0 when the
                            // response has no previous session id.
                            prevSessionId = jsonObject.optInt("prevSessionId");
                            JSONArray playBefore = jsonObject.optJSONArray("playBefore");
                            JSONArray messages = jsonObject.optJSONArray("messages");

                            boolean hasMessage = messages != null && messages.length() > 0;
                            int sessionId2 = jsonObject.optInt("sessionId");
                            int npcId2 = jsonObject.optInt("npcId");
                            List<ChatMoreActionMessage> temporaryMessageRecord = new ArrayList<>();
                            if (playBefore != null && playBefore.length() > 0) {
                                prePlayBefeoreList.addAll(MessagePlayBeforeRecordUtil.getPlayBeforeMessage(true, sessionId2, npcId2, playBefore, hasMessage, storyEntity));
                                boolean showNpc = true;
                                // The threshold here is 50, the page size, instead of the 5 used
                                // by openGameChat. The intro is held back only when a full page
                                // came back: 49 messages still show it, 50 do not. When it is
                                // shown at once, prevSessionLiveData is posted right away.
                                if (messages != null && messages.length() >= 50) {
                                    showNpc = false;
                                }
                                if (showNpc) {
                                    temporaryMessageRecord.addAll(prePlayBefeoreList);
                                    prePlayBefeoreList.clear();
                                    prevSessionLiveData.postValue(prevSessionId);
                                }
                            }
                            // The history comes after any intro, so the intro sits above the
                            // fetched page in the posted list.
                            temporaryMessageRecord.addAll(MessageRecordUtil.getMessageRecord(sessionId2, npcId2, messages, storyEntity));
                            Timber.tag("ChatViewModel").d("openGameChat temp:%d", temporaryMessageRecord.size());
                            prevOpenChatLiveData.postValue(temporaryMessageRecord);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onFail(ErrorMsgBean errorMsgBean) {
                        // Failures are only logged. There is no toast and no post, unlike the
                        // other open methods.
                        Timber.tag("ChatViewModel").e("onFail:%s", errorMsgBean.getMsg());
                    }
                });
        return prevOpenChatLiveData;
    }



    /**
     * Writes the raw open response for a session to the local chat record store. An existing row
     * has its content replaced; otherwise a new bean is built with the session id. In both cases
     * the bean goes to insert. Store errors are printed and swallowed, so the open flow that
     * called this keeps going.
     */
    private void updateChatRecord(long sessionId, String json) {
        try {
            ChatRecordBean chatRecordBean = ChatRecordDaoUtilsStore.getInstance().getChatRecordBeanCommonDaoUtils().queryById(sessionId);
            if (chatRecordBean != null) {
                chatRecordBean.setContent(json);
            } else {
                chatRecordBean = new ChatRecordBean();
                chatRecordBean.setSessionId(sessionId);
                chatRecordBean.setContent(json);
            }
            ChatRecordDaoUtilsStore.getInstance().getChatRecordBeanCommonDaoUtils().insert(chatRecordBean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the server to go on without user text by sending one type-0 entry with a fixed command
     * tag as content. userAuto is false and isXml is true, so the reply always goes to getLocalXml
     * whatever the role count. EventContinueSend is posted as soon as the request is started, not
     * when the reply arrives.
     */
    public void continueSend(int id, int npcId, ArrayList<StoryEntity.SelectRoles> selectRolesArrayList) {
        JsonArray jsonArray = new JsonArray();
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("type", 0);
        jsonObject.addProperty("content", "<kk_cmd>kk_empty</kk_cmd>");
        jsonArray.add(jsonObject);
        sendMessage(id, npcId, jsonArray, false, true, selectRolesArrayList);
        EventBus.getDefault().post(new EventContinueSend());
    }

    /**
     * 将接收到的内容拼接后按多角色XML解析，解析不出时检查是否为不当词汇提示
     */
    public void getLocalXml(int sessionId, int npcId, int receiveId, int receiveNpcId, ArrayList<StoryEntity.SelectRoles> sceneRoleBeanList, List<String> respList, JSONArray messages) {
        // The pieces are joined in list order with no separator, so the XML reader gets one
        // continuous string even when a tag is split across pieces.
        StringBuilder builder = new StringBuilder();
        for (String item : respList) {
            builder.append(item);
        }
        String xmlString = builder.toString();
        try {
            JSONArray xmlArray = MessagePackUtil.readMoreMessageXML(xmlString);
            if (xmlArray != null && xmlArray.length() > 0) {
                // Only the last element of the parsed array becomes the posted message. Earlier
                // elements are dropped.
                ChatMoreActionMessage chatMoreActionMessage = MoreActionMessageCreateUtil.createXmlHttpReceiveMessage(xmlArray.getString(xmlArray.length() - 1), 0, sceneRoleBeanList, 0, sessionId, npcId);
                List<Integer> seqList = new ArrayList<>();
                // Message ids mark the reply as stored. Ids are collected in order and the last
                // one becomes seq; the message is posted as SENT and EventReceiveEnd is broadcast.
                // For example, ids 12, 15 and 18 give seqList [12, 15, 18] and seq 18. messages
                // has to be non-null here.
                if (messages.length() > 0) {
                    for (int i = 0; i < messages.length(); i++) {
                        JSONObject object = messages.getJSONObject(i);
                        seqList.add(object.optInt("id"));
                    }
                    chatMoreActionMessage.setSeqList(seqList);
                    int seq = seqList.get(seqList.size() - 1);
                    chatMoreActionMessage.setSeq(seq);
                    chatMoreActionMessage.setSentStatus(MsgSendStatus.SENT);
                    httpXmLReceiveLiveData.postValue(chatMoreActionMessage);
                    EventBus.getDefault().post(new EventReceiveEnd());
                    return;
                }
                // Without ids, the parsed message is posted as SENDING, and only when
                // isActionMessageNull finds content in its message list. No end event is sent in
                // this case.
                if (!MessagePackUtil.isActionMessageNull(chatMoreActionMessage.getMessageList())) {
                    chatMoreActionMessage.setSentStatus(MsgSendStatus.SENDING);
                    httpXmLReceiveLiveData.postValue(chatMoreActionMessage);
                }
            } else if (respList.toString().contains("不当词汇")) {
                ChatMoreActionMessage chatMoreActionMessage = new ChatMoreActionMessage();
                List<Integer> seqList = new ArrayList<>();
                if (messages.length() > 0) {
                    for (int i = 0; i < messages.length(); i++) {
                        JSONObject object = messages.getJSONObject(i);
                        seqList.add(object.optInt("id"));
                    }
                    chatMoreActionMessage.setSeqList(seqList);
                    int seq = seqList.get(seqList.size() - 1);
                    chatMoreActionMessage.setSeq(seq);
                }
                // This local bean serves only as the emptiness check. Observers get a new message
                // that createHttpReceiveMessage builds from respList with the same seqList.
                List<ActionMessageBean> messageList = MessagePackUtil.getHttpMessage(respList);
                chatMoreActionMessage.setMessageList(messageList);
                if (!MessagePackUtil.isActionMessageNull(chatMoreActionMessage.getMessageList())) {
                    httpReceiveLiveData.postValue(MoreActionMessageCreateUtil.createHttpReceiveMessage(respList, receiveId, receiveNpcId, seqList, sessionId, npcId));
                }
            }
        } catch (Exception e) {
            // Any JSON or parse error ends the method after printing. Nothing is posted for this
            // callback.
            e.printStackTrace();
        }
    }

    /**
     * Sends user content through HttpReceiveUtil.chatChat and handles each callback in two stages.
     * First the raw reply pieces become a displayed message. Then the JSON summary in
     * stringContent updates balance, the seq-packed local messages, jump, map unlock and the
     * status code. The return value sendMessageLiveData only gets the packed list when the code is
     * 0 and seqs are present.
     */
    public MutableLiveData<List<ActionMessageBean>> sendMessage(int id,int npcId, JsonArray jsonArray, boolean userAuto, boolean isXml, ArrayList<StoryEntity.SelectRoles> sceneRoleBeanList) {
        JSONObject modelConfiguration = ChatSettingDialog.getChatSetting();
        if (modelConfiguration == null) {
            modelConfiguration = new JSONObject();
        }
        LogUtil.appendLog("send message:" + jsonArray);
        sendCount++;
        HttpReceiveUtil.INSTANCE.chatChat(id,npcId, jsonArray, userAuto, new HttpReceiveCallback() {
            @Override
            public void onHttpReceiveCallback(int receiveId, int receiveNpcId, String stringContent, List<String> respList, JSONArray messages) {
                try {
                    Timber.tag("TT-HttpReceiveUtil").d("sendMessage sessionId:" + id + "   onHttpReceiveCallback:" + respList.toString());
                    Timber.tag("TT-HttpReceiveUtil").d("resp:" + stringContent);

                    // Three or more selected roles take the XML path even when isXml is false; two
                    // roles with isXml false take the single-role path. sceneRoleBeanList and
                    // messages must be non-null, or the exception skips every later post for this
                    // callback.
                    if (sceneRoleBeanList.size() > 2 || isXml) {
                        getLocalXml(id, npcId, receiveId, receiveNpcId, sceneRoleBeanList, respList, messages);
                    } else {
                        ChatMoreActionMessage chatMoreActionMessage = new ChatMoreActionMessage();
                        List<Integer> seqList = new ArrayList<>();
                        // Message ids become seqList in response order, with the last as seq, as
                        // in getLocalXml.
                        if (messages.length() > 0) {
                            for (int i = 0; i < messages.length(); i++) {
                                JSONObject object = messages.getJSONObject(i);
                                seqList.add(object.optInt("id"));
                            }
                            chatMoreActionMessage.setSeqList(seqList);
                            int seq = seqList.get(seqList.size() - 1);
                            chatMoreActionMessage.setSeq(seq);
                        }
                        List<ActionMessageBean> messageList = MessagePackUtil.getHttpMessage(respList);
                        chatMoreActionMessage.setMessageList(messageList);
                        if (!MessagePackUtil.isActionMessageNull(chatMoreActionMessage.getMessageList())) {
                            httpReceiveLiveData.postValue(MoreActionMessageCreateUtil.createHttpReceiveMessage(respList, receiveId, receiveNpcId, seqList, id, npcId));
                        }

                    }
                    // An empty stringContent means no summary came with this callback. The reply
                    // pieces above were still handled, but no status, balance or seq update is
                    // posted.
                    if (TextUtils.isEmpty(stringContent)) {
                        return;
                    }
                    JSONObject jsonObject = new JSONObject(stringContent);
                    LogUtil.appendLog("send onSuccess:" + jsonObject.toString());
                    // A missing code reads as -1 and is still posted as the status at the end.
                    // Only code 0 unpacks the summary.
                    int code = jsonObject.optInt("code", -1);

                    if (code == 0) {
                        JSONArray seqs = jsonObject.optJSONArray("seqs");
                        String jumpString = jsonObject.optString("jump");
                        String mapUnlockString = jsonObject.optString("unlock");
                        int chatBalanceCount = jsonObject.optInt("chatBalanceCount", -1);

                        // Balance is posted for every code-0 summary, as -1 when absent, before
                        // the seqs are looked at.
                        chatBalanceCountLiveData.postValue(chatBalanceCount);
                        if (seqs != null && seqs.length() > 0) {
                            //for 循环打包最小的message
                            List<ActionMessageBean> actionMessageBeanList = new ArrayList<>();
                            for (int i = 0; i < seqs.length(); i++) {
                                JSONObject object = seqs.getJSONObject(i);
                                //类型
                                int type = object.optInt("type");
                                //id
                                int seq = object.optInt("seq");
                                Timber.tag("ChatViewModel").d("seq:%s", seq);
                                //内容
                                String content = object.optString("content");
                                ActionMessageBean actionMessageBean = new ActionMessageBean();
                                actionMessageBean.setSeq(seq);
                                // Content types: 4 is an action with every asterisk removed, 0 is
                                // plain message text, and 95 is decided by its first character.
                                // For example, *nods* becomes the action nods, while Hello stays a
                                // message. Any other type leaves the bean holding only its seq.
                                if (type == 4) {
                                    //动作

                                    actionMessageBean.setAction(content.replaceAll("\\*", ""));
                                } else if (type == 0) {
                                    //消息
                                    actionMessageBean.setMessage(content);
                                } else if (type == 95) {
                                    if (content.startsWith("*")) {
                                        actionMessageBean.setAction(content.replaceAll("\\*", ""));
                                    } else {
                                        actionMessageBean.setMessage(content);
                                    }
                                }
                                // The first bean starts the list. Each later bean is passed with
                                // the list to MessageRecordUtil.mergeMessageBean instead of being
                                // added directly.
                                if (actionMessageBeanList.size() > 0) {
                                    MessageRecordUtil.mergeMessageBean(actionMessageBeanList, actionMessageBean);
                                } else {
                                    actionMessageBeanList.add(actionMessageBean);
                                }
                            }
                            sendMessageLiveData.postValue(actionMessageBeanList);
                        }
                        // Jump and map-unlock values are posted only when they are non-empty
                        // strings.
                        if (!TextUtils.isEmpty(jumpString)) {
                            jumpLiveData.postValue(jumpString);
                        }
                        if (!TextUtils.isEmpty(mapUnlockString)) {
                            mapUnlockLiveData.postValue(mapUnlockString);
                        }
                    }
                    // The status is posted last, after the reply pieces and summary are handled,
                    // for every non-empty summary whatever its code. A thrown exception above
                    // skips it.
                    sendMessageStatusLiveData.postValue(code);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return sendMessageLiveData;
    }

    /**
     * Status codes from sendMessage summaries, including -1 when the code is missing.
     */
    public MutableLiveData<Integer> getSendMessageStatusLiveData() {
        return sendMessageStatusLiveData;
    }


    /**
     * Fed by openGameChat and sendMessage. openGameChat may post the marker value hasJump instead
     * of jump data.
     */
    public MutableLiveData<String> getJumpLiveData() {
        return jumpLiveData;
    }

    /**
     * Raw unlock strings from code-0 send summaries. Empty strings are never posted.
     */
    public MutableLiveData<String> getMapUnlockLiveData() {
        return mapUnlockLiveData;
    }

    /**
     * Requests a new reply for the message at seq through ChatHttpMethods.chatMessage. The stored
     * chat settings go as a JSON string, or an empty object when none are saved. A positive seq in
     * the response is posted; a missing or non-positive one posts nothing, and failures are
     * ignored.
     */
    public MutableLiveData<Integer> reChatMessage(int sessionId, int seq, JsonArray jsonArray) {
        JSONObject modelConfiguration = ChatSettingDialog.getChatSetting();
        if (modelConfiguration == null) {
            modelConfiguration = new JSONObject();
        }
        LogUtil.appendLog("reChatMessage :" + jsonArray);
        ChatHttpMethods.getInstance().chatMessage(sessionId, seq, jsonArray, modelConfiguration.toString()).subscribe(new NullAbleObserver<Object>() {
            @Override
            protected void onSuccess(Object o) {
                try {
                    JSONObject jsonObject = new JSONObject(o.toString());
                    LogUtil.appendLog("reChatMessage onSuccess:" + jsonObject.toString());
                    int reChatSeq = jsonObject.optInt("seq", -1);
                    if (reChatSeq > 0) {
                        reChatLiveData.postValue(reChatSeq);
                    }
                    Timber.tag("ChatViewModel").d("reChatMessage jsonObject:%s", o.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFail(ErrorMsgBean errorMsgBean) {

            }
        });
        return reChatLiveData;
    }


    /**
     * Calls modifyMessage with the session, sender id and newSeq. Only a negative newSeq posts
     * sessionId on modifyChatLiveData: newSeq -1 posts the session id, newSeq 7 posts nothing. The
     * response is parsed before the post, so a malformed body skips it.
     */
    public MutableLiveData<Integer> modifyMessage(int sessionId, String senderId, int newSeq) {
        ChatHttpMethods.getInstance().modifyMessage(sessionId, senderId, newSeq).subscribe(new NullAbleObserver<Object>() {
            @Override
            protected void onSuccess(Object o) {
                try {
                    JSONObject jsonObject = new JSONObject(o.toString());
                    if (newSeq < 0) {
                        modifyChatLiveData.postValue(sessionId);
                    }
                    Timber.tag("ChatViewModel").d("modifyMessage jsonObject:%s", o.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFail(ErrorMsgBean errorMsgBean) {

            }
        });
        return modifyChatLiveData;
    }

    /**
     * Reads role descriptions from an NPC's details. info.instruction is itself a JSON string, and
     * its prepareMsgs field holds a JSON array string that is parsed into ChatRoleDescBean items.
     * A missing info object posts nothing. setValue is used instead of postValue, so this callback
     * has to run on the main thread.
     */
    public MutableLiveData<List<ChatRoleDescBean>> npcDetail(int npcId) {
        NpcHttpMethods.getInstance().npcDetail(npcId).subscribe(new NullAbleObserver<Object>() {
            @Override
            protected void onSuccess(Object o) {
                try {
                    Timber.tag("ChatViewModel").d("roleInfo jsonObject:%s", o.toString());
                    JSONObject jsonObject = new JSONObject(o.toString());
                    JSONObject infoJSONObject = jsonObject.optJSONObject("info");
                    if (infoJSONObject != null) {
                        String infoInstruction = infoJSONObject.optString("instruction");
                        JSONObject infoInstructionJSONObject = new JSONObject(infoInstruction);
                        String prepareMsgsString = infoInstructionJSONObject.optString("prepareMsgs");
                        List<ChatRoleDescBean> chatRoleDescBeanList = JsonUtils.fromJson(prepareMsgsString, new TypeToken<List<ChatRoleDescBean>>() {
                        });
                        chatRoleDescBeanMutableLiveData.setValue(chatRoleDescBeanList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFail(ErrorMsgBean errorMsgBean) {

            }
        });
        return chatRoleDescBeanMutableLiveData;
    }


    /**
     * Asks the server to clear session id. The reply is only logged and nothing is posted, so
     * callers get no completion signal.
     */
    public void clearSession(int id) {
        ChatHttpMethods.getInstance().clearSession(id).subscribe(new NullAbleObserver<Object>() {
            @Override
            protected void onSuccess(Object o) {
                try {
                    Timber.tag("ChatViewModel").d("clearSession jsonObject:%s", o.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFail(ErrorMsgBean errorMsgBean) {

            }
        });
    }


    /**
     * Requests a summary for session id with count. The reply is only logged and failures are
     * ignored.
     */
    public void getSummary(int id, int count) {
        ChatHttpMethods.getInstance().getSummary(id, count).subscribe(new NullAbleObserver<Object>() {
            @Override
            protected void onSuccess(Object o) {
                try {
                    Timber.tag("ChatViewModel").d("getSummary jsonObject:%s", o.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFail(ErrorMsgBean errorMsgBean) {

            }
        });
    }

    /**
     * Parses the sums field, a JSON array string, into ChatSummaryBean items and posts them. A
     * parse error posts nothing.
     */
    public MutableLiveData<List<ChatSummaryBean>> getSummaryList(int id) {
        ChatHttpMethods.getInstance().getSummaryList(id).subscribe(new NullAbleObserver<Object>() {
            @Override
            protected void onSuccess(Object o) {
                try {
                    Timber.tag("ChatViewModel").d("getSummaryList jsonObject:%s", o.toString());
                    JSONObject jsonObject = new JSONObject(o.toString());
                    String sumsString = jsonObject.optString("sums");
                    List<ChatSummaryBean> chatSummaryBeanList = JsonUtils.fromJson(sumsString, new TypeToken<List<ChatSummaryBean>>() {
                    });
                    Timber.tag("ChatViewModel").d("chatSummaryBeanList jsonObject:%d", chatSummaryBeanList.size());
                    chatSummaryLiveData.postValue(chatSummaryBeanList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFail(ErrorMsgBean errorMsgBean) {

            }
        });
        return chatSummaryLiveData;
    }


    public MutableLiveData<Integer> getCloseType() {
        return closeTypeLiveData;
    }

    /**
     * Balance values from openGameChat and sendMessage. Negative values mean the response did not
     * include a count.
     */
    public MutableLiveData<Integer> getChatBalanceCountLiveData() {
        return chatBalanceCountLiveData;
    }

    public MutableLiveData<ChatMoreActionMessage> getHttpReceiveLiveData() {
        return httpReceiveLiveData;
    }


    /**
     * Multi-role replies from getLocalXml, as opposed to the single-role messages on
     * getHttpReceiveLiveData.
     */
    public MutableLiveData<ChatMoreActionMessage> getXmlHttpReceiveLiveData() {
        return httpXmLReceiveLiveData;
    }

    /**
     * Current session's StoryEntity from openGameChat. It is not updated while recovering.
     */
    public MutableLiveData<StoryEntity> getRoles() {
        return storyEntityMutableLiveData;
    }

    public MutableLiveData<StoryEntity> getPrevRoles() {
        return preStoryEntityMutableLiveData;
    }

    /**
     * Previous-session ids from openGameChat, openPrevChat and openChatMsgList.
     */
    public MutableLiveData<Integer> getPrevSession() {
        return prevSessionLiveData;
    }

    /**
     * Deletes the messages with the given seqs from session id and posts the response code, -1
     * when missing. Failures post nothing.
     */
    public MutableLiveData<Integer> deleteMessage(int id, List<Integer> seq) {
        ChatHttpMethods.getInstance().deleteMessage(id, seq).subscribe(new NullAbleObserver<Object>() {
            @Override
            protected void onSuccess(Object o) {
                try {
                    Timber.tag("ChatViewModel").d("deleteMessage jsonObject:%s", o.toString());
                    JSONObject jsonObject = new JSONObject(o.toString());
                    int code = jsonObject.optInt("code", -1);
                    deleteMessageLiveData.postValue(code);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFail(ErrorMsgBean errorMsgBean) {

            }
        });
        return deleteMessageLiveData;
    }

    /**
     * Same request as deleteMessage. The code goes to updateDeleteMessageLiveData instead, apart
     * from deleteMessage's observers.
     */
    public MutableLiveData<Integer> updateDeleteMessage(int id, List<Integer> seq) {
        ChatHttpMethods.getInstance().deleteMessage(id, seq).subscribe(new NullAbleObserver<Object>() {
            @Override
            protected void onSuccess(Object o) {
                try {
                    Timber.tag("ChatViewModel").d("deleteMessage jsonObject:%s", o.toString());
                    JSONObject jsonObject = new JSONObject(o.toString());
                    int code = jsonObject.optInt("code", -1);
                    updateDeleteMessageLiveData.postValue(code);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFail(ErrorMsgBean errorMsgBean) {

            }
        });
        return updateDeleteMessageLiveData;
    }

    /**
     * Inserts one message after behindId using a map body. receiverId is the current user id from
     * Config, and returns_inserted is set to true. On code 0, the first element of the lasted
     * array becomes a receive-style record for sessionId and is posted. Any later elements are
     * ignored.
     */
    public MutableLiveData<ChatMoreActionMessage> insertMessage(int id, int sessionId, int behindId, int type, int fromNpc, String content) {
        final HashMap<String, Object> map = new HashMap<>(16);
        map.put("sessionId", sessionId);
        map.put("behindId", behindId);
        map.put("type", type);
        map.put("senderId", id);
        map.put("receiverId", Config.getValue(BaseConfigKey.USER_ID));
        map.put("fromNpc", fromNpc);
        map.put("content", content);
        map.put("returns_inserted", true);
        ChatHttpMethods.getInstance().chatInsertMessage(map).subscribe(new NullAbleObserver<Object>() {
            @Override
            protected void onSuccess(Object o) {
                try {
                    Timber.tag("ChatViewModel").d("insertMessage jsonObject:%s", o.toString());
                    JSONObject jsonObject = new JSONObject(o.toString());
                    int code = jsonObject.optInt("code", -1);
                    if (0 == code) {
                        JSONArray lasted = jsonObject.optJSONArray("lasted");
                        if (lasted != null && lasted.length() > 0) {
                            String lastedString = lasted.getString(0);
                            ChatMoreActionMessage chatMoreActionMessage = MessageRecordUtil.createMessageRecordReceiveMessage(sessionId, id, lastedString, -1, null);
                            insertSystemMessageLiveData.postValue(chatMoreActionMessage);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFail(ErrorMsgBean errorMsgBean) {

            }
        });
        return insertSystemMessageLiveData;
    }

    /**
     * 以数组方式插入单条消息，返回插入后的消息记录
     */
    public MutableLiveData<ChatMoreActionMessage> insertToolsMessage(int id, int sessionId, int behindId, int type, int fromNpc, String content) {
        // Puts the same fields as insertMessage, without returns_inserted, into a one-element
        // array for the array insert endpoint. Results go to the same insertSystemMessageLiveData,
        // so observers get one stream from both methods.
        final JsonArray insertJsonArray = new JsonArray();
        final JsonObject insertJsonObject = new JsonObject();
        insertJsonObject.addProperty("sessionId", sessionId);
        insertJsonObject.addProperty("behindId", behindId);
        insertJsonObject.addProperty("type", type);
        final long receiverId = Config.getValue(BaseConfigKey.USER_ID);
        insertJsonObject.addProperty("senderId", id);
        insertJsonObject.addProperty("receiverId", receiverId);
        insertJsonObject.addProperty("fromNpc", fromNpc);
        insertJsonObject.addProperty("content", content);
        insertJsonArray.add(insertJsonObject);
        ChatHttpMethods.getInstance().chatInsertArrayMessage(insertJsonArray).subscribe(new NullAbleObserver<Object>() {
            @Override
            protected void onSuccess(Object o) {
                try {
                    Timber.tag("ChatViewModel").d("insertMessage jsonObject:%s", o.toString());
                    JSONObject jsonObject = new JSONObject(o.toString());
                    int code = jsonObject.optInt("code", -1);
                    if (0 == code) {
                        JSONArray lasted = jsonObject.optJSONArray("lasted");
                        if (lasted != null && lasted.length() > 0) {
                            String lastedString = lasted.getString(0);
                            ChatMoreActionMessage chatMoreActionMessage = MessageRecordUtil.createMessageRecordReceiveMessage(sessionId, id, lastedString, -1, null);
                            insertSystemMessageLiveData.postValue(chatMoreActionMessage);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFail(ErrorMsgBean errorMsgBean) {

            }
        });
        return insertSystemMessageLiveData;
    }


    /**
     * 数组 更新消息
     */
    public MutableLiveData<Integer> updateMessage(int sessionId, JsonArray jsonArray) {
        // Only the response code is posted, -1 when missing. The caller keeps the edited content.
        ChatHttpMethods.getInstance().chatUpdateMessage(sessionId, jsonArray).subscribe(new NullAbleObserver<Object>() {
            @Override
            protected void onSuccess(Object o) {
                try {
                    Timber.tag("ChatViewModel").d("updateMessage jsonObject:%s", o.toString());
                    JSONObject jsonObject = new JSONObject(o.toString());
                    int code = jsonObject.optInt("code", -1);
                    updateMessageLiveData.postValue(code);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFail(ErrorMsgBean errorMsgBean) {

            }
        });
        return updateMessageLiveData;
    }


    /**
     * 替换消息
     */
    public MutableLiveData<Integer> replaceMessage(int sessionId, JsonArray jsonArray) {
        ChatHttpMethods.getInstance().chatUpdateMessage(sessionId, jsonArray).subscribe(new NullAbleObserver<Object>() {
            @Override
            protected void onSuccess(Object o) {
                try {
                    Timber.tag("ChatViewModel").d("updateMessage jsonObject:%s", o.toString());
                    JSONObject jsonObject = new JSONObject(o.toString());
                    int code = jsonObject.optInt("code", -1);
                    replaceMessageLiveData.postValue(code);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFail(ErrorMsgBean errorMsgBean) {

            }
        });
        return replaceMessageLiveData;
    }


    /**
     * Regenerates the reply at seq through HttpReceiveUtil.reChatOnly, passing an empty content
     * string, the value 1 and the stored chat settings or an empty object. Parsing between XML and
     * single-role paths follows the same rule as sendMessage, but there is no summary stage.
     * Returns refreshLiveData.
     */
    public MutableLiveData<Integer> reChatSystemMessage(int sessionId, int seq, int npcId, boolean isXml, ArrayList<StoryEntity.SelectRoles> sceneRoleBeanList) {
        JSONObject modelConfiguration = ChatSettingDialog.getChatSetting();
        if (modelConfiguration == null) {
            modelConfiguration = new JSONObject();
        }
        HttpReceiveUtil.INSTANCE.reChatOnly(sessionId, seq, "", 1, modelConfiguration.toString(),
                new HttpReceiveCallback() {
                    @Override
                    public void onHttpReceiveCallback(int receiveId, int receiveNpcId, String stringContent, List<String> respList, JSONArray messages) {
                        try {
                            Timber.tag("TT-HttpReceiveUtil").d("reChatSystemMessage   onHttpReceiveCallback:" + respList.toString());
                            // Each callback whose receiveId is not -1 posts 0 on refreshLiveData
                            // before its reply is processed. The value 0 is only a trigger and
                            // carries no data.
                            if (receiveId != -1) {
                                refreshLiveData.postValue(0);
                            }
                            if (sceneRoleBeanList.size() > 2 || isXml) {
                                getLocalXml(sessionId, npcId, receiveId, receiveNpcId, sceneRoleBeanList, respList, messages);
                            } else {
                                ChatMoreActionMessage chatMoreActionMessage = new ChatMoreActionMessage();
                                List<Integer> seqList = new ArrayList<>();
                                if (messages.length() > 0) {
                                    for (int i = 0; i < messages.length(); i++) {
                                        JSONObject object = messages.getJSONObject(i);
                                        seqList.add(object.optInt("id"));
                                    }
                                    chatMoreActionMessage.setSeqList(seqList);
                                    int seq = seqList.get(seqList.size() - 1);
                                    chatMoreActionMessage.setSeq(seq);
                                }
                                List<ActionMessageBean> messageList = MessagePackUtil.getHttpMessage(respList);
                                chatMoreActionMessage.setMessageList(messageList);
                                if (!MessagePackUtil.isActionMessageNull(chatMoreActionMessage.getMessageList())) {
                                    ChatMoreActionMessage received = MoreActionMessageCreateUtil.createHttpReceiveMessage(respList, receiveId, receiveNpcId, seqList, sessionId, npcId);
                                    // The narrator's text is read as its stored content is (MessageRecordUtil),
                                    // not as alternating action and message pieces, whose first is an action.
                                    received.setMessageList(MessagePackUtil.getMessageContent(TextUtils.join("", respList), received.getSeq()));
                                    httpReceiveLiveData.postValue(received);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
        return refreshLiveData;
    }

    /**
     * Sends watch info and value for session id through HttpReceiveUtil.chatWatch with the scene
     * number, and shows the reply like sendMessage without the summary stage. Here isNotSavaDb,
     * not an isXml flag, forces the XML path alongside more than two roles. npcId is used only
     * when building the shown message. Returns refreshLiveData.
     */
    public MutableLiveData<Integer> chatWatch(int id, int npcId, String watchInfo, String value, int scene, boolean isNotSavaDb, ArrayList<StoryEntity.SelectRoles> sceneRoleBeanList) {
        HttpReceiveUtil.INSTANCE.chatWatch(id, watchInfo, value, scene,
                new HttpReceiveCallback() {
                    @Override
                    public void onHttpReceiveCallback(int receiveId, int receiveNpcId, String stringContent, List<String> respList, JSONArray messages) {
                        try {
                            Timber.tag("TT-HttpReceiveUtil").d("chatWatch   onHttpReceiveCallback:" + respList.toString());

                            if (sceneRoleBeanList.size() > 2 || isNotSavaDb) {
                                getLocalXml(id, npcId, receiveId, receiveNpcId, sceneRoleBeanList, respList, messages);
                            } else {
                                ChatMoreActionMessage chatMoreActionMessage = new ChatMoreActionMessage();
                                List<Integer> seqList = new ArrayList<>();
                                if (messages.length() > 0) {
                                    for (int i = 0; i < messages.length(); i++) {
                                        JSONObject object = messages.getJSONObject(i);
                                        seqList.add(object.optInt("id"));
                                    }
                                    chatMoreActionMessage.setSeqList(seqList);
                                    int seq = seqList.get(seqList.size() - 1);
                                    chatMoreActionMessage.setSeq(seq);
                                }
                                List<ActionMessageBean> messageList = MessagePackUtil.getHttpMessage(respList);
                                chatMoreActionMessage.setMessageList(messageList);
                                if (!MessagePackUtil.isActionMessageNull(chatMoreActionMessage.getMessageList())) {
                                    httpReceiveLiveData.postValue(MoreActionMessageCreateUtil.createHttpReceiveMessage(respList, receiveId, receiveNpcId, seqList, id, npcId));
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
        return refreshLiveData;
    }

    /**
     * Inserts a caller-built array of messages and posts only the response code, -1 when missing.
     */
    public MutableLiveData<Integer> insertArrayMessage(JsonArray jsonArray) {
        ChatHttpMethods.getInstance().chatInsertArrayMessage(jsonArray).subscribe(new NullAbleObserver<Object>() {
            @Override
            protected void onSuccess(Object o) {
                try {
                    Timber.tag("ChatViewModel").d("insertMessage jsonObject:%s", o.toString());
                    JSONObject jsonObject = new JSONObject(o.toString());
                    int code = jsonObject.optInt("code", -1);
                    insertMessageLiveData.postValue(code);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFail(ErrorMsgBean errorMsgBean) {

            }
        });
        return insertMessageLiveData;
    }

    /**
     * Inserts caller-built messages and, on code 0, packs the returned seqs into ActionMessageBean
     * items the way sendMessage does, then posts them on insertLocalMessageLiveData. Here types 0
     * and 1 are both message text, and asterisks are stripped only for type 4.
     */
    public MutableLiveData<List<ActionMessageBean>> insertLocalSendMessage(JsonArray jsonArray) {
        ChatHttpMethods.getInstance().chatInsertArrayMessage(jsonArray).subscribe(new NullAbleObserver<Object>() {
            @Override
            protected void onSuccess(Object o) {
                try {
                    Timber.tag("ChatViewModel").d("insertMessage jsonObject:%s", o.toString());
                    Timber.tag("initQuestionData").d("insertLocalSendMessage:" + o.toString());
                    JSONObject jsonObject = new JSONObject(o.toString());
                    int code = jsonObject.optInt("code", -1);
                    LogUtil.appendLog("send onSuccess:" + jsonObject.toString());
                    if (code == 0) {
                        JSONArray seqs = jsonObject.optJSONArray("seqs");
                        if (seqs != null && seqs.length() > 0) {
                            //for 循环打包最小的message
                            List<ActionMessageBean> actionMessageBeanList = new ArrayList<>();
                            for (int i = 0; i < seqs.length(); i++) {
                                JSONObject object = seqs.getJSONObject(i);
                                //类型
                                int type = object.optInt("type");
                                //id
                                int seq = object.optInt("seq");
                                Timber.tag("ChatViewModel").d("seq:%s", seq);
                                //内容
                                String content = object.optString("content");
                                ActionMessageBean actionMessageBean = new ActionMessageBean();
                                actionMessageBean.setSeq(seq);
                                if (type == 4) {
                                    //动作

                                    actionMessageBean.setAction(content.replaceAll("\\*", ""));
                                } else if (type == 0 || type == 1) {
                                    //消息
                                    actionMessageBean.setMessage(content);
                                }
                                if (actionMessageBeanList.size() > 0) {
                                    MessageRecordUtil.mergeMessageBean(actionMessageBeanList, actionMessageBean);
                                } else {
                                    actionMessageBeanList.add(actionMessageBean);
                                }
                            }
                            Timber.tag("ChatViewModel").d("actionMessageBeans jsonObject:%s", actionMessageBeanList.toString());
                            insertLocalMessageLiveData.postValue(actionMessageBeanList);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFail(ErrorMsgBean errorMsgBean) {

            }
        });
        return insertLocalMessageLiveData;
    }

    /**
     * Inserts messages and posts the lasted array from a code-0 reply. When type is true the array
     * is reversed first: lasted [a, b, c] is posted as [c, b, a]. An empty or missing lasted array
     * posts nothing.
     */
    public MutableLiveData<JSONArray> insertLocalReceiveMessage(JsonArray jsonArray, boolean type) {
        ChatHttpMethods.getInstance().chatInsertArrayMessage(jsonArray).subscribe(new NullAbleObserver<Object>() {
            @Override
            protected void onSuccess(Object o) {
                try {
                    Timber.tag("initQuestionData").d("insertLocalReceiveMessage jsonObject:%s", o.toString());
                    JSONObject jsonObject = new JSONObject(o.toString());
                    int code = jsonObject.optInt("code", -1);
                    if (code == 0) {
                        JSONArray lastedJSONArray = jsonObject.optJSONArray("lasted");
                        if (lastedJSONArray != null && lastedJSONArray.length() > 0) {
                            if (type) {
                                // org.json's JSONArray has no in-place reverse, so a new array is
                                // filled from the last index down to 0.
                                JSONArray jsonArray = new JSONArray();
                                for (int i = lastedJSONArray.length() - 1; i > -1; i--) {
                                    jsonArray.put(lastedJSONArray.get(i));
                                }
                                insertLocalReceiveMessageLiveData.postValue(jsonArray);
                            } else {
                                insertLocalReceiveMessageLiveData.postValue(lastedJSONArray);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFail(ErrorMsgBean errorMsgBean) {

            }
        });
        return insertLocalReceiveMessageLiveData;
    }


    /**
     * Checks the account and, on code 0, posts the parsed AccountMoneyBean with its type replaced
     * by id. optInt without a fallback returns 0, so a reply with no code counts as success. A
     * non-zero code, a parse error or a request failure all post null, so observers get null for
     * every failed check.
     */
    public MutableLiveData<AccountMoneyBean> checkAccount(int id, int type, String original, int integral) {
        AccountHttpMethods.getInstance().checkAccount(id, type, original, integral).subscribe(new NullAbleObserver<Object>() {
            @Override
            protected void onSuccess(Object o) {
                try {
                    JSONObject jsonObject = new JSONObject(o.toString());
                    int code = jsonObject.optInt("code");
                    if (code == 0) {
                        AccountMoneyBean accountMoneyBean = JsonUtils.fromJson(o.toString(), AccountMoneyBean.class);
                        accountMoneyBean.setType(id);
                        checkAccountLiveData.postValue(accountMoneyBean);
                    } else {
                        checkAccountLiveData.postValue(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    checkAccountLiveData.postValue(null);
                }
            }

            @Override
            protected void onFail(ErrorMsgBean errorMsgBean) {
                checkAccountLiveData.postValue(null);
            }
        });
        return checkAccountLiveData;
    }


    /**
     * Returns the field list itself, so changes made by the caller show up in this ViewModel's
     * list.
     */
    public List<PlayBeforeFirstMessageBean> getPreSkipPlayBeforeFirstList() {
        return prevPlayBeforeFirstMessageBeanList;
    }


    /**
     * Sends the operation request for the session and story with jsonArray and posts the code. A
     * missing code posts 0.
     */
    public MutableLiveData<Integer> msgOperationConsume(int id, int sessionId, String storyId, JsonArray jsonArray) {
        ChatHttpMethods.getInstance().msgOperationConsume(id, sessionId, storyId, jsonArray).subscribe(new NullAbleObserver<Object>() {
            @Override
            protected void onSuccess(Object o) {
                try {
                    JSONObject jsonObject = new JSONObject(o.toString());
                    int code = jsonObject.optInt("code");
                    msgOperationConsumeLiveData.postValue(code);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFail(ErrorMsgBean errorMsgBean) {

            }
        });
        return msgOperationConsumeLiveData;
    }


    /**
     * Stores the paying flag and the raw account JSON in Config before parsing, so both are saved
     * even if the account list then fails to parse. The parsed AccountMoneyBean list is posted
     * afterwards.
     */
    public MutableLiveData<List<AccountMoneyBean>> balanceDetail() {
        AccountHttpMethods.getInstance().balanceDetail().subscribe(new NullAbleObserver<Object>() {
            @Override
            protected void onSuccess(Object o) {
                try {
                    JSONObject jsonObject = new JSONObject(o.toString());
                    String accountString = jsonObject.optString("account");
                    boolean paying = jsonObject.optBoolean("paying");
                    Config.setValue(BaseConfigKey.IS_PAYING, paying);
                    Config.setValue(BaseConfigKey.USER_ACCOUNT, accountString);

                    List<AccountMoneyBean> accountMoneyBeans = JsonUtils.fromJson(accountString, new TypeToken<List<AccountMoneyBean>>() {
                    });
                    accountLiveData.postValue(accountMoneyBeans);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFail(ErrorMsgBean errorMsgBean) {

            }
        });
        return accountLiveData;
    }

    /**
     * Sends chatClose for session id and type. The reply is not read and failures are ignored.
     */
    public void chatClose(int id, int type) {
        ChatHttpMethods.getInstance().chatClose(id, type).subscribe(new NullAbleObserver<Object>() {
            @Override
            protected void onSuccess(Object o) {

            }

            @Override
            protected void onFail(ErrorMsgBean errorMsgBean) {

            }
        });
    }

    /**
     * Parses the whole response object into a TaskBean and posts it. A parse error posts nothing.
     */
    public MutableLiveData<TaskBean> getTaskProgress(String taskNo) {
        TaskHttpMethods.getInstance().getTaskProgress(taskNo).subscribe(new NullAbleObserver<Object>() {
            @Override
            protected void onSuccess(Object o) {
                try {
                    JSONObject jsonObject = new JSONObject(o.toString());
                    TaskBean taskBean = JsonUtils.fromJson(jsonObject.toString(), TaskBean.class);
                    getTaskProgressLiveData.postValue(taskBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFail(ErrorMsgBean errorMsgBean) {

            }
        });
        return getTaskProgressLiveData;
    }

    /**
     * Downloads a scene resource archive into the resources/scene directory. On success it unzips
     * the file into the directory that HttpDownloadUtil.isExistDir returns for that path. Progress
     * and download failure are ignored, and unzip errors are only printed.
     */
    private void downloadResources(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        HttpDownloadUtil.INSTANCE.download(url, "/resources/scene", new HttpDownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloading(final long max, final long progress, final int da, String filePath) {
            }

            @Override
            public void onDownloadSuccess(File file, boolean isOk) {
                try {
                    FileUtil.unzip(file.getAbsolutePath(), HttpDownloadUtil.INSTANCE.isExistDir("/resources/scene"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onDownloadFailed() {
            }
        });
    }

    /**
     * Stores the list field of the cost response as a raw string under CHAT_USE_COST, replacing
     * the value saved before.
     */
    public void chatUseCosts() {
        ChatHttpMethods.getInstance().chatUseCosts().subscribe(new NullAbleObserver<Object>() {
            @Override
            protected void onSuccess(Object o) {
                try {
                    JSONObject jsonObject = new JSONObject(o.toString());
                    String costList = jsonObject.optString("list");
                    Config.setValue(BaseConfigKey.CHAT_USE_COST, costList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFail(ErrorMsgBean errorMsgBean) {

            }
        });
    }

    /**
     * Picks the settings entry whose index equals the user's VIP level and stores its
     * qishiCooldownSeconds under WAVE_DURATION. Level 2 with four entries stores entry 2's value;
     * level 5 with four entries stores nothing and keeps the old value. An entry without the key
     * stores 0.
     */
    public void chatSetting() {
        ChatHttpMethods.getInstance().chatSetting().subscribe(new NullAbleObserver<Object>() {
            @Override
            protected void onSuccess(Object o) {
                try {
                    JSONObject jsonObject = new JSONObject(o.toString());
                    JSONArray settingsJSONArray = jsonObject.optJSONArray("settings");
                    if (settingsJSONArray.length() > 0) {
                        int userLevel = UserVipLevelUtils.INSTANCE.getUserLevel();
                        // The loop visits each index but reads an entry only at userLevel, so at
                        // most one value is written.
                        for (int i = 0; i < settingsJSONArray.length(); i++) {
                            if (i == userLevel) {
                                JSONObject itemObject = settingsJSONArray.getJSONObject(i);
                                long qishiCooldownSeconds = itemObject.optLong("qishiCooldownSeconds");
                                Config.setValue(BaseConfigKey.WAVE_DURATION, qishiCooldownSeconds);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFail(ErrorMsgBean errorMsgBean) {

            }
        });
    }

    public MutableLiveData<Boolean> getJump() {
        OuHeHttpMethods.getInstance().getJump().subscribe(new NullAbleObserver<Object>() {
            @Override
            protected void onSuccess(Object o) {
                try {
                    JSONObject jsonObject = new JSONObject(o.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFail(ErrorMsgBean errorMsgBean) {

            }
        });
        return null;
    }

    /**
     * Single-method callback that hands back one string value.
     */
    public interface QuestionAnswerCallback {
        void onQuestionAnswerCallback(String value);
    }

}
