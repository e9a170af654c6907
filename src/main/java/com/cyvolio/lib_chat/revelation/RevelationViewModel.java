/*
 * Wraps the server calls for the revelation chat screen. Every method but revelationChatGetTitle
 * starts an asynchronous request through a shared utility or an HTTP methods singleton and returns
 * a LiveData at once; the response callback fills it later with postValue. Replies from
 * revelationChat and chatWatch are turned into a ChatMoreActionMessage and posted to the one
 * shared httpReceiveLiveData, which observers reach through getHttpReceiveLiveData. checkAccount
 * uses the isChecking flag to allow one account check at a time, and balanceDetail also writes the
 * paying flag and the raw account string to Config.
 */
package com.cyvolio.lib_chat.revelation;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.cyvolio.common.Methods.AccountHttpMethods;
import com.cyvolio.common.Methods.ChatHttpMethods;
import com.cyvolio.common.bean.AccountMoneyBean;
import com.cyvolio.common.net.NullAbleObserver;
import com.cyvolio.common.utils.JsonUtils;
import com.cyvolio.common.utils.ToastUtils;
import com.cyvolio.lib_api.HttpMoreReceiveCallback;
import com.cyvolio.lib_api.HttpReceiveCallback;
import com.cyvolio.lib_chat.MessageUtil.HttpMoreReceiveUtil;
import com.cyvolio.lib_chat.MessageUtil.HttpReceiveUtil;
import com.cyvolio.lib_chat.MessageUtil.MessagePackUtil;
import com.cyvolio.lib_chat.MessageUtil.MoreActionMessageCreateUtil;
import com.cyvolio.lib_chat.bean.ChatMoreActionMessage;
import com.cyvolio.lib_chat.bean.MsgSendStatus;
import com.cyvolio.lib_chat.dialog.ChatSettingDialog;
import com.cyvolio.library.base.mvvm.BaseViewModel;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;
import com.cyvolio.library.net.exception.ErrorMsgBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

public class RevelationViewModel extends BaseViewModel {
    /**
     * Set to 0 by revelationChat whenever a reply arrives with a msgCode other than -1.
     */
    MutableLiveData<Integer> revelationChatLiveData = new MutableLiveData<>();
    MutableLiveData<Integer> chatWatchLiveData = new MutableLiveData<>();
    /**
     * Shared by revelationChat and chatWatch: each reply whose parsed message body is not empty is
     * posted here with its send status already set.
     */
    private MutableLiveData<ChatMoreActionMessage> httpReceiveLiveData = new MutableLiveData<>();
    MutableLiveData<Integer> msgOperationConsumeLiveData = new MutableLiveData<>();
    /**
     * Holds the parsed check result, with type set to roomId, or null when the server code is
     * non-zero or the request fails.
     */
    MutableLiveData<AccountMoneyBean> checkAccountLiveData = new MutableLiveData<>();
    MutableLiveData<List<AccountMoneyBean>> accountLiveData = new MutableLiveData<>();

    /**
     * The result goes to the supplied callback rather than a LiveData, and the type passed in is
     * handed back with the list so that one callback can serve several types.
     */
    public void revelationChatGetTitle(int sessionId,int type, RevelationChatCallback callback) {
        HttpMoreReceiveUtil.INSTANCE.revelationChatTitle(sessionId, type,new HttpMoreReceiveCallback() {
            @Override
            public void onHttpMoreReceiveCallback(String json) {
                try {
                    // Starts empty and is handed to getChatData with the json; it is not read
                    // again here.
                    List<String> sysList = new ArrayList<>();
                    // 收到关闭指令后才解析整段数据
                    if(json.contains("{\"cmd\":\"close\"")){
                        List<String> receiveList = HttpMoreReceiveUtil.INSTANCE.getChatData(json,sysList);
                        callback.OnRevelationChatCallback(type,receiveList);
                    }

                } catch (Exception e){
                    // An exception is only printed, and the caller's callback is then not called.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Guards checkAccount: it is set before the request goes out and cleared when the response is
     * handled or the request fails.
     */
    private boolean isChecking = false;

    /**
     * 真心话，忏悔话接口
     *
     * @param sessionId  sessionId
     * @param state      state
     * @param choice_cnt choice_cnt
     * @return revelationChatLiveData
     */
    public MutableLiveData<Integer> revelationChat(int sessionId, int state, String choice_cnt) {
        JSONObject jsonObject = ChatSettingDialog.getChatSetting();
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }

        HttpReceiveUtil.INSTANCE.revelationChat(sessionId, state, choice_cnt, new HttpReceiveCallback() {
            @Override
            public void onHttpReceiveCallback(int msgCode, int code, String body, List<String> msgList, JSONArray seqArr) {
                try {
                    // A msgCode of -1 skips the notification; any other value, including an error
                    // code, posts 0.
                    if (msgCode != -1) {
                        revelationChatLiveData.postValue(0);
                    }
                    if (MessagePackUtil.isActionMessageNull(MessagePackUtil.getHttpMessage(msgList))) {
                        //如果解析到的消息体为空
                        return;
                    }
                    // This reply carries no message ids, so an empty seq list is passed.
                    ChatMoreActionMessage entity = MoreActionMessageCreateUtil.createHttpReceiveMessage(msgList, msgCode, code, new ArrayList<>(),
                            sessionId, -1);

                    // A msgCode of 0 marks the message as sent; any other value leaves it as
                    // sending.
                    entity.setSentStatus(msgCode == 0 ? MsgSendStatus.SENT : MsgSendStatus.SENDING);

                    httpReceiveLiveData.postValue(entity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Returned before the reply arrives; observers get the value later.
        return revelationChatLiveData;
    }

    /**
     * 检查账户，请求中时不重复发起
     *
     * @param roomId roomId
     * @param state  state
     * @return checkAccountLiveData
     */
    public MutableLiveData<AccountMoneyBean> checkAccount(int roomId, int state, String accountType, int price) {
        // A call made while a check is pending only shows a toast and returns the same LiveData
        // without posting anything new.
        if (isChecking) {
            ToastUtils.showShort("请求中请稍后");
        } else {
            isChecking = true;
            AccountHttpMethods.getInstance()
                    .checkAccount(roomId, state, accountType, price)
                    .subscribe(new NullAbleObserver<Object>() {
                        @Override
                        protected void onSuccess(Object responseBody) {
                            try {
                                JSONObject jsonObject = new JSONObject(responseBody.toString());
                                // Cleared before the code is checked, so the next call can start
                                // whatever the outcome.
                                isChecking = false;
                                // Code 0 parses the whole body into an AccountMoneyBean; its type
                                // is overwritten with roomId and does not come from the server.
                                if (jsonObject.optInt("code") == 0) {
                                    AccountMoneyBean accountMoneyBean = JsonUtils.fromJson(responseBody.toString(), AccountMoneyBean.class);
                                    accountMoneyBean.setType(roomId);
                                    checkAccountLiveData.postValue(accountMoneyBean);
                                } else {
                                    // A non-zero code posts null, the same as a failed request, so
                                    // observers must handle null.
                                    checkAccountLiveData.postValue(null);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        @Override
                        protected void onFail(ErrorMsgBean err) {
                            isChecking = false;
                            checkAccountLiveData.postValue(null);
                        }
                    });
        }
        return checkAccountLiveData;
    }

    public MutableLiveData<ChatMoreActionMessage> getHttpReceiveLiveData() {
        return httpReceiveLiveData;
    }

    /**
     * 获取聊天消息记录
     *
     * @param sessionId sessionId
     * @param flag      flag
     * @param ver       ver
     * @param seq       seq
     * @param num       num
     * @return chatWatchLiveData
     */
    public MutableLiveData<Integer> chatWatch(int sessionId, int flag, String ver, String seq, int num) {
        // ver, seq and num are passed to the utility to choose which part of the history is
        // fetched.
        HttpReceiveUtil.INSTANCE.chatWatch(sessionId, ver, seq, num, new HttpReceiveCallback() {
            @Override
            public void onHttpReceiveCallback(int msgCode, int code, String body, List<String> msgList, JSONArray seqArr) {
                try {
                    Timber.tag("TT-HttpReceiveUtil").d("chatWatch   onHttpReceiveCallback:" + msgList.toString());
                    ChatMoreActionMessage entity = new ChatMoreActionMessage();
                    List<Integer> seqList = new ArrayList<>(); //存放该系列消息的所有ID
                    // Ids come from the id field of each object in seqArr, and the last one
                    // becomes the entity's seq; ids [5, 8, 12] give seq 12. With an empty seqArr
                    // both stay unset.
                    if (seqArr.length() > 0) {
                        for (int i = 0; i < seqArr.length(); i++) {
                            seqList.add(seqArr.getJSONObject(i).optInt("id"));
                        }
                        entity.setSeqList(seqList);
                        entity.setSeq(seqList.get(seqList.size() - 1));
                    }
                    // This first entity is only used to test whether the parsed message list is
                    // empty.
                    entity.setMessageList(MessagePackUtil.getHttpMessage(msgList));
                    if (MessagePackUtil.isActionMessageNull(entity.getMessageList())) {
                        //如果解析到的消息体为空
                        return;
                    }
                    // This builds a fresh entity from msgList and the ids above, and that entity is
                    // the one posted.
                    entity = MoreActionMessageCreateUtil.createHttpReceiveMessage(msgList, msgCode, code, seqList,
                            sessionId, -1);

                    // Same rule as in revelationChat: 0 means sent, anything else sending.
                    entity.setSentStatus(msgCode == 0 ? MsgSendStatus.SENT : MsgSendStatus.SENDING);

                    httpReceiveLiveData.postValue(entity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        return chatWatchLiveData;
    }

    /**
     * 消息操作消耗接口
     *
     * @param consumeId consumeId
     * @param operator  operator
     * @param message   message
     * @param imids     imids
     * @return msgOperationConsumeLiveData
     */
    public MutableLiveData<Integer> msgOperationConsume(int consumeId, int operator, String message, JsonArray imids) {
        ChatHttpMethods.getInstance()
                .msgOperationConsume(consumeId, operator, message, imids)
                .subscribe(new NullAbleObserver<Object>() {
                    @Override
                    protected void onSuccess(Object responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.toString());
                            // A missing code field reads as 0.
                            int code = jsonObject.optInt("code");
                            msgOperationConsumeLiveData.postValue(code);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onFail(ErrorMsgBean err) {
                    }
                });
        return msgOperationConsumeLiveData;
    }

    /**
     * 余额明细:
     *
     * @return accountLiveData
     */
    public MutableLiveData<List<AccountMoneyBean>> balanceDetail() {
        AccountHttpMethods.getInstance()
                .balanceDetail()
                .subscribe(new NullAbleObserver<Object>() {
                    @Override
                    protected void onSuccess(Object responseBody) {
                        try {
                            JSONObject jsonObject = new JSONObject(responseBody.toString());
                            // account is read as a string, which optString also gives for an
                            // array's text, then stored raw in Config and parsed into the list.
                            String account = jsonObject.optString("account");
                            boolean paying = jsonObject.optBoolean("paying");

                            // Both values are saved before the list is parsed, so they are stored
                            // even if parsing throws.
                            Config.setValue(BaseConfigKey.IS_PAYING, paying);
                            Config.setValue(BaseConfigKey.USER_ACCOUNT, account);

                            List<AccountMoneyBean> accountMoneyBeanList = JsonUtils.fromJson(account, new TypeToken<List<AccountMoneyBean>>() {
                            });

                            accountLiveData.postValue(accountMoneyBeanList);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onFail(ErrorMsgBean err) {

                    }
                });
        return accountLiveData;
    }

    /**
     * Implemented by the caller of revelationChatGetTitle to receive the parsed lines along with
     * the requested type.
     */
    public interface RevelationChatCallback {
        void OnRevelationChatCallback(int type, List<String> receiveList);
    }
}
