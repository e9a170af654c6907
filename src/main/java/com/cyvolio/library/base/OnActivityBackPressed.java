/*
 * Single back-press hook returning a boolean; IFragmentCallback defaults it false.
 */
package com.cyvolio.library.base;

public interface OnActivityBackPressed {
    boolean onActivityBackPressed();
}
