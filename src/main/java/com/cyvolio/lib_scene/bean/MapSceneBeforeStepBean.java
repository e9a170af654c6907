/*
 * Holds the display data for one step in three ints and three strings. They are set together
 * through one constructor and changed later through setters, and Gson annotations map each field
 * to the JSON key of the same name.
 */
package com.cyvolio.lib_scene.bean;

import com.google.gson.annotations.SerializedName;

public class MapSceneBeforeStepBean {
    /**
     * 创建者头像
     */
    @SerializedName("stepPeopleHead")
    private int stepPeopleHead;

    @SerializedName("stepPeople")
    private int stepPeople;
    /**
     * 创建者姓名
     */
    @SerializedName("stepPeopleName")
    private String stepPeopleName;
    @SerializedName("stepMessage")
    private String stepMessage;
    @SerializedName("stepBg")
    private int stepBg;
    @SerializedName("role")
    private String role;

    /**
     * Parameter order differs from field order: stepBg, stepPeople, name, message, role, and then
     * stepPeopleHead last. stepBg, stepPeople and stepPeopleHead are all int, so passing them in
     * the wrong order still compiles and silently swaps their values.
     */
    public MapSceneBeforeStepBean(int stepBg, int stepPeople, String stepPeopleName,
                                  String stepMessage,
                                  String role, int stepPeopleHead) {
        this.stepBg = stepBg;
        this.role = role;
        this.stepMessage = stepMessage;
        this.stepPeopleName = stepPeopleName;
        this.stepPeople = stepPeople;
        this.stepPeopleHead = stepPeopleHead;
    }

    public int getStepBg() {
        return stepBg;
    }

    public void setStepBg(int stepBg) {
        this.stepBg = stepBg;
    }

    public int getStepPeople() {
        return stepPeople;
    }

    public int getStepPeopleHead() {
        return stepPeopleHead;
    }

    public void setStepPeopleHead(int stepPeopleHead) {
        this.stepPeopleHead = stepPeopleHead;
    }

    public void setStepPeople(int stepPeople) {
        this.stepPeople = stepPeople;
    }

    public String getStepPeopleName() {
        return stepPeopleName;
    }

    public void setStepPeopleName(String stepPeopleName) {
        this.stepPeopleName = stepPeopleName;
    }

    public String getStepMessage() {
        return stepMessage;
    }

    public void setStepMessage(String stepMessage) {
        this.stepMessage = stepMessage;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }
}
