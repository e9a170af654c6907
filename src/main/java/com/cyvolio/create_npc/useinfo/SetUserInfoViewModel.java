/*
 * Wraps three UserHttpMethods calls, each subscribed with a NullAbleObserver. Each method starts
 * its request and immediately returns a field-held MutableLiveData, which the callbacks later fill
 * with postValue. The same LiveData instance is returned on every call, so repeated requests post
 * into one stream and observers see only the latest result. Response bodies are read with
 * org.json; a parse exception is printed and nothing is posted.
 */
package com.cyvolio.create_npc.useinfo;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.cyvolio.common.Methods.UserHttpMethods;
import com.cyvolio.common.bean.SceneFilterConfigBean;
import com.cyvolio.common.net.NullAbleObserver;
import com.cyvolio.common.utils.JsonUtils;
import com.cyvolio.library.base.mvvm.BaseViewModel;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;
import com.cyvolio.library.net.exception.ErrorMsgBean;

import java.util.List;

import org.json.JSONObject;

public class SetUserInfoViewModel extends BaseViewModel {
    MutableLiveData<Integer> updateUserInfoLiveData = new MutableLiveData<>();
    MutableLiveData<List<SceneFilterConfigBean>> filterConfigLiveData = new MutableLiveData<>();
    MutableLiveData<Integer> setConfigLiveData = new MutableLiveData<>();

    /**
     * Posts the server's result code, or -1 when the request fails. The gender is written to
     * Config under USER_SEX only when the code is 0.
     */
    public MutableLiveData<Integer> updateLogin(long uid, String openId, String nickname, int gender) {
        UserHttpMethods.getInstance().updateLogin(uid, openId, nickname, gender, "").subscribe(new NullAbleObserver<Object>() {
            @Override
            protected void onSuccess(Object json) {
                try {
                    JSONObject jsonObject = new JSONObject(json.toString());
                    // optInt falls back to -1 when "code" is absent or not numeric, so a response
                    // without it counts as failure.
                    int resultCode = jsonObject.optInt("code", -1);
                    if (resultCode == 0) {
                        Config.setValue(BaseConfigKey.USER_SEX, gender);
                    }
                    updateUserInfoLiveData.postValue(resultCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFail(ErrorMsgBean msgBean) {
                updateUserInfoLiveData.postValue(-1);
            }
        });
        return updateUserInfoLiveData;
    }


    public MutableLiveData<List<SceneFilterConfigBean>> getFilterConfig() {
        UserHttpMethods.getInstance().getFilterConfig().subscribe(new NullAbleObserver<Object>() {
            @Override
            protected void onSuccess(Object json) {
                try {
                    JSONObject jsonObject = new JSONObject(json.toString());
                    // optString gives "" when "filter" is missing, so the empty check skips
                    // posting. Otherwise the value's text is parsed by Gson into the bean list.
                    String filterJson = jsonObject.optString("filter");
                    if (!TextUtils.isEmpty(filterJson)) {
                        List<SceneFilterConfigBean> list = JsonUtils.fromJson(filterJson, new TypeToken<List<SceneFilterConfigBean>>() {
                        });
                        filterConfigLiveData.postValue(list);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A failed request posts nothing, so observers keep whatever value they last received.
            @Override
            protected void onFail(ErrorMsgBean msgBean) {

            }
        });

        return filterConfigLiveData;
    }


    public MutableLiveData<Integer> selectFilterConfig(JsonArray filters) {
        UserHttpMethods.getInstance().selectFilterConfig(filters).subscribe(new NullAbleObserver<Object>() {
            @Override
            protected void onSuccess(Object json) {
                try {
                    JSONObject jsonObject = new JSONObject(json.toString());
                    int resultCode = jsonObject.optInt("code", -1);
                    // Any code is passed through unchanged, including -1 when it is missing; the
                    // fragment treats only 0 as success.
                    setConfigLiveData.postValue(resultCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // On failure -1 is posted, so the screen can show a result.
            @Override
            protected void onFail(ErrorMsgBean msgBean) {
                setConfigLiveData.postValue(-1);
            }
        });

        return setConfigLiveData;

    }
}
