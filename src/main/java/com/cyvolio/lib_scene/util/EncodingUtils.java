/*
 * Converts between byte arrays and strings, either in a charset named by the caller or in ASCII,
 * after checking arguments with Args. The named-charset methods fall back to the platform default
 * charset when the name is not supported, instead of throwing.
 */
package com.cyvolio.lib_scene.util;

import java.io.UnsupportedEncodingException;

public class EncodingUtils {

    public static String getString(byte[] data, int offset, int length, String charset) {
        Args.notNull(data, "Input");
        Args.notEmpty(charset, "Charset");
        try {
            return new String(data, offset, length, charset);
        } catch (UnsupportedEncodingException ex) {
            // An unknown charset name decodes with the platform default charset, so the result can
            // differ between devices.
            return new String(data, offset, length);
        }
    }


    public static String getString(byte[] data, String charset) {
        Args.notNull(data, "Input");
        return getString(data, 0, data.length, charset);
    }


    public static byte[] getBytes(final String data, final String charset) {
        Args.notNull(data, "Input");
        Args.notEmpty(charset, "Charset");
        try {
            return data.getBytes(charset);
        } catch (UnsupportedEncodingException ex) {
            // Same fallback as decoding: the bytes use the platform default charset.
            return data.getBytes();
        }
    }

    public static byte[] getAsciiBytes(final String data) {
        Args.notNull(data, "Input");
        return data.getBytes(Consts.ASCII);
    }

    public static String getAsciiString(byte[] data, int offset, int length) {
        Args.notNull(data, "Input");
        return new String(data, offset, length, Consts.ASCII);
    }

    public static String getAsciiString(byte[] data) {
        Args.notNull(data, "Input");
        return getAsciiString(data, 0, data.length);
    }

    private EncodingUtils() {
        super();
    }

}
