/*
 * Hides the soft keyboard for the window that holds the given view, using the input method service
 * taken from the view's own context.
 */
package com.cyvolio.lib_chat.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KerBoardUtils {
    /**
     * 隐藏软键盘
     */
   public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager)view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
