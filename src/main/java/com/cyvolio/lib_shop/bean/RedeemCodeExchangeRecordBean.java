/*
 * Models one redeem-code exchange record that Gson fills from JSON keys matching each field name,
 * with a plain getter and setter for every field. Equality and hashing look only at the code, so
 * two records with the same code but different amounts or times count as equal, and a HashSet
 * would keep only one of them.
 */
package com.cyvolio.lib_shop.bean;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * Description: 兑换记录实体类
 */
public class RedeemCodeExchangeRecordBean {
    @SerializedName("code")
    private String code;// 兑换码
    @SerializedName("currency")
    private int currency;
    @SerializedName("amount")
    private int amount; //赠送数量
    @SerializedName("expiredAt")
    private int expiredAt;
    @SerializedName("desc")
    private String desc;
    @SerializedName("consumedBy")
    private int consumedBy;
    @SerializedName("consumedAt")
    private int consumedAt; //兑换时间

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getCurrency() {
        return currency;
    }

    public void setCurrency(int currency) {
        this.currency = currency;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public int getExpiredAt() {
        return expiredAt;
    }

    public void setExpiredAt(int expiredAt) {
        this.expiredAt = expiredAt;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getConsumedBy() {
        return consumedBy;
    }

    public void setConsumedBy(int consumedBy) {
        this.consumedBy = consumedBy;
    }

    public int getConsumedAt() {
        return consumedAt;
    }

    public void setConsumedAt(int consumedAt) {
        this.consumedAt = consumedAt;
    }

    /**
     * Two records are equal when their codes are equal, including when both codes are null; an
     * instance of a subclass never equals one of this class, because getClass is compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        RedeemCodeExchangeRecordBean that = (RedeemCodeExchangeRecordBean) o;
        return Objects.equals(code, that.code);
    }

    /**
     * Hashes only the code, to stay consistent with equals; a null code hashes to 0.
     */
    @Override
    public int hashCode() {
        return Objects.hashCode(code);
    }
}
