/*
 * Fetches recharge and consumption records from MallHttpMethods and publishes each list and its
 * total count through LiveData. Each fetch method starts a request and returns the same LiveData
 * instance at once, so a caller can observe it once and receive every later page there. Results
 * are posted with postValue, so they reach observers on the main thread. A failed request posts a
 * total of 0 and an empty list. An exception while parsing is only printed, so the list for that
 * request is never posted.
 */
package com.cyvolio.lib_shop.rechargerecords;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.reflect.TypeToken;
import com.cyvolio.common.Methods.MallHttpMethods;
import com.cyvolio.common.net.NullAbleObserver;
import com.cyvolio.common.utils.JsonUtils;
import com.cyvolio.lib_shop.bean.RecordBean;
import com.cyvolio.library.base.mvvm.BaseViewModel;
import com.cyvolio.library.net.exception.ErrorMsgBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class RechargeRecordsViewModel extends BaseViewModel {

    MutableLiveData<List<RecordBean>> chargeLiveData = new MutableLiveData<>();
    MutableLiveData<List<RecordBean>> consumeLiveData = new MutableLiveData<>();


    MutableLiveData<Integer> totalChargeLiveData = new MutableLiveData<>();
    MutableLiveData<Integer> totalConsumptionLiveData = new MutableLiveData<>();


    public MutableLiveData<List<RecordBean>> rechargeRecord(int page, int size) {
        MallHttpMethods.getInstance().rechargeRecord(page, size).subscribe(new NullAbleObserver<Object>() {
            @Override
            protected void onSuccess(Object t) {
                try {
                    JSONObject jsonObject = new JSONObject(t.toString());
                    // Both record kinds read their list from the consumeList key.
                    String dataJson = jsonObject.optString("consumeList");
                    // A missing total key yields -1, which the list screens treat as unknown, so
                    // they never stop paging on it.
                    int total = jsonObject.optInt("total", -1);
                    totalChargeLiveData.postValue(total);
                    List<RecordBean> list = JsonUtils.fromJson(dataJson, new TypeToken<List<RecordBean>>() {
                    });
                    chargeLiveData.postValue(list);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


            @Override
            protected void onFail(ErrorMsgBean errorMsgBean) {
                // Posting 0 lets the list screen stop paging and show its empty image. The empty
                // list replaces a first page or appends nothing to later ones.
                totalChargeLiveData.postValue(0);
                chargeLiveData.postValue(new ArrayList<>());
            }
        });

        return chargeLiveData;
    }


    /**
     * Same flow as rechargeRecord, but against the consumption endpoint and its own pair of
     * LiveData, so the two lists never overwrite each other.
     */
    public MutableLiveData<List<RecordBean>> consumeRecord(int page, int size) {
        MallHttpMethods.getInstance().consumeRecord(page, size).subscribe(new NullAbleObserver<Object>() {
            @Override
            protected void onSuccess(Object t) {
                try {
                    JSONObject jsonObject = new JSONObject(t.toString());
                    String dataJson = jsonObject.optString("consumeList");
                    int total =  jsonObject.optInt("total", -1);
                    totalConsumptionLiveData.postValue(total);
                    List<RecordBean> list = JsonUtils.fromJson(dataJson, new TypeToken<List<RecordBean>>() {
                    });
                    consumeLiveData.postValue(list);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFail(ErrorMsgBean errorMsgBean) {
                totalConsumptionLiveData.postValue(0);
                consumeLiveData.postValue(new ArrayList<>());
            }
        });
        return consumeLiveData;
    }


    /**
     * The recharge list screen observes this to learn the server total that limits paging.
     */
    public MutableLiveData<Integer> getChargeTotal() {
        return totalChargeLiveData;
    }

    public MutableLiveData<Integer>  getConsumeTotal() {
        return totalConsumptionLiveData;
    }

}
