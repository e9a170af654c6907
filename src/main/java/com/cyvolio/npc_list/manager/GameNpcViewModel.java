/*
 * Each public method starts a request and at once returns a MutableLiveData that the response
 * fills later through postValue, so callers observe the returned object and do not read a value
 * from it. Each LiveData field is one instance for the lifetime of the view model, so repeated
 * calls post into the same object and observers see the latest result. Responses are turned into
 * JSON from the payload's toString(). A parse error is printed and nothing is posted.
 */
package com.cyvolio.npc_list.manager;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.reflect.TypeToken;
import com.cyvolio.common.CommonApplication;
import com.cyvolio.common.Methods.ChatHttpMethods;
import com.cyvolio.common.Methods.NpcHttpMethods;
import com.cyvolio.common.bean.ChatSceneBean;
import com.cyvolio.common.bean.NpcBean;
import com.cyvolio.common.bean.TagsBean;
import com.cyvolio.common.net.NullAbleObserver;
import com.cyvolio.common.service.ServiceManager;
import com.cyvolio.common.utils.JsonUtils;
import com.cyvolio.common.utils.ToastUtils;
import com.cyvolio.lib_api.HttpReceiveCallback;
import com.cyvolio.lib_api.HttpReceiveService;
import com.cyvolio.library.base.mvvm.BaseViewModel;
import com.cyvolio.library.net.exception.ErrorMsgBean;
import com.cyvolio.library.router.RouterManager;
import com.cyvolio.npc_list.bean.RoleIntro;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GameNpcViewModel extends BaseViewModel {
    MutableLiveData<NpcBean> npcBeanMutableLiveData = new MutableLiveData<>();
    MutableLiveData<List<TagsBean>> getTagsLiveData = new MutableLiveData<>();

    MutableLiveData<List<ChatSceneBean>> sceneListLiveData = new MutableLiveData<>();

    /**
     * Holds the "code" from the flush-intro response message.
     */
    MutableLiveData<Integer> actionLiveData = new MutableLiveData<>();

    /**
     * Holds the first content string and status from the flush-intro callback; callers read it
     * through getGetFlushIntroLiveData.
     */
    MutableLiveData<RoleIntro> getFlushIntroLiveData = new MutableLiveData<>();

    //获取角色详情
    public MutableLiveData<NpcBean> getGameRoleDetail(int roleId) {
        NpcHttpMethods.getInstance().getGameRoleDetail(roleId)
                .subscribe(new NullAbleObserver<Object>() {
                    @Override
                    protected void onSuccess(Object baseEntity) {
                        try {
                            // The payload is expected to be an object with a "basic" role JSON
                            // string and a separate "desc" string, which is copied onto the parsed
                            // bean.
                            JSONObject jsonObject = new JSONObject(baseEntity.toString());
                            String basic = jsonObject.optString("basic");
                            String desc = jsonObject.optString("desc");
                            NpcBean npcBean = JsonUtils.fromJson(basic, NpcBean.class);
                            npcBean.setDesc(desc);
                            npcBeanMutableLiveData.postValue(npcBean);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onFail(ErrorMsgBean errorMsgBean) {
                        ToastUtils.showShort("获取角色详情错误：" + errorMsgBean.getCode());
                        // A 401 code opens the "logout" route after the toast is shown.
                        if (errorMsgBean.getCode() == 401) {
                            RouterManager.getInstance().open(CommonApplication.getInstance(), "logout");
                        }
                    }
                });
        // Returned before the response arrives; the bean is posted later by onSuccess.
        return npcBeanMutableLiveData;
    }
    //获取角色选项tags
    public MutableLiveData<List<TagsBean>> getGameRoleConfig() {
        NpcHttpMethods.getInstance().getGameRoleConfig()
                .subscribe(new NullAbleObserver<Object>() {
                    @Override
                    protected void onSuccess(Object baseEntity) {
                        try {
                            JSONObject jsonObject = new JSONObject(baseEntity.toString());
                            JSONObject configsObj = jsonObject.optJSONObject("configs");
                            if (configsObj != null) {
                                List<TagsBean> tagsBeans = new ArrayList<>();
                                // 遍历动态 key
                                Iterator<String> keys = configsObj.keys();
                                while (keys.hasNext()) {
                                    String roleKey = keys.next();
                                    // getJSONObject throws if any key's value is not an object,
                                    // and the catch then drops the whole list, so nothing is
                                    // posted.
                                    JSONObject keyObj = configsObj.getJSONObject(roleKey);
                                    // optString on an array value returns its JSON text, which
                                    // Gson then parses into option beans.
                                    String optionsStr = keyObj.optString("options");
                                    // 解析 JSON 字符串为 List<TagsBean.TagsValueBean>
                                    List<TagsBean.TagsValueBean> options = JsonUtils.fromJson(optionsStr, new TypeToken<List<TagsBean.TagsValueBean>>(){});
                                    TagsBean tagsBean = new TagsBean();
                                    tagsBean.setShowName(keyObj.optString("showName"));
                                    tagsBean.setRoleKey(roleKey);
                                    tagsBean.setOptions(options);
                                    tagsBeans.add(tagsBean);
                                }
                                // A list is posted only when "configs" exists, even if that list
                                // is empty.
                                getTagsLiveData.postValue(tagsBeans);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    protected void onFail(ErrorMsgBean errorMsgBean) {

                    }
                });
        return getTagsLiveData;
    }

    //创建角色
    public MutableLiveData<List<TagsBean>> createGameCRole(HashMap<String, Object> params) {
        // Sends the params map as given; a failure is ignored.
        NpcHttpMethods.getInstance().createGameCRole(params)
                .subscribe(new NullAbleObserver<Object>() {
                    @Override
                    protected void onSuccess(Object baseEntity) {
                        try {
                            JSONObject jsonObject = new JSONObject(baseEntity.toString());

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    protected void onFail(ErrorMsgBean errorMsgBean) {

                    }
                });
        return getTagsLiveData;
    }


    //获取场景选择
    public MutableLiveData<List<ChatSceneBean>>  sceneListCondition(int rating, int page, int size){
        //查询场景列表
        if(rating>0){
            // The request is made only for a positive rating; otherwise the existing LiveData is
            // returned and no request is made.
            ChatHttpMethods.getInstance().sceneListCondition(-1, rating, page, size)
                    .subscribe(new NullAbleObserver<Object>() {
                        @Override
                        protected void onSuccess(Object baseEntity) {
                            try {
                                JSONObject dataContent = new JSONObject(baseEntity.toString());
                                // The "scenes" array text is parsed with Gson into scene beans.
                                List<ChatSceneBean> sceneBeans = JsonUtils.fromJson(dataContent.optString("scenes"),
                                        new com.google.gson.reflect.TypeToken<List<ChatSceneBean>>() {
                                        });
                                sceneListLiveData.postValue(sceneBeans);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        @Override
                        protected void onFail(ErrorMsgBean errorMsgBean) {

                        }
                    });
                }
        return sceneListLiveData;
    }

    //获取对话刷新状态
    public MutableLiveData<Integer>  gameRoleFlushIntro(int role_id, int scene_id){
        // Uses a callback service instead of an observable, and one response can feed two LiveData
        // objects.
        ServiceManager.INSTANCE.get(HttpReceiveService.class).gameRoleFlushIntro(role_id, scene_id, new HttpReceiveCallback() {
            @Override
            public void onHttpReceiveCallback(int status, int requestId, String requestMessage, List<String> msgContentList, JSONArray requestActions) {
                try {
                    // The code is posted only when the message is non-empty.
                    if (!TextUtils.isEmpty(requestMessage)) {
                        JSONObject msg = new JSONObject(requestMessage);
                        int code = msg.optInt("code");
                        actionLiveData.postValue(code);
                    }
                    // Only the first content string is used; a null list throws inside the try and
                    // is swallowed by the catch.
                    if(msgContentList.size()>0){
                        RoleIntro introBean = new RoleIntro();
                        introBean.setStatus(status);
                        introBean.setMessage(msgContentList.get(0));
                        getFlushIntroLiveData.postValue(introBean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Only the action code LiveData is returned; the intro result comes through the getter
        // below.
        return actionLiveData;
    }
    public MutableLiveData<RoleIntro> getGetFlushIntroLiveData() {
        return getFlushIntroLiveData;
    }

}
