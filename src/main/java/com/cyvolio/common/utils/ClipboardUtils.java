/*
 * Copies plain text to the system clipboard and then shows a short toast with the given message.
 */
package com.cyvolio.common.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class ClipboardUtils {

    /**
     * 设置剪切板内容，并Toast提示
     *
     * @param context  context
     * @param text     String
     * @param toastMsg String
     */
    public static void setClipboardCopyText(Context context, String text, String toastMsg) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label is null, so only the text is stored; context must be non-null to reach
        // the clipboard service.
        ClipData clipData = ClipData.newPlainText(null, text);
// 设置系统剪贴板的内容
        cm.setPrimaryClip(clipData);
        ToastUtils.showShort(toastMsg);
    }

}
