/*
 * Requests the notice list over the network and exposes the parsed result as LiveData. Every call
 * to getNoticeList starts a new request, and each request posts into the same shared LiveData
 * instance. The response is read as JSON, its "list" field is parsed into TipsBean objects, and
 * the value arrives asynchronously after the method has returned.
 */
package com.cyvolio.lib_scene.map.npcchang;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.reflect.TypeToken;
import com.cyvolio.common.Methods.OpHttpMethods;
import com.cyvolio.common.net.NullAbleObserver;
import com.cyvolio.common.utils.JsonUtils;
import com.cyvolio.lib_scene.bean.TipsBean;
import com.cyvolio.library.base.mvvm.BaseViewModel;
import com.cyvolio.library.net.exception.ErrorMsgBean;

import java.util.List;

import org.json.JSONObject;

public class NpcChangeViewModel extends BaseViewModel {

    /**
     * One instance for the whole ViewModel, so observers of an earlier call also receive the
     * results of later calls.
     */
    MutableLiveData<List<TipsBean>> noticeLiveData = new MutableLiveData<>();

    public MutableLiveData<List<TipsBean>> getNoticeList() {
        OpHttpMethods.getInstance().getNoticeList().subscribe(new NullAbleObserver<Object>() {

            @Override
            protected void onSuccess(Object object) {

                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(object.toString());
                    // optString returns an empty string when "list" is missing, and the check
                    // below then skips posting, leaving observers with their previous value.
                    String sub = jsonObject.optString("list");
                    if (!TextUtils.isEmpty(sub)){
                        List<TipsBean> tipsBeans = JsonUtils.fromJson(sub,new TypeToken<List<TipsBean>>(){});
                        // postValue can be called from any thread, so it works even when this
                        // callback runs off the main thread.
                        noticeLiveData.postValue(tipsBeans);
                    }
                } catch (Exception e) {
                    // A malformed response is only logged, and nothing is posted.
                    e.printStackTrace();
                }

            }

            @Override
            protected void onFail(ErrorMsgBean errorMsgBean) {

            }
        });

        // Returned before the request finishes; observers get the value once onSuccess posts it.
        return noticeLiveData;
    }
}
