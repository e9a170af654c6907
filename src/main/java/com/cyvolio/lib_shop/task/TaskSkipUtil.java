/*
 * Routes an unfinished task by its event name and reports back through DrawTaskCallback. The
 * review task opens the Google Play review flow and reports 0 if it finished or -1 if not.
 * Recharge tasks open the shop page and never call back. Any other event reports status 1 at once.
 * The callback may be null, and every call to it is guarded.
 */
package com.cyvolio.lib_shop.task;

import android.app.Activity;
import android.os.Bundle;

import com.cyvolio.common.utils.GooglePlayUtils;
import com.cyvolio.library.router.RouterManager;

public class TaskSkipUtil {

    public interface DrawTaskCallback {
        void onDrawTaskCallback(String eventName, int status);
    }

    public static void taskSkip(Activity activity, String eventName, DrawTaskCallback drawTaskCallback){
        if("play_comment_event".equals(eventName)) {
            GooglePlayUtils.launchGooglePlay(activity, new GooglePlayUtils.GooglePlayFlowListener() {
                @Override
                public void OnErrorListener() {

                }

                @Override
                public void OnCompleteListener() {
                    // The completed flow is checked again with isComplete before a status is
                    // chosen.
                    GooglePlayUtils.isComplete(activity, new GooglePlayUtils.GooglePlayFlowFinish() {
                        @Override
                        public void onGooglePlayFlowFinish(boolean isComplete) {
                            int status;
                            if(isComplete){
                                status = 0;
                            }else{
                                status = -1;
                            }
                            if(drawTaskCallback!=null)
                                drawTaskCallback.onDrawTaskCallback(eventName, status);
                        }
                    });


                }
            });
        }else if("accumulate_recharge".equals(eventName)||"recharge".equals(eventName)){
            // Recharge tasks only navigate, so the task list has to pick up their progress through
            // a later refresh.
            Bundle bundle=new Bundle();
            bundle.putInt("ShowPage",0);
            bundle.putInt("isVip",-1);
            RouterManager.getInstance().open(activity,"supply/shop/list",bundle);

        }else{
            // Status 1 tells the caller the event needs no external flow. TaskActivity then
            // commits check-in or closes the screen for scene and strength tasks.
            if(drawTaskCallback!=null)
                drawTaskCallback.onDrawTaskCallback(eventName,1);
        }


    }
}
