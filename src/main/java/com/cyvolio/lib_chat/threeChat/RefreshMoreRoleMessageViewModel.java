/*
 * Sends chat requests through HttpReceiveUtil and turns each callback reply into a
 * ChatMoreActionMessage posted on httpReceiveLiveData. refreshMessage and chatWatch differ in the
 * request they send. Both hand the raw reply to the same parsing steps, and both return the one
 * shared refreshLiveData. checkAccount runs a separate account request. The isChecking flag lets
 * only one such request be outstanding at a time, and the result arrives on checkAccountLiveData.
 * All LiveData writes use postValue, so the callbacks may run off the main thread.
 */
package com.cyvolio.lib_chat.threeChat;

import androidx.lifecycle.MutableLiveData;

import com.cyvolio.common.Methods.AccountHttpMethods;
import com.cyvolio.common.bean.AccountMoneyBean;
import com.cyvolio.common.bean.StoryEntity;
import com.cyvolio.common.net.NullAbleObserver;
import com.cyvolio.common.utils.JsonUtils;
import com.cyvolio.common.utils.ToastUtils;
import com.cyvolio.lib_api.HttpReceiveCallback;
import com.cyvolio.lib_chat.MessageUtil.HttpReceiveUtil;
import com.cyvolio.lib_chat.MessageUtil.MessagePackUtil;
import com.cyvolio.lib_chat.MessageUtil.MoreActionMessageCreateUtil;
import com.cyvolio.lib_chat.bean.ChatMoreActionMessage;
import com.cyvolio.lib_chat.dialog.ChatSettingDialog;
import com.cyvolio.library.base.mvvm.BaseViewModel;
import com.cyvolio.library.net.exception.ErrorMsgBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

public class RefreshMoreRoleMessageViewModel extends BaseViewModel {

    /**
     * Returned by both refreshMessage and chatWatch, so an observer of either call sees the same
     * stream. The chatWatch callback does not post to it.
     */
    MutableLiveData<Integer> refreshLiveData = new MutableLiveData<>();
    /**
     * Receives every parsed reply, from getLocalXml and from chatWatch. Callers reach it through
     * getHttpReceiveLiveData, not from the request methods' return values.
     */
    private MutableLiveData<ChatMoreActionMessage> httpReceiveLiveData = new MutableLiveData<>();
    MutableLiveData<AccountMoneyBean> checkAccountLiveData = new MutableLiveData<>();
    /**
     * Set when an account request goes out and cleared at the start of both onSuccess and onFail,
     * so it does not stay set after a reply.
     */
    private boolean isChecking = false;
    /**
     * Returns refreshLiveData: 0 when the callback reports an id other than -1, -1 when the
     * request fails. The parsed reply itself is posted to httpReceiveLiveData.
     */
    public MutableLiveData<Integer> refreshMessage(int sessionId, int chatType, String words, final int npcId, ArrayList<StoryEntity.SelectRoles> roleBeanList){
        JSONObject chatSeting = ChatSettingDialog.getChatSetting();
        // With no saved chat setting, the request still carries a JSON parameter string, namely an
        // empty object.
        JSONObject parma = chatSeting == null?new JSONObject():chatSeting;
        HttpReceiveUtil.INSTANCE.reChatOnly(sessionId, chatType, words, -3, parma.toString(), new HttpReceiveCallback() {
            @Override
            public void onHttpReceiveCallback(int id, int currentSeq, String isContinue, List<String> result, JSONArray requestDataJson) {
                try {
                    // The status is posted before parsing, so observers learn the outcome even
                    // when getLocalXml finds nothing to post. Any exception in the callback is
                    // only printed, and nothing more is posted.
                    refreshLiveData.postValue(id == -1 ? -1 : 0);
                    getLocalXml(sessionId, npcId, id, currentSeq, roleBeanList, result,requestDataJson);
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return refreshLiveData;
    }

    public void getLocalXml(int sessionId, int npcId, int id, int currentSeq, ArrayList<StoryEntity.SelectRoles> roleBeanList, List<String> result,JSONArray requestDataJson) {
        // The reply arrives as ordered chunks and is joined into one XML string before parsing. An
        // empty list yields an empty string.
        StringBuilder xml = new StringBuilder();
        for (String res: result) {
            xml.append(res);
        }
        try {
            JSONArray nodes = MessagePackUtil.readMoreMessageXML(xml.toString());
            if (nodes.length() > 0) {
                ChatMoreActionMessage actionMessage = new ChatMoreActionMessage();
                // Only the last parsed node builds the message, but its content is set to the
                // whole joined XML.
                ChatMoreActionMessage httpMsg = MoreActionMessageCreateUtil.createXmlHttpReceiveMessage(nodes.getString(nodes.length() - 1), 0, roleBeanList, 0, sessionId, npcId);
                httpMsg.setContent(xml.toString());

                // Each request entry contributes its "id", and a missing id counts as 0. For
                // entries with ids 7 and 9, seqList is [7, 9] and seq is 9.
                List<Integer> seqList = new ArrayList<>();
                if (requestDataJson.length() > 0) {
                    for (int i = 0; i < requestDataJson.length(); i++) {
                        seqList.add(requestDataJson.getJSONObject(i).optInt("id"));
                    }
                    httpMsg.setSeqList(seqList);
                    int seq = seqList.get(seqList.size() - 1);
                    httpMsg.setSeq(seq);
                    // When sequence ids exist, the message is posted even if its message list is
                    // empty. Without ids it is posted only when the list is non-empty.
                    httpReceiveLiveData.postValue(httpMsg);
                } else {
                    if (!MessagePackUtil.isActionMessageNull(httpMsg.getMessageList()))
                        httpReceiveLiveData.postValue(httpMsg);
                }
            } else {
                // With no parsed nodes, only a reply whose list text contains the fixed marker
                // string is handled. Any other reply posts nothing.
                if (result.toString().contains("不当词汇")) {
                    ChatMoreActionMessage httpMsg = new ChatMoreActionMessage();
                    List<Integer> seqList = new ArrayList<>();
                    if (requestDataJson.length() > 0) {
                        for (int i = 0; i < requestDataJson.length(); i++) {
                            seqList.add(requestDataJson.getJSONObject(i).optInt("id"));
                        }
                        httpMsg.setSeqList(seqList);
                        int seq = seqList.get(seqList.size() - 1);
                        httpMsg.setSeq(seq);
                    }
                    httpMsg.setMessageList(MessagePackUtil.getHttpMessage(result));
                    if (!MessagePackUtil.isActionMessageNull(httpMsg.getMessageList())) {
                        // The posted message is rebuilt from the raw result with id, currentSeq
                        // and seqList. The httpMsg above serves only the emptiness check.
                        ChatMoreActionMessage actionMsg = MoreActionMessageCreateUtil.createHttpReceiveMessage(result, id, currentSeq, seqList, sessionId, npcId);
                        httpReceiveLiveData.postValue(actionMsg);
                    }
                }
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    public MutableLiveData<AccountMoneyBean> checkAccount(int type, int sex, String age, int count){
        // A call made while a request is pending shows a toast and returns the same LiveData
        // without sending anything.
        if (isChecking) {
            ToastUtils.showShort("请求中请稍后");
        } else {
            isChecking = true;
            AccountHttpMethods.getInstance().checkAccount(type, sex, age, count).subscribe(new NullAbleObserver<Object>() {
                @Override
                protected void onSuccess(Object result) {
                    isChecking = false;
                    try {
                        JSONObject ob = new JSONObject(result.toString());
                        // The raw result is parsed twice: once to read "code", then again into
                        // AccountMoneyBean. Only code 0 yields a bean.
                        if (ob.optInt("code") == 0){//成功
                            String data = result.toString();
                            AccountMoneyBean bean = JsonUtils.fromJson(data,AccountMoneyBean.class);
                            // The requested type is copied onto the bean so observers can tell
                            // which check the result answers.
                            bean.setType(type);
                            checkAccountLiveData.postValue(bean);
                        }else {
                            checkAccountLiveData.postValue(null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Observers receive null for a non-zero code, a parse error or a network
                        // failure alike.
                        checkAccountLiveData.postValue(null);
                    }
                }

                @Override
                protected void onFail(ErrorMsgBean errorMsg) {
                    isChecking = false;
                    checkAccountLiveData.postValue(null);
                }
            });
        }
        return checkAccountLiveData;
    }

    public MutableLiveData<ChatMoreActionMessage> getHttpReceiveLiveData() {
        return this.httpReceiveLiveData;
    }

    /**
     * Sends a watch request and posts the parsed reply to httpReceiveLiveData in the same way as
     * the marker branch of getLocalXml, but without checking for the marker.
     */
    public MutableLiveData<Integer> chatWatch(int sessionId, int npcId, String content, String isContinue, int currentSeq) {
        HttpReceiveUtil.INSTANCE.chatWatch(sessionId, content, isContinue, currentSeq, new HttpReceiveCallback() {
            @Override
            public void onHttpReceiveCallback(int id, int currentSeq, String isContinue, List<String> result,JSONArray requestDataJson) {
                try {
                    Timber.tag("TT-HttpReceiveUtil").d("chatWatch   onHttpReceiveCallback:" + result.toString());
                    ChatMoreActionMessage actionMessage = new ChatMoreActionMessage();
                    List<Integer> seqList = new ArrayList<>();
                    // The sequence ids are built as in getLocalXml. For ids [3, 5], seq becomes 5.
                    if (requestDataJson.length() > 0) {
                        for (int i = 0; i < requestDataJson.length(); i++) {
                            seqList.add(requestDataJson.getJSONObject(i).optInt("id"));
                        }
                        actionMessage.setSeqList(seqList);
                        int seq = seqList.get(seqList.size() - 1);
                        actionMessage.setSeq(seq);
                    }
                    actionMessage.setMessageList(MessagePackUtil.getHttpMessage(result));
                    if (!MessagePackUtil.isActionMessageNull(actionMessage.getMessageList())) {
                        ChatMoreActionMessage  httpContent = MoreActionMessageCreateUtil.createHttpReceiveMessage(result, id, currentSeq, seqList, sessionId, npcId);
                        httpReceiveLiveData.postValue(httpContent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The shared refresh stream is returned. Replies for this call arrive only through
        // getHttpReceiveLiveData.
        return refreshLiveData;
    }
}
