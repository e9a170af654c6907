package com.cyvolio.lib_chat;

import androidx.lifecycle.MutableLiveData;

import com.cyvolio.common.Methods.AccountHttpMethods;
import com.cyvolio.common.bean.AccountMoneyBean;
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

/**
 * View model of the single-role regenerate page: it streams another answer for a message, follows
 * an interrupted stream and checks the account. Results are posted, so callbacks may run off the
 * main thread.
 */
public class RefreshMessageViewModel extends BaseViewModel {

    MutableLiveData<Integer> refreshLiveData = new MutableLiveData<>();
    private MutableLiveData<ChatMoreActionMessage> httpReceiveLiveData = new MutableLiveData<>();
    MutableLiveData<AccountMoneyBean> checkAccountLiveData = new MutableLiveData<>();
    /**
     * Blocks overlapping checkAccount calls. Both the success and the failure callbacks clear it.
     */
    private boolean isChecking = false;

    /**
     * Returns refreshLiveData: 0 once the stream answers, -1 when it fails. The reply itself is
     * posted to httpReceiveLiveData.
     */
    public MutableLiveData<Integer> refreshMessage(int sessionId, int seq, String unionId, int npcId) {
        JSONObject chatSetting = ChatSettingDialog.getChatSetting();
        JSONObject param = chatSetting == null ? new JSONObject() : chatSetting;
        HttpReceiveUtil.INSTANCE.reChatOnly(sessionId, seq, unionId, -3, param.toString(), new HttpReceiveCallback() {
            @Override
            public void onHttpReceiveCallback(int id, int currentSeq, String isContinue, List<String> result, JSONArray requestDataJson) {
                try {
                    refreshLiveData.postValue(id == -1 ? -1 : 0);
                    postReceive(sessionId, npcId, id, currentSeq, result, requestDataJson);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return refreshLiveData;
    }

    /**
     * Builds the message from the streamed pieces; its seq is the last "id" of the close command.
     * A reply without text and without seqs is not posted.
     */
    private void postReceive(int sessionId, int npcId, int id, int currentSeq, List<String> result, JSONArray requestDataJson) throws Exception {
        List<Integer> seqList = new ArrayList<>();
        if (requestDataJson != null) {
            for (int i = 0; i < requestDataJson.length(); i++) {
                seqList.add(requestDataJson.getJSONObject(i).optInt("id"));
            }
        }
        ChatMoreActionMessage actionMessage = new ChatMoreActionMessage();
        actionMessage.setMessageList(MessagePackUtil.getHttpMessage(result));
        if (seqList.size() > 0 || !MessagePackUtil.isActionMessageNull(actionMessage.getMessageList())) {
            ChatMoreActionMessage httpContent = MoreActionMessageCreateUtil.createHttpReceiveMessage(result, id, currentSeq, seqList, sessionId, npcId);
            if (seqList.size() > 0) {
                httpContent.setSeqList(seqList);
                httpContent.setSeq(seqList.get(seqList.size() - 1));
            }
            httpReceiveLiveData.postValue(httpContent);
        }
    }

    public MutableLiveData<ChatMoreActionMessage> getHttpReceiveLiveData() {
        return this.httpReceiveLiveData;
    }

    /**
     * Resumes the stream of this session from offset; the reply arrives on httpReceiveLiveData.
     */
    public MutableLiveData<Integer> chatWatch(int sessionId, int npcId, String traceparent, String content, int offset) {
        HttpReceiveUtil.INSTANCE.chatWatch(sessionId, traceparent, content, offset, new HttpReceiveCallback() {
            @Override
            public void onHttpReceiveCallback(int id, int currentSeq, String isContinue, List<String> result, JSONArray requestDataJson) {
                try {
                    postReceive(sessionId, npcId, id, currentSeq, result, requestDataJson);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return refreshLiveData;
    }

    /**
     * Always returns the same LiveData. A call made while one is in flight only shows a toast.
     * A non-zero code and a failed request both post null.
     */
    public MutableLiveData<AccountMoneyBean> checkAccount(int type, int sessionId, String promptId, int jumpIndex) {
        if (isChecking) {
            ToastUtils.showShort("请求中请稍后");
        } else {
            isChecking = true;
            AccountHttpMethods.getInstance().checkAccount(type, sessionId, promptId, jumpIndex).subscribe(new NullAbleObserver<Object>() {
                @Override
                protected void onSuccess(Object result) {
                    isChecking = false;
                    try {
                        JSONObject resultJson = new JSONObject(result.toString());
                        if (resultJson.optInt("code") == 0) {
                            AccountMoneyBean bean = JsonUtils.fromJson(result.toString(), AccountMoneyBean.class);
                            bean.setType(type);
                            checkAccountLiveData.postValue(bean);
                        } else {
                            checkAccountLiveData.postValue(null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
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
}
