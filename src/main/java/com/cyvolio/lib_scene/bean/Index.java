package com.cyvolio.lib_scene.bean;

/**
 * A character range [start, end) in a text, as used for spans.
 */
public class Index {

    private final int start;
    private final int end;

    public Index(int start, int end) {
        this.start = start;
        this.end = end;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }
}
