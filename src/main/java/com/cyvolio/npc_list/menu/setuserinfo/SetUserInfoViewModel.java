/*
 * Runs the profile network calls through UserHttpMethods and reports their results through
 * LiveData fields. Each method starts a new request and returns the same field every time, so an
 * observer of one call also sees the results of later calls. Because results arrive through
 * postValue, values posted faster than the main thread handles them may merge into the last one.
 * Failures come out as code -1, as an empty string, or for the avatar library as no value at all.
 */
package com.cyvolio.npc_list.menu.setuserinfo;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.cyvolio.common.Methods.UserHttpMethods;
import com.cyvolio.common.net.NullAbleObserver;
import com.cyvolio.common.utils.JsonUtils;
import com.cyvolio.library.base.mvvm.BaseViewModel;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;
import com.cyvolio.library.net.exception.ErrorMsgBean;
import com.cyvolio.npc_list.bean.UserAvatarLibBean;

import org.json.JSONObject;

public class SetUserInfoViewModel extends BaseViewModel {

    MutableLiveData<Integer> updateUserInfoLiveData = new MutableLiveData<>();
    MutableLiveData<String> updateUserLiveData = new MutableLiveData<>();
    MutableLiveData<UserAvatarLibBean> userHeadLiveData = new MutableLiveData<>();
    /**
     * Posts the response "code", or -1 when it is missing, unparsable or the request fails, and
     * stores the gender only when the code is 0.
     */
    public MutableLiveData<Integer> updateLogin(long uid, String userName,String avatar,int gender,String openId) {
        UserHttpMethods.getInstance().updateLogin(uid, userName, avatar, gender, openId).subscribe(new NullAbleObserver<Object>() {

            @Override
            protected void onSuccess(Object result) {
                try {
                    JSONObject jsonObject = new JSONObject(result.toString());

                    int code = jsonObject.optInt("code",-1);
                    if (code == 0){
                        Config.setValue(BaseConfigKey.USER_SEX,gender);
                    }
                    updateUserInfoLiveData.postValue(code);
                } catch (Exception e) {
                    e.printStackTrace();
                    updateUserInfoLiveData.postValue(-1);

                }
            }

            @Override
            protected void onFail(ErrorMsgBean errorMsg) {
                updateUserInfoLiveData.postValue(-1);
            }
        });


        return updateUserInfoLiveData;
    }
    /**
     * On code 0 posts the avatar URL to show: the response's "avatar", else the avatar argument,
     * else the stored USER_AVATAR. For example, a name-only save with no "avatar" in the reply and
     * an empty argument posts the stored URL. Any other outcome posts "", which observers read as
     * failure.
     */
    public MutableLiveData<String> userUpdate(String name,String headImgData,String avatar,String avatarType,String mime) {
        UserHttpMethods.getInstance().userUpdate(name, headImgData, avatar, avatarType, mime).subscribe(new NullAbleObserver<Object>() {

            @Override
            protected void onSuccess(Object result) {
                try {
                    JSONObject jsonObject = new JSONObject(result.toString());

                    int code = jsonObject.optInt("code",-1);
                    if (code == 0){
                        String resultAvatar = jsonObject.optString("avatar");
                        if (TextUtils.isEmpty(resultAvatar)){
                            if (!TextUtils.isEmpty(avatar)){
                                resultAvatar = avatar;
                            }else {
                                resultAvatar = (String) Config.getValue(BaseConfigKey.USER_AVATAR);
                            }
                        }
                        updateUserLiveData.postValue(resultAvatar);
                    }else {
                        updateUserLiveData.postValue("");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    updateUserLiveData.postValue("");

                }
            }

            @Override
            protected void onFail(ErrorMsgBean errorMsg) {
                updateUserLiveData.postValue("");
            }
        });


        return updateUserLiveData;
    }

    /**
     * Posts the parsed avatar library only when the body is non-empty and parses; otherwise,
     * including on failure, observers receive nothing.
     */
    public MutableLiveData<UserAvatarLibBean> userGetAvatarLib() {
        UserHttpMethods.getInstance().userGetAvatarLib( ).subscribe(new NullAbleObserver<Object>() {

            @Override
            protected void onSuccess(Object result) {
                try {
                    if (!TextUtils.isEmpty(result.toString())){
                        UserAvatarLibBean userAvatarLibBean = JsonUtils.fromJson(result.toString(),UserAvatarLibBean.class);
                        userHeadLiveData.postValue(userAvatarLibBean);
                    }

                } catch (Exception e) {
                    e.printStackTrace();

                }
            }

            @Override
            protected void onFail(ErrorMsgBean errorMsg) {
            }
        });


        return userHeadLiveData;
    }


}
