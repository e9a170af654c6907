package com.cyvolio.lib_shop.googlepay;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;
import com.cyvolio.common.CommonApplication;
import com.cyvolio.common.Methods.MallHttpMethods;
import com.cyvolio.common.bean.DrawActionBean;
import com.cyvolio.common.net.NullAbleObserver;
import com.cyvolio.common.utils.AdjustEventManger;
import com.cyvolio.common.utils.AppUtils;
import com.cyvolio.common.utils.ReportUtil;
import com.cyvolio.common.utils.ToastUtils;
import com.cyvolio.common.utils.UserVipLevelUtils;
import com.cyvolio.lib_shop.bean.ChargeRefresh;
import com.cyvolio.lib_shop.bean.EventPayTimeOut;
import com.cyvolio.lib_shop.util.OrderUtil;
import com.cyvolio.lib_shop.util.ShopShuShuManager;
import com.cyvolio.library.config.BaseConfigKey;
import com.cyvolio.library.config.Config;
import com.cyvolio.library.net.exception.ErrorMsgBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import timber.log.Timber;

public class GoogleBillHelper {

    public static final String TAG = "GoogleBillHelper";

    /**
     * Default listener used whenever a caller passes null. Being an inner class, it reads and
     * writes isPaying and mMoney of this helper.
     */
    private GoogleBillingListener billingListenerImpl = new GoogleBillingListenerImpl();
    // 是否支付中
    private boolean isPaying = false;
    private double mMoney = -1.0 ;   // 免费充值送的 也是 -1 ； 不走google的
    /**
     * 查询商品信息
     */

    public void onQuerySkuDetailsAsync(GoogleBillingListener googleBillingListener, String orderIdT, double money, String typeProduct , String... proIds) {
        // Returns with no callback, no report and no change to isPaying when there are no ids or
        // the client is not ready.
        if (proIds == null || proIds.length == 0 || !GoogleBillingManager.getInstance().isReady())
            return;
        this.mMoney = money ;
        // Falling back to the internal listener means a successful query goes straight on to open
        // the payment panel.
        final GoogleBillingListener listener = googleBillingListener == null ? billingListenerImpl : googleBillingListener;

        List<QueryProductDetailsParams.Product> productList = new ArrayList<>();
        // Every id is queried with the same product type, so one call cannot mix in-app and
        // subscription products.
        for (String proId : proIds){
            QueryProductDetailsParams.Product product = QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(proId)
                    .setProductType(typeProduct)
                    .build();
            productList.add(product);
        }
        QueryProductDetailsParams queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                        .setProductList(productList)
                        .build();

        GoogleBillingManager.getInstance().getBillingClient().queryProductDetailsAsync(queryProductDetailsParams,
                (billingResult, list) -> {

                    Timber.tag(TAG).e("查询Google 商品结果 code : " + billingResult.getResponseCode() + " message : " + billingResult.getDebugMessage());
                    if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                        // 发起支付面板
                        if (listener != null) {
                            Timber.tag(TAG).e("查询到具体  商品 queryProductDetailsAsync.OK list："+ list + "     orderId:" +  orderIdT ) ;

                            // The listener gets the whole list and the order id. The default
                            // listener only uses the first element.
                            listener.onProductDetailsSus(list,orderIdT);
                        }


                        try {

                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("productIds" , proIds)  ;
                            jsonObject.put("orderId" , orderIdT)  ;
                            ReportUtil.reportEvent("diamond_buy_query_product_success",jsonObject.toString()) ;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        // A failed query ends the payment state and reports the failure with the
                        // response code, both to analytics and in a toast.
                        isPaying = false;
                        ShopShuShuManager.rechargeResult("fail","google 支付调用失败："+ billingResult.getResponseCode(),mMoney);
                        ToastUtils.showShort("google 支付调用失败："+ billingResult.getResponseCode()) ;

                        try {

                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("productIds" , proIds)  ;
                            jsonObject.put("orderId" , orderIdT)  ;

                            jsonObject.put("code" , billingResult.getResponseCode())  ;
                            jsonObject.put("message" , billingResult.getDebugMessage())  ;

                            ReportUtil.reportEvent("diamond_buy_query_product_fail",jsonObject.toString()) ;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 支付面板 调用
     */
    public void onOpenGooglePlay(GoogleBillingListener googleBillingListener, Activity activity, ProductDetails productDetails, String orderId) {
        Timber.tag(TAG).e("支付面板唤起 onOpenGooglePlay  details: " + productDetails );
        // Without product details there is nothing to launch, so the payment state is cleared and
        // the failure is reported.
        if (productDetails == null) {
            isPaying = false;
            ShopShuShuManager.rechargeResult("fail","换起支付面板商品为空 ",mMoney);
            return;
        }
        long userId = (long) Config.getValue(BaseConfigKey.USER_ID) ;
        List<BillingFlowParams.ProductDetailsParams> productDetailsParamsList = new ArrayList<>();
        productDetailsParamsList.add(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                        // retrieve a value for "productDetails" by calling queryProductDetailsAsync()
                        .setProductDetails(productDetails)
                        .build());
        Timber.tag(TAG).e("支付面板唤起 onOpenGooglePlay  userId: " + userId + "    orderId:" +  orderId ) ;
        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParamsList)
                .setObfuscatedAccountId(String.valueOf(userId))
                .setObfuscatedProfileId(orderId)
                .build();


        // The returned code only tells whether the panel opened. The purchase outcome arrives
        // later through GoogleBillingManager's PurchasesUpdatedListener.
        BillingResult billingResult = GoogleBillingManager.getInstance().getBillingClient().launchBillingFlow(activity, billingFlowParams);
        int responseCode = billingResult.getResponseCode();

        Timber.tag(TAG).e("是否成功唤起支付面板  responseCode: " +  responseCode) ;


        try {

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("responseCode" , responseCode)  ;
            jsonObject.put("isSuccess" , responseCode == BillingClient.BillingResponseCode.OK)  ;

            jsonObject.put("orderId" , orderId)  ;

            ReportUtil.reportEvent("diamond_buy_open_google_pay",jsonObject.toString()) ;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Only when the panel opened is the given listener installed to receive purchase updates;
        // otherwise the payment state is cleared and the failure reported.
        if (responseCode == BillingClient.BillingResponseCode.OK) {
            GoogleBillingManager.getInstance().setBillingListener(googleBillingListener);
        } else {
            isPaying = false;
            ShopShuShuManager.rechargeResult("fail","换起支付面板失败 code : " + responseCode,mMoney);
        }
    }


    /**
     * 消耗指定商品
     */
    public void onConsumeAsync(GoogleBillingListener googleBillingListener, final Purchase purchase) {
        if (!GoogleBillingManager.getInstance().isReady())
            return;
        final GoogleBillingListener listener = googleBillingListener == null ? billingListenerImpl : googleBillingListener;

        ConsumeParams consumeParams = ConsumeParams.newBuilder()
                .setPurchaseToken(purchase.getPurchaseToken())
                .build();

        // The callback acts only on an OK result. On OK it logs and reports the token and
        // signature, then calls onConsumeSus; any other result does nothing here.
        ConsumeResponseListener consumeResponseListener =  (billingResult, purchaseToken) -> {
            if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                if (listener != null){

                    Timber.tag(TAG).e("onConsumeAsync getPurchaseToken: " +  purchase.getPurchaseToken()) ;
                    Timber.tag(TAG).e("onConsumeAsync getSignature: " +  purchase.getSignature()) ;

                    try {

                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("getPurchaseToken" , purchase.getPurchaseToken())  ;
                        jsonObject.put("signature" , purchase.getSignature())  ;

                        ReportUtil.reportEvent("diamond_on_consume_async_success",jsonObject.toString()) ;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                    listener.onConsumeSus(purchase);
                } else {
                    isPaying = false;
                }
            }
        };
        GoogleBillingManager.getInstance().getBillingClient().consumeAsync(consumeParams, consumeResponseListener);
    }

    /**
     * 获取未消耗的商品
     */
    public void queryPurchasesAsync() {
        if (!GoogleBillingManager.getInstance().isReady())
            return;

        GoogleBillingManager.getInstance().getBillingClient().queryPurchasesAsync(
                QueryPurchasesParams.newBuilder()
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build(),
                new PurchasesResponseListener() {
                    @Override
                    public void onQueryPurchasesResponse(
                            BillingResult billingResult,
                            List<Purchase> purchases
                    ) {
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null && purchases.size() > 0) {
                            for (Purchase purchase : purchases) {
                                if (Purchase.PurchaseState.PURCHASED == purchase.getPurchaseState()) {

                                    try {
                                        JSONObject jsonObject = new JSONObject(purchase.getOriginalJson());
                                        jsonObject.getString("productId");
                                        String orderId = jsonObject.getString("obfuscatedProfileId");   //处理本地订单中的
                                        checkOrder(orderId, purchase);

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                }
                            }
                        }
                    }
                });
    }
    /**
     * 验证订单
     */
    private void checkOrder(String orderId, Purchase purchase) {
        // Sends the order id, purchase token and signature to the server. onFail does nothing, so
        // a failed call leaves the purchase unconsumed and a later queryPurchasesAsync returns it
        // again.
        MallHttpMethods.getInstance().checkOrder(orderId, purchase.getPurchaseToken(), purchase.getSignature())
                .subscribe(new NullAbleObserver<Object>() {
                    @Override
                    protected void onSuccess(Object response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.toString());
                            int code = jsonObject.optInt("code",-1);
                            int payAmount = jsonObject.optInt("payAmount",-1);
                            int onceChargePoints = jsonObject.optInt("onceChargePoints",-1);  // 充值获得的经验
                            int nowVipLevel = jsonObject.optInt("level",-1);  // 用户最新等级
                            String goodsName = jsonObject.optString("goodsName");
                            // Experience and level updates are applied whenever the server sends
                            // positive values, independently of the result code.
                            if (onceChargePoints > 0) {
                                OrderUtil.initExperienceToast(goodsName, onceChargePoints);
                            }

                            if (nowVipLevel > 0) {
                                UserVipLevelUtils.INSTANCE.setNewLevel(nowVipLevel);
                            }
                            // Revenue is reported only for code 0 with a positive amount. The
                            // amount is divided by 100: for example, a payAmount of 499 is
                            // reported as 4.99.
                            if (code == 0 && payAmount > 0) {
                                double money = ((double)payAmount) / 100f ;
                                // 支付成功，adjust 打点上报
                                AdjustEventManger.onEventRevenue(money);
                                ShopShuShuManager.rechargeResult("success","",money);
                            }

                            // 这些返回码下消耗该商品
                            if (code == 0 || code == 300009 || code == 300011) {
                                // Consuming lets the product be bought again. onConsumeAsync with
                                // null falls back to the default listener, which then runs
                                // onConsumeSus.
                                onConsumeAsync(null, purchase);
                                return;
                            }


                            // Code 300010 ends the check with no consume and no toast, so the
                            // purchase stays unconsumed.
                            if (code == 300010) {
                                return;
                            }

                            ToastUtils.showShort("充值失败请联系客服");


                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    protected void onFail(ErrorMsgBean errorMsgBean) {
                    }
                });
    }

    public GoogleBillingListener getGoogleBillingListener() {
        return billingListenerImpl;
    }

    private class GoogleBillingListenerImpl implements GoogleBillingListener {
        @Override
        public void onProductDetailsSus(List<ProductDetails> productDetails, String orderId) {
            Timber.tag("ShopChargeListFragment").e("onProductDetailsSus:" + productDetails + "    orderId:" + orderId);



            try {

                JSONObject jsonObject = new JSONObject();

                jsonObject.put("size" , productDetails == null ? 0 : productDetails.size())  ;

                jsonObject.put("orderId" , orderId)  ;

                ReportUtil.reportEvent("diamond_buy_query_product_detail",jsonObject.toString()) ;
            } catch (Exception e) {
                e.printStackTrace();
            }

            // An empty or null result ends the payment through setPaying(false), which also posts
            // the timeout-end event.
            if (productDetails == null || productDetails.size() == 0) {
                Timber.tag("ShopChargeListFragment").e("没有查询到相关产品~~~~" );
                setPaying(false) ;
                ShopShuShuManager.rechargeResult("fail","没有查询到相关产品",mMoney);
            } else {
                ProductDetails productDetail = productDetails.get(0) ;
                Timber.tag("ShopChargeListFragment").e("产品productDetails:" + productDetail.getProductId() + "   name:" + productDetail.getName());
                // Passes itself as the listener, so the purchase updates for this flow come back
                // to onPurchasesUpdated below. The panel is opened on the activity the application
                // reports as current.
                onOpenGooglePlay(this, CommonApplication.getInstance().getCurActivity(), productDetails.get(0), orderId);
            }

        }

        @Override
        public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
            GoogleBillingListener.super.onPurchasesUpdated(billingResult, purchases);
            Timber.tag(TAG).e("购买监听 getResponseCode: " + billingResult.getResponseCode()+ "   message:" + billingResult.getDebugMessage());

            // A null or empty purchase list, which also covers a non-OK result with no purchases,
            // ends the payment and reports the response code and message.
            if (purchases == null || purchases.size() == 0) {
                setPaying(false);
                ShopShuShuManager.rechargeResult("fail","购买订单回调为空："+ billingResult.getResponseCode()+ "   message:" + billingResult.getDebugMessage(),mMoney);
                return;
            }
            for (Purchase purchase : purchases) {
                // The loop stops at the first purchase not in PURCHASED state, for example a
                // pending one, so later entries in the same list are not checked.
                if (Purchase.PurchaseState.PURCHASED != purchase.getPurchaseState()) {
                    break;
                }

                try {
                    JSONObject jsonObject = new JSONObject(purchase.getOriginalJson());
                    jsonObject.getString("productId");
                    String orderId = jsonObject.getString("obfuscatedProfileId");   //处理本地订单中的

                    JSONObject jsonObjectAnaly = new JSONObject();

                    jsonObjectAnaly.put("getPurchaseToken" , purchase.getPurchaseToken())  ;
                    jsonObjectAnaly.put("signature" , purchase.getSignature())  ;
                    jsonObjectAnaly.put("orderId" , orderId)  ;

                    ReportUtil.reportEvent("diamond_consume_async",jsonObjectAnaly.toString()) ;
                    checkOrder(orderId, purchase);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void onConsumeSus(final Purchase purchase) {
            Timber.tag("GoogleBillHelper").e("onConsumeSus ") ;
            GoogleBillingListener.super.onConsumeSus(purchase);

            Timber.tag("ShopChargeListFragment").e("消费结束");
            // Read before appending, so Config keeps a growing newline-separated history of tokens
            // and signatures.
            String tokenTemp = (String) Config.getValue(BaseConfigKey.GOOGLE_PAY_TOKEN);

            //支付成功后，删除该订单
            OrderUtil.deleteFinishOrder(purchase.getPurchaseToken());

            Config.setValue(BaseConfigKey.GOOGLE_PAY_TOKEN, tokenTemp + "\n" +"purchaseToken:" +  purchase.getPurchaseToken() + "    signature:" + purchase.getSignature());

            try {
                JSONObject jsonObject = new JSONObject(purchase.getOriginalJson());
                jsonObject.getString("productId");
                String orderId = jsonObject.getString("obfuscatedProfileId");   //处理本地订单中的


                JSONObject jsonObjectT = new JSONObject();

                jsonObjectT.put("getPurchaseToken" , purchase.getPurchaseToken())  ;
                jsonObjectT.put("signature" , purchase.getSignature())  ;
                jsonObjectT.put("orderId" , orderId)  ;
                ReportUtil.reportEvent("diamond_on_consume_success",jsonObjectT.toString()) ;
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The flag is cleared directly rather than through setPaying, so no
            // EventPayTimeOut(false) is posted here.
            isPaying = false ;

            // ChargeRefresh carries the signature and token of the consumed purchase;
            // DrawActionBean is posted alongside it with no data.
            EventBus.getDefault().post(new ChargeRefresh(purchase.getSignature(),purchase.getPurchaseToken()));
            EventBus.getDefault().post(new DrawActionBean());
        }
    }

    // 设置是否支付中，支付中时 30 秒后发出超时结束事件
    public void setPaying(boolean isPaying) {
        // Setting true posts EventPayTimeOut(true) now and EventPayTimeOut(false) after 30000 ms.
        // The delayed post is never cancelled and does not touch the field: set true at 0 s, and
        // the end event still arrives at 30 s even if the payment finished earlier.
        this.isPaying = isPaying;

        if(isPaying){
            EventBus.getDefault().post(new EventPayTimeOut(true));
            AppUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new EventPayTimeOut(false));
                }
            },30*1000);
        }else{
            EventBus.getDefault().post(new EventPayTimeOut(false));
        }


    }

    /**
     * 是否支付中
     */
    public boolean isPaying() {
        return isPaying;
    }
}
