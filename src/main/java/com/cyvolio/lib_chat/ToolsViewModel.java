package com.cyvolio.lib_chat;

import android.text.TextUtils;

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
import com.cyvolio.lib_chat.bean.ToolsCallbackBean;
import com.cyvolio.library.base.mvvm.BaseViewModel;
import com.cyvolio.library.net.exception.ErrorMsgBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Starts chat requests through HttpReceiveUtil and account checks through AccountHttpMethods, and
 * hands results to observers through MutableLiveData fields that the methods return. Both chat
 * callbacks turn the JSON item array into seq ids and a message list built from roleIds. When that
 * list is not empty they post a message built by MoreActionMessageCreateUtil to the shared
 * httpReceiveLiveData. postValue can be called from any thread and delivers on the main thread,
 * keeping only the latest pending value. checkAccount uses isChecking so that only one balance
 * check runs at a time.
 */
public class ToolsViewModel extends BaseViewModel {
    /**
     * 刷新数据
     */
    MutableLiveData<Integer> refreshLiveData = new MutableLiveData<>();

    //http接收
    private MutableLiveData<ChatMoreActionMessage> httpReceiveLiveData=new MutableLiveData<>();

    //工具触发返回
    MutableLiveData<ToolsCallbackBean> toolsLiveData = new MutableLiveData<>();

    //检验账户返回
    MutableLiveData<AccountMoneyBean> checkAccountLiveData = new MutableLiveData<>();

    /**
     * Set before the request is subscribed and cleared on every success, parse-failure and failure
     * path, so a new check can start once the previous one ends.
     */
    private boolean isChecking=false;

    /**
     * 工具事件
     */
    public MutableLiveData<ToolsCallbackBean> toolChat(int sessionId, int npcId, String tool, int loading, String attach) {
        // The arguments are passed as attach, loading, tool, which is not the order of this
        // method's own parameters.
        HttpReceiveUtil.INSTANCE.toolChat(sessionId, npcId, attach, loading, tool, new HttpReceiveCallback() {
            @Override
            public void onHttpReceiveCallback(int messageLength, int type, String attach, List<String> roleIds, JSONArray messageList_jarr) {
                try {
                    // A length of -1 skips the refresh signal.
                    if(messageLength!=-1){
                        refreshLiveData.postValue(0);
                    }
                    ChatMoreActionMessage message = new ChatMoreActionMessage();
                    List<Integer> seqs = new ArrayList<>();
                    // Each item's "id" becomes a seq, or 0 if it is missing; the last becomes the
                    // message seq, so ids 12, 13, 14 give seq 14. An empty array leaves seq unset,
                    // and an empty list is passed on.
                    if (messageList_jarr.length() > 0) {
                        for (int i = 0; i < messageList_jarr.length(); i++) {
                            JSONObject item = messageList_jarr.getJSONObject(i);
                            seqs.add(item.optInt("id"));
                        }
                        message.setSeqList(seqs);
                        message.setSeq(seqs.get(seqs.size() - 1));
                    }
                    // This message only tests whether getHttpMessage yields anything; the posted
                    // message is a separate one built from the same inputs.
                    message.setMessageList(MessagePackUtil.getHttpMessage(roleIds));//消息列表设置
                    if(!MessagePackUtil.isActionMessageNull(message.getMessageList())){
                        httpReceiveLiveData.postValue(MoreActionMessageCreateUtil.createHttpReceiveMessage(roleIds, messageLength, type, seqs, sessionId, npcId));
                    }
                    // A null or empty attach skips the tool callback; a parse failure is caught
                    // after the message has already been posted.
                    if(!TextUtils.isEmpty(attach)){
                        ToolsCallbackBean task = JsonUtils.fromJson(attach, ToolsCallbackBean.class);
                        toolsLiveData.postValue(task);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Returns immediately, before the response arrives, and every call returns the same
        // LiveData.
        return toolsLiveData;
    }

    public MutableLiveData<AccountMoneyBean> checkAccount(int type,int sceneId,String source,int sessionId){
        // While a check is pending, a toast is shown and no request starts, but the same LiveData
        // is still returned so the caller sees the pending check's result.
        if(isChecking){
            ToastUtils.showShort("请求中请稍后");
        }else{
            isChecking=true;
            AccountHttpMethods.getInstance().checkAccount(type,sceneId,source,sessionId).subscribe(new NullAbleObserver<Object>() {
                @Override
                protected void onSuccess(Object o) {
                    try {
                        JSONObject jsonObject = new JSONObject(o.toString());
                        isChecking=false;
                        // Only a code of 0 counts as success; any other code posts null, just as a
                        // failure does, so observers treat null as a failed check.
                        if (jsonObject.optInt("code") == 0) {
                            AccountMoneyBean bean=JsonUtils.fromJson(o.toString(),AccountMoneyBean.class);
                            // The requested type is copied onto the bean so observers can tell
                            // which kind of check the result answers.
                            bean.setType(type);
                            checkAccountLiveData.postValue(bean);
                        }else{
                            checkAccountLiveData.postValue(null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Cleared here too, because otherwise a parse error would leave the flag
                        // set and block every later check.
                        isChecking=false;
                        checkAccountLiveData.postValue(null);
                    }
                }

                @Override
                protected void onFail(ErrorMsgBean errorMsgBean) {
                    isChecking=false;
                    checkAccountLiveData.postValue(null);
                }
            });
        }
        return checkAccountLiveData;
    }

    /**
     * 获取接收消息LiveData
     */
    public MutableLiveData<ChatMoreActionMessage> getHttpReceiveLiveData() {
        return httpReceiveLiveData;
    }

    public MutableLiveData<Integer> chatWatch(int sessionId, int npcId, String content, String type_data, int loading) {
        HttpReceiveUtil.INSTANCE.chatWatch(sessionId, content, type_data, loading, new HttpReceiveCallback() {
            @Override
            public void onHttpReceiveCallback(int messageLength, int type, String attach, List<String> roleIds, JSONArray messageList_jarr) {
                try {
                    // A null roleIds throws here and is caught, so nothing is posted for that
                    // response.
                    Timber.tag("TT-HttpReceiveUtil").d("chatWatch   onHttpReceiveCallback:"+roleIds.toString());
                    ChatMoreActionMessage message = new ChatMoreActionMessage();
                    List<Integer> seqs = new ArrayList<>();
                    if (messageList_jarr.length() > 0) {
                        for (int i = 0; i < messageList_jarr.length(); i++) {
                            JSONObject item = messageList_jarr.getJSONObject(i);
                            seqs.add(item.optInt("id"));
                        }
                        message.setSeqList(seqs);
                        message.setSeq(seqs.get(seqs.size() - 1));
                    }
                    message.setMessageList(MessagePackUtil.getHttpMessage(roleIds));//消息列表设置
                    if(!MessagePackUtil.isActionMessageNull(message.getMessageList())){
                        httpReceiveLiveData.postValue(MoreActionMessageCreateUtil.createHttpReceiveMessage(roleIds, messageLength, type, seqs, sessionId, npcId));
                    } else if (messageLength == -1) {
                        // A length of -1 posts null only when no message was posted, so the null
                        // cannot replace the message before the main thread delivers it.
                        httpReceiveLiveData.postValue(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return refreshLiveData;
    }
}
