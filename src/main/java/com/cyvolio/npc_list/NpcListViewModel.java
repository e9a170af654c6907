/*
 * Loads pages of game roles through NpcHttpMethods' explore call and publishes them, with the
 * server's total count, through LiveData. Both getGameRoleList overloads post into the same list
 * and total streams, and searchList shares the total stream as well, so whichever response arrives
 * last sets the total. searchList filters one fetched page locally by name rather than sending the
 * text to the server.
 */
package com.cyvolio.npc_list;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.reflect.TypeToken;
import com.cyvolio.common.Methods.NpcHttpMethods;
import com.cyvolio.common.bean.NpcBean;
import com.cyvolio.common.net.NullAbleObserver;
import com.cyvolio.common.utils.JsonUtils;
import com.cyvolio.common.utils.ToastUtils;
import com.cyvolio.library.base.mvvm.BaseViewModel;
import com.cyvolio.library.net.exception.ErrorMsgBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class NpcListViewModel extends BaseViewModel {
    /**
     * Role list from either getGameRoleList overload; null is posted on request failure, so
     * observers must handle null.
     */
    MutableLiveData<List<NpcBean>> reChatLiveData = new MutableLiveData<>();
    MutableLiveData<List<NpcBean>> searchListLiveData = new MutableLiveData<>();
    /**
     * Server total from any of the three fetches, unfiltered even when it comes from searchList.
     */
    MutableLiveData<Integer> totalLiveData = new MutableLiveData<>();

    /**
     * Fetches one page of roles for the given flag; total is posted before the roles are parsed,
     * so it updates even if parsing fails.
     */
    public MutableLiveData<List<NpcBean>> getGameRoleList(int page, int pageSize, int flag) {

        NpcHttpMethods.getInstance().getGameRoleExplore(page, pageSize, flag).subscribe(new NullAbleObserver<Object>() {
            @Override
            protected void onSuccess(Object o) {
                try {
                    JSONObject jsonObject = new JSONObject(o.toString());
                    int total = jsonObject.optInt("total");

                    totalLiveData.postValue(total);
                    String rolesStr = jsonObject.optString("roles");
                    List<NpcBean> list = null;
                    TypeToken<List<NpcBean>> type = new TypeToken<List<NpcBean>>() {};
                    list = JsonUtils.fromJson(rolesStr, type);
                    reChatLiveData.postValue(list);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            protected void onFail(ErrorMsgBean error) {
                reChatLiveData.postValue(null);
            }
        });
        return reChatLiveData;
    }

    /**
     * Same as the three-argument overload with an extra tag passed to the explore request; results
     * land in the same LiveData.
     */
    public MutableLiveData<List<NpcBean>> getGameRoleList(int page, int pageSize, int flag, int tag) {

        NpcHttpMethods.getInstance().getGameRoleExplore(page, pageSize, flag, tag).subscribe(new NullAbleObserver<Object>() {
            @Override
            protected void onSuccess(Object o) {
                try {
                    JSONObject jsonObject = new JSONObject(o.toString());
                    int total = jsonObject.optInt("total");
                    totalLiveData.postValue(total);
                    String rolesStr = jsonObject.optString("roles");
                    List<NpcBean> list = null;
                    TypeToken<List<NpcBean>> type = new TypeToken<List<NpcBean>>() {};
                    list = JsonUtils.fromJson(rolesStr, type);
                    reChatLiveData.postValue(list);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            protected void onFail(ErrorMsgBean error) {
                reChatLiveData.postValue(null);
            }
        });
        return reChatLiveData;
    }

    /**
     * Exposes the shared total stream for observers that only need the count.
     */
    public MutableLiveData<Integer> getTotal() {
        return totalLiveData;
    }



    /**
     * Fetches the page given by page and pageSize and keeps the roles whose name contains
     * searchText, matched case-sensitively. Only that page is searched, so matches on other pages
     * are not found.
     */
    public MutableLiveData<List<NpcBean>> searchList(int page, int pageSize, int flag, String searchText) {

        NpcHttpMethods.getInstance().getGameRoleExplore(page, pageSize, flag).subscribe(new NullAbleObserver<Object>() {
            @Override
            protected void onSuccess(Object o) {
                try {
                    JSONObject jsonObject = new JSONObject(o.toString());
                    int total = jsonObject.optInt("total");
                    totalLiveData.postValue(total);
                    String rolesStr = jsonObject.optString("roles");
                    TypeToken<List<NpcBean>> type = new TypeToken<List<NpcBean>>() {};
                    List<NpcBean> list = JsonUtils.fromJson(rolesStr, type);
                    List<NpcBean> searchList = new ArrayList<>();
                    // keep only roles whose name contains the search text
                    for (NpcBean npcBean : list) {
                        // A role with a null name throws here, and the catch then drops the whole
                        // result.
                        if (npcBean.getName().contains(searchText)) {
                            searchList.add(npcBean);
                        }
                    }
                    // With no matches a short toast is shown and nothing is posted, so observers
                    // keep the previous search results.
                    if (searchList.size() < 1) {
                        ToastUtils.showShort("查询为空");
                        return;
                    }
                    searchListLiveData.postValue(searchList);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            // Unlike getGameRoleList, failure posts nothing here.
            @Override
            protected void onFail(ErrorMsgBean error) {

            }
        });
        return searchListLiveData;
    }
}
