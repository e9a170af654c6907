/*
 * Holds one purchase limit, set once by the constructor or by Gson through the serialized field
 * names; it has no setters, so it is read only through its getters.
 */
package com.cyvolio.lib_shop.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 购买权限
 */
public class BuyLimitBean {
    @SerializedName("limitType")
    private int limitType;
    @SerializedName("limitName")
    private String limitName;
    /**
     * The limit count is a String rather than a number, so callers parse it themselves when they
     * need arithmetic.
     */
    @SerializedName("limitNum")
    private String limitNum;

    public BuyLimitBean(int limitType, String limitName, String limitNum) {
        this.limitType = limitType;
        this.limitName = limitName;
        this.limitNum = limitNum;
    }

    public int getLimitType() {
        return limitType;
    }

    public String getLimitName() {
        return limitName;
    }

    public String getLimitNum() {
        return limitNum;
    }


}
