/*
 * Immutable pair of a purchase signature and purchase token, set once in the constructor and only
 * read after that. Null is accepted for either.
 */
package com.cyvolio.lib_shop.bean;

/**
 * Description: 充值完成（已消耗）后的刷新
 */
public class ChargeRefresh {

    private final String signature;

    private final String purchaseToken;

    public ChargeRefresh(String signature, String purchaseToken) {
        this.signature = signature;
        this.purchaseToken = purchaseToken;
    }

    public String getSignature() {
        return signature;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }
}
