package com.cyvolio.lib_chat.utils;

import java.util.Comparator;

/**
 * Longest string first, so a filter list tries its longest prefix or suffix before the shorter
 * ones and its first entry holds the greatest length.
 */
public class SortByLengthComparator implements Comparator<String> {
    @Override
    public int compare(String s1, String s2) {
        return Integer.compare(s2.length(), s1.length());
    }
}
