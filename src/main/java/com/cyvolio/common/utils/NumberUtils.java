package com.cyvolio.common.utils;

/**
 * Amounts as shown to the user: up to 9999 in full, above in units of ten thousand (12.3万).
 */
public class NumberUtils {

    public static String showNums(long num) {
        if (Math.abs(num) < 10000) {
            return String.valueOf(num);
        }
        String text = String.format(java.util.Locale.ROOT, "%.1f", num / 10000.0);
        if (text.endsWith(".0")) {
            text = text.substring(0, text.length() - 2);
        }
        return text + "万";
    }
}
