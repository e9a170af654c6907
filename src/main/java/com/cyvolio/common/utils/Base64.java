package com.cyvolio.common.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Base64 of texts and pictures.
 */
public class Base64 {

    /**
     * The UTF-8 text that the Base64 input stands for.
     */
    public static String decodeString(String base64) {
        if (base64 == null) {
            return null;
        }
        return new String(android.util.Base64.decode(base64, android.util.Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    /**
     * The UTF-8 bytes of the text, in Base64 (no line breaks).
     */
    public static String encode(String text) {
        if (text == null) {
            return null;
        }
        return android.util.Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), android.util.Base64.NO_WRAP);
    }

    /**
     * The picture as JPEG, in Base64.
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return android.util.Base64.encodeToString(out.toByteArray(), android.util.Base64.NO_WRAP);
    }
}
