package com.cyvolio.common.bean;

/**
 * Posted when the scene of this custom id was bought, to refresh the shop list.
 */
public class SceneShopPlaceholdersListRefresh {
    private String customId;

    public String getCustomId() {
        return customId;
    }

    public void setCustomId(String customId) {
        this.customId = customId;
    }

    public SceneShopPlaceholdersListRefresh(String customId) {
        this.customId = customId;
    }
}
