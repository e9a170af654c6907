package com.cyvolio.lib_api;

/**
 * Answer of the shop's shortage dialogs: true when the user chose to get more, false otherwise.
 */
public interface ShowNoEnoughPowerCallback {
    void onShowNoEnoughPowerCallback(boolean isConfirm);
}
