/*
 * Holds the network calls for the memory screens, and each call reports its result through a
 * LiveData field. chatRecordMemory flattens the memory beans into a JSON array, sends it, and
 * posts the response's "code" value, or -1 on failure. eventCommit does the same for its own
 * request. Each method returns the same LiveData instance on every call, so every caller observes
 * one shared result stream per request type.
 */
package com.cyvolio.lib_chat.memory;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.cyvolio.common.Methods.ChatHttpMethods;
import com.cyvolio.common.Methods.TaskHttpMethods;
import com.cyvolio.common.bean.ActionMessageBean;
import com.cyvolio.common.net.NullAbleObserver;
import com.cyvolio.lib_chat.bean.MemoryBean;
import com.cyvolio.library.base.mvvm.BaseViewModel;
import com.cyvolio.library.net.exception.ErrorMsgBean;

import java.util.List;

import org.json.JSONObject;

import timber.log.Timber;

public class EditMemoryViewModel extends BaseViewModel {
    /**
     * Reused across calls. Under LiveData rules, an observer added after an earlier post at once
     * receives that earlier code.
     */
    MutableLiveData<Integer> recordMessageLiveData = new MutableLiveData<>();
    MutableLiveData<Integer> commitLiveData = new MutableLiveData<>();

    public MutableLiveData<Integer> chatRecordMemory(String title, int anonymous, int sessionId, List<MemoryBean> memoryBeans) {
        JsonArray memoryArray = new JsonArray();
        // Each memory becomes an object with "roleIndex" and "msgs". Each message bean adds up to
        // two entries: the action with type 4 first, then the message with type 0. A bean with
        // both texts empty adds nothing.
        for (MemoryBean memoryBean : memoryBeans) {
            JsonObject memoryObject = new JsonObject();
            memoryObject.addProperty("roleIndex", memoryBean.getRoleIndex());
            JsonArray msgArray = new JsonArray();
            for (ActionMessageBean actionMessageBean : memoryBean.getMessageList()) {
                if (!TextUtils.isEmpty(actionMessageBean.getAction())) {
                    JsonObject actionObject = new JsonObject();
                    actionObject.addProperty("content", actionMessageBean.getAction());
                    actionObject.addProperty("type", 4);
                    // The highlight comes from the owning MemoryBean, so every entry of one memory
                    // shares the same flag.
                    actionObject.addProperty("highlight", memoryBean.isHighlight());
                    msgArray.add(actionObject);
                }
                if (!TextUtils.isEmpty(actionMessageBean.getMessage())) {
                    JsonObject messageObject = new JsonObject();
                    messageObject.addProperty("content", actionMessageBean.getMessage());
                    messageObject.addProperty("type", 0);
                    messageObject.addProperty("highlight", memoryBean.isHighlight());
                    msgArray.add(messageObject);
                }
            }
            memoryObject.add("msgs", msgArray);
            memoryArray.add(memoryObject);
        }
        // The request runs asynchronously, and the method returns before any value is posted.
        // postValue lets the callback deliver the result from any thread.
        ChatHttpMethods.getInstance().chatRecordMemory(title, anonymous, sessionId, memoryArray).subscribe(new NullAbleObserver<Object>() {
            @Override
            protected void onSuccess(Object jsonObject) {
                try {
                    Timber.tag("ChatViewModel").d("chatRecordMemory jsonObject:%s", jsonObject.toString());
                    JSONObject responseJson = new JSONObject(jsonObject.toString());
                    // A response without "code" posts -1. If parsing throws, nothing is posted and
                    // observers are not called.
                    int code = responseJson.optInt("code", -1);
                    recordMessageLiveData.postValue(code);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFail(ErrorMsgBean entity) {
                // Failure posts -1, which the edit screen's observer treats as a failed record.
                recordMessageLiveData.postValue(-1);
            }
        });
        return recordMessageLiveData;
    }

    /**
     * Sends the commit request and posts the response code to commitLiveData, or -1 on failure.
     */
    public MutableLiveData<Integer> eventCommit(String clientSeq, JsonArray array, int chat) {
        TaskHttpMethods.getInstance().eventCommit(clientSeq, array, chat).subscribe(new NullAbleObserver<Object>() {
            @Override
            protected void onSuccess(Object integer) {
                try {
                    JSONObject jsonObject = new JSONObject(integer.toString());
                    // optInt without a default returns 0 for a missing "code", so a missing code
                    // reads the same as code 0.
                    int code = jsonObject.optInt("code");
                    commitLiveData.postValue(code);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFail(ErrorMsgBean ex) {
                commitLiveData.postValue(-1);
            }
        });
        return commitLiveData;
    }
}
