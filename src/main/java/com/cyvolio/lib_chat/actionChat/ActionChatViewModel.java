/*
 * Drives an action-style chat screen: each public call sends one chat-service request and reports
 * the outcome by posting to a MutableLiveData field, which it also returns so the caller can
 * observe it. openGameChat opens or resumes a session and splits the server's playBefore prelude
 * from its message history. It keeps prelude entries that were not shown in playBefeoreList, and
 * openChatMsgList later uses them when a history page comes back empty. sendMessage and the demo
 * postMessage pass streamed reply text through MessageParseActionUtils and post each parsed step
 * as a JSON string. The other calls cover deleting, inserting, updating and re-requesting
 * messages, account checks, and caching cost or cooldown settings in Config.
 */
package com.cyvolio.lib_chat.actionChat;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.cyvolio.common.Methods.AccountHttpMethods;
import com.cyvolio.common.Methods.ChatHttpMethods;
import com.cyvolio.common.bean.AccountMoneyBean;
import com.cyvolio.common.bean.ActionMessageBean;
import com.cyvolio.common.bean.StoryEntity;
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
import com.cyvolio.lib_chat.MessageUtil.MessageParseActionUtils;
import com.cyvolio.lib_chat.MessageUtil.MessagePlayBeforeRecordUtil;
import com.cyvolio.lib_chat.MessageUtil.MessageRecordUtil;
import com.cyvolio.lib_chat.MessageUtil.MoreActionMessageCreateUtil;
import com.cyvolio.lib_chat.actionChat.parse.MessageCreateUtils;
import com.cyvolio.lib_chat.bean.ChatMoreActionMessage;
import com.cyvolio.lib_chat.bean.ChatOpenBean;
import com.cyvolio.lib_chat.bean.EventContinueSend;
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
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Network callbacks publish through postValue, so results reach observers on the main thread even
 * when the callback runs on a worker thread. Repeated calls of one method share the same LiveData,
 * so an observer sees the latest result from any of those calls.
 */
public class ActionChatViewModel extends BaseViewModel {
  /**
   * Receives the assembled open-session result from openGameChat, posted once the response has
   * been parsed without error.
   */
  MutableLiveData<ChatOpenBean> openChatLiveData = new MutableLiveData<>();
  /**
   * Not posted to by any method in this class.
   */
  MutableLiveData<List<ChatMoreActionMessage>> prevOpenChatLiveData = new MutableLiveData<>();
  /**
   * Receives each history page loaded by openChatMsgList, together with the caller's
   * isNeedFullDown flag.
   */
  MutableLiveData<OpenChatMsgListBean> openChatMsgListLiveData =
      new MutableLiveData<>();
  /**
   * Receives the merged reply beans that sendMessage builds from the "seqs" array of a response
   * whose code is 0.
   */
  MutableLiveData<List<ActionMessageBean>> sendMessageLiveData = new MutableLiveData<>();

  /**
   * Receives the raw response code from sendMessage for every non-empty message body, including -1
   * when the code field is missing.
   */
  MutableLiveData<Integer> sendMessageStatusLiveData = new MutableLiveData<>();

  /**
   * Carries the jump value from openGameChat or sendMessage, or the literal "hasJump" when
   * openGameChat only reports a hasJump flag.
   */
  MutableLiveData<String> jumpLiveData = new MutableLiveData<>();
  MutableLiveData<String> mapUnlockLiveData = new MutableLiveData<>();
  /**
   * Posted with 0 by reChatSystemMessage when the status is not -1. chatWatch returns it but never
   * posts to it.
   */
  MutableLiveData<Integer> refreshLiveData = new MutableLiveData<>();
  /**
   * deleteMessage and updateDeleteMessage send the same request but post to separate LiveData, so
   * each observer receives only the results of its own call.
   */
  MutableLiveData<Integer> deleteMessageLiveData = new MutableLiveData<>();
  MutableLiveData<Integer> updateDeleteMessageLiveData = new MutableLiveData<>();
  /**
   * Shared by insertMessage and insertToolsMessage: both post the record built from the first
   * entry of the response's "lasted" array.
   */
  MutableLiveData<ChatMoreActionMessage> insertSystemMessageLiveData =
      new MutableLiveData<>();
  MutableLiveData<Integer> insertMessageLiveData = new MutableLiveData<>();
  /**
   * Receives the "lasted" records from insertLocalReceiveMessage, reversed when the insert was for
   * a start option.
   */
  MutableLiveData<JSONArray> insertLocalReceiveMessageLiveData =
      new MutableLiveData<>();
  MutableLiveData<Integer> updateMessageLiveData = new MutableLiveData<>();
  /**
   * Fed by replaceMessage, which sends the same request as updateMessage but reports on this
   * separate LiveData.
   */
  MutableLiveData<Integer> replaceMessageLiveData = new MutableLiveData<>();
  MutableLiveData<Integer> msgOperationConsumeLiveData =
      new MutableLiveData<>();
  /**
   * Receives the story of a freshly opened chat; openGameChat skips it while recovering so
   * observers do not re-apply the story.
   */
  private MutableLiveData<StoryEntity> storyEntityMutableLiveData =
      new MutableLiveData<>();
  MutableLiveData<AccountMoneyBean> checkAccountLiveData = new MutableLiveData<>();
  MutableLiveData<List<AccountMoneyBean>> accountLiveData =
      new MutableLiveData<>();


  /**
   * Prelude messages that openGameChat parsed but did not show because the history already held
   * five or more messages. openChatMsgList drains this list the first time a page for the current
   * session comes back empty.
   */
  private List<ChatMoreActionMessage> playBefeoreList = new ArrayList<>();
  /**
   * Counterpart of playBefeoreList for the previous session; openChatMsgList drains it only when
   * called with isPrevSession true.
   */
  private List<ChatMoreActionMessage> prePlayBefeoreList = new ArrayList<>();
  /**
   * Posted by openChatMsgList after it drains prePlayBefeoreList. openGameChat declares a local
   * variable with the same name, so its value never reaches this field.
   */
  private int prevSessionId = 0;
  /**
   * Receives a previous-session id: from openGameChat when the response carries a positive
   * prevSessionId, or from openChatMsgList after the previous session's prelude is used.
   */
  private MutableLiveData<Integer> prevSessionLiveData = new MutableLiveData<>();
  private MutableLiveData<StoryEntity> preStoryEntityMutableLiveData = new MutableLiveData<>();
  // 简聊剩余数
  private MutableLiveData<Integer> chatBalanceCountLiveData = new MutableLiveData<>();

  /**
   * Loads one page of up to 50 messages for a session, starting from the whence position. The
   * caller receives the page through openChatMsgListLiveData, which is returned at once and filled
   * later.
   */
  public MutableLiveData<OpenChatMsgListBean> openChatMsgList(
      final boolean isPrevSession, final int sessionId, final boolean isNeedFullDown,
      String whence, final int seq, final StoryEntity storyEntity) {

    // Request body: count is fixed at 50, and seq is sent only when it is greater than 1, so seq 0
    // or 1 leaves the server to pick the starting point from whence.
    JsonObject json = new JsonObject();
    json.addProperty("whence", whence);

    json.addProperty("count", 50);
    if(seq > 1){
      json.addProperty("seq", seq);
    }

    ChatHttpMethods.getInstance().openChatMsgList(sessionId, json).subscribe(new NullAbleObserver<Object>() {
      @Override
      protected void onSuccess(Object o) {
        try {
          OpenChatMsgListBean bean = new OpenChatMsgListBean();
          bean.setNeedFullDown(isNeedFullDown);
          // The raw response is also stored in Config under OPEN_CHAT_RESPONSE, overwriting
          // whatever openGameChat stored there earlier.
          JSONObject jsonObject = new JSONObject(o.toString());
          Config.setValue(BaseConfigKey.OPEN_CHAT_RESPONSE, jsonObject.toString());

          JSONArray messages = jsonObject.optJSONArray("messages");
          int npcId = jsonObject.optInt("npcId");

          List<ChatMoreActionMessage> temp = new ArrayList<>();
          temp.addAll(MessageCreateUtils.getMessageRecord(sessionId, npcId, messages, storyEntity));
          Timber.tag("ChatViewModel").d("openChatMsgList temp:%d", temp.size());
          // The saved prelude is used only when the server returned no history at all. For
          // example, 0 records plus 3 saved entries give a 3-entry page and empty the list, while
          // 1 record leaves the saved entries for a later call.
          if (isPrevSession) {
            if (temp.size() < 1 && prePlayBefeoreList != null && prePlayBefeoreList.size() > 0) {
              temp.addAll(prePlayBefeoreList);
              prePlayBefeoreList.clear();
              // Posting the prevSessionId field here tells observers that the previous session's
              // prelude has just been shown.
              prevSessionLiveData.postValue(prevSessionId);
            }
          } else {
            if (temp.size() < 1 && playBefeoreList != null && playBefeoreList.size() > 0) {
              temp.addAll(playBefeoreList);
              playBefeoreList.clear();
            }
          }

          bean.setMessageList(temp);
          openChatMsgListLiveData.postValue(bean);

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
    return openChatMsgListLiveData;
  }

  /**
   * Opens a new game chat, or resumes one when sessionId is positive, and turns the response into
   * a ChatOpenBean. That bean is posted to openChatLiveData; jump, story, balance and
   * previous-session values go to their own LiveData.
   */
  public MutableLiveData<ChatOpenBean> openGameChat(int sessionId, int charId,
      int npcId, int stepId,int type, JsonArray questions, JsonObject configs,
      final boolean isRecover) {

    // With no existing session (sessionId of 0 or below) the history query is left null. Otherwise
    // the last 50 messages are requested, counted back from the end.
    JsonObject json = null;
    if (sessionId > 0) {
      json = new JsonObject();
      json.addProperty("whence", "ending");
      json.addProperty("count", 50);
    }
    ChatHttpMethods.getInstance().openGameChat(sessionId, charId, -1, npcId, stepId,type, questions, json, configs)
        .subscribe(new NullAbleObserver<Object>() {
          @Override
          protected void onSuccess(Object o) {
            try {
              JSONObject jsonObject = new JSONObject(o.toString());

              // A response whose code is missing or negative ends the call after a toast of its
              // msg, and nothing is posted.
              int codeOpen = jsonObject.optInt("code",-1);
              if (codeOpen < 0){
                ToastUtils.showShort(jsonObject.optString("msg"));
                return;
              }

              ChatOpenBean chatOpenBean = new ChatOpenBean();

              Config.setValue(BaseConfigKey.OPEN_CHAT_RESPONSE, jsonObject.toString());
              // This sessionId comes from the server response and shadows the parameter, so the
              // cache and later steps use the id the server assigned.
              int sessionId = jsonObject.optInt("sessionId");
              chatOpenBean.setRecover(isRecover);
              int prevSessionId = jsonObject.optInt("prevSessionId",-1);
              if (prevSessionId > 0){
                ActionChatViewModel.this.prevSessionLiveData.postValue(prevSessionId);
              }
              // The whole response is cached in the local chat-record store under the session id
              // before the rest of the parsing, so a parse error further down still leaves it
              // cached.
              updateChatRecord(sessionId, jsonObject.toString());
              String storyStr = jsonObject.optString("storyEntity");
              String jump = jsonObject.optString("jump");
              boolean streamReplying = jsonObject.optBoolean("streamReplying");
              chatOpenBean.setStreamReplying(streamReplying);

              StoryEntity storyEntity = JsonUtils.fromJson(storyStr, StoryEntity.class);
              // The story's resource archive is downloaded and unzipped in the background; an
              // empty resource string skips this.
              downloadResources(storyEntity.getResource());
              if (!isRecover){
                ActionChatViewModel.this.storyEntityMutableLiveData.postValue(storyEntity);
              }

              JSONArray playBefore = jsonObject.optJSONArray("playBefore");
              JSONArray messages = jsonObject.optJSONArray("messages");
              int visibleNum = jsonObject.optInt("visibleNum", -1);
              int chatBalanceCount = jsonObject.optInt("chatBalanceCount", -1);
              boolean hasJump = jsonObject.optBoolean("hasJump", false);
              // A missing chatBalanceCount is posted as -1.
              chatBalanceCountLiveData.postValue(chatBalanceCount);
              chatOpenBean.setVisibleNum(visibleNum);
              boolean isHasConversationMessage = messages != null && messages.length() > 0;
              int recordSessionId = jsonObject.optInt("sessionId");
              int npcId = jsonObject.optInt("npcId");
              chatOpenBean.setNpcId(npcId);
              List<ChatMoreActionMessage> temp = new ArrayList<>();

              // Prelude entries are always parsed into playBefeoreList. With fewer than 5 history
              // messages (for example 3) they are placed ahead of the history in this result and
              // the list is cleared. With 5 or more they stay saved for openChatMsgList.
              if (playBefore != null && playBefore.length() > 0) {
                playBefeoreList.addAll(MessagePlayBeforeRecordUtil.getActionPlayBeforeMessage(false,recordSessionId, npcId,
                    playBefore, isHasConversationMessage, storyEntity));
                if (messages == null || messages.length() < 5) {
                  temp.addAll(playBefeoreList);
                  playBefeoreList.clear();
                }
              }

              if (isHasConversationMessage) {
                temp.addAll(MessageCreateUtils.getMessageRecord(recordSessionId, npcId, messages, storyEntity));
              }
              // org.json's optString turns a JSON null into the text "null", so that text is
              // treated as no jump. Without a jump string, a true hasJump flag posts the
              // placeholder "hasJump" instead.
              if (!TextUtils.isEmpty(jump) && !"null".equals(jump)) {
                jumpLiveData.postValue(jump);
              } else if (hasJump) {
                jumpLiveData.postValue("hasJump");
              }

              Timber.tag("ChatViewModel").d("openGameChat temp:%d", temp.size());
              chatOpenBean.setMessageRecodeList(temp);
              // A session with no history is a new chat: its first prelude messages and start
              // option go into the bean, and ChatShuShuManager records a new chat. Any existing
              // history records an old chat instead.
              if (!isHasConversationMessage) {
                List<PlayBeforeFirstMessageBean> playBeforeList =
                    MessagePlayBeforeRecordUtil.getPlayBeforeFirstMessage(playBefore);
                if (playBeforeList.size() > 0) {
                  chatOpenBean.setPlayBeforeFirstMessage(playBeforeList);
                }


                String startOption = MessagePlayBeforeRecordUtil.getPlayBeforeStartOption(playBefore);
                if (!TextUtils.isEmpty(startOption)) {
                  chatOpenBean.setStartOption(startOption);
                }

                ChatShuShuManager.startNewChat(sessionId,storyEntity.getSceneId(),storyEntity.getSceneTitle());
              } else {
                ChatShuShuManager.startOldChat(sessionId,storyEntity.getSceneId(),storyEntity.getSceneTitle());
              }
              openChatLiveData.postValue(chatOpenBean);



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
   * Caches the raw open-chat response per session: an existing record has its content replaced,
   * otherwise a new record is created, and either one is handed to the DAO's insert. Store errors
   * are only printed.
   */
  private void updateChatRecord(long sessionId, String cacheStr) {
    try {
      ChatRecordBean chatRecordBean = ChatRecordDaoUtilsStore.getInstance().getChatRecordBeanCommonDaoUtils().queryById(sessionId);
      if( chatRecordBean != null){
        chatRecordBean.setContent(cacheStr);
      }else {
        chatRecordBean = new ChatRecordBean();
        chatRecordBean.setSessionId(sessionId);
        chatRecordBean.setContent(cacheStr);
      }
      ChatRecordDaoUtilsStore.getInstance().getChatRecordBeanCommonDaoUtils().insert(chatRecordBean);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Asks the NPC to keep going without user text: it sends one question of type 0 with a fixed
   * command string as content through sendMessage, with report false and startRound true. It then
   * posts EventContinueSend on the default EventBus.
   */
  public void continueSend(final int sessionId, final int npcId, ArrayList<StoryEntity.SelectRoles> selectRolesList) {
    JsonArray questions = new JsonArray();
    JsonObject chatBean = new JsonObject();
    chatBean.addProperty("type", 0);
    chatBean.addProperty("content", "<kk_cmd>kk_empty</kk_cmd>");
    questions.add(chatBean);
    sendMessage(sessionId, npcId, questions, false, true, selectRolesList);
    EventBus.getDefault().post(new EventContinueSend());
  }

  /**
   * Replays a built-in sample reply through the action parser so the streaming UI can be exercised
   * without a server. Each parse result lands on actionMessagehLiveData in the same JSON shape
   * that sendMessage posts.
   */
  public void postMessage(int npcId) {
    try {
      JSONObject jsonObject = new JSONObject();
      jsonObject.put("status",0);
      jsonObject.put("messageType",0);
      List<Integer> list = new ArrayList<>();
      list.add(5566);
      // receiveSeqList is stored as a JSON-encoded string made by JsonUtils rather than as a
      // nested array, the same as in sendMessage.
      jsonObject.put("receiveSeqList",JsonUtils.toJson(list));
      jsonObject.put("sessionId",npcId);



      String testActionStr = "<club_weilai><instruction><narration><data>[kk_html_view][kk_narration][kk_tag]陈晨看着王宇，心中升起一丝疑惑。这富家子弟一向嚣张跋扈，何时变得如此“低声下气”？她警惕地打量着他，生怕他有什么诡计。</data></narration><chatstream><role>陈晨</role><data>[kk_html_view][kk_action][kk_tag][b][font color=\"gray\"]陈晨微微皱眉，视线落在王宇捂着脸的手上，又扫过他半靠在桌边的姿势，语气带着一丝不耐烦和怀疑。[br]\n\n[kk_html_view][kk_emotion][kk_tag][em][font color=\"#0CCCCC\"]警惕和不耐烦[br]\n\n[kk_html_view][kk_line][kk_tag]王宇，别在我这里演戏。收起你的把戏，这对我没用。赶紧走，我还有很多事情要忙。[br]\n\n</data></chatstream><chatstream><role>陈晨</role><data>[kk_html_view][kk_action][kk_tag][b][font color=\"gray\"]第二段动作[br]\n\n[kk_html_view][kk_emotion][kk_tag][em][font color=\"#0CCCCC\"]皱眉[br]\n\n[kk_html_view][kk_line][kk_tag]测试第二段测试第二段[br]\n\n</data></chatstream><narration><data>[kk_html_view][kk_narration][kk_tag]王宇并没有立刻起身，他只是保持着那个姿势，肩膀微微颤抖，仿佛真的在哭泣。办公室里只有空调的低语声和笔尖划过纸面的沙沙声，气氛一时有些凝滞。</data></narration></instruction></club_weilai>";

      // Feeds ever longer prefixes of the sample to the parser, like a streamed reply
      for (int i = 0; i <= testActionStr.length(); i++) {
        // The loop runs length + 1 times: a 10-character sample gives prefixes of length 0 through
        // 10, so both the empty prefix and the full text are parsed.
        String action = testActionStr.substring(0,i);
        MessageParseActionUtils.INSTANCE.startUpdate(action, new MessageParseActionUtils.ParseCallback() {
          @Override
          public void onParseCallback(String parseJson) {
            try {
              jsonObject.put("ACTION",parseJson);
              actionMessagehLiveData.postValue(jsonObject.toString());
            } catch (JSONException e) {
              e.printStackTrace();
            }
          }
        });
      }

    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Sends questions to the NPC through HttpActionReceiveUtil and handles every callback it
   * delivers. The callback's streamed action text goes to actionMessagehLiveData, and a final JSON
   * body is turned into reply beans, jump, unlock and balance updates. The method returns
   * sendMessageLiveData at once.
   */
  public MutableLiveData<List<ActionMessageBean>> sendMessage(final int sessionId, final int npcId,
      JsonArray questions, boolean report, boolean startRound,
      ArrayList<StoryEntity.SelectRoles> selectRolesList) {
    JSONObject chatSetting = ChatSettingDialog.getChatSetting();
    if (chatSetting == null) {
      chatSetting = new JSONObject();
    }

    LogUtil.appendLog("send message:" + questions);
    HttpActionReceiveUtil.INSTANCE.chatChat(sessionId, npcId, questions, report,
        new HttpReceiveCallback() {
          @Override
          public void onHttpReceiveCallback(int status, int messageType, String message, List<String> list, JSONArray seqArray) {
            try {
              Timber.tag("TT-HttpReceiveUtil").d( "sendMessage sessionId:" + sessionId + "   onHttpReceiveCallback:" + list.toString());
              Timber.tag("TT-HttpReceiveUtil").d( "resp:" + message);


              // Only the first string of the list is parsed as action text. It is wrapped with
              // status, messageType, the received sequence ids and the sessionId, in the same
              // shape postMessage produces.
              if (list != null && list.size() > 0) {
                String action = list.get(0);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("status",status);
                jsonObject.put("messageType",messageType);
                List<Integer> seqList = new ArrayList<>();
                // Sequence ids are read from the "id" field of each seqArray entry; an entry
                // without one contributes 0.
                if(seqArray.length() >0){
                  for (int i = 0; i < seqArray.length(); i++) {
                    seqList.add(seqArray.getJSONObject(i).optInt("id"));
                  }
                }
                jsonObject.put("receiveSeqList",JsonUtils.toJson(seqList));
                jsonObject.put("sessionId",sessionId);
                MessageParseActionUtils.INSTANCE.startUpdate(action, new MessageParseActionUtils.ParseCallback() {
                  @Override
                  public void onParseCallback(String parseJson) {
                    try {
                      jsonObject.put("ACTION",parseJson);
                      actionMessagehLiveData.postValue(jsonObject.toString());
                    } catch (JSONException e) {
                      e.printStackTrace();
                    }
                  }
                });

              }


              // A callback without a message body stops here, so sendMessageStatusLiveData is
              // posted only for callbacks that carry a body.
              if (TextUtils.isEmpty(message)) {
                return;
              }
              JSONObject jsonObject = new JSONObject(message);
              LogUtil.appendLog("send onSuccess:" + jsonObject.toString());
              int code = jsonObject.optInt("code", -1);
              // Only code 0 produces reply beans, jump, unlock and balance posts; any other code
              // is just reported through sendMessageStatusLiveData.
              if (code == 0) {
                JSONArray seqs = jsonObject.optJSONArray("seqs");

                String jump = jsonObject.optString("jump");
                String unlock = jsonObject.optString("unlock");
                int chatBalanceCount = jsonObject.optInt("chatBalanceCount", -1);
                chatBalanceCountLiveData.postValue(chatBalanceCount);
                if (seqs != null && seqs.length() > 0) {
                  List<ActionMessageBean> messageBeanList = new ArrayList<>();
                  for (int i = 0; i < seqs.length(); i++) {
                    JSONObject seqObj = seqs.getJSONObject(i);
                    int seqType = seqObj.optInt("type");
                    int seq = seqObj.optInt("seq");
                    String content = seqObj.optString("content");
                    ActionMessageBean actionMessageBean = new ActionMessageBean();
                    actionMessageBean.setSeq(seq);
                    Timber.tag("ChatViewModel").d("seq:%s", seq);
                    // Type 4 is an action: all asterisks are removed, so "*nods*" becomes "nods".
                    // Type 0 is plain speech. Type 95 is an action only when it starts with an
                    // asterisk and is speech otherwise. Any other type yields a bean with only its
                    // seq set.
                    if (seqType == 4) {
                      content = content.replaceAll("\\*", "");
                      actionMessageBean.setAction(content);
                    } else if (seqType == 0) {
                      actionMessageBean.setMessage(content);
                    } else if (seqType == 95) {
                      if (content.startsWith("*")) {
                        content = content.replaceAll("\\*", "");
                        actionMessageBean.setAction(content);
                      } else {
                        actionMessageBean.setMessage(content);
                      }
                    }

                    // The first bean opens the list; each later bean is passed to
                    // MessageRecordUtil.mergeMessageBean together with the list built so far,
                    // which decides how the two are combined.
                    if (messageBeanList.size() > 0) {
                      MessageRecordUtil.mergeMessageBean(messageBeanList, actionMessageBean);
                    } else {
                      messageBeanList.add(actionMessageBean);
                    }

                  }

                  sendMessageLiveData.postValue(messageBeanList);
                }

                if (!TextUtils.isEmpty(jump)) {
                  jumpLiveData.postValue(jump);
                }

                if (!TextUtils.isEmpty(unlock)) {
                  mapUnlockLiveData.postValue(unlock);
                }
              }

              sendMessageStatusLiveData.postValue(code);
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        });
    return sendMessageLiveData;
  }

  /**
   * Requests the action UI description for a message and posts the JSON produced by
   * MessageParseActionUtils.readClubWeiLaiUIXML from the response text to actionUIhLiveData.
   */
  public void getActionUI(int sessionId, String message) {
    MessageParseActionUtils.INSTANCE.httpRequest(sessionId, message,
        new MessageParseActionUtils.ActionChatRequestCallback() {
          @Override
          public void onActionChatRequestCallback(String resonseStr) {
            Timber.tag("MessageParseActionUtils").d("onParseCallback:" + resonseStr);
            JSONObject receiveAction = MessageParseActionUtils.readClubWeiLaiUIXML(resonseStr);

            String parseUiJsonStr = receiveAction.toString();
            Timber.tag("MessageParseActionUtils").d("parseUiJsonStr:" + parseUiJsonStr);

            actionUIhLiveData.postValue(parseUiJsonStr);
          }
        });
  }


  /**
   * Streamed parse snapshots from sendMessage and postMessage, each a JSON string with status,
   * messageType, receiveSeqList, sessionId and ACTION.
   */
  private MutableLiveData<String> actionMessagehLiveData = new MutableLiveData<>();
  public MutableLiveData<String> getActionMessagehLiveData() {
    return actionMessagehLiveData;
  }
  private MutableLiveData<String> actionUIhLiveData = new MutableLiveData<>();
  public MutableLiveData<String> getActionUIhLiveData() {
    return actionUIhLiveData;
  }

  public MutableLiveData<Integer> getSendMessageStatusLiveData() {
    return sendMessageStatusLiveData;
  }

  public MutableLiveData<String> getJumpLiveData() {
    return jumpLiveData;
  }

  public MutableLiveData<String> getMapUnlockLiveData() {
    return mapUnlockLiveData;
  }

  public MutableLiveData<Integer> getChatBalanceCountLiveData() {
    return chatBalanceCountLiveData;
  }

  /**
   * Receives reply bodies built by reChatSystemMessage and chatWatch when the parsed message list
   * is not empty.
   */
  private MutableLiveData<ChatMoreActionMessage> httpReceiveLiveData = new MutableLiveData<>();
  public MutableLiveData<ChatMoreActionMessage> getHttpReceiveLiveData() {
    return httpReceiveLiveData;
  }

  /**
   * Exposes the story posted by openGameChat for non-recovered opens.
   */
  public MutableLiveData<StoryEntity> getRoles() {
    return storyEntityMutableLiveData;
  }
  
  /**
   * Not posted to by any method in this class.
   */
  public MutableLiveData<StoryEntity> getPrevRoles() {
    return preStoryEntityMutableLiveData;
  }

  public MutableLiveData<Integer> getPrevSession() {
    return prevSessionLiveData;
  }

  /**
   * Deletes the given sequence numbers from a session and posts the response code, -1 when it is
   * missing. A network failure posts nothing.
   */
  public MutableLiveData<Integer> deleteMessage(int sessionId, List<Integer> seqs) {
    ChatHttpMethods.getInstance().deleteMessage(sessionId, seqs).subscribe(new NullAbleObserver<Object>() {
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
   * Sends the same delete request as deleteMessage but reports on updateDeleteMessageLiveData, so
   * the two callers can be told apart.
   */
  public MutableLiveData<Integer> updateDeleteMessage(int sessionId, List<Integer> seqs) {
    ChatHttpMethods.getInstance().deleteMessage(sessionId, seqs).subscribe(new NullAbleObserver<Object>() {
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
   * Inserts one message after behindId and, when the code is 0, posts the first inserted record
   * from "lasted" as a received message to insertSystemMessageLiveData. senderId is set to
   * personId, while the senderId argument is sent as fromNpc.
   */
  public MutableLiveData<ChatMoreActionMessage> insertMessage(int personId, int sessionId,
      int behindId, int type, int senderId, String content) {
    HashMap<String, Object> property = new HashMap<>();
    property.put("sessionId", sessionId);
    property.put("behindId", behindId);
    property.put("type", type);
    property.put("senderId", personId);
    property.put("receiverId", Config.getValue(BaseConfigKey.USER_ID));
    property.put("fromNpc", senderId);
    property.put("content", content);
    // returns_inserted asks the server to send back the inserted records, which the success
    // handler reads from "lasted".
    property.put("returns_inserted",true);

    ChatHttpMethods.getInstance().chatInsertMessage(property).subscribe(new NullAbleObserver<Object>() {
      @Override
      protected void onSuccess(Object o) {
        try {
          Timber.tag("ChatViewModel").d("insertMessage jsonObject:%s", o.toString());
          JSONObject jsonObject = new JSONObject(o.toString());
          int code = jsonObject.optInt("code", -1);
          if (code == 0) {
            JSONArray lasted = jsonObject.optJSONArray("lasted");
            if (lasted != null && lasted.length() > 0) {
              String string = lasted.getString(0);
              ChatMoreActionMessage chatMoreActionMessage =
                  MessageRecordUtil.createMessageRecordReceiveMessage(sessionId, personId, string, -1, null);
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
   * Same insert as insertMessage, but sent as a one-element array through chatInsertArrayMessage
   * and without returns_inserted. The stored user id is cast to Long, so a value of another type
   * throws before the request is made.
   */
  public MutableLiveData<ChatMoreActionMessage> insertToolsMessage(int personId, int sessionId,
      int behindId, int type, int senderId, String content) {
    JsonArray jsonArray = new JsonArray();
    JsonObject property = new JsonObject();
    property.addProperty("sessionId", sessionId);
    property.addProperty("behindId", behindId);
    property.addProperty("type", type);
    long userId = (Long) Config.getValue(BaseConfigKey.USER_ID);
    property.addProperty("senderId", personId);
    property.addProperty("receiverId", userId);
    property.addProperty("fromNpc", senderId);
    property.addProperty("content", content);
    jsonArray.add(property);

    ChatHttpMethods.getInstance().chatInsertArrayMessage(jsonArray).subscribe(new NullAbleObserver<Object>() {
      @Override
      protected void onSuccess(Object o) {
        try {
          Timber.tag("ChatViewModel").d("insertMessage jsonObject:%s", o.toString());
          JSONObject jsonObject = new JSONObject(o.toString());
          int code = jsonObject.optInt("code", -1);
          if (code == 0) {
            JSONArray lasted = jsonObject.optJSONArray("lasted");
            if (lasted != null && lasted.length() > 0) {
              String string = lasted.getString(0);
              ChatMoreActionMessage chatMoreActionMessage =
                  MessageRecordUtil.createMessageRecordReceiveMessage(sessionId, personId, string, -1, null);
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
   * Sends changed system messages for a session and posts the response code, -1 when it is
   * missing, to updateMessageLiveData.
   */
  public MutableLiveData<Integer> updateMessage(int sessionId, JsonArray systems) {
    ChatHttpMethods.getInstance().chatUpdateMessage(sessionId,systems).subscribe(new NullAbleObserver<Object>() {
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
   * Sends the same update request as updateMessage, posting its code to replaceMessageLiveData
   * instead.
   */
  public MutableLiveData<Integer> replaceMessage(int sessionId, JsonArray systems) {
    ChatHttpMethods.getInstance().chatUpdateMessage(sessionId,systems).subscribe(new NullAbleObserver<Object>() {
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
   * Asks the server to regenerate the reply after behindId, passing the current chat settings or
   * an empty object when none are stored. Each callback is packaged into a ChatMoreActionMessage
   * and posted to httpReceiveLiveData.
   */
  public MutableLiveData<Integer> reChatSystemMessage(int sessionId, int behindId, int npcId, boolean system,
      ArrayList<StoryEntity.SelectRoles> selectRolesList) {
    JSONObject chatSetting = ChatSettingDialog.getChatSetting();
    if (chatSetting == null) {
      chatSetting = new JSONObject();
    }

    HttpReceiveUtil.INSTANCE.reChatOnly(sessionId, behindId, "", 1, chatSetting.toString(), new HttpReceiveCallback() {
      @Override
      public void onHttpReceiveCallback(int status, int messageType, String message, List<String> list, JSONArray seqArray) {
        try {
          Timber.tag("TT-HttpReceiveUtil").d( "reChatSystemMessage   onHttpReceiveCallback:" + list.toString());
          // Any status other than -1 posts 0 to refreshLiveData, which is also what the caller
          // gets back.
          if(status != -1){
            refreshLiveData.postValue(0);
          }
          ChatMoreActionMessage chatMoreActionMessage = new ChatMoreActionMessage();
          List<Integer> seqList = new ArrayList<>();
          // The message takes all received ids and uses the last one as its seq: ids 11, 12, 13
          // give seq 13. With no ids, seq is left unset.
          if(seqArray.length() >0){
            for (int i = 0; i < seqArray.length(); i++) {
              seqList.add(seqArray.getJSONObject(i).optInt("id"));
            }
            chatMoreActionMessage.setSeqList(seqList);
            chatMoreActionMessage.setSeq(seqList.get(seqList.size()-1));
          }

          chatMoreActionMessage.setMessageList(MessagePackUtil.getHttpMessage(list));
          // A body is posted only when MessagePackUtil finds the parsed message list non-empty;
          // the sequence ids are passed along to build it.
          if(!MessagePackUtil.isActionMessageNull(chatMoreActionMessage.getMessageList())){
            ChatMoreActionMessage body =
                MoreActionMessageCreateUtil.createHttpReceiveMessage(list, status, messageType,
                    seqList,
                    sessionId, npcId);
            httpReceiveLiveData.postValue(body);
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    });

    return refreshLiveData;
  }

  /**
   * Requests a watch-mode stream for an activity, role and chapter and turns each callback into a
   * ChatMoreActionMessage on httpReceiveLiveData, as reChatSystemMessage does. npcId is used only
   * to build that message.
   */
  public MutableLiveData<Integer> chatWatch(int sessionId, int npcId, String activityId,
      String roleValue, int chapterId,
      boolean system, ArrayList<StoryEntity.SelectRoles> selectRolesList) {
    HttpReceiveUtil.INSTANCE.chatWatch(sessionId, activityId, roleValue, chapterId, new HttpReceiveCallback() {
      @Override
      public void onHttpReceiveCallback(int status, int messageType, String message, List<String> list, JSONArray seqArray) {
        try {
          Timber.tag("TT-HttpReceiveUtil").d("chatWatch   onHttpReceiveCallback:" + list.toString());
          ChatMoreActionMessage chatMoreActionMessage = new ChatMoreActionMessage();
          List<Integer> seqList = new ArrayList<>();
          if(seqArray.length() >0){
            for (int i = 0; i < seqArray.length(); i++) {
              seqList.add(seqArray.getJSONObject(i).optInt("id"));
            }
            chatMoreActionMessage.setSeqList(seqList);
            chatMoreActionMessage.setSeq(seqList.get(seqList.size()-1));
          }

          chatMoreActionMessage.setMessageList(MessagePackUtil.getHttpMessage(list));
          if(!MessagePackUtil.isActionMessageNull(chatMoreActionMessage.getMessageList())){
            ChatMoreActionMessage body =
                MoreActionMessageCreateUtil.createHttpReceiveMessage(list, status, messageType,
                    seqList,
                    sessionId, npcId);
            httpReceiveLiveData.postValue(body);
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    });
    return refreshLiveData;
  }

  /**
   * Inserts a caller-built array of messages and posts only the response code to
   * insertMessageLiveData.
   */
  public MutableLiveData<Integer> insertArrayMessage(JsonArray property) {
    ChatHttpMethods.getInstance().chatInsertArrayMessage(property).subscribe(new NullAbleObserver<Object>() {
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
   * Inserts locally generated received messages and posts the server's "lasted" records when the
   * code is 0 and the array is not empty.
   */
  public MutableLiveData<JSONArray> insertLocalReceiveMessage(JsonArray property,
      final boolean isStartOption) {
    ChatHttpMethods.getInstance().chatInsertArrayMessage(property).subscribe(new NullAbleObserver<Object>() {
      @Override
      protected void onSuccess(Object o) {
        try {
          Timber.tag("initQuestionData").d("insertLocalReceiveMessage jsonObject:%s", o.toString());
          JSONObject jsonObject = new JSONObject(o.toString());
          int code = jsonObject.optInt("code", -1);
          if (code == 0) {
            JSONArray recordArray = jsonObject.optJSONArray("lasted");
            if (recordArray != null && recordArray.length() > 0) {
              if(isStartOption){
                // Start option records are posted in reverse order
                JSONArray jsonArrayReversal = new JSONArray();

                // Walks from the last index down to 0, so records a, b, c are posted as c, b, a.
                for (int i = recordArray.length()-1; i >-1; i--) {
                  jsonArrayReversal.put(recordArray.get(i));
                }

                insertLocalReceiveMessageLiveData.postValue(jsonArrayReversal);
              }else {
                insertLocalReceiveMessageLiveData.postValue(recordArray);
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
   * Checks whether the account can pay for an action. On code 0 the response is parsed into an
   * AccountMoneyBean tagged with the requested type; a non-zero code, a parse error or a network
   * failure posts null instead.
   */
  public MutableLiveData<AccountMoneyBean> checkAccount(final int type, int npcId,
      String content, int msgConsumeType) {
    AccountHttpMethods.getInstance().checkAccount(type,npcId,content,msgConsumeType).subscribe(new NullAbleObserver<Object>() {
      @Override
      protected void onSuccess(Object o) {

        try {
          JSONObject jsonObject = new JSONObject(o.toString());
          // optInt without a default reads a missing code as 0, so such a response counts as
          // success.
          int code = jsonObject.optInt("code");
          if(code == 0){
            AccountMoneyBean accountMoneyBean = JsonUtils.fromJson(o.toString(), AccountMoneyBean.class);
            accountMoneyBean.setType(type);
            checkAccountLiveData.postValue(accountMoneyBean);
          }else {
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
   * 消息消耗
   */
  public MutableLiveData<Integer> msgOperationConsume(int type, int npcId, String content,
      JsonArray property) {
    ChatHttpMethods.getInstance().msgOperationConsume(type,npcId,content,property).subscribe(new NullAbleObserver<Object>() {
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
   * Fetches the balance details, stores the paying flag and the raw account JSON in Config, then
   * parses that JSON into a list of AccountMoneyBean for accountLiveData.
   */
  public MutableLiveData<List<AccountMoneyBean>> balanceDetail() {
    AccountHttpMethods.getInstance().balanceDetail().subscribe(new NullAbleObserver<Object>() {
      @Override
      protected void onSuccess(Object o) {

        try {
          JSONObject jsonObject = new JSONObject(o.toString());
          String account = jsonObject.optString("account");

          boolean paying = jsonObject.optBoolean("paying");
          Config.setValue(BaseConfigKey.IS_PAYING, paying);
          Config.setValue(BaseConfigKey.USER_ACCOUNT, account);

        List<AccountMoneyBean> accounts = JsonUtils.fromJson(account,
            new TypeToken<List<AccountMoneyBean>>() {
            });
        accountLiveData.postValue(accounts);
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
   * Downloads a story resource archive into the resources/scene folder and unzips it into the
   * directory returned by isExistDir for that path. Download failures and progress are ignored,
   * and unzip errors are only printed.
   */
  private void downloadResources(String resource) {
    if (TextUtils.isEmpty(resource)) {
      return;
    }

    HttpDownloadUtil.INSTANCE.download(resource, "/resources/scene", new HttpDownloadUtil.OnDownloadListener() {
      @Override
      public void onDownloadSuccess(File file, boolean isLocal) {
        try {
          String outPutPath = HttpDownloadUtil.INSTANCE.isExistDir("/resources/scene");
          FileUtil.unzip(file.getAbsolutePath(), outPutPath);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }

      @Override
      public void onDownloadFailed() {
      }

      @Override
      public void onDownloading(long loadComplete, long loadTotal, int progress, String path) {
      }
    });
  }

  /**
   * Caches the response's "list" field as a raw string under CHAT_USE_COST; when the field is
   * absent an empty string is stored.
   */
  public void chatUseCosts() {
    ChatHttpMethods.getInstance().chatUseCosts().subscribe(new NullAbleObserver<Object>() {
      @Override
      protected void onSuccess(Object o) {
        try {
          JSONObject jsonObject = new JSONObject(o.toString());
          String list = jsonObject.optString("list");

          Config.setValue(BaseConfigKey.CHAT_USE_COST, list);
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
   * Stores the cooldown of the settings entry whose index equals the user's VIP level: level 2
   * reads entry 2. If the level is not a valid index, nothing is written.
   */
  public void chatSetting() {
    ChatHttpMethods.getInstance().chatSetting().subscribe(new NullAbleObserver<Object>() {
      @Override
      protected void onSuccess(Object o) {
        try {
          JSONObject jsonObject = new JSONObject(o.toString());
          JSONArray settings = jsonObject.optJSONArray("settings");
          if (settings.length() > 0) {
            int userLevel = UserVipLevelUtils.INSTANCE.getUserLevel();


            for (int i = 0; i < settings.length(); i++) {
              if (i == userLevel) {
                JSONObject setting = settings.getJSONObject(i);
                long qishiCooldownSeconds = setting.optLong("qishiCooldownSeconds");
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

}
