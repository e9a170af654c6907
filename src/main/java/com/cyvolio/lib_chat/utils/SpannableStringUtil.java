/*
 * Builds text whose first length characters are drawn in blue. Example: ("Hello world", 5) colours
 * "Hello". length must not exceed the text length, or setSpan throws.
 */
package com.cyvolio.lib_chat.utils;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

public class SpannableStringUtil {

    public static SpannableStringBuilder spannableStartStringText(String start,int length) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(start);
        ForegroundColorSpan foreColor = new ForegroundColorSpan(Color.BLUE);    // 前景色
        // INCLUSIVE_EXCLUSIVE lets text inserted at index 0 take the colour, while text added at
        // the end does not.
        ssb.setSpan(foreColor, 0, length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return ssb;
    }
}
