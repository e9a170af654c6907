/*
 * Issues three account requests: looking up a redeem code, redeeming it, and paging through
 * redeemed codes. Each one converts the success payload to a JSONObject and posts a bean to a
 * LiveData field. Each method starts its request and at once returns that same field, which is
 * reused on every call. Because of this, one observer sees every later result, and a new observer
 * receives the last posted value. Request failures post nothing for the two redeem calls, while
 * the record call posts null.
 */
package com.cyvolio.lib_shop.shopgoods;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.reflect.TypeToken;
import com.cyvolio.common.Methods.AccountHttpMethods;
import com.cyvolio.common.net.NullAbleObserver;
import com.cyvolio.common.utils.JsonUtils;
import com.cyvolio.common.utils.ToastUtils;
import com.cyvolio.lib_shop.bean.ConsumeRedeemCodeBean;
import com.cyvolio.lib_shop.bean.RedeemCodeBean;
import com.cyvolio.lib_shop.bean.RedeemCodeExchangeRecordBean;
import com.cyvolio.library.base.mvvm.BaseViewModel;
import com.cyvolio.library.net.exception.ErrorMsgBean;

import java.util.List;

import org.json.JSONObject;

public class ShopExChangeViewModel extends BaseViewModel {

    /**
     * One LiveData per request. Each is created once per view model and handed back on every call,
     * not replaced.
     */
    MutableLiveData<RedeemCodeBean> openRedeemCodeLiveData = new MutableLiveData<>();
    MutableLiveData<ConsumeRedeemCodeBean> consumeRedeemCodeLiveData = new MutableLiveData<>();
    MutableLiveData<List<RedeemCodeExchangeRecordBean>> consumeRedeemCodeRecordLiveData = new MutableLiveData<>();

    public MutableLiveData<RedeemCodeBean> openRedeemCode(String code) {
        AccountHttpMethods.getInstance().openRedeemCode(code)
                .subscribe(new NullAbleObserver<Object>() {
                    @Override
                    protected void onSuccess(Object object) {
                        try {
                            // The payload is parsed through its toString form. Any parse error is
                            // printed and nothing is posted, so the observer simply gets no
                            // update.
                            JSONObject jsonObject = new JSONObject(object.toString());
                            String info = jsonObject.optString("info");
                            // A missing status becomes -1, which the fragment treats as an
                            // unusable code.
                            int status = jsonObject.optInt("status", -1);
                            String msg = jsonObject.optString("msg");
                            RedeemCodeBean redeemCodeBean = null;
                            // When info is absent or is the literal text "null", a bare bean
                            // carrying only the status is posted, so the fragment still updates
                            // the button. For example, {"status":4,"msg":"…"} posts an empty bean
                            // with status 4 and shows msg as a toast.
                            if (!TextUtils.isEmpty(info) && !"null".equals(info)){
                                redeemCodeBean = JsonUtils.fromJson(info, RedeemCodeBean.class);
                                // The outer status overrides any status parsed from info.
                                redeemCodeBean.setStatus(status);
                                openRedeemCodeLiveData.postValue(redeemCodeBean);
                            }else{
                                redeemCodeBean = new RedeemCodeBean();
                                redeemCodeBean.setStatus(status);
                                openRedeemCodeLiveData.postValue(redeemCodeBean);
                            }
                            // Every non-zero status shows the server message, and the fragment
                            // relies on this for lookup errors.
                            if (status != 0) {
                                ToastUtils.showShort(msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    protected void onFail(ErrorMsgBean errorMsgBean) {

                    }
                });
     // Returned before the request completes; the value arrives later through postValue on the
     // main thread.
     return openRedeemCodeLiveData;
    }

    public MutableLiveData<ConsumeRedeemCodeBean> consumeRedeemCode(String code){
        AccountHttpMethods.getInstance().consumeRedeemCode(code).subscribe(new NullAbleObserver<Object>() {
            @Override
            protected void onSuccess(Object o) {
                try {
                    JSONObject jsonObject = new JSONObject(o.toString());
                    int status = jsonObject.optInt("status",-1);
                    // A missing expIncreased becomes -1, which makes the fragment show its plain
                    // status text instead of the currency toast.
                    int expIncreased = jsonObject.optInt("expIncreased",-1);
                    String msg = jsonObject.optString("msg");

                    // Status 1 means success. Any other status shows the server message but is
                    // still posted, and the fragment ignores it.
                    if (status != 1){
                        ToastUtils.showShort(msg);
                    }
                    consumeRedeemCodeLiveData.postValue(new ConsumeRedeemCodeBean(status,expIncreased));
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFail(ErrorMsgBean errorMsgBean) {

            }
        });
        return consumeRedeemCodeLiveData;
    }

    public MutableLiveData<List<RedeemCodeExchangeRecordBean>> consumedRedeemCodes(int page,int pageSize){
        AccountHttpMethods.getInstance().consumedRedeemCodes(page,pageSize).subscribe(new NullAbleObserver<Object>() {
            @Override
            protected void onSuccess(Object o) {
                try {
                    JSONObject jsonObject = new JSONObject(o.toString());
                    List<RedeemCodeExchangeRecordBean> dataList =
                            JsonUtils.fromJson(jsonObject.optString("list"), new TypeToken<List<RedeemCodeExchangeRecordBean>>() {
                            });
                    consumeRedeemCodeRecordLiveData.postValue(dataList);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFail(ErrorMsgBean errorMsgBean) {
                // Unlike the two redeem requests, a failure posts null, so an observer can tell a
                // failed page from no response at all.
                consumeRedeemCodeRecordLiveData.postValue(null);
            }
        });
        return consumeRedeemCodeRecordLiveData;
    }
}
