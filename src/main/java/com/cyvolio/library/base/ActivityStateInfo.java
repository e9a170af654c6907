/*
 * Records one activity's started and resumed flags plus uptime timestamps. BaseApplication creates
 * an instance when the activity is created and forwards its start, resume, pause and stop
 * callbacks to the matching method. Each of those methods sets a flag and stamps the time.
 */
package com.cyvolio.library.base;

import android.app.Activity;
import android.os.SystemClock;

/**
 * 获取Activity状态信息
 */
public class ActivityStateInfo {
    final Activity activity;
    /**
     * 页面是否为激活状态
     */
    boolean isResumed = true;
    /**
     * 页面是否启动
     */
    boolean isStarted = true;
    // 页面创建时间
    long createdTime = SystemClock.uptimeMillis();
    // 页面显示时间和被打开的最新时间（重启）
    long startedTime = 0;
    // 页面最新激活时间
    long resumedTime = 0;
    /**
     * 页面最新隐藏时间
     */
    long pausedTime = 0;
    /**
     * 页面停止时间
     */
    long stoppedTime = 0;

    /**
     * Both flags begin true, so between creation and the first onStop this instance already counts
     * as started and resumed. The start, resume, pause and stop times stay 0 until their callback
     * first runs.
     */
    public ActivityStateInfo(Activity activity) {
        this.activity = activity;
    }

    public void onStart() {
        isStarted = true;
        startedTime = SystemClock.uptimeMillis();
    }

    public void onResume() {
        isResumed = true;
        resumedTime = SystemClock.uptimeMillis();
    }

    public void onPause() {
        isResumed = false;
        pausedTime = SystemClock.uptimeMillis();
    }

    public void onStop() {
        isStarted = false;
        stoppedTime = SystemClock.uptimeMillis();
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public long getStartedTime() {
        return startedTime;
    }

    public long getResumedTime() {
        return resumedTime;
    }

    public long getStoppedTime() {
        return stoppedTime;
    }

    public long getPausedTime() {
        return pausedTime;
    }

    @Override
    public String toString() {
        return "ActivityStateInfo{" +
                "activity=" + activity +
                ", isResumed=" + isResumed +
                ", isStarted=" + isStarted +
                ", pausedTime=" + pausedTime +
                ", stoppedTime=" + stoppedTime +
                '}';
    }
}
