/*
 * No-argument cancel callback; Loading accepts one through setOnCancelListener.
 */
package com.cyvolio.library.base;

public interface OnCancelListener {
    void onCancel();
}
