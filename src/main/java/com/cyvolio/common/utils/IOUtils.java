package com.cyvolio.common.utils;

import java.io.Closeable;

/**
 * Closes streams and channels, ignoring null and failures.
 */
public class IOUtils {

    public static void close(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }
}
