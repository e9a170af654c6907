/*
 * Gson-mapped product record whose fields mirror snake_case JSON keys one for one, with plain
 * getters and setters and no validation.
 */
package com.cyvolio.common.bean;

import com.google.gson.annotations.SerializedName;

/**
 * @Desc: 商品
 */
public class GoodsBean {

    @SerializedName("status")
    private int status;

    /**
     * Numeric fields stay 0 when the JSON omits their key, so a 0 cannot be told apart from a
     * missing value.
     */
    @SerializedName("goods_id")
    private int goods_id;

    @SerializedName("goods_name")
    private String goods_name;

    @SerializedName("goods_desc")
    private String goods_desc;

    /**
     * show_url holds the string as received; nothing here checks its format.
     */
    @SerializedName("show_url")
    private String show_url;

    /**
     * goods_num is text, unlike the other counts, so any arithmetic on it needs parsing first; it
     * is null when the key is missing.
     */
    @SerializedName("goods_num")
    private String goods_num;

    @SerializedName("get_currency")
    private int get_currency;

    @SerializedName("buy_currency")
    private int buy_currency;

    @SerializedName("buy_amount")
    private int buy_amount;

    /**
     * group_id is only stored; nothing in this class relates goods to each other by it.
     */
    @SerializedName("group_id")
    private int group_id;

    /**
     * Its JSON key is camelCase, unlike the rest; the annotation string must match the wire key
     * exactly.
     */
    @SerializedName("orderId")
    private String orderId;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_desc() {
        return goods_desc;
    }

    public void setGoods_desc(String goods_desc) {
        this.goods_desc = goods_desc;
    }

    public String getShow_url() {
        return show_url;
    }

    public void setShow_url(String show_url) {
        this.show_url = show_url;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(String goods_num) {
        this.goods_num = goods_num;
    }

    public int getGet_currency() {
        return get_currency;
    }

    public void setGet_currency(int get_currency) {
        this.get_currency = get_currency;
    }

    public int getBuy_currency() {
        return buy_currency;
    }

    public void setBuy_currency(int buy_currency) {
        this.buy_currency = buy_currency;
    }

    public int getBuy_amount() {
        return buy_amount;
    }

    public void setBuy_amount(int buy_amount) {
        this.buy_amount = buy_amount;
    }

    public int getGroup_id() {
        return group_id;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
