package com.cyvolio.library.base;

public interface OnKeyboardHeightChanged {
    /**
     * Passes both the previous and the new height, so a listener can compute the change.
     */
    void onKeyboardHeightChanged(int oldHeight, int newHeight);
}
