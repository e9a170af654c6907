/*
 * Fetches shop-scene data over the network and publishes it through LiveData fields that the
 * screen observes. Each public fetch method starts an asynchronous request, parses the JSON
 * response in its success callback and posts the converted beans to its own LiveData. It returns
 * that LiveData at once, so the caller can observe it before the data arrives. Every call returns
 * the same field instance, so repeated requests feed one stream and observers see the latest
 * posted value. Parse errors are printed and post nothing, and most failure callbacks post nothing
 * either, so observers keep their previous value.
 */
package com.cyvolio.lib_shop.sceneshop;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.reflect.TypeToken;
import com.cyvolio.common.Methods.ChatHttpMethods;
import com.cyvolio.common.Methods.MallHttpMethods;
import com.cyvolio.common.Methods.UserHttpMethods;
import com.cyvolio.common.bean.ChatSceneBean;
import com.cyvolio.common.bean.SceneFilterConfigBean;
import com.cyvolio.common.net.NullAbleObserver;
import com.cyvolio.common.utils.JsonUtils;
import com.cyvolio.lib_shop.bean.ScenePurchasePlaceholdersBean;
import com.cyvolio.library.base.mvvm.BaseViewModel;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;
import com.cyvolio.library.net.exception.ErrorMsgBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ShopSceneViewModel extends BaseViewModel {

    /**
     * Filter options with a leading all-items entry; they are posted only when getFilterConfig is
     * asked to post.
     */
    MutableLiveData<List<SceneFilterConfigBean>> filterConfigLiveData = new MutableLiveData<>();
    MutableLiveData<List<ShopSceneDialogBean>> groupListLiveData = new MutableLiveData<>();
    MutableLiveData<List<ShopSceneBean>> sceneListLiveData = new MutableLiveData<>();
    MutableLiveData<ScenePurchasePlaceholdersBean> placeholdersSceneListLiveData = new MutableLiveData<>();
    MutableLiveData<String> sceneDescLiveData = new MutableLiveData<>();
    MutableLiveData<String> LiveData = new MutableLiveData<>();
    /**
     * Total count from the latest scenePurchaseList response, exposed separately through getTotal.
     */
    MutableLiveData<Integer> totalLiveData = new MutableLiveData<>();
    MutableLiveData<List<ShopSceneBean.AdvertList>> adListLiveData = new MutableLiveData<>();


    /**
     * Fetches the filter list and makes sure it holds an entry with an empty key named 全部. It
     * stores the list as JSON in Config under SCENE_FILTER_CONFIG and posts it only when
     * isNeedPostData is true. Passing false just refreshes the stored copy, so the returned
     * LiveData then gets no new value.
     */
    public MutableLiveData<List<SceneFilterConfigBean>> getFilterConfig(boolean isNeedPostData) {
        UserHttpMethods.getInstance().getFilterConfig().subscribe(new NullAbleObserver<Object>() {

            @Override
            protected void onSuccess(Object bean) {
                try {
                    JSONObject jsonObject = new JSONObject(bean.toString());
                    String filterConfigList = jsonObject.optString("filter");
                    // A missing or empty "filter" field skips both the cache write and the post,
                    // so the stored config stays as it was.
                    if (!TextUtils.isEmpty(filterConfigList)) {
                        List<SceneFilterConfigBean> sceneFilterConfigBeans = JsonUtils.fromJson(filterConfigList, new TypeToken<List<SceneFilterConfigBean>>() {
                        });
                        SceneFilterConfigBean sceneFilterConfigBean = new SceneFilterConfigBean();
                        sceneFilterConfigBean.setKey("");
                        sceneFilterConfigBean.setName("全部");
                        // Whether a server-sent all entry counts as present depends on
                        // SceneFilterConfigBean's equals. When none is found, the new entry goes
                        // to index 0 so it shows first.
                        if (!sceneFilterConfigBeans.contains(sceneFilterConfigBean))
                            sceneFilterConfigBeans.add(0, sceneFilterConfigBean);
                        Config.setValue(BaseConfigKey.SCENE_FILTER_CONFIG, JsonUtils.toJson(sceneFilterConfigBeans));
                        if (isNeedPostData) {
                            filterConfigLiveData.postValue(sceneFilterConfigBeans);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFail(ErrorMsgBean e) {

            }
        });
        return filterConfigLiveData;
    }

    /**
     * Loads one page of purchasable scenes for the given page number, page size and classify
     * value. It posts the total first and then the page's list.
     */
    public MutableLiveData<List<ShopSceneBean>> scenePurchaseList(int pageNo, int pageSize, String classify) {
        ChatHttpMethods.getInstance().scenePurchaseList(pageNo, pageSize, classify).subscribe(new NullAbleObserver<Object>() {

            @Override
            protected void onSuccess(Object bean) {
                try {
                    JSONObject jsonObject = new JSONObject(bean.toString());
                    // optInt yields 0 when "total" is absent. The total is posted before the list
                    // is parsed, so a later parse error still leaves the new total in place.
                    int total = jsonObject.optInt("total");
                    totalLiveData.postValue(total);
                    String sceneList = jsonObject.optString("scenes");
                    List<ShopSceneBean> shopSceneBeans = JsonUtils.fromJson(sceneList, new TypeToken<List<ShopSceneBean>>() {
                    });
                    sceneListLiveData.postValue(shopSceneBeans);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }

            @Override
            protected void onFail(ErrorMsgBean e) {
                // Unlike the other fetches, a failed request here posts an empty list, so
                // observers still receive a value; totalLiveData keeps its previous value.
                sceneListLiveData.postValue(new ArrayList<>());
            }
        });
        return sceneListLiveData;
    }


    /**
     * Fetches placeholder scenes and wraps them together with the hidePurchases flag in one bean,
     * so observers get both from a single post.
     */
    public MutableLiveData<ScenePurchasePlaceholdersBean> scenePurchasePlaceholders() {
        ChatHttpMethods.getInstance().scenePurchasePlaceholders().subscribe(new NullAbleObserver<Object>() {

            @Override
            protected void onSuccess(Object bean) {
                try {
                    JSONObject jsonObject = new JSONObject(bean.toString());
                    String sceneList = jsonObject.optString("scenes");
                    // An absent hidePurchases field reads as false.
                    boolean hidePurchases = jsonObject.optBoolean("hidePurchases", false);
                    List<ShopSceneBean> shopSceneBeans = JsonUtils.fromJson(sceneList, new TypeToken<List<ShopSceneBean>>() {
                    });
                    ScenePurchasePlaceholdersBean scenePurchasePlaceholdersBean = new ScenePurchasePlaceholdersBean();
                    scenePurchasePlaceholdersBean.setHidePurchases(hidePurchases);
                    scenePurchasePlaceholdersBean.setShopSceneBeans(shopSceneBeans);
                    placeholdersSceneListLiveData.postValue(scenePurchasePlaceholdersBean);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }

            @Override
            protected void onFail(ErrorMsgBean e) {

            }
        });
        return placeholdersSceneListLiveData;
    }

    /**
     * Returns the stream fed by scenePurchaseList without starting a request.
     */
    public MutableLiveData<Integer> getTotal() {
        return totalLiveData;
    }

    public MutableLiveData<String> sceneDesc(int sceneId, String customId) {
        ChatHttpMethods.getInstance().sceneDesc(sceneId, customId).subscribe(new NullAbleObserver<Object>() {

            @Override
            protected void onSuccess(Object bean) {
                try {
                    new JSONObject(bean.toString());
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }

            @Override
            protected void onFail(ErrorMsgBean e) {

            }
        });
        return sceneDescLiveData;
    }

    /**
     * Fetches scenes for a classify value and converts each ChatSceneBean, in server order, into a
     * ShopSceneDialogBean that carries only the id, customId, title and image.
     */
    public MutableLiveData<List<ShopSceneDialogBean>> sceneGroupList(String classify) {
        ChatHttpMethods.getInstance().sceneGroupList(classify).subscribe(new NullAbleObserver<Object>() {

            @Override
            protected void onSuccess(Object bean) {
                try {
                    JSONObject jsonObject = new JSONObject(bean.toString());
                    String sceneList = jsonObject.optString("scenes");

                    List<ChatSceneBean> chatSceneBeans = JsonUtils.fromJson(sceneList, new TypeToken<List<ChatSceneBean>>() {
                    });

                    List<ShopSceneDialogBean> shopSceneDialogBeans = new ArrayList<>();
                    for (ChatSceneBean chatSceneBean : chatSceneBeans) {
                        ShopSceneDialogBean shopSceneDialogBean = new ShopSceneDialogBean();
                        shopSceneDialogBean.setId(chatSceneBean.getId());
                        shopSceneDialogBean.setCustomId(chatSceneBean.getCustomId());
                        shopSceneDialogBean.setTitle(chatSceneBean.getTitle());
                        shopSceneDialogBean.setImg(chatSceneBean.getImg());
                        shopSceneDialogBeans.add(shopSceneDialogBean);
                    }
                    groupListLiveData.postValue(shopSceneDialogBeans);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }

            @Override
            protected void onFail(ErrorMsgBean e) {

            }
        });
        return groupListLiveData;
    }


    public MutableLiveData<List<ShopSceneBean.AdvertList>> getAdvertList() {
        // Requests adverts for the fixed placement key "scene_shop" and posts the parsed
        // "advertList" array.
        MallHttpMethods.getInstance().getAdvertList("scene_shop").subscribe(new NullAbleObserver<Object>() {

            @Override
            protected void onSuccess(Object bean) {
                try {
                    JSONObject jsonObject = new JSONObject(bean.toString());
                    String adList = jsonObject.optString("advertList");
                    List<ShopSceneBean.AdvertList> advertLists = JsonUtils.fromJson(adList, new TypeToken<List<ShopSceneBean.AdvertList>>() {
                    });

                    adListLiveData.postValue(advertLists);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }

            @Override
            protected void onFail(ErrorMsgBean e) {

            }
        });
        return adListLiveData;
    }

}
