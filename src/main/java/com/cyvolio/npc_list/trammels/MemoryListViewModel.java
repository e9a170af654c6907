/*
 * Loads memory data through ChatHttpMethods and hands the results to the UI through the LiveData
 * fields below. Each request method subscribes a NullAbleObserver to its call and returns the
 * matching shared LiveData at once, before any response arrives. onSuccess parses the response
 * text as JSON and posts values with postValue, so the callback may run off the main thread. The
 * same LiveData instances are reused on every call, so an observer of a field receives the result
 * of each later call as well; the list page reads the explore total separately through getTotal.
 */
package com.cyvolio.npc_list.trammels;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.reflect.TypeToken;
import com.cyvolio.common.Methods.ChatHttpMethods;
import com.cyvolio.common.bean.MemoryBean;
import com.cyvolio.common.net.NullAbleObserver;
import com.cyvolio.common.utils.JsonUtils;
import com.cyvolio.library.base.mvvm.BaseViewModel;
import com.cyvolio.library.net.exception.ErrorMsgBean;

import java.util.List;

import org.json.JSONObject;

import timber.log.Timber;

public class MemoryListViewModel extends BaseViewModel {


    /**
     * Total count from the latest explore response; posted just before the page list, and read
     * through getTotal to decide when paging stops.
     */
    MutableLiveData<Integer> totalLiveData = new MutableLiveData<>();


    /**
     * The "code" field of the latest like response, or -1 when that field is missing.
     */
    MutableLiveData<Integer> likeLiveData = new MutableLiveData<>();

    /**
     * Memory parsed from the latest detail response.
     */
    MutableLiveData<MemoryBean> recordLiveData = new MutableLiveData<>();

    /**
     * Page of memories from the latest explore call; receives null when the request fails.
     */
    MutableLiveData<List<MemoryBean>> reChatLiveData = new MutableLiveData<>();


    /**
     * Requests one page and returns reChatLiveData straight away; the list arrives later. All four
     * arguments go to the request unchanged.
     */
    public MutableLiveData<List<MemoryBean>> chatExploreMemory(int pageIndex, int pageSize, int sort, long userId) {
        ChatHttpMethods.getInstance().chatExploreMemory(pageIndex, pageSize, sort, userId).subscribe(new NullAbleObserver<Object>() {

            @Override
            protected void onSuccess(Object response) {
                try {
                    JSONObject data = new JSONObject(response.toString());
                    // optInt yields 0 when "total" is absent, so a response without it reads as an
                    // empty total.
                    int total = data.optInt("total");
                    totalLiveData.postValue(total);
                    // "memory" holds a JSON array string, parsed into MemoryBean objects through a
                    // TypeToken so the generic list type survives erasure.
                    List<MemoryBean> list = JsonUtils.fromJson(data.optString("memory"), new TypeToken<List<MemoryBean>>() {
                    });
                    reChatLiveData.postValue(list);
                } catch (Exception e) {
                    // A parse failure is only printed; nothing is posted, so observers get no
                    // value for this call.
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFail(ErrorMsgBean errorMsgBean) {
                // Posting null lets observers learn that the page request ended without data.
                reChatLiveData.postValue(null);
            }
        });
        return reChatLiveData;
    }


    public MutableLiveData<Integer> getTotal() {
        return totalLiveData;
    }


    /**
     * Sends the like flag for one memory and returns likeLiveData; the result arrives later, and a
     * failed request posts nothing.
     */
    public MutableLiveData<Integer> chatLikeMemory(int memoryId, int isLike) {
        ChatHttpMethods.getInstance().chatLikeMemory(memoryId, isLike).subscribe(new NullAbleObserver<Object>() {

            @Override
            protected void onSuccess(Object response) {
                try {
                    JSONObject data = new JSONObject(response.toString());
                    int code = data.optInt("code", -1);

                    likeLiveData.postValue(code);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFail(ErrorMsgBean errorMsgBean) {

            }
        });
        return likeLiveData;
    }

    /**
     * Requests one memory's detail and returns recordLiveData; a failed request posts nothing.
     */
    public MutableLiveData<MemoryBean> chatMemoryDetail(int memoryId) {
        ChatHttpMethods.getInstance().chatMemoryDetail(memoryId).subscribe(new NullAbleObserver<Object>() {

            @Override
            protected void onSuccess(Object response) {
                try {
                    JSONObject data = new JSONObject(response.toString());
                    Timber.tag("chatMemoryDetail").d("chatMemoryDetail:" + data.toString());
                    // The memory sits in the nested "memory" field of the response, not at its top
                    // level.
                    MemoryBean temp = JsonUtils.fromJson(data.optString("memory"), MemoryBean.class);

                    recordLiveData.postValue(temp);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFail(ErrorMsgBean errorMsgBean) {

            }
        });
        return recordLiveData;
    }


}
