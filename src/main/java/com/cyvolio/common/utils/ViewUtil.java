/*
 * Debounces clicks and enlarges touch areas. isFastClick checks a click either against one global
 * timestamp or, per target, against a sparse array keyed by hashCode and pruned of hour-old
 * entries. setTouchDelegate widens a child's hit rect on its parent and waits for layout when
 * needed. continuousFiveClick detects five taps within two seconds.
 */
package com.cyvolio.common.utils;

import android.graphics.Rect;
import android.os.SystemClock;
import android.util.SparseLongArray;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import timber.log.Timber;

public class ViewUtil {

    private static final int DURATION = 300;


    public static boolean isFastClick(){
        return isFastClick(DURATION);
    }

    public static boolean isFastClick(int duration){
        long currentTime = System.currentTimeMillis();
        // Only accepted clicks reset lastClickTime. If a click is accepted at 1000, a tap at 1200
        // returns true, and one at 1350 returns false and becomes the new baseline.
        if(currentTime - lastClickTime < duration){
            return true;
        }
        lastClickTime = currentTime;
        return false;
    }

    public static boolean isFastClick(Object target){
        return isFastClick(target.hashCode(), DURATION);
    }

    public static boolean isFastClick(Object target, long duration){
        return isFastClick(target.hashCode(), duration);
    }

    private static long lastClickTime;


    private static final int VIEW_TIME_COUNT = 10;

    /**
     * Maps a target's hashCode to its last accepted time, so equal hashes share a slot. The count
     * is only the initial capacity.
     */
    private static final SparseLongArray VIEW_TIMES = new SparseLongArray(VIEW_TIME_COUNT);

    private static final int DURATION_MAX = 3600000;

    private static boolean isFastClick(int key, long duration) {
        long lastClickTime = VIEW_TIMES.get(key, 0L);
        long currentTime = System.currentTimeMillis();
        Timber.d("key:%s last:%d now:%d", key, lastClickTime, currentTime);
        if (currentTime - lastClickTime < duration) {
            return true;
        }
        VIEW_TIMES.put(key, currentTime);

        int size = VIEW_TIMES.size();

        // Once nine keys exist, entries older than an hour are dropped. Iterating backwards keeps
        // removeAt from skipping entries that have not been checked yet.
        if (size >= VIEW_TIME_COUNT - 1) {
            for (int index = size - 1; index >= 0; index--) {
                long time = VIEW_TIMES.valueAt(index);
                if (currentTime - DURATION_MAX > time) {
                    VIEW_TIMES.removeAt(index);
                }
            }
        }

        return false;
    }

    /**
     * 扩大view的点击区域
     *
     * @param view      要设置点击区域的view
     * @param extraPxWH 需要扩大点击区域的像素值
     */
    public static void setTouchDelegate(final View view, final int extraPxWH) {
        final ViewParent viewParent = view.getParent();
        if (!(viewParent instanceof ViewGroup)) {
            return;
        }
        final ViewGroup parent = (ViewGroup) viewParent;
        final Rect rect = new Rect();
        view.getHitRect(rect);
        // An empty hit rect means the view has not been laid out. The delegate then waits for the
        // first layout that gives the view a size and unregisters afterwards.
        if (rect.isEmpty()) {
            view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    view.getHitRect(rect);
                    if (!rect.isEmpty()) {
                        setTouchDelegate(parent, view, rect, extraPxWH);
                        view.removeOnLayoutChangeListener(this);
                    }
                }
            });
        } else {
            setTouchDelegate(parent, view, rect, extraPxWH);
        }

    }

    private static void setTouchDelegate(ViewGroup parent, View view, Rect rect, int extraPxWH) {
        // Grows the rect on every side, so (10,10,50,50) with 20 becomes (-10,-10,70,70). A parent
        // keeps one TouchDelegate, so a later call replaces it.
        rect.left -= extraPxWH;
        rect.top -= extraPxWH;
        rect.right += extraPxWH;
        rect.bottom += extraPxWH;
        parent.setTouchDelegate(new TouchDelegate(rect, view));
    }

    final static int COUNTS = 5;//点击次数
    final static long MORE_COUNTS_DURATION = 2000;
    static long[] mHits = new long[COUNTS];

    /**
     * 连续点击
     */
    public static boolean continuousFiveClick(){
        //每次点击时，数组向前移动一位
        System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
        //为数组最后一位赋值
        mHits[mHits.length - 1] = SystemClock.uptimeMillis();
        // Returns true when the oldest of the last five taps is within two seconds. Clearing the
        // array then requires five fresh taps.
        if (mHits[0] >= (SystemClock.uptimeMillis() - MORE_COUNTS_DURATION)){
            mHits = new long[COUNTS];
            return true;
        }else {
            return false;
        }
    }

}
