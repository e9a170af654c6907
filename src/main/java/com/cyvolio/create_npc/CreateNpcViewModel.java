/*
 * Fetches NPC and UGC creation data from server endpoints and publishes each result through its
 * own LiveData. Each public method starts a request and returns its LiveData at once; the value
 * arrives later via postValue, so callers must observe rather than read it. List endpoints read
 * one named JSON field and convert it with JsonUtils, while config endpoints walk the keys of a
 * "configs" object. Parse errors are printed and dropped, and most failures post nothing, so an
 * observer may never fire.
 */
package com.cyvolio.create_npc;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.reflect.TypeToken;
import com.cyvolio.common.Methods.NpcHttpMethods;
import com.cyvolio.common.Methods.UserHttpMethods;
import com.cyvolio.common.bean.TagsBean;
import com.cyvolio.common.net.NullAbleObserver;
import com.cyvolio.common.utils.JsonUtils;
import com.cyvolio.create_npc.bean.FaceBean;
import com.cyvolio.create_npc.bean.InterestsBean;
import com.cyvolio.create_npc.bean.PhotoBean;
import com.cyvolio.create_npc.bean.RoleBean;
import com.cyvolio.library.base.mvvm.BaseViewModel;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;
import com.cyvolio.library.net.exception.ErrorMsgBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import timber.log.Timber;

/**
 * NPC创建相关
 */
public class CreateNpcViewModel extends BaseViewModel {

    /**
     * Each LiveData is created once and returned by every call to its method, so repeated requests
     * feed the same observers, and a late observer still receives the last posted value.
     */
    MutableLiveData<List<InterestsBean>> getInterestsLiveData = new MutableLiveData<>();
    MutableLiveData<List<RoleBean>> getRoleLiveData = new MutableLiveData<>();
    MutableLiveData<List<FaceBean>> getFaceLiveData = new MutableLiveData<>();
    MutableLiveData<Integer> createNpcLiveData = new MutableLiveData<>();
    MutableLiveData<List<PhotoBean>> photoLiveData = new MutableLiveData<>();
    MutableLiveData<List<TagsBean>> getTagsLiveData = new MutableLiveData<>();
    MutableLiveData<Integer> updateUserInfoLiveData = new MutableLiveData<>();
    MutableLiveData<List<String>> ugcTagTitlesLiveData = new MutableLiveData<>();

    //创建npc 模块
    //创建npc步骤1数据
    public MutableLiveData<List<InterestsBean>> getUserInterests() {
        // Reads the "interests" field of the response. For {"interests":[...]} the list is posted.
        // If the field is missing or empty, optString gives "" and nothing is posted.
        UserHttpMethods.getInstance().getUserInterests().subscribe(new NullAbleObserver<Object>() {
            @Override
            protected void onSuccess(Object result) {
                try {
                    JSONObject jsonObject = new JSONObject(result.toString());
                    String list = jsonObject.optString("interests");
                    if (!TextUtils.isEmpty(list)) {
                        List<InterestsBean> result_list = JsonUtils.fromJson(list, new TypeToken<List<InterestsBean>>() {
                        });
                        getInterestsLiveData.postValue(result_list);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A failed request posts nothing, so observers keep any earlier value.
            @Override
            protected void onFail(ErrorMsgBean bean) {

            }
        });
        return getInterestsLiveData;
    }

    //创建npc步骤2数据 -选择角色类型
    public MutableLiveData<List<RoleBean>> getRoleList() {
        NpcHttpMethods.getInstance().getRoleList().subscribe(new NullAbleObserver<Object>() {
            @Override
            protected void onSuccess(Object result) {
                try {
                    JSONObject jsonObject = new JSONObject(result.toString());
                    // Same pattern as getUserInterests, reading the "roles" field.
                    String list = jsonObject.optString("roles");
                    if (!TextUtils.isEmpty(list)) {
                        List<RoleBean> result_list = JsonUtils.fromJson(list, new TypeToken<List<RoleBean>>() {
                        });
                        getRoleLiveData.postValue(result_list);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFail(ErrorMsgBean bean) {

            }
        });
        return getRoleLiveData;
    }

    //创建npc步骤3数据 -选择专属脸
    public MutableLiveData<List<FaceBean>> getFaceList() {
        NpcHttpMethods.getInstance().getFaceList().subscribe(new NullAbleObserver<Object>() {
            @Override
            protected void onSuccess(Object result) {
                try {
                    JSONObject jsonObject = new JSONObject(result.toString());
                    // Same pattern, reading the "faceTemplates" field.
                    String list = jsonObject.optString("faceTemplates");
                    if (!TextUtils.isEmpty(list)) {
                        List<FaceBean> result_list = JsonUtils.fromJson(list, new TypeToken<List<FaceBean>>() {
                        });
                        getFaceLiveData.postValue(result_list);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFail(ErrorMsgBean bean) {

            }
        });
        return getFaceLiveData;
    }

    //创建npc
    public MutableLiveData<Integer> npcCreate(int roleId, int faceId, String joinCode) {
        // A negative role or face id, or an empty or null join code, returns the LiveData without
        // sending anything. Zero ids are allowed: (0, 3, "abc") is sent, while (-1, 3, "abc") is
        // not.
        if (roleId < 0 || faceId < 0 || TextUtils.isEmpty(joinCode)) {
            return createNpcLiveData;
        }
        NpcHttpMethods.getInstance().npcCreate(roleId, faceId, joinCode).subscribe(new NullAbleObserver<Object>() {
            @Override
            protected void onSuccess(Object result) {

                try {
                    Timber.e("onSuccess:" + result);
                    JSONObject jsonObject = new JSONObject(result.toString());
                    // Without an "info" object in the response, nothing is posted.
                    JSONObject object = jsonObject.optJSONObject("info");
                    if (object != null) {
                        // optInt yields 0 when "id" is missing or not numeric, so an observer can
                        // receive 0 instead of a real id.
                        createNpcLiveData.postValue(object.optInt("id"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFail(ErrorMsgBean bean) {
                Timber.e("onFail:" + bean.getMsg());
            }
        });
        return createNpcLiveData;
    }

    public MutableLiveData<Integer> updateLogin(long userId, String openId, String nickname, int sex) {
        // Unlike the list requests, this one always posts: the server's code on success, or -1 on
        // failure.
        UserHttpMethods.getInstance().updateLogin(userId, openId, nickname, sex, "").subscribe(new NullAbleObserver<Object>() {
            @Override
            protected void onSuccess(Object result) {
                try {
                    JSONObject jsonObject = new JSONObject(result.toString());
                    // A response without "code" also becomes -1, the same value onFail posts, so
                    // observers cannot tell the two cases apart.
                    int code = jsonObject.optInt("code", -1);
                    // Only sex is cached locally; the nickname is sent but not stored here.
                    if (code == 0) {
                        //保存全局用户基本信息
                        Config.setValue(BaseConfigKey.USER_SEX, sex);
                    }
                    updateUserInfoLiveData.postValue(code);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFail(ErrorMsgBean bean) {
                updateUserInfoLiveData.postValue(-1);
            }
        });
        return updateUserInfoLiveData;
    }


    public MutableLiveData<List<PhotoBean>> imagePhotos(int roleId) {
        NpcHttpMethods.getInstance().imagePhotos(roleId).subscribe(new NullAbleObserver<Object>() {
            @Override
            protected void onSuccess(Object result) {
                try {
                    JSONObject jsonObject = new JSONObject(result.toString());
                    // Fetches the "images" list for the given roleId, with the same
                    // missing-or-empty rule as the other lists.
                    String list = jsonObject.optString("images");
                    if (!TextUtils.isEmpty(list)) {
                        List<PhotoBean> result_list = JsonUtils.fromJson(list, new TypeToken<List<PhotoBean>>() {
                        });
                        photoLiveData.postValue(result_list);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFail(ErrorMsgBean bean) {

            }
        });
        return photoLiveData;
    }


    public MutableLiveData<List<TagsBean>> getGameRoleConfig() {
        NpcHttpMethods.getInstance().getGameRoleConfig().subscribe(new NullAbleObserver<Object>() {
            @Override
            protected void onSuccess(Object result) {
                try {
                    JSONObject jsonObject = new JSONObject(result.toString());
                    // Each key of "configs" becomes one TagsBean. For example,
                    // {"configs":{"hair":{"showName":"Hair","options":[...]}}} yields roleKey
                    // "hair", showName "Hair" and options parsed from the child's "options".
                    JSONObject object = jsonObject.optJSONObject("configs");
                    if (object != null) {
                        List<TagsBean> result_list = new ArrayList<>();
                        Iterator<String> iterator = object.keys();
                        while (iterator.hasNext()) {
                            String key = iterator.next();  //获得key
                            // getJSONObject throws if a value is not an object. The catch below
                            // then drops the whole list, and nothing is posted.
                            JSONObject jsonChild = object.getJSONObject(key);
                            // When "options" holds a JSON array, optString returns its text, which
                            // JsonUtils then parses into TagsValueBean items.
                            String options = jsonChild.optString("options");
                            String showName = jsonChild.optString("showName");
                            List<TagsBean.TagsValueBean> tagsValueBeanList = JsonUtils.fromJson(options, new TypeToken<List<TagsBean.TagsValueBean>>() {
                            });
                            TagsBean tagsBeanResult = new TagsBean();
                            tagsBeanResult.setShowName(showName);
                            tagsBeanResult.setRoleKey(key);
                            tagsBeanResult.setOptions(tagsValueBeanList);
                            result_list.add(tagsBeanResult);
                        }
                        getTagsLiveData.postValue(result_list);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFail(ErrorMsgBean bean) {

            }
        });
        return getTagsLiveData;
    }


    public MutableLiveData<List<TagsBean>> createGameCRole(HashMap<String, Object> map) {
        // The caller's map is passed unchanged as the request body. The success handler only
        // parses the response and posts no value.
        NpcHttpMethods.getInstance().createGameCRole(map).subscribe(new NullAbleObserver<Object>() {
            @Override
            protected void onSuccess(Object result) {
                try {
                    JSONObject jsonObject = new JSONObject(result.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFail(ErrorMsgBean bean) {

            }
        });
        return getTagsLiveData;
    }

    /**
     * The names (showName) of the UGC tag types of GET /ugc/config, in the server's order.
     */
    public MutableLiveData<List<String>> getUgcTagTitles() {
        NpcHttpMethods.getInstance().getUgcConfig().subscribe(new NullAbleObserver<Object>() {
            @Override
            protected void onSuccess(Object result) {
                try {
                    // Only the "configs" object is read. If it is absent, nothing is posted.
                    JSONObject object = new JSONObject(result.toString()).optJSONObject("configs");
                    if (object != null) {
                        List<String> titles = new ArrayList<>();
                        Iterator<String> iterator = object.keys();
                        while (iterator.hasNext()) {
                            // Collects just each child's showName; a child without one adds "" to
                            // the list. A key whose value is not an object throws and drops every
                            // title.
                            titles.add(object.getJSONObject(iterator.next()).optString("showName"));
                        }
                        ugcTagTitlesLiveData.postValue(titles);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFail(ErrorMsgBean bean) {

            }
        });
        return ugcTagTitlesLiveData;
    }

}
