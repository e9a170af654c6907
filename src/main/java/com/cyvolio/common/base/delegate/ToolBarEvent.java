/*
 * Toolbar callbacks with no-op defaults; title() returning 0 makes the delegate leave the title
 * unset.
 */
package com.cyvolio.common.base.delegate;

public interface ToolBarEvent {

    default void onBack() {

    }

    default void onLeftAction() {

    }

    default void onRightAction() {

    }

    default void onRightImage() {
    }

    default int title() {
        return 0;
    }

}
