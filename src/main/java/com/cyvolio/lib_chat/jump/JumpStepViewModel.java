/*
 * Fetches scene details and map sessions through ChatHttpMethods and passes the results to the
 * jump page through LiveData. Each request method starts its call and returns its LiveData field
 * at once. The value arrives later through postValue, so callers must observe the returned object.
 * onFail is empty, and parse errors are only printed, so in those cases nothing is posted.
 */
package com.cyvolio.lib_chat.jump;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.cyvolio.common.Methods.ChatHttpMethods;
import com.cyvolio.common.bean.ChatSceneBean;
import com.cyvolio.common.bean.StoryEntity;
import com.cyvolio.common.net.NullAbleObserver;
import com.cyvolio.common.utils.JsonUtils;
import com.cyvolio.library.base.mvvm.BaseViewModel;
import com.cyvolio.library.net.exception.ErrorMsgBean;

import org.json.JSONArray;
import org.json.JSONObject;

public class JumpStepViewModel extends BaseViewModel {

    MutableLiveData<ChatSceneBean> sceneBeanLiveData = new MutableLiveData<>();
    MutableLiveData<Integer> mapSessionsLiveData = new MutableLiveData<>();
    MutableLiveData<JSONObject> accessDeniedLiveData = new MutableLiveData<>();

    public MutableLiveData<JSONObject> getAccessDeniedLiveData() {
        return accessDeniedLiveData;
    }

    /**
     * Each call returns the same sceneBeanLiveData. A response can post to both LiveData fields: a
     * scene bean when "info" is non-empty, and the accessDenied object when it is present.
     */
    public MutableLiveData<ChatSceneBean> sceneDetail(int sceneId){

        ChatHttpMethods.getInstance().sceneDetail(sceneId).subscribe(new NullAbleObserver<Object>() {
            @Override
            protected void onSuccess(Object data) {
                try{
                    JSONObject jsonObject = new JSONObject(data.toString());

                    String info = jsonObject.optString("info");

                    if (!TextUtils.isEmpty(info)) {
                        ChatSceneBean chatSceneBean = JsonUtils.fromJson(info, ChatSceneBean.class);
                        sceneBeanLiveData.postValue(chatSceneBean);
                    }

                    JSONObject accessDenied = jsonObject.optJSONObject("accessDenied");
                    if (accessDenied != null){
                        accessDeniedLiveData.postValue(accessDenied);
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }

            }

            @Override
            protected void onFail(ErrorMsgBean error) {

            }
        });

        return sceneBeanLiveData;
    }


    /**
     * Only mapId and jumpSceneId vary; the other request arguments are fixed.
     */
    public MutableLiveData<Integer> chatMapSessions(String mapId,int jumpSceneId){

        ChatHttpMethods.getInstance().chatMapSessions(mapId,"", "", -1).subscribe(new NullAbleObserver<Object>() {
            @Override
            protected void onSuccess(Object data) {
                try{
                    JSONObject jsonObject = new JSONObject(data.toString());

                    JSONArray sessions = jsonObject.optJSONArray("sessions");
                    // Posts the "id" of the first session whose storyEntity has the same scene id
                    // as jumpSceneId, or -1 when that id is missing. If the response has no
                    // "sessions" array, the length call on null throws into the catch below and
                    // nothing is posted.
                    for (int i = 0; i < sessions.length(); i++) {
                        JSONObject object = sessions.optJSONObject(i);
                        StoryEntity storyEntity = JsonUtils.fromJson(object.optString("storyEntity"), StoryEntity.class);
                        //需要跳转的剧情sceneId与该地图下剧情一致时，返回该会话id
                        if(jumpSceneId == storyEntity.getSceneId()){
                            int id = object.optInt("id",-1);
                            mapSessionsLiveData.postValue(id);
                            return;
                        }
                    }

                    // Reached only when no session matched, so observers receive -1 for "not
                    // found".
                    mapSessionsLiveData.postValue(-1);

                }catch (Exception e){
                    e.printStackTrace();
                }

            }

            @Override
            protected void onFail(ErrorMsgBean error) {

            }
        });

        return mapSessionsLiveData;
    }
}
