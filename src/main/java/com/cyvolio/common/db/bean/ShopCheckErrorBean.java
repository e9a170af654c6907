/*
 * Plain holder for one failed purchase check: ids for the goods and the order, the purchase token
 * and signature, a status int and its own Long id, all set through setters.
 */
package com.cyvolio.common.db.bean;

/**
 * A purchase whose server check failed, kept to be checked again.
 */
public class ShopCheckErrorBean {
    /**
     * Null until the row is stored or the id is set by hand.
     */
    private Long id;
    private String goodsId;
    private String orderId;
    private String purchaseToken;
    private String signature;
    /**
     * Primitive int that defaults to 0; the store's queries filter on it.
     */
    private int status;

    public ShopCheckErrorBean() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public void setPurchaseToken(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
