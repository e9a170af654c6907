/*
 * Describes one menu entry: an int resource, a display name and a red-point flag, all mutable
 * through setters. equals and hashCode use only res and actionName, so an entry still matches in a
 * set or list lookup after its flag is toggled.
 */
package com.cyvolio.npc_list.bean;

import java.util.Objects;

/**
 * 菜单入口
 */
public class OpenActionBean {
    private int res;
    private String actionName;
    /**
     * 是否有可领取的奖励（红点）
     */
    private boolean isGet;

    public int getRes() {
        return res;
    }

    public void setRes(int res) {
        this.res = res;
    }

    public String getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public boolean isGet() {
        return isGet;
    }

    public void setGet(boolean get) {
        isGet = get;
    }

    /**
     * An entry is the same entry when icon and name match; the red-point flag is not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        OpenActionBean that = (OpenActionBean) o;
        return res == that.res && Objects.equals(actionName, that.actionName);
    }

    @Override
    public int hashCode() {
        // Built from the same two fields as equals, so equal entries always land in the same hash
        // bucket.
        return Objects.hash(res, actionName);
    }
}
