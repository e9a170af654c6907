package com.cyvolio.common.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a link in the app that handles it (browser, Telegram, the store...).
 */
public class IntentUtils {

    public static void open(Context context, String url) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        } catch (Exception e) {
            ToastUtils.showShort("未找到可打开链接的应用");
        }
    }
}
