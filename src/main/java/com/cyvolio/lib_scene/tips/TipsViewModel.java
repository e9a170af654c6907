/*
 * Fetches the notice list and the banner images, parsing the "list" field of each response and
 * posting the beans to a LiveData field. Each getter returns its LiveData immediately, and the
 * result arrives later on the main thread via postValue. Failures and parse exceptions are
 * swallowed, so observers keep their previous value; repeated calls post into the same instances.
 */
package com.cyvolio.lib_scene.tips;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.reflect.TypeToken;
import com.cyvolio.common.Methods.OpHttpMethods;
import com.cyvolio.common.bean.ImageBean;
import com.cyvolio.common.net.NullAbleObserver;
import com.cyvolio.common.utils.JsonUtils;
import com.cyvolio.lib_scene.bean.TipsBean;
import com.cyvolio.library.base.mvvm.BaseViewModel;
import com.cyvolio.library.net.exception.ErrorMsgBean;

import java.util.List;

import org.json.JSONObject;

public class TipsViewModel extends BaseViewModel {
    MutableLiveData<List<TipsBean>> noticeLiveData = new MutableLiveData<>();
    MutableLiveData<List<ImageBean>> bannerLiveData = new MutableLiveData<>();


    public MutableLiveData<List<TipsBean>> getNoticeList() {

        OpHttpMethods.getInstance().getNoticeList().subscribe(new NullAbleObserver<Object>() {
            @Override
            protected void onSuccess(Object response) {
                try {
                    JSONObject data = new JSONObject(response.toString());
                    String noticeJson = data.optString("list");
                    // optString gives an empty string when "list" is absent, so nothing is posted
                    // in that case.
                    if (!TextUtils.isEmpty(noticeJson)) {
                        List<TipsBean> noticelist = JsonUtils.fromJson(noticeJson, new TypeToken<List<TipsBean>>() {});
                        noticeLiveData.postValue(noticelist);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFail(ErrorMsgBean errorMsg) {
            }

        });

        return noticeLiveData;
    }

    public MutableLiveData<List<ImageBean>> getBannerList() {
        // This passes false, whereas SceneViewModel's banner request passes true; the two requests
        // go through different HTTP method classes.
        OpHttpMethods.getInstance().getBannerList(false).subscribe(new NullAbleObserver<Object>() {
            @Override
            protected void onSuccess(Object response) {
                try {
                    JSONObject data = new JSONObject(response.toString());
                    String bannerJson = data.optString("list");
                    if (!TextUtils.isEmpty(bannerJson)) {
                        List<ImageBean> bannerlist = JsonUtils.fromJson(bannerJson, new TypeToken<List<ImageBean>>() {});
                        // If two posts happen before the main thread runs, observers receive only
                        // the later list.
                        bannerLiveData.postValue(bannerlist);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFail(ErrorMsgBean errorMsg) {
            }

        });
        return bannerLiveData;
    }

}
