package com.cyvolio.lib_scene.util;

import java.nio.charset.Charset;

/**
 * Shared constants and map-wide values of lib_scene.
 */
public final class Consts {

    public static final Charset ASCII = Charset.forName("US-ASCII");

    /**
     * The festival window of the current map in epoch milliseconds, set from /chat/map_info when
     * the map loads. Both 0 until then, which is no window.
     */
    public static long ACTION_START_TIME = 0L;
    public static long ACTION_END_TIME = 0L;

    private Consts() {
    }
}
