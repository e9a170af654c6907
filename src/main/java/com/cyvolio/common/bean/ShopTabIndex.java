/*
 * Carries one tab index, set in the constructor, read through a getter with no setter, and mapped
 * to the JSON key index.
 */
package com.cyvolio.common.bean;

import com.google.gson.annotations.SerializedName;

public class ShopTabIndex {

    @SerializedName("index")
    private int index;

    public ShopTabIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
