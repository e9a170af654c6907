package com.cyvolio.lib_login.ui.util;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

/**
 * Entry animation of the login splash: the centre role group fades in while the two side people
 * slide in towards it.
 */
public class LoginAnimationUtils {

    public static void centerPeopleAnimator(View imgPeople1, View clRole, View imgPeople3) {
        float offset = clRole.getResources().getDisplayMetrics().widthPixels / 4f;
        ObjectAnimator roleAlpha = ObjectAnimator.ofFloat(clRole, View.ALPHA, 0f, 1f);
        ObjectAnimator leftIn = ObjectAnimator.ofFloat(imgPeople1, View.TRANSLATION_X, -offset, 0f);
        ObjectAnimator rightIn = ObjectAnimator.ofFloat(imgPeople3, View.TRANSLATION_X, offset, 0f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(roleAlpha, leftIn, rightIn);
        set.setDuration(800);
        set.setInterpolator(new DecelerateInterpolator());
        set.start();
    }
}
