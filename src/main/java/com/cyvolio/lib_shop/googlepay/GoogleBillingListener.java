package com.cyvolio.lib_shop.googlepay;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;

import java.util.List;

/**
 * Every method has an empty default body, so an implementer overrides only the callbacks it needs.
 */
public interface GoogleBillingListener {
    /**
     * 查询商品信息成功
     * @param productDetails 商品信息
     * @param orderId 订单Id
     */
    default void onProductDetailsSus(List<ProductDetails> productDetails, String orderId) {

    }

    /**
     * 购买监听
     * @param billingResult     购买结果
     * @param purchases         购买到的商品，（订阅、或消耗商品），可能为空
     */
    default  void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases){


    };

    /**
     * 消费完成
     * @param purchase 已消费商品
     */
    default void onConsumeSus(Purchase purchase) {

    }
}
