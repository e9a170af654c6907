/*
 * Gson-mapped pair of a list of shop scene entries and a flag for hiding purchases, each with a
 * getter and setter. The list is stored and returned as given, so it is null when the JSON lacks
 * that key.
 */
package com.cyvolio.lib_shop.bean;

import com.google.gson.annotations.SerializedName;
import com.cyvolio.lib_shop.sceneshop.ShopSceneBean;

import java.util.List;

public class ScenePurchasePlaceholdersBean {

    @SerializedName("shopSceneBeans")
    private List<ShopSceneBean> shopSceneBeans;

    @SerializedName("hidePurchases")
    private boolean hidePurchases;

    public List<ShopSceneBean> getShopSceneBeans() {
        return shopSceneBeans;
    }

    public void setShopSceneBeans(List<ShopSceneBean> shopSceneBeans) {
        this.shopSceneBeans = shopSceneBeans;
    }

    public boolean isHidePurchases() {
        return hidePurchases;
    }

    public void setHidePurchases(boolean hidePurchases) {
        this.hidePurchases = hidePurchases;
    }
}
