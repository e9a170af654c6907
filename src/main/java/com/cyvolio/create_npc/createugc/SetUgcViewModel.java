/*
 * Submits the shared role draft to the server and reports the outcome as LiveData. Each call
 * builds a request map from CreateUgcUtil.INSTANCE, sends it through NpcHttpMethods, and posts
 * either the new role id or -1.
 */
package com.cyvolio.create_npc.createugc;

import androidx.lifecycle.MutableLiveData;

import com.cyvolio.common.Methods.NpcHttpMethods;
import com.cyvolio.common.net.NullAbleObserver;
import com.cyvolio.library.base.mvvm.BaseViewModel;
import com.cyvolio.library.net.exception.ErrorMsgBean;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

public class SetUgcViewModel extends BaseViewModel {

    public SetUgcViewModel() {
        super();
    }


    /**
     * POST /ugc/createUGCRole with the draft of CreateUgcUtil; posts the new role's id, -1 on failure.
     */
    public MutableLiveData<Integer> createUgcRole() {
        // A new LiveData is made for each call, so an observer only sees the result of its own
        // request.
        MutableLiveData<Integer> createLiveData = new MutableLiveData<>();
        CreateUgcUtil draft = CreateUgcUtil.INSTANCE;
        HashMap<String, Object> role = new HashMap<>();
        role.put("name", draft.getUgcRoleName());
        role.put("small_name", draft.getSmallName());
        role.put("avatar", draft.getUgcRoleHeadUrl());
        role.put("bg", draft.getUgcBgUrl());
        role.put("role_sex", draft.getSex());
        role.put("birthday", draft.getRoleBirthday());
        role.put("desc", draft.getRoleDesc());
        // The boolean is sent as an integer, 1 for private and 0 for public.
        role.put("is_private", draft.isPrivate() ? 1 : 0);
        // A null feature list is sent as an empty list, so the "tags" key always holds a list.
        role.put("tags", draft.getFeatureList() == null ? new ArrayList<String>() : draft.getFeatureList());
        NpcHttpMethods.getInstance().createUGCRole(role).subscribe(new NullAbleObserver<Object>() {
            @Override
            protected void onSuccess(Object result) {
                try {
                    // The result's string form is parsed as JSON. A missing "id" yields -1, and a
                    // parse failure is caught below and also posts -1. postValue can be called
                    // from any thread.
                    createLiveData.postValue(new JSONObject(result.toString()).optInt("id", -1));
                } catch (Exception e) {
                    e.printStackTrace();
                    createLiveData.postValue(-1);
                }
            }

            @Override
            protected void onFail(ErrorMsgBean bean) {
                createLiveData.postValue(-1);
            }
        });
        return createLiveData;
    }

}
