/*
 * Tracks how long a lifecycle owner's page stays visible by stamping SystemClock.uptimeMillis() at
 * start, resume, pause and stop. On resume it schedules a check MIN_INTERVAL later and reports
 * that the page became visible if it is still resumed. On pause it reports the time since the last
 * resume when that time exceeds MIN_INTERVAL. The offset taken in onCreate turns each uptime stamp
 * into a System.currentTimeMillis() time.
 */
package com.cyvolio.library.base.trace;

import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.cyvolio.library.utils.ThreadUtil;

/**
 * 记录可见时间
 */
public class VisibleRecorder implements DefaultLifecycleObserver {

    /**
     * onRecordPageToVisible fires for a resume still in effect after MIN_INTERVAL;
     * onRecordVisibleTime gets the resume-to-pause span in milliseconds.
     */
    public interface OnRecordVisibleTimeCallback {
        void onRecordPageToVisible();

        void onRecordVisibleTime(long visibleTime);
    }

    //最小记录间隔（毫秒）
    private static final int MIN_INTERVAL = 100;

    //SystemClock.uptimeMillis()与System.currentTimeMillis()之间的时间差，即clock - time = interval
    private long clockInterval = 0;

    /**
     * Uptime stamps in milliseconds; each stays 0 until its event first arrives.
     */
    private long lastResumeClockTime = 0;
    private long lastPausedClockTime = 0;

    private long lastStartClockTime = 0;
    private long lastStopClockTime = 0;

    private final OnRecordVisibleTimeCallback onRecordVisibleTimeCallback;

    /**
     * A null owner means no events arrive until attachLifecycleOwner is called; a null callback is
     * allowed because both report paths check it.
     */
    public VisibleRecorder(LifecycleOwner lifecycleOwner, OnRecordVisibleTimeCallback onRecordVisibleTimeCallback) {
        if (lifecycleOwner != null) {
            lifecycleOwner.getLifecycle().addObserver(this);
        }
        this.onRecordVisibleTimeCallback = onRecordVisibleTimeCallback;
    }

    /**
     * Unlike the constructor, this does not check for null.
     */
    public void attachLifecycleOwner(LifecycleOwner lifecycleOwner) {
        lifecycleOwner.getLifecycle().addObserver(this);
    }

    @Override
    public void onCreate(@NonNull LifecycleOwner owner) {
        // Example: uptime 5,000 and wall clock 900,000 give -895,000, so a later stamp of 6,000
        // maps to 6,000 + 895,000 = 901,000.
        clockInterval = SystemClock.uptimeMillis() - System.currentTimeMillis();
    }

    @Override
    public void onStart(@NonNull LifecycleOwner owner) {
        lastStartClockTime = SystemClock.uptimeMillis();
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        // The delayed task checks the owner's state when it runs, so a page paused within
        // MIN_INTERVAL is not reported as visible.
        lastResumeClockTime = SystemClock.uptimeMillis();
        //页面从启动到可见
        ThreadUtil.runOnUIThread(MIN_INTERVAL, () -> {
            //防止页面打开后立即退出导致数据不准
            if (owner.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)
                    && onRecordVisibleTimeCallback != null) {
                onRecordVisibleTimeCallback.onRecordPageToVisible();
            }
        });
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        lastPausedClockTime = SystemClock.uptimeMillis();

        // Example: resume at 10,000 and pause at 10,080 gives 80, which is not reported; a pause
        // at 12,500 reports 2,500.
        long duration = lastPausedClockTime - lastResumeClockTime;

        //页面从启动到退出
        if (duration > MIN_INTERVAL) {
            onRecordVisibleTime(duration);
        }
    }

    @Override
    public void onStop(@NonNull LifecycleOwner owner) {
        lastStopClockTime = SystemClock.uptimeMillis();
    }

    private void onRecordVisibleTime(long duration) {
        if (onRecordVisibleTimeCallback != null) {
            onRecordVisibleTimeCallback.onRecordVisibleTime(duration);
        }
    }

    //----------------------------------------------------[ 其他内部工具函数 ]-------------------------------------------------------

    /**
     * @return 当前距离Resume有多久
     */
    public long getDurationFromLastResumed() {
        return SystemClock.uptimeMillis() - lastResumeClockTime;
    }

    /**
     * @return 当前距离Start时间有多久
     */
    public long getDurationFromLastStart() {
        return SystemClock.uptimeMillis() - lastStartClockTime;
    }

    public long getLastPausedClockTime() {
        return lastPausedClockTime;
    }

    public long getLastResumeClockTime() {
        return lastResumeClockTime;
    }

    public long getLastStartClockTime() {
        return lastStartClockTime;
    }

    public long getLastStopClockTime() {
        return lastStopClockTime;
    }

    /**
     * These wall-clock getters subtract clockInterval, so they match the real time only after
     * onCreate has set that offset.
     */
    public long getLastResumeTime() {
        return lastResumeClockTime - clockInterval;
    }

    public long getLastPausedTime() {
        return lastPausedClockTime - clockInterval;
    }

    public long getLastStartTime() {
        return lastStartClockTime - clockInterval;
    }

    public long getLastStopTime() {
        return lastStopClockTime - clockInterval;
    }

}
