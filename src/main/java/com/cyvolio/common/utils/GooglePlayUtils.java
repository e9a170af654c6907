package com.cyvolio.common.utils;

import android.app.Activity;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

public class GooglePlayUtils {


    /**
     * First requests a ReviewInfo, then launches the review flow with it. Completion is reported
     * whenever the launch task finishes, whatever the user did. Error is reported only when the
     * ReviewInfo request itself fails. Either listener may be null.
     */
    public static void launchGooglePlay(Activity activity, GooglePlayFlowListener googlePlayFlowListener) {
        ReviewManager manager = ReviewManagerFactory.create(activity);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                // We can get the ReviewInfo object
                ReviewInfo reviewInfo = task.getResult();
                // The activity must still be running when the request completes, because the flow
                // is launched on it.
                Task<Void> flow = manager.launchReviewFlow(activity, reviewInfo);
                flow.addOnCompleteListener(flowTask -> {
                    if (googlePlayFlowListener != null) {
                        googlePlayFlowListener.OnCompleteListener();
                    }
                    // The flow has finished. The API does not indicate whether the user
                    // reviewed or not, or even whether the review dialog was shown. Thus, no
                    // matter the result, we continue our app flow.
                });
            } else {
                // The review flow request failed
                if (googlePlayFlowListener != null) {
                    googlePlayFlowListener.OnErrorListener();
                }
            }
        });
    }

    /**
     * Reports true only when the request succeeds and the ReviewInfo string ends with
     * "isNoOp=true}". A failed request reports false, and nothing is launched here.
     */
    public static void isComplete(Activity activity, GooglePlayFlowFinish googlePlayFlowFinish) {
        ReviewManager manager = ReviewManagerFactory.create(activity);
        Task<ReviewInfo> request = manager.requestReviewFlow();
        request.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                ReviewInfo reviewInfo = task.getResult();
                if (googlePlayFlowFinish != null) {
                    // The no-op flag is read from ReviewInfo's string form
                    googlePlayFlowFinish.onGooglePlayFlowFinish(reviewInfo.toString().endsWith("isNoOp=true}"));
                }
            } else {
                // The review flow request failed
                if (googlePlayFlowFinish != null) {
                    googlePlayFlowFinish.onGooglePlayFlowFinish(false);
                }
            }
        });
    }

    public static interface GooglePlayFlowListener {
        void OnCompleteListener();

        void OnErrorListener();
    }

    public static interface GooglePlayFlowFinish {
        void onGooglePlayFlowFinish(boolean isFinish);
    }
}
