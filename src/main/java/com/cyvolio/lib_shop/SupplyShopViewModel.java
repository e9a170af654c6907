/*
 * Exposes the shop's server calls as LiveData: each public method starts an asynchronous request
 * through an HTTP-methods singleton, parses the JSON reply in the observer's onSuccess, and posts
 * the result to a field-held MutableLiveData that it returns at once, before any reply arrives.
 * Callers must observe the returned LiveData rather than read it immediately. Some replies also
 * write to Config (the paying flag, the account JSON, the goods limit), so other code can read
 * those values from there. Purchases go through createOrder to get a server order id, then
 * checkOrder with the billing Purchase. getChargeList and getGifBagList share one LiveData, so an
 * observer of either receives the results of both.
 */
package com.cyvolio.lib_shop;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.android.billingclient.api.Purchase;
import com.google.gson.reflect.TypeToken;
import com.cyvolio.common.Methods.AccountHttpMethods;
import com.cyvolio.common.Methods.MallHttpMethods;
import com.cyvolio.common.bean.AccountMoneyBean;
import com.cyvolio.common.bean.GoodsBean;
import com.cyvolio.common.net.NullAbleObserver;
import com.cyvolio.common.utils.JsonUtils;
import com.cyvolio.common.utils.ReportUtil;
import com.cyvolio.common.utils.UserVipLevelUtils;
import com.cyvolio.lib_shop.util.OrderUtil;
import com.cyvolio.library.base.mvvm.BaseViewModel;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;
import com.cyvolio.library.net.exception.ErrorMsgBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class SupplyShopViewModel extends BaseViewModel {

    /**
     * Each LiveData is created once per view model, so repeated calls to the same method post into
     * the same object and an observer keeps receiving later results; postValue lets the network
     * callbacks set them from any thread.
     */
    MutableLiveData<List<GoodsBean>> goodsListLiveData = new MutableLiveData<>();
    MutableLiveData<Integer> exchangeLiveData = new MutableLiveData<>();
    MutableLiveData<Integer> drawActionLiveData = new MutableLiveData<>();
    MutableLiveData<List<AccountMoneyBean>> accountLiveData = new MutableLiveData<>();
    /**
     * Shared by getChargeList and getGifBagList; the reply that is posted last is the value an
     * observer holds.
     */
    MutableLiveData<List<GoodsBean>> chargeListLiveData = new MutableLiveData<>();
    MutableLiveData<GoodsBean> createOrderListLiveData = new MutableLiveData<>();
    /**
     * Holds the Purchase once the server accepts it, or null when checking fails.
     */
    MutableLiveData<Purchase> checkOrderListLiveData = new MutableLiveData<>();
    MutableLiveData<GoodsBean> mallFreeLiveData = new MutableLiveData<>();
    MutableLiveData<GoodsBean> promotionLiveData = new MutableLiveData<>();


    /**
     * Fetches account balances. The raw "account" string and the paying flag are written to Config
     * before parsing, so they are stored even if parsing into an AccountMoneyBean list fails. A
     * failed request posts nothing and leaves the previous value in place.
     */
    public MutableLiveData<List<AccountMoneyBean>> balanceDetail() {

        AccountHttpMethods.getInstance().balanceDetail().subscribe(new NullAbleObserver() {
            @Override
            protected void onSuccess(Object result) {
                try {
                    JSONObject jsonObject = new JSONObject(result.toString());
                    String account = jsonObject.optString("account");
                    boolean paying = jsonObject.optBoolean("paying");
                    Config.setValue(BaseConfigKey.IS_PAYING, paying);
                    Config.setValue(BaseConfigKey.USER_ACCOUNT, account);
                    List<AccountMoneyBean> list = JsonUtils.fromJson(account, new TypeToken<List<AccountMoneyBean>>() {
                    });
                    accountLiveData.postValue(list);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            protected void onFail(ErrorMsgBean errorMsgBean) {

            }
        });
        return accountLiveData;
    }


    /**
     * Loads goods of the given type, with the first request argument fixed at 1. A failed request
     * posts an empty list so observers always get an answer. An empty or absent "goods" field also
     * posts an empty list.
     */
    public MutableLiveData<List<GoodsBean>> mallGoodsList(int goods_type) {
        MallHttpMethods.getInstance().mallGoodsList(1, goods_type).subscribe(new NullAbleObserver() {
            @Override
            protected void onSuccess(Object result) {
                try {
                    JSONObject jsonObject = new JSONObject(result.toString());
                    String goodsStr = jsonObject.optString("goods");
                    if (!TextUtils.isEmpty(goodsStr)) {
                        List<GoodsBean> list = JsonUtils.fromJson(goodsStr, new TypeToken<List<GoodsBean>>() {
                        });
                        goodsListLiveData.postValue(list);
                    } else {
                        goodsListLiveData.postValue(new ArrayList<>());
                    }
                    // The list has already been posted at this point, so a reply without
                    // "settings" ends in the catch with the list delivered and GOODS_LIMIT_STR
                    // keeping its old value.
                    JSONObject setJson = jsonObject.optJSONObject("settings");
                    String upper_limit = setJson.optString("upper_limit");
                    // An empty limit is not written, so an earlier stored limit is kept rather
                    // than cleared.
                    if (!TextUtils.isEmpty(upper_limit)) {
                        Config.setValue(BaseConfigKey.GOODS_LIMIT_STR, upper_limit);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFail(ErrorMsgBean errorMsgBean) {
                goodsListLiveData.postValue(new ArrayList<>());
            }
        });
        return goodsListLiveData;
    }

    /**
     * Exchanges goods_num units of goods_id, paid with pay_type, and posts the reply's "code"
     * field. A reply without that field posts -1, and a failed request also posts -1.
     */
    public MutableLiveData<Integer> mallGoodsExchange(int pay_type, int goods_id, int goods_num) {
        MallHttpMethods.getInstance().mallGoodsExchange(pay_type, goods_id, goods_num).subscribe(new NullAbleObserver() {
            @Override
            protected void onSuccess(Object result) {
                try {
                    JSONObject jsonObject = new JSONObject(result.toString());
                    int code = jsonObject.optInt("code", -1);
                    exchangeLiveData.postValue(code);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFail(ErrorMsgBean errorMsgBean) {
                exchangeLiveData.postValue(-1);
            }
        });
        return exchangeLiveData;
    }

    /**
     * Makes the same exchange call with a quantity of 1, but posts the goods_num from the reply's
     * "goods" object instead of the code. For example, code 0 with goods {goods_num: 3} posts 3. A
     * nonzero code, a missing goods_num or a failed request posts -1. A code 0 reply with no
     * "goods" object throws in getJSONObject, and nothing is posted.
     */
    public MutableLiveData<Integer> drawActionExchange(int pay_type, int goods_id) {
        MallHttpMethods.getInstance().mallGoodsExchange(pay_type, goods_id, 1).subscribe(new NullAbleObserver() {
            @Override
            protected void onSuccess(Object result) {
                try {
                    JSONObject jsonObject = new JSONObject(result.toString());
                    int code = jsonObject.optInt("code", -1);
                    if (code == 0) {
                        JSONObject goodsObj = jsonObject.getJSONObject("goods");
                        int goods_num = goodsObj.optInt("goods_num", -1);
                        drawActionLiveData.postValue(goods_num);

                    } else {
                        drawActionLiveData.postValue(-1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFail(ErrorMsgBean errorMsgBean) {
                drawActionLiveData.postValue(-1);
            }
        });
        return drawActionLiveData;
    }

    /**
     * Posts the "charges" array as a GoodsBean list. An empty or absent field, a parse error or a
     * failed request posts nothing, so observers keep the prior list.
     */
    public MutableLiveData<List<GoodsBean>> getChargeList() {
        MallHttpMethods.getInstance().getChargeList().subscribe(new NullAbleObserver() {
            @Override
            protected void onSuccess(Object result) {
                try {
                    JSONObject jsonObject = new JSONObject(result.toString());
                    String goodsStr = jsonObject.optString("charges");
                    if (!TextUtils.isEmpty(goodsStr)) {
                        List<GoodsBean> list = JsonUtils.fromJson(goodsStr, new TypeToken<List<GoodsBean>>() {
                        });
                        chargeListLiveData.postValue(list);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFail(ErrorMsgBean errorMsgBean) {

            }
        });
        return chargeListLiveData;
    }

    /**
     * Parses the same way as getChargeList but reads "giftBags", and posts into the same
     * chargeListLiveData.
     */
    public MutableLiveData<List<GoodsBean>> getGifBagList() {
        MallHttpMethods.getInstance().getGiftBagList().subscribe(new NullAbleObserver() {
            @Override
            protected void onSuccess(Object result) {
                try {
                    JSONObject jsonObject = new JSONObject(result.toString());
                    String goodsStr = jsonObject.optString("giftBags");
                    if (!TextUtils.isEmpty(goodsStr)) {
                        List<GoodsBean> list = JsonUtils.fromJson(goodsStr, new TypeToken<List<GoodsBean>>() {
                        });
                        chargeListLiveData.postValue(list);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFail(ErrorMsgBean errorMsgBean) {

            }
        });
        return chargeListLiveData;
    }

    /**
     * Creates a server order for bean. goods_num is held as a string and parsed here, so a
     * non-numeric value throws NumberFormatException on the calling thread before any request is
     * made. When the reply has a non-empty orderId, that id is set on the same bean instance,
     * which is then posted. Otherwise nothing is posted.
     */
    public MutableLiveData<GoodsBean> createOrder(final GoodsBean bean) {

        MallHttpMethods.getInstance().createOrder(Integer.parseInt(bean.getGoods_num()), bean.getGoods_id(), bean.getBuy_amount()).subscribe(new NullAbleObserver() {
            @Override
            protected void onSuccess(Object result) {
                try {
                    JSONObject jsonObject = new JSONObject(result.toString());
                    String orderId = jsonObject.optString("orderId");
                    if (!TextUtils.isEmpty(orderId)) {
                        bean.setOrderId(orderId);
                        createOrderListLiveData.postValue(bean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFail(ErrorMsgBean errorMsgBean) {

            }
        });
        return createOrderListLiveData;
    }

    /**
     * Asks the server to check a billing purchase against orderId. OrderUtil.saveCheckErrorOrder
     * receives the goods id, order id, token and signature before the request is sent, so it runs
     * whatever the reply turns out to be.
     */
    public MutableLiveData<Purchase> checkOrder(final String goodsId, final String orderId, final Purchase purchase) {
        OrderUtil.saveCheckErrorOrder(goodsId, orderId, purchase.getPurchaseToken(), purchase.getSignature());
        MallHttpMethods.getInstance().checkOrder(orderId, purchase.getPurchaseToken(), purchase.getSignature()).subscribe(new NullAbleObserver() {
            @Override
            protected void onSuccess(Object result) {
                try {
                    JSONObject jsonObject = new JSONObject(result.toString());
                    int code = jsonObject.optInt("code", -1);
                    // Every parsed reply is reported with its code, whatever that code is, before
                    // the code decides what gets posted.
                    JSONObject postCheckOrderSuccJson = new JSONObject();

                    postCheckOrderSuccJson.put("getPurchaseToken", purchase.getPurchaseToken());
                    postCheckOrderSuccJson.put("signature", purchase.getSignature());
                    postCheckOrderSuccJson.put("orderId", orderId);
                    postCheckOrderSuccJson.put("mGoodsId", goodsId);
                    postCheckOrderSuccJson.put("code", code);
                    ReportUtil.reportEvent("diamond_check_order_success", postCheckOrderSuccJson.toString());
                    // Both fields default to -1, so the toast and the level update run only when
                    // the reply carries a positive value. For example, onceChargePoints 50 with
                    // level 0 shows the toast but leaves the level alone.
                    int onceChargePoints = jsonObject.optInt("onceChargePoints", -1);
                    int level = jsonObject.optInt("level", -1);
                    String goodsName = jsonObject.optString("goodsName");
                    if (onceChargePoints > 0) {
                        OrderUtil.initExperienceToast(goodsName, onceChargePoints);
                    }
                    if (level > 0) {
                        UserVipLevelUtils.INSTANCE.setNewLevel(level);
                    }
                    // These three codes post the purchase. Code 300010 posts nothing, so observers
                    // see no new value. Any other code posts null.
                    if (code == 0 || code == 300009 || code == 300011) {
                        checkOrderListLiveData.postValue(purchase);
                    } else if (code == 300010) {
                        // leave the result unchanged for this code
                    } else {
                        checkOrderListLiveData.postValue(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFail(ErrorMsgBean errorMsgBean) {
                // A failed request posts null first, then reports the error code and message. This
                // report carries no goods id, unlike the success report.
                checkOrderListLiveData.postValue(null);
                try {
                    JSONObject postCheckOrderSuccJson = new JSONObject();
                    postCheckOrderSuccJson.put("getPurchaseToken", purchase.getPurchaseToken());
                    postCheckOrderSuccJson.put("signature", purchase.getSignature());
                    postCheckOrderSuccJson.put("orderId", orderId);
                    postCheckOrderSuccJson.put("code", errorMsgBean.getCode());
                    postCheckOrderSuccJson.put("message", errorMsgBean.getMsg());
                    ReportUtil.reportEvent("diamond_check_order_fail", postCheckOrderSuccJson.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return checkOrderListLiveData;
    }

    /**
     * Requests the free-strength goods with a fixed argument of 1 and posts the single GoodsBean
     * parsed from "goods". An empty field, a parse error or a failed request posts nothing.
     */
    public MutableLiveData<GoodsBean> mallFreeStrength() {
        MallHttpMethods.getInstance().mallFreeStrength(1).subscribe(new NullAbleObserver() {
            @Override
            protected void onSuccess(Object result) {
                try {
                    JSONObject jsonObject = new JSONObject(result.toString());
                    String goodsStr = jsonObject.optString("goods");
                    if (!TextUtils.isEmpty(goodsStr)) {
                        GoodsBean bean = JsonUtils.fromJson(goodsStr, GoodsBean.class);
                        mallFreeLiveData.postValue(bean);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFail(ErrorMsgBean errorMsgBean) {

            }
        });
        return mallFreeLiveData;
    }

    /**
     * Posts the promotion goods only when the reply has visible set to true and a non-empty
     * "goods" value. A hidden promotion posts nothing, so an observer keeps any earlier promotion.
     */
    public MutableLiveData<GoodsBean> getPromotion() {
        MallHttpMethods.getInstance().getPromotion().subscribe(new NullAbleObserver() {
            @Override
            protected void onSuccess(Object result) {
                try {
                    JSONObject jsonObject = new JSONObject(result.toString());
                    String goodsStr = jsonObject.optString("goods");
                    boolean visible = jsonObject.optBoolean("visible");
                    if (visible && !TextUtils.isEmpty(goodsStr)) {
                        GoodsBean bean = JsonUtils.fromJson(goodsStr, GoodsBean.class);
                        promotionLiveData.postValue(bean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            protected void onFail(ErrorMsgBean errorMsgBean) {

            }
        });
        return promotionLiveData;
    }

}
