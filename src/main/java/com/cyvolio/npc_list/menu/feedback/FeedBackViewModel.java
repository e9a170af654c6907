/*
 * Sends a feedback form through FeedbackHttpMethods and reports the outcome as an integer code on
 * one LiveData field. feedBackCommit returns that same field on every call, so an observer also
 * sees each later submission's result.
 */
package com.cyvolio.npc_list.menu.feedback;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonArray;
import com.cyvolio.common.Methods.FeedbackHttpMethods;
import com.cyvolio.common.net.NullAbleObserver;
import com.cyvolio.library.base.mvvm.BaseViewModel;
import com.cyvolio.library.net.exception.ErrorMsgBean;

import org.json.JSONObject;

public class FeedBackViewModel extends BaseViewModel {

    MutableLiveData<Integer> commitLiveData = new MutableLiveData<>();

    public MutableLiveData<Integer> feedBackCommit(int type, String content, String contact, JsonArray images){
        FeedbackHttpMethods.getInstance().commit(type, content, contact ,images).subscribe(new NullAbleObserver<Object>() {
            @Override
            protected void onSuccess(Object res) {
                try {
                    JSONObject obj = new JSONObject(res.toString());
                    int code = obj.optInt("code", -1);
                    // The server's code is posted unchanged; a response without one posts -1, the
                    // value onFail also posts, so -1 covers both missing codes and failed
                    // requests.
                    commitLiveData.postValue(code);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFail(ErrorMsgBean errorMsgBean) {
                commitLiveData.postValue(-1);
            }
        });

        return commitLiveData;
    }

}
