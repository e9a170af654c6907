package com.cyvolio.lib_chat.utils;

import android.widget.TextView;

import com.cyvolio.lib_chat.bean.EventSkipTextShow;

import org.greenrobot.eventbus.EventBus;

public class SkipTextShowUtil {
   static  int n = 0;
    private static String fullText;
    private static TextView tv;
    private static int nextIndex;
    private static long time;
    private static int length;
    private static boolean isSkipFinish = true;

    /**
     * All state is static, so a new instance replaces the view, text and delay of any run still
     * going. Shows one more character every mTime ms, starting from n.
     */
    public SkipTextShowUtil(TextView mTextView, String text, long mTime){
        tv = mTextView;
        fullText = text;
        time = mTime;
        length = text.length();
        startTv(n);
    }
    public static  void startTv(int start) {
        new Thread(new Runnable() {
            public void run() {
                try {
                    // start runs from n up to length; e.g. "abc" shows "", "a", "ab", "abc" in
                    // turn.
                    final String stv = fullText.substring(0, start);
                    // setText has to run on the UI thread, hence post from the worker.
                    tv.post(new Runnable() {
                        public void run() {
                            tv.setText(stv);
                        }
                    });
                    Thread.sleep(time); //休眠时间

                    nextIndex = start + 1;

                    // Each step starts a new thread for the next. A true event follows every
                    // non-final step, and one false event follows the full text.
                    if(nextIndex <= length){ //判断是否介绍完
                        startTv(nextIndex);
                        EventBus.getDefault().post(new EventSkipTextShow(true));
                        isSkipFinish = false;
                    }else{
                        EventBus.getDefault().post(new EventSkipTextShow(false));
                        isSkipFinish = true;
                    }

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    public static boolean isSkipFinish(){
        return isSkipFinish;
    }
}
