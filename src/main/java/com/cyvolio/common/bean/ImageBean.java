/*
 * Gson-mapped image entry holding a URL, a schema string and an int weight.
 */
package com.cyvolio.common.bean;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * @Desc: 图片
 */
public class ImageBean {
    @SerializedName("image_url")
    private String image_url;
    @SerializedName("schema")
    private String schema;
    /**
     * weight is stored as received; this class never compares or sorts by it.
     */
    @SerializedName("weight")
    private int weight;

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getSchema() {
        return schema;
    }

    public void setSchema(String schema) {
        this.schema = schema;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    /**
     * Identity rests on image_url alone: two entries with the same url but a different schema or
     * weight are equal and share a hash, and two null urls also match.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        ImageBean imageBean = (ImageBean) obj;
        return Objects.equals(image_url, imageBean.image_url);
    }

    @Override
    public int hashCode() {
        return Objects.hash(image_url);
    }
}
