package com.cyvolio.lib_shop.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 兑换码信息: what the code gives (currency and amount). status is not part of "info"; it is set
 * from the response's own status (0 = can be exchanged).
 */
public class RedeemCodeBean {

    @SerializedName("status")
    private int status;

    @SerializedName("currency")
    private int currency;

    @SerializedName("amount")
    private long amount;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCurrency() {
        return currency;
    }

    public long getAmount() {
        return amount;
    }
}
