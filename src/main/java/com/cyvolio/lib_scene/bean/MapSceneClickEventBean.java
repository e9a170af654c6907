/*
 * Bundles a click event's tag, a raw JSONArray of parameters, a list of ClickEventSceneBean scenes
 * and a scene string, all set in one constructor. Getters hand back the stored references, so
 * changing the returned list or array changes this bean's state.
 */
package com.cyvolio.lib_scene.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.json.JSONArray;

public class MapSceneClickEventBean {
    @SerializedName("tag")
    private String tag;
    @SerializedName("param")
    private JSONArray param;
    @SerializedName("scene")
    private List<ClickEventSceneBean> scene;

    /**
     * sceneStr
     */
    @SerializedName("sceneStr")
    private String sceneStr;

    /**
     * tag and sceneStr are both String and come first in that order, so swapping them compiles
     * without any error.
     */
    public MapSceneClickEventBean(String tag, String sceneStr, JSONArray param,
                                  List<ClickEventSceneBean> scene) {
        this.tag = tag;
        this.param = param;
        this.scene = scene;
        this.sceneStr = sceneStr;
    }

    public String getSceneStr() {
        return sceneStr;
    }

    public void setSceneStr(String sceneStr) {
        this.sceneStr = sceneStr;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public JSONArray getParam() {
        return param;
    }

    public void setParam(JSONArray param) {
        this.param = param;
    }

    public List<ClickEventSceneBean> getScene() {
        return scene;
    }

    public void setScene(List<ClickEventSceneBean> scene) {
        this.scene = scene;
    }
}
