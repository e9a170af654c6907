package com.cyvolio.lib_shop.bean;

import com.cyvolio.common.bean.Reward;
import com.google.gson.annotations.SerializedName;

/**
 * 领取奖励记录: the task name, when it was drawn (seconds) and what it gave.
 */
public class DrawRewardBean {

    @SerializedName("name")
    private String name;

    @SerializedName("draw_time")
    private long draw_time;

    @SerializedName("reward")
    private Reward reward;

    public String getName() {
        return name;
    }

    public long getDraw_time() {
        return draw_time;
    }

    public Reward getReward() {
        return reward;
    }
}
