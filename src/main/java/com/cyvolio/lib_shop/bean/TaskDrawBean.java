package com.cyvolio.lib_shop.bean;

import com.cyvolio.common.bean.Reward;

import java.util.List;

/**
 * 领取任务奖励的结果. all tells a "draw all" from a single draw; it is not sent to the server.
 */
public class TaskDrawBean {

    private boolean all;

    private List<Reward> rewardList;

    public boolean isAll() {
        return all;
    }

    public void setAll(boolean all) {
        this.all = all;
    }

    public List<Reward> getRewardList() {
        return rewardList;
    }

    public void setRewardList(List<Reward> rewardList) {
        this.rewardList = rewardList;
    }
}
