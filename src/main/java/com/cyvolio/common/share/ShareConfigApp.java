/*
 * Holds a fixed set of package names that the share popup may offer; isSetApp reports whether a
 * given package name is in that set.
 */
package com.cyvolio.common.share;

import java.util.Arrays;
import java.util.List;

public class ShareConfigApp {

    //分享配置的 分享应用包名
    private static final List<String> shareApp = Arrays.asList(
            "com.alibaba.android.rimet",            // 钉钉
            "com.tencent.mobileqq",                 // qq
            "org.telegram.messenger",               // Telegram
            "com.facebook.katana",                  // facebook
            "com.instagram.android",                // Instagram
            "jp.naver.line.android",                // LINE
            "com.twitter.android",                  // Twitter
            "com.whatsapp",                         // WhatsApp.
            "com.sparkslab.dcardreader"             // Dcard
    );

    //检查是否包含这个应用
    public static boolean isSetApp(String packageName) {
        // This is an exact, case-sensitive string match, so a name that differs in case, or a null
        // name, returns false.
        return shareApp.contains(packageName);
    }
}
