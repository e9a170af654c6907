/*
 * Converts Chinese text between traditional and simplified forms through JChineseConvertor's
 * shared instance.
 */
package com.cyvolio.common.utils;

import java.io.IOException;

import taobe.tec.jcc.JChineseConvertor;

public class WordsTypeUtil {

    public static String changeT_S(String str) {

        try {
            return JChineseConvertor.getInstance().t2s(str);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // When the converter throws IOException, the stack trace is printed and the input comes
        // back unconverted.
        return str;
    }

    public static String changeS_T(String str) {
        try {
            return JChineseConvertor.getInstance().s2t(str);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return str;
    }
}
