package com.cyvolio.library.base;

public interface OnKeyboardHeightChanged {
    /**
     * Passes the keyboard's height and the screen orientation.
     */
    void onKeyboardHeightChanged(int height, int orientation);
}
