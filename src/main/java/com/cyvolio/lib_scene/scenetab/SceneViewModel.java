/*
 * Requests filter configs, banners, a map list and story scenes from the network. Each method
 * parses one JSON field of its response into beans and posts the result to its own LiveData field.
 * Each getter starts the request and immediately returns the same LiveData instance, so callers
 * observe it and get the result later; repeated calls post into that same instance. Request
 * failures and parse exceptions are swallowed, so observers just receive nothing new. Two of the
 * methods also cache JSON text in Config.
 */
package com.cyvolio.lib_scene.scenetab;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.reflect.TypeToken;
import com.cyvolio.common.Methods.ChatHttpMethods;
import com.cyvolio.common.Methods.OuHeHttpMethods;
import com.cyvolio.common.Methods.UserHttpMethods;
import com.cyvolio.common.bean.ImageBean;
import com.cyvolio.common.bean.MapInfoBean;
import com.cyvolio.common.bean.SceneFilterConfigBean;
import com.cyvolio.common.net.NullAbleObserver;
import com.cyvolio.common.utils.JsonUtils;
import com.cyvolio.lib_scene.bean.ActionSceneBean;
import com.cyvolio.library.base.mvvm.BaseViewModel;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;
import com.cyvolio.library.net.exception.ErrorMsgBean;

import java.util.List;

import org.json.JSONObject;

public class SceneViewModel extends BaseViewModel {

    MutableLiveData<List<SceneFilterConfigBean>> filterConfigLiveData = new MutableLiveData<>();
    MutableLiveData<List<ImageBean>> bannerLiveData = new MutableLiveData<>();
    MutableLiveData<List<MapInfoBean>> mapInfoLiveData = new MutableLiveData<>();
    MutableLiveData<List<ActionSceneBean>> actionSceneLiveData = new MutableLiveData<>();

    /**
     * isNeedPostData only controls whether observers are notified; the Config cache is written
     * either way.
     */
    public MutableLiveData<List<SceneFilterConfigBean>> getFilterConfig(boolean isNeedPostData) {

        UserHttpMethods.getInstance().getFilterConfig().subscribe(new NullAbleObserver<Object>() {
            @Override
            protected void onSuccess(Object response) {
                try {
                    JSONObject data = new JSONObject(response.toString());
                    String filterJson = data.optString("filter");
                    // optString returns an empty string when "filter" is missing, so in that case
                    // nothing is cached or posted.
                    if (!TextUtils.isEmpty(filterJson)) {
                        List<SceneFilterConfigBean> filterConfigs = JsonUtils.fromJson(filterJson, new TypeToken<List<SceneFilterConfigBean>>() {});
                        SceneFilterConfigBean scene = new SceneFilterConfigBean();
                        scene.setKey("");
                        scene.setName("全部");
                        // Whether an existing entry counts as a match depends on how
                        // SceneFilterConfigBean defines equality. When there is no match, the
                        // empty-key "全部" entry goes in at index 0, so it always comes first.
                        if (!filterConfigs.contains(scene))
                            filterConfigs.add(0, scene);
                        // The list is saved after the prepend, so the cached copy includes the
                        // "全部" entry.
                        Config.setValue(BaseConfigKey.SCENE_FILTER_CONFIG, JsonUtils.toJson(filterConfigs));
                        if (isNeedPostData)
                            filterConfigLiveData.postValue(filterConfigs);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFail(ErrorMsgBean errorMsg) {
            }

        });

        return filterConfigLiveData;
    }

    public MutableLiveData<List<ImageBean>> getBannerList() {
        // The true argument is passed as is; the OpHttpMethods banner call in TipsViewModel passes
        // false.
        OuHeHttpMethods.getInstance().getBannerList(true).subscribe(new NullAbleObserver<Object>() {
            @Override
            protected void onSuccess(Object response) {
                try {
                    JSONObject data = new JSONObject(response.toString());
                    String bannerJson = data.optString("list");
                    // A missing or empty "list" field posts nothing, so observers keep whatever
                    // value they had before.
                    if (!TextUtils.isEmpty(bannerJson)) {
                        List<ImageBean> bannerlist = JsonUtils.fromJson(bannerJson, new TypeToken<List<ImageBean>>() {});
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

    public MutableLiveData<List<MapInfoBean>> chatMapList() {
        ChatHttpMethods.getInstance().chatMapList().subscribe(new NullAbleObserver<Object>() {
            @Override
            protected void onSuccess(Object response) {
                try {
                    JSONObject data = new JSONObject(response.toString());
                    // The map entries are read from the "list" field, the same field name the
                    // banner response uses.
                    String json = data.optString("list");
                    if (!TextUtils.isEmpty(json)) {
                        List<MapInfoBean> mapList = JsonUtils.fromJson(json, new TypeToken<List<MapInfoBean>>() {});
                        mapInfoLiveData.postValue(mapList);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFail(ErrorMsgBean errorMsg) {
            }

        });
        return mapInfoLiveData;
    }

    public MutableLiveData<List<ActionSceneBean>> getActionStoryScene() {

        OuHeHttpMethods.getInstance().getStoryScene().subscribe(new NullAbleObserver<Object>() {
            @Override
            protected void onSuccess(Object response) {
                try {
                    JSONObject data = new JSONObject(response.toString());
                    // This method has no empty check. The raw "weilai" text is cached before it is
                    // parsed, so a parse failure afterwards does not undo the cache. TipsActivity
                    // reads this cached text to choose a scene route.
                    String sceneJson = data.optString("weilai");
                    Config.setValue(BaseConfigKey.CHAT_STORY_SCENE, sceneJson);

                    List<ActionSceneBean> sceneList = JsonUtils.fromJson(sceneJson, new TypeToken<List<ActionSceneBean>>() {});

                    // The list is posted even when the parsed result is empty.
                    actionSceneLiveData.postValue(sceneList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFail(ErrorMsgBean errorMsg) {
            }

        });

        return actionSceneLiveData;
    }
}
