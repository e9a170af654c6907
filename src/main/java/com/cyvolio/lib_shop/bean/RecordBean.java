/*
 * Gson-read record with getters only. Each field maps to the JSON key of the same name, and a
 * missing key leaves the default, which is null for strings and 0 for numbers.
 */
package com.cyvolio.lib_shop.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 充值/消费记录. pay_time is in seconds; for buy_currency 4 buy_amount is in hundredths of a
 * dollar.
 */
public class RecordBean {

    @SerializedName("order_id")
    private String order_id;

    @SerializedName("pay_id")
    private String pay_id;

    /**
     * Seconds, so multiply by 1000 for Java's millisecond time APIs.
     */
    @SerializedName("pay_time")
    private long pay_time;

    /**
     * When buy_currency is 4 the unit is hundredths, so 1999 shows as 19.99. Other currencies use
     * the amount as it stands.
     */
    @SerializedName("buy_amount")
    private long buy_amount;

    @SerializedName("buy_currency")
    private int buy_currency;

    @SerializedName("goods_name")
    private String goods_name;

    @SerializedName("goods_num")
    private int goods_num;

    @SerializedName("goods_desc")
    private String goods_desc;

    public String getOrder_id() {
        return order_id;
    }

    public String getPay_id() {
        return pay_id;
    }

    public long getPay_time() {
        return pay_time;
    }

    public long getBuy_amount() {
        return buy_amount;
    }

    public int getBuy_currency() {
        return buy_currency;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public int getGoods_num() {
        return goods_num;
    }

    public String getGoods_desc() {
        return goods_desc;
    }
}
