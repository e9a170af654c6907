/*
 * Holds one task and its progress as a mutable data object, with snake-case fields and matching
 * accessors. Progress is two counters, completed_num and need_complete_num, which the bean stores
 * but never compares; the reward is a nested Reward object that may be null. A loading flag sits
 * alongside the data for the caller to set and clear.
 */
package com.cyvolio.common.bean;

/**
 * A task, its progress and reward.
 */
public class TaskBean {
    private String task_id;
    private String name;
    private String desc;
    /**
     * type and status are raw int codes; their values are not defined or checked here.
     */
    private int type;
    private int status;
    /**
     * Count done so far, e.g. 2 against need_complete_num 5; nothing stops it exceeding the target
     * or going negative.
     */
    private int completed_num;
    private int need_complete_num;
    /**
     * A ready-made string, not a number, so no time arithmetic is possible on it here.
     */
    private String lastTimeStr;
    private Reward reward;
    /**
     * Not part of the task data itself; defaults to false.
     */
    private boolean loading;

    public String getTask_id() {
        return task_id;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCompleted_num() {
        return completed_num;
    }

    public void setCompleted_num(int completed_num) {
        this.completed_num = completed_num;
    }

    public int getNeed_complete_num() {
        return need_complete_num;
    }

    public void setNeed_complete_num(int need_complete_num) {
        this.need_complete_num = need_complete_num;
    }

    public String getLastTimeStr() {
        return lastTimeStr;
    }

    public void setLastTimeStr(String lastTimeStr) {
        this.lastTimeStr = lastTimeStr;
    }

    public Reward getReward() {
        return reward;
    }

    public void setReward(Reward reward) {
        this.reward = reward;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }
}
