package com.cyvolio.lib_chat.utils;

import android.widget.TextView;

import com.cyvolio.lib_chat.bean.EventSkipTextShow;

import org.greenrobot.eventbus.EventBus;

/**
 * Types a string into a TextView one character at a time, each step on a fresh thread. A step
 * reads the prefix under the class lock, posts setText to the UI thread, sleeps, then starts the
 * next step and posts an EventSkipTextShow. State is static and shared, and the generation counter
 * lets a newer instance end an older chain. Example: "ab" from n = 0 shows "", "a", "ab", then
 * posts false.
 */
public class SkipTextShowUtil {
   static  int n = 0;
    private static String fullText;
    private static TextView tv;
    private static int nextIndex;
    private static long time;
    private static int length;
    private static volatile boolean isSkipFinish = true;
    /**
     * Bumped by each constructor, and every step carries the value it started with, so steps from
     * an older chain see a mismatch and stop.
     */
    private static int generation;

    /**
     * All state is static, so a new instance replaces the view, text and delay and ends any run
     * still going. Shows one more character every mTime ms, starting from n.
     */
    public SkipTextShowUtil(TextView mTextView, String text, long mTime){
        synchronized (SkipTextShowUtil.class) {
            generation++;
            tv = mTextView;
            fullText = text;
            time = mTime;
            length = text.length();
        }
        startTv(n);
    }
    /**
     * Captures the current generation, so the chain it starts ends when the next instance is made.
     * start must lie between 0 and the text length, or substring throws.
     */
    public static  void startTv(int start) {
        final int gen;
        synchronized (SkipTextShowUtil.class) {
            gen = generation;
        }
        startTv(start, gen);
    }
    private static void startTv(final int start, final int gen) {
        new Thread(new Runnable() {
            public void run() {
                try {
                    final String stv;
                    final TextView view;
                    final long delay;
                    synchronized (SkipTextShowUtil.class) {
                        // Checked before reading shared fields, so a cancelled chain never reads
                        // the newer text.
                        if (gen != generation) return;
                        stv = fullText.substring(0, start);
                        view = tv;
                        delay = time;
                    }
                    view.post(new Runnable() {
                        public void run() {
                            view.setText(stv);
                        }
                    });
                    Thread.sleep(delay); //休眠时间

                    // Checked again after the sleep, because a new instance may have arrived
                    // meanwhile.
                    synchronized (SkipTextShowUtil.class) {
                        if (gen != generation) return;
                        nextIndex = start + 1;

                        // Because the prefix runs up to nextIndex, the step with nextIndex equal
                        // to length still runs to show the whole text. Only the step after it
                        // posts false.
                        if(nextIndex <= length){ //判断是否介绍完
                            isSkipFinish = false;
                            startTv(nextIndex, gen);
                            EventBus.getDefault().post(new EventSkipTextShow(true));
                        }else{
                            EventBus.getDefault().post(new EventSkipTextShow(false));
                            isSkipFinish = true;
                        }
                    }

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Volatile, so it can be read here without the class lock. It stays true until the first step
     * has slept.
     */
    public static boolean isSkipFinish(){
        return isSkipFinish;
    }
}
