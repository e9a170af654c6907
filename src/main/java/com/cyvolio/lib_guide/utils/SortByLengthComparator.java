package com.cyvolio.lib_guide.utils;

import java.util.Comparator;

/**
 * Longest string first, so the guide's filter lists try their longest prefix or suffix before the
 * shorter ones and their first entry holds the greatest length (as lib_chat's comparator).
 */
public class SortByLengthComparator implements Comparator<String> {
    @Override
    public int compare(String s1, String s2) {
        return Integer.compare(s2.length(), s1.length());
    }
}
