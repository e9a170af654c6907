/*
 * Hashes a string with MD5 and returns the digest as lowercase hex, two characters per byte, which
 * gives 32 characters. It returns an empty string if MD5 is not available.
 */
package com.cyvolio.common.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 加密
 */
public class MD5Util {
    public static String encrypt(String str) {
        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance("MD5");
            // getBytes uses the platform default charset, so non-ASCII input hashes according to
            // that charset.
            md5.update(str.getBytes());
            byte[] bt = md5.digest();
            StringBuffer buf = new StringBuffer("");
            for (int offset = 0; offset < bt.length; offset++) {
                int i = bt[offset];
                // Java bytes are signed. Adding 256 maps them to 0..255; for example -1 becomes
                // 255, which is written as "ff".
                if (i < 0) {
                    i += 256;
                }
                // Pads single-digit values, so 10 becomes "0a" instead of "a" and every byte takes
                // two characters.
                if (i < 16) {
                    buf.append("0");
                }
                buf.append(Integer.toHexString(i));
            }
            return buf.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }
    }
}
