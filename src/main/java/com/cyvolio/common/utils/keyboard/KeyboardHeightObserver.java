/*
 * Declares a single callback that receives a height value together with an orientation code.
 */
package com.cyvolio.common.utils.keyboard;

/**
 * 监听键盘高度的变化
 */
public interface KeyboardHeightObserver {
    void onKeyboardHeightChanged(int heightChanged, int orientation);
}
