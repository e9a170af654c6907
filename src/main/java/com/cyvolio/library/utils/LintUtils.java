package com.cyvolio.library.utils;

/**
 * Unchecked casts in one place.
 */
public class LintUtils {

    @SuppressWarnings("unchecked")
    public static <T> T castTo(Object object) {
        return (T) object;
    }
}
