/*
 * Each step runs on its own new thread. It reads the current prefix under the class lock, posts it
 * to the TextView, sleeps for the per-character delay, then starts the next step until the prefix
 * covers the whole text. A generation counter, bumped by the constructor and checked before
 * drawing and before scheduling, makes any older chain stop. While steps remain, it posts
 * EventSkipTextShow(true) and clears isSkipFinish; the last step posts false, sets the flag and
 * calls the callback.
 */
package com.cyvolio.npc_list.util;

import android.widget.TextView;

import com.cyvolio.npc_list.bean.EventSkipTextShow;

import org.greenrobot.eventbus.EventBus;

/**
 * Typewriter effect that reveals text one character at a time. All state is static, so a new
 * instance overwrites the text, view and timing of any earlier one and ends its run, whose callback
 * is then not called.
 */
public class SkipTextShowUtil {

    private static TextView tv;
    private static String text;
    private static long time;
    private static int length;
    /**
     * Starting index for a new instance; it is 0 here, so the first step shows empty text.
     */
    static int index = 0;
    private static int nextIndex = 0;
    private static boolean isSkipFinish = true;
    private static int generation;

    public interface SkipFinishCallback{
        void onSkipFinishCallback();
    }

    public SkipTextShowUtil(TextView textView, String content, long duration, SkipFinishCallback callBack) {
        synchronized (SkipTextShowUtil.class) {
            generation++;
            tv = textView;
            text = content;
            time = duration;
            length = text.length();
        }
        // Example: "abc" with 100 ms shows "", "a", "ab", "abc" about 100 ms apart and finishes
        // after a fourth sleep, roughly 400 ms in all.
        startTv(index, callBack);
    }

    //开启线程跳字
    public static void startTv(final int index, SkipFinishCallback callBack) {
        final int gen;
        synchronized (SkipTextShowUtil.class) {
            gen = generation;
        }
        startTv(index, callBack, gen);
    }

    private static void startTv(final int index, SkipFinishCallback callBack, final int gen) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    final String subText;
                    final TextView view;
                    final long delay;
                    synchronized (SkipTextShowUtil.class) {
                        if (gen != generation) return;
                        subText = text.substring(0, index);
                        view = tv;
                        delay = time;
                    }
                    //通过post在主线程更新textview
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            // setText must run on the UI thread, so it is posted to the view
                            // rather than called from this worker thread.
                            view.setText(subText);
                        }
                    });
                    //每隔time毫秒增加一个字
                    Thread.sleep(delay);
                    synchronized (SkipTextShowUtil.class) {
                        // Checked again after the sleep, because the constructor may bump
                        // generation during the delay.
                        if (gen != generation) return;
                        nextIndex = index + 1;
                        //当未达到文本总长度时，进入递归
                        if (nextIndex <= length) {
                            startTv(nextIndex, callBack, gen);
                            EventBus.getDefault().post(new EventSkipTextShow(true));
                            isSkipFinish = false;
                        }else {
                            EventBus.getDefault().post(new EventSkipTextShow(false));
                            isSkipFinish = true;
                            if (callBack != null){
                                // Runs on the worker thread while holding the class lock, so view
                                // work inside the callback has to be posted to the main thread.
                                callBack.onSkipFinishCallback();
                            }
                        }
                    }
                } catch (InterruptedException e) {
                    // An interrupt ends the chain with no finish event, flag change or callback.
                    e.printStackTrace();
                }
            }
        }).start();
    }

    public static boolean isSkipFinish() {
        return isSkipFinish;
    }
}
