package com.cyvolio.lib_api;

import android.content.DialogInterface;

import com.cyvolio.library.service.IService;

/**
 * Shop dialogs and order checks offered by the shop module to the other modules.
 */
public interface ShopService extends IService {

    void showGiftWelcomeDialog(String beanJson, DialogInterface.OnDismissListener onDismissListener);

    void showLimitTimeDialog(String actionBeanJson);

    /**
     * Returns the dialog shown, or null when none is shown.
     */
    Object showNoEnoughPowerDialog(ShowNoEnoughPowerCallback callback);

    void showNoEnoughGoldDialog(long balance, ShowNoEnoughPowerCallback callback);

    void showNoPowerGetDialog();

    void checkErrorOrder();
}
