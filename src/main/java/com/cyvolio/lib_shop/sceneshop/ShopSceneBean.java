/*
 * Holds one scene of the shop as Gson fills it from the JSON keys given in each @SerializedName,
 * with nested price, tag, class and advert objects. Equality and hashing depend on the numeric id
 * alone, and every other field is ignored. Only id, title, type, purchasedAt and the advert list
 * have setters; everything else is read-only once parsed.
 */
package com.cyvolio.lib_shop.sceneshop;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 剧本商店里的一个剧本: a scene with its price and, once bought, when it was bought
 * (purchasedAt, 0 = not bought). Type "ad" marks the advert cell. Two beans are equal when their
 * ids are, so the placeholder scenes are not listed twice.
 */
public class ShopSceneBean {

    /**
     * The only field equals and hashCode read. Changing it with setId while the bean is a HashSet
     * member or HashMap key leaves it in the wrong bucket.
     */
    @SerializedName("id")
    private int id;

    @SerializedName("customId")
    private String customId;

    @SerializedName("title")
    private String title;

    @SerializedName("img")
    private String img;

    @SerializedName("thumbImg")
    private String thumbImg;

    @SerializedName("level")
    private int level;

    @SerializedName("type")
    private String type;

    @SerializedName("group")
    private String group;

    @SerializedName("group_name")
    private String group_name;

    /**
     * Stored as a long; when the key is absent from the JSON, Gson leaves the default 0.
     */
    @SerializedName("purchasedAt")
    private long purchasedAt;

    /**
     * Null when the JSON has no price object.
     */
    @SerializedName("price")
    private Price price;

    /**
     * Null when the key is absent; an empty JSON array gives an empty list.
     */
    @SerializedName("tags")
    private List<Tags> tags;

    @SerializedName("classifies")
    private List<Classifies> classifies;

    /**
     * Can be replaced through setAdvertList after parsing.
     */
    @SerializedName("advertList")
    private List<AdvertList> advertList;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCustomId() {
        return customId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImg() {
        return img;
    }

    public String getThumbImg() {
        return thumbImg;
    }

    public int getLevel() {
        return level;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getGroup() {
        return group;
    }

    public String getGroup_name() {
        return group_name;
    }

    public long getPurchasedAt() {
        return purchasedAt;
    }

    public void setPurchasedAt(long purchasedAt) {
        this.purchasedAt = purchasedAt;
    }

    public Price getPrice() {
        return price;
    }

    /**
     * Returns the stored list itself, so changes made through it affect this bean.
     */
    public List<Tags> getTags() {
        return tags;
    }

    public List<Classifies> getClassifies() {
        return classifies;
    }

    public List<AdvertList> getAdvertList() {
        return advertList;
    }

    public void setAdvertList(List<AdvertList> advertList) {
        this.advertList = advertList;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // A null argument fails instanceof and returns false. A subclass instance passes and is
        // compared by id.
        if (!(o instanceof ShopSceneBean)) {
            return false;
        }
        // Example: beans with id 12 titled "A" and "B" are equal, so a HashSet keeps only the
        // first one added.
        return id == ((ShopSceneBean) o).id;
    }

    @Override
    public int hashCode() {
        // Returning the id keeps the hash consistent with equals: equal ids give equal hashes, and
        // ids 3 and 4 land in different buckets.
        return id;
    }

    /**
     * 解锁价格: amount of the given currency.
     */
    public static class Price {

        /**
         * A long, so large amounts do not overflow an int.
         */
        @SerializedName("amount")
        private long amount;

        /**
         * An int code kept as parsed, with no mapping applied here.
         */
        @SerializedName("currency")
        private int currency;

        public long getAmount() {
            return amount;
        }

        public int getCurrency() {
            return currency;
        }
    }

    /**
     * A tag of the scene, e.g. key "newbie", "newlaunch" or "newplot".
     */
    public static class Tags {

        @SerializedName("key")
        private String key;

        @SerializedName("name")
        private String name;

        public String getKey() {
            return key;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * A class of the scene (e.g. key "duoren", multi-role).
     */
    public static class Classifies {

        @SerializedName("key")
        private String key;

        @SerializedName("name")
        private String name;

        public String getKey() {
            return key;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * An advert shown as a list cell: its title and banner images.
     */
    public static class AdvertList {

        @SerializedName("title")
        private String title;

        /**
         * Null when the key is absent; the strings are passed on exactly as they appear in the
         * JSON.
         */
        @SerializedName("images")
        private List<String> images;

        public String getTitle() {
            return title;
        }

        public List<String> getImages() {
            return images;
        }
    }
}
