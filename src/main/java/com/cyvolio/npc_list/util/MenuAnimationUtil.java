/*
 * Slides a menu view left by its own width to open it, and back to its resting position to close
 * it, each over 200 ms. One static isOpen flag is shared by every view passed in, so opening one
 * view blocks opening another until a close finishes.
 */
package com.cyvolio.npc_list.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

public class MenuAnimationUtil {

    private static boolean isOpen = false;


    public static void menuOpenAnimator(View llResultRole){
        // isOpen flips only when the animation ends, so a second call during the 200 ms still
        // passes this check and starts another run.
        if (isOpen) return;
        AnimatorSet animatorSet = new AnimatorSet();
        // Moves from 0 to minus the width, e.g. 0 to -300 for a 300px view. A view not yet laid
        // out has width 0 and does not move, yet the flag still becomes true.
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(llResultRole, "translationX", 0, -llResultRole.getWidth());
        animatorSet.playSequentially(animatorX);
        animatorSet.setDuration(200);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isOpen = true;
            }
        });
        animatorSet.start();
    }


    public static void menuCloseAnimator(View llResultRole){
        if (!isOpen) return;
        AnimatorSet animatorSet = new AnimatorSet();
        // Starts from the open offset and moves right by the width, e.g. -300 to 0 for a 300px view.
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(llResultRole, "translationX", -llResultRole.getWidth(), 0);
        animatorSet.playSequentially(animatorX);
        animatorSet.setDuration(200);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                isOpen = false;
            }
        });
        animatorSet.start();
    }
}
