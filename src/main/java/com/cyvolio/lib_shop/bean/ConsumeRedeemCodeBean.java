/*
 * Carries the reply to a redeem-code exchange: a status code and the experience gained. Gson maps
 * it from JSON, or the constructor builds it directly, and setters keep both fields changeable
 * afterwards.
 */
package com.cyvolio.lib_shop.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 兑换返回信息
 */
public class ConsumeRedeemCodeBean {

    @SerializedName("status")
    private int status;
    @SerializedName("expIncreased")
    private int expIncreased;


    public ConsumeRedeemCodeBean(int status, int expIncreased) {
        this.status = status;
        this.expIncreased = expIncreased;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getExpIncreased() {
        return expIncreased;
    }

    public void setExpIncreased(int expIncreased) {
        this.expIncreased = expIncreased;
    }
}
