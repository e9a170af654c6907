/*
 * Requests scene data from the chat, mall and store HTTP clients and turns the answers into posts
 * on LiveData fields that the pages observe. Each request method subscribes a NullAbleObserver and
 * returns its LiveData at once. The value comes later from onSuccess or onFail through postValue,
 * which delivers it on the main thread. Some fields are shared: sceneList and sceneListCondition
 * both post to sceneListLiveData, and sceneList and searchList both post to totalLiveData. A page
 * that uses two of these methods sees whichever answer posted last. Answers are read with
 * org.json, whose opt getters yield 0, false or an empty string for missing keys.
 */
package com.cyvolio.lib_scene;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;
import com.cyvolio.common.Methods.ChatHttpMethods;
import com.cyvolio.common.Methods.MallHttpMethods;
import com.cyvolio.common.Methods.OuHeHttpMethods;
import com.cyvolio.common.bean.ChatSceneBean;
import com.cyvolio.common.net.NullAbleObserver;
import com.cyvolio.common.utils.JsonUtils;
import com.cyvolio.common.utils.ToastUtils;
import com.cyvolio.library.base.mvvm.BaseViewModel;
import com.cyvolio.library.net.exception.ErrorMsgBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * View model of the scene lists and scene editing pages. Each request method starts a call and
 * returns the same LiveData field on every call. A failed request or a parse error posts nothing
 * unless noted, so observers keep the last value.
 */
public class ChatSceneViewModel extends BaseViewModel {

    /**
     * Shared by both sceneDetail overloads, so whichever answer posts last is the value observers
     * keep.
     */
    MutableLiveData<ChatSceneBean> sceneDetailLiveData = new MutableLiveData<>();
    /**
     * Fed by sceneList and sceneListCondition; an observer of one also receives pages of the
     * other.
     */
    MutableLiveData<List<ChatSceneBean>> sceneListLiveData = new MutableLiveData<>();
    MutableLiveData<List<ChatSceneBean>> searchListLiveData = new MutableLiveData<>();
    MutableLiveData<List<ChatSceneBean>> groupListLiveData = new MutableLiveData<>();
    /**
     * Item count from sceneList and searchList, read through getTotal.
     */
    MutableLiveData<Integer> totalLiveData = new MutableLiveData<>();
    /**
     * Holds the list position of a removed story, or -1 when removal failed.
     */
    MutableLiveData<Integer> clearStoryLiveData = new MutableLiveData<>();
    MutableLiveData<Boolean> storyCreateLiveData = new MutableLiveData<>();
    MutableLiveData<Integer> sceneCreateLiveData = new MutableLiveData<>();
    /**
     * Holds the checked scene when free users may enter it, else null.
     */
    MutableLiveData<ChatSceneBean> checkFreeLiveData = new MutableLiveData<>();
    /**
     * Holds the isCheck flag of the store answer.
     */
    MutableLiveData<Boolean> soreLiveData = new MutableLiveData<>();
    MutableLiveData<List<ChatSceneBean.AdvertList>> adListLiveData = new MutableLiveData<>();

    /**
     * 场景详情
     */
    public MutableLiveData<ChatSceneBean> sceneDetail(int sceneId) {
        // Only subscribes here; the scene reaches sceneDetailLiveData later, so the returned field
        // may still hold an older scene.
        ChatHttpMethods.getInstance().sceneDetail(sceneId).subscribe(sceneDetailObserver());
        return sceneDetailLiveData;
    }

    /**
     * 场景详情，按customId
     */
    public MutableLiveData<ChatSceneBean> sceneDetail(String customId) {
        ChatHttpMethods.getInstance().sceneDetail(customId).subscribe(sceneDetailObserver());
        return sceneDetailLiveData;
    }

    /**
     * Posts the "info" scene; an empty "info" posts nothing.
     */
    private NullAbleObserver<Object> sceneDetailObserver() {
        return new NullAbleObserver<Object>() {
            @Override
            protected void onSuccess(Object t) {
                try {
                    // A null t throws inside the try and is caught, like malformed JSON, so
                    // nothing is posted.
                    String info = new JSONObject(t.toString()).optString("info");
                    if (!TextUtils.isEmpty(info)) {
                        sceneDetailLiveData.postValue(JsonUtils.fromJson(info, ChatSceneBean.class));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFail(ErrorMsgBean errorMsgBean) {

            }
        };
    }

    /**
     * 场景列表：官方场景，按筛选标签分页。The total is posted before the page. Posts an empty page
     * on failure, so the list's loading ends.
     */
    public MutableLiveData<List<ChatSceneBean>> sceneList(int page, int pageSize, String filterTag) {
        ChatHttpMethods.getInstance().sceneList(0, page, pageSize, filterTag).subscribe(new NullAbleObserver<Object>() {
            @Override
            protected void onSuccess(Object t) {
                try {
                    JSONObject jsonObject = new JSONObject(t.toString());
                    // optInt gives 0 when "total" is missing or not a number.
                    totalLiveData.postValue(jsonObject.optInt("total"));
                    // The anonymous TypeToken subclass keeps the element type ChatSceneBean, which
                    // a plain List.class would lose to erasure.
                    List<ChatSceneBean> list = JsonUtils.fromJson(jsonObject.optString("scenes"), new TypeToken<List<ChatSceneBean>>() {
                    });
                    // An answer without "scenes" is an empty page.
                    sceneListLiveData.postValue(list == null ? new ArrayList<>() : list);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFail(ErrorMsgBean errorMsgBean) {
                sceneListLiveData.postValue(new ArrayList<>());
            }
        });
        return sceneListLiveData;
    }

    /**
     * 场景搜索：no search endpoint exists, so this fetches one page of /scene/list (the caller
     * passes the total as the page size) and keeps the scenes whose title or group name contains
     * the text. An empty result shows a toast and posts nothing.
     */
    public MutableLiveData<List<ChatSceneBean>> searchList(int page, int pageSize, String filterTag, String search) {
        ChatHttpMethods.getInstance().sceneList(0, page, pageSize, filterTag).subscribe(new NullAbleObserver<Object>() {
            @Override
            protected void onSuccess(Object t) {
                try {
                    JSONObject jsonObject = new JSONObject(t.toString());
                    // The total posted here is the fetched list's count, not the number of
                    // matches.
                    totalLiveData.postValue(jsonObject.optInt("total"));
                    List<ChatSceneBean> list = JsonUtils.fromJson(jsonObject.optString("scenes"), new TypeToken<List<ChatSceneBean>>() {
                    });
                    if (list == null) {
                        list = new ArrayList<>();
                    }
                    List<ChatSceneBean> searchList = new ArrayList<>();
                    // Matching is case-sensitive: search "Cafe" keeps title "Night Cafe" but not
                    // "night cafe". An empty search keeps every bean whose title or group name is
                    // non-null, and a bean with both null is always dropped.
                    for (ChatSceneBean bean : list) {
                        if ((bean.getTitle() != null && bean.getTitle().contains(search))
                                || (bean.getGroup_name() != null && bean.getGroup_name().contains(search))) {
                            searchList.add(bean);
                        }
                    }
                    // Returning here leaves searchListLiveData with its previous results, so an
                    // observer sees no change.
                    if (searchList.size() < 1) {
                        ToastUtils.showShort("查询为空");
                        return;
                    }
                    searchListLiveData.postValue(searchList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFail(ErrorMsgBean errorMsgBean) {

            }
        });
        return searchListLiveData;
    }

    /**
     * 角色参与的场景列表。Posts an empty page on failure, so the list's loading ends.
     */
    public MutableLiveData<List<ChatSceneBean>> sceneListCondition(int roleId, int page, int pageSize) {
        ChatHttpMethods.getInstance().sceneListCondition(-1, roleId, page, pageSize).subscribe(new NullAbleObserver<Object>() {
            @Override
            protected void onSuccess(Object t) {
                try {
                    JSONObject jsonObject = new JSONObject(t.toString());
                    List<ChatSceneBean> list = JsonUtils.fromJson(jsonObject.optString("scenes"), new TypeToken<List<ChatSceneBean>>() {
                    });
                    // The parsed list is posted as fromJson returns it, without the empty-list
                    // substitution that sceneList makes.
                    sceneListLiveData.postValue(list);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFail(ErrorMsgBean errorMsgBean) {
                sceneListLiveData.postValue(new ArrayList<>());
            }
        });
        return sceneListLiveData;
    }

    /**
     * 场景分组列表
     */
    public MutableLiveData<List<ChatSceneBean>> sceneGroupList(String group) {
        ChatHttpMethods.getInstance().sceneGroupList(group).subscribe(new NullAbleObserver<Object>() {
            @Override
            protected void onSuccess(Object t) {
                try {
                    JSONObject jsonObject = new JSONObject(t.toString());
                    List<ChatSceneBean> list = JsonUtils.fromJson(jsonObject.optString("scenes"), new TypeToken<List<ChatSceneBean>>() {
                    });
                    groupListLiveData.postValue(list);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFail(ErrorMsgBean errorMsgBean) {

            }
        });
        return groupListLiveData;
    }

    /**
     * Lets a page observe the total without starting a request; it holds nothing until sceneList
     * or searchList succeeds.
     */
    public MutableLiveData<Integer> getTotal() {
        return totalLiveData;
    }

    /**
     * 删除故事：posts position once the server has removed the story, -1 on failure.
     */
    public MutableLiveData<Integer> clearSceneStory(int sceneId, int storyId, int position) {
        ChatHttpMethods.getInstance().clearSceneStory(sceneId, storyId).subscribe(new NullAbleObserver<Object>() {
            @Override
            protected void onSuccess(Object t) {
                // position is the caller's own value sent back, so the caller can drop that row
                // without fetching the list again.
                clearStoryLiveData.postValue(position);
            }

            @Override
            protected void onFail(ErrorMsgBean errorMsgBean) {
                ToastUtils.showShort(errorMsgBean.getMsg());
                // -1 can never be a list position, so observers tell failure from success by
                // comparing against it.
                clearStoryLiveData.postValue(-1);
            }
        });
        return clearStoryLiveData;
    }

    /**
     * 创建或更新故事线 (storyId > 0 updates). Posts true once saved.
     */
    public MutableLiveData<Boolean> sceneStoryCreate(int sceneId, int storyId, int storyIndex, String desc, String title,
                                                     JsonArray content, JsonArray role, JsonArray roles) {
        // All arguments are forwarded untouched; only true is ever posted, so a failed save shows
        // a toast and leaves the field as it was.
        ChatHttpMethods.getInstance().sceneStoryCreate(sceneId, storyId, storyIndex, desc, title, content, role, roles)
                .subscribe(new NullAbleObserver<Object>() {
                    @Override
                    protected void onSuccess(Object t) {
                        storyCreateLiveData.postValue(true);
                    }

                    @Override
                    protected void onFail(ErrorMsgBean errorMsgBean) {
                        ToastUtils.showShort(errorMsgBean.getMsg());
                    }
                });
        return storyCreateLiveData;
    }

    /**
     * 创建或更新场景 (sceneId > 0 updates). Posts the scene's id once saved: the "id" of the
     * answer, else the given sceneId.
     */
    public MutableLiveData<Integer> sceneCreate(int sceneId, String title, int isPublic) {
        ChatHttpMethods.getInstance().sceneCreate(sceneId, title, isPublic).subscribe(new NullAbleObserver<Object>() {
            @Override
            protected void onSuccess(Object t) {
                try {
                    // Example: saving scene 12 with an answer that lacks "id" posts 12; creating
                    // with sceneId 0 and the answer {"id":57} posts 57.
                    sceneCreateLiveData.postValue(new JSONObject(t.toString()).optInt("id", sceneId));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFail(ErrorMsgBean errorMsgBean) {
                ToastUtils.showShort(errorMsgBean.getMsg());
            }
        });
        return sceneCreateLiveData;
    }

    /**
     * 免费用户能否进入场景：posts the scene when the answer's "free" is true, else null (the
     * caller then reloads its list).
     */
    public MutableLiveData<ChatSceneBean> checkSceneByFree(ChatSceneBean bean) {
        // bean is captured, so the caller's own object, not one parsed from the answer, is posted
        // when entry is free.
        ChatHttpMethods.getInstance().checkSceneByFree(bean.getId()).subscribe(new NullAbleObserver<Object>() {
            @Override
            protected void onSuccess(Object t) {
                try {
                    // optBoolean treats a missing "free" as false, which shows the toast and posts
                    // null.
                    boolean free = new JSONObject(t.toString()).optBoolean("free");
                    if (!free) {
                        ToastUtils.showShort("请提升会员等级");
                    }
                    // Posting null, rather than nothing, makes the observer run on a refusal as
                    // well.
                    checkFreeLiveData.postValue(free ? bean : null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFail(ErrorMsgBean errorMsgBean) {
                ToastUtils.showShort(errorMsgBean.getMsg());
                // Posts the same null as a refused scene, so the observer handles a failed request
                // and a refusal alike.
                checkFreeLiveData.postValue(null);
            }
        });
        return checkFreeLiveData;
    }

    /**
     * Whether the scene list shows its ad row: the "isCheck" flag of /v1/get_store.
     */
    public MutableLiveData<Boolean> getStore() {
        OuHeHttpMethods.getInstance().getStore().subscribe(new NullAbleObserver<Object>() {
            @Override
            protected void onSuccess(Object t) {
                try {
                    // A missing "isCheck" posts false.
                    soreLiveData.postValue(new JSONObject(t.toString()).optBoolean("isCheck"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFail(ErrorMsgBean errorMsgBean) {

            }
        });
        return soreLiveData;
    }

    /**
     * Ads of the scene tab, from "advertList". Posts an empty list on failure, so the caller still
     * loads its first page.
     */
    public MutableLiveData<List<ChatSceneBean.AdvertList>> getAdvertList() {
        // Asks for the ads placed under "scene".
        MallHttpMethods.getInstance().getAdvertList("scene").subscribe(new NullAbleObserver<Object>() {
            @Override
            protected void onSuccess(Object t) {
                try {
                    String adList = new JSONObject(t.toString()).optString("advertList");
                    // Example: an answer without "advertList" gives an empty string here, and an
                    // empty list is posted without calling fromJson.
                    List<ChatSceneBean.AdvertList> advertLists = TextUtils.isEmpty(adList) ? new ArrayList<>()
                            : JsonUtils.fromJson(adList, new TypeToken<List<ChatSceneBean.AdvertList>>() {
                    });
                    adListLiveData.postValue(advertLists);
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse error also posts an empty list, matching onFail.
                    adListLiveData.postValue(new ArrayList<>());
                }
            }

            @Override
            protected void onFail(ErrorMsgBean errorMsgBean) {
                adListLiveData.postValue(new ArrayList<>());
            }
        });
        return adListLiveData;
    }
}
