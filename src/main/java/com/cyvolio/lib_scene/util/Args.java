/*
 * Static precondition helpers that return the checked argument unchanged, so a check can sit
 * inside an assignment.
 */
package com.cyvolio.lib_scene.util;

import android.text.TextUtils;

/**
 * Argument checks that throw IllegalArgumentException naming the argument.
 */
public final class Args {

    /**
     * Never instantiated.
     */
    private Args() {
    }

    public static <T> T notNull(T argument, String name) {
        if (argument == null) {
            throw new IllegalArgumentException(name + " may not be null");
        }
        return argument;
    }

    public static <T extends CharSequence> T notEmpty(T argument, String name) {
        // Null is tested first so it gets the "may not be null" message, even though
        // TextUtils.isEmpty would also reject it.
        if (argument == null) {
            throw new IllegalArgumentException(name + " may not be null");
        }
        if (TextUtils.isEmpty(argument)) {
            throw new IllegalArgumentException(name + " may not be empty");
        }
        return argument;
    }
}
