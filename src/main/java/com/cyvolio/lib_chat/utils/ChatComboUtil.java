/*
 * Maps a single digit string to its combo number drawable. Any other input, including "0", null or
 * a string of several digits, falls through to the 0 image, and the literal-first equals calls let
 * null reach that fallback.
 */
package com.cyvolio.lib_chat.utils;

import com.cyvolio.lib_res.R;

public class ChatComboUtil {

    public static int getNumRes(String s) {
        if ("1".equals(s)) {
            return R.drawable.icon_combo_num_1;
        } else if ("2".equals(s)) {
            return R.drawable.icon_combo_num_2;
        } else if ("3".equals(s)) {
            return R.drawable.icon_combo_num_3;
        } else if ("4".equals(s)) {
            return R.drawable.icon_combo_num_4;
        } else if ("5".equals(s)) {
            return R.drawable.icon_combo_num_5;
        } else if ("6".equals(s)) {
            return R.drawable.icon_combo_num_6;
        } else if ("7".equals(s)) {
            return R.drawable.icon_combo_num_7;
        } else if ("8".equals(s)) {
            return R.drawable.icon_combo_num_8;
        } else if ("9".equals(s)) {
            return R.drawable.icon_combo_num_9;
        }
        // The fallback image covers "0" and every unmatched value.
        return R.drawable.icon_combo_num_0;
    }

}
