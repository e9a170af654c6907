/*
 * Holds one reward record that Gson fills from the JSON keys id, get_currency, num and isAll, with
 * one getter and one setter per field. Nothing is checked, so a key missing from the JSON leaves
 * its field at 0 or false.
 */
package com.cyvolio.common.bean;

import com.google.gson.annotations.SerializedName;

public class Reward {

    @SerializedName("id")
    private int id;

    @SerializedName("get_currency")
    private int get_currency;

    @SerializedName("num")
    private int num;

    @SerializedName("isAll")
    private boolean isAll;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getGet_currency() {
        return get_currency;
    }

    public void setGet_currency(int get_currency) {
        this.get_currency = get_currency;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public boolean isAll() {
        return isAll;
    }

    public void setAll(boolean all) {
        isAll = all;
    }
}
