/*
 * Plain mutable holder for one activity and its reward list, with a getter and setter per field
 * and no checks; fields never set stay null, 0 or false.
 */
package com.cyvolio.common.bean;

import java.util.List;

/**
 * An activity (limited-time gift, task workshop...) and its rewards, as the mall sends it.
 */
public class ActionBean {
    /**
     * Ids, descriptions and rewards are filled only through setters, since the class declares no
     * constructor beyond the default one.
     */
    private String act_id;
    private int act_type;
    private String act_desc;
    private boolean check;
    /**
     * Null until setRewards is called; getRewards returns this same list, so changes to it show in
     * the bean.
     */
    private List<Rewards> rewards;

    public String getAct_id() {
        return act_id;
    }

    public void setAct_id(String act_id) {
        this.act_id = act_id;
    }

    public int getAct_type() {
        return act_type;
    }

    public void setAct_type(int act_type) {
        this.act_type = act_type;
    }

    public String getAct_desc() {
        return act_desc;
    }

    public void setAct_desc(String act_desc) {
        this.act_desc = act_desc;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public List<Rewards> getRewards() {
        return rewards;
    }

    public void setRewards(List<Rewards> rewards) {
        this.rewards = rewards;
    }

    /**
     * One reward of an activity: what (reward_id, the currency), how many, until when, and its state.
     */
    public static class Rewards {
        /**
         * An int, while the activity's own id is a String.
         */
        private int reward_id;
        private String reward_name;
        private int reward_num;
        /**
         * No values are checked or mapped here; any meaning comes from the code that reads it.
         */
        private int status;
        /**
         * Kept as the text it was given; nothing here parses it.
         */
        private String timeLimit;
        /**
         * Stored as given; nothing here checks or loads it.
         */
        private String url;

        public int getReward_id() {
            return reward_id;
        }

        public void setReward_id(int reward_id) {
            this.reward_id = reward_id;
        }

        public String getReward_name() {
            return reward_name;
        }

        public void setReward_name(String reward_name) {
            this.reward_name = reward_name;
        }

        public int getReward_num() {
            return reward_num;
        }

        public void setReward_num(int reward_num) {
            this.reward_num = reward_num;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getTimeLimit() {
            return timeLimit;
        }

        public void setTimeLimit(String timeLimit) {
            this.timeLimit = timeLimit;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
