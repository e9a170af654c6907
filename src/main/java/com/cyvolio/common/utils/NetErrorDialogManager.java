/*
 * Keeps at most one network-error dialog and one HTTP-error dialog on screen, using a shared
 * singleton. Each dialog has a reference field and a static flag. Show methods check both before
 * showing, and dismiss listeners or hide methods clear both. The constructor subscribes to the
 * network availability LiveData, so when connectivity returns the "shown" flag is reset and
 * connection checks run. show records the activity class name that hide compares against.
 */
package com.cyvolio.common.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.cyvolio.common.CommonApplication;
import com.cyvolio.common.dialog.HttpErrorDialog;
import com.cyvolio.common.dialog.NetErrorDialog;
import com.cyvolio.common.net.network.NetworkHelper;

/**
 * 网络错误对话框管理
 */
public class NetErrorDialogManager {

    /**
     * Created when the class loads, so the network observer is registered once per process and
     * this class never removes it.
     */
    public static NetErrorDialogManager INSTANCE = new NetErrorDialogManager();

    private NetErrorDialog netErrorDialog;

    private HttpErrorDialog httpErrorDialog;

    /**
     * Blocks a second network dialog until the first is dismissed or hidden, or the network comes
     * back.
     */
    private static boolean isShow; //是否已经展示了

    private static boolean isHttpErrorShow;

    /**
     * Class name of the activity the network dialog was shown on; empty until the first show.
     */
    private String showActivityName = ""; //有网络弹框显示的页面

    private NetErrorDialogManager() {
        // observeForever needs no lifecycle owner but must be called on the main thread, so the
        // first access to INSTANCE must happen there. A false value is ignored, so losing the
        // network has no effect here.
        NetworkHelper.getIsNetworkAvailable().observeForever(isNetworkAvailable -> {
            if (isNetworkAvailable) {
                isShow = false;
                NetworkHelper.checkAllNet();
                if (netErrorDialog != null) {
                    netErrorDialog.checkNet();
                }
            }
        });
    }

    /**
     * An existing dialog is reused even when a different activity is passed; a new one is built
     * only after the reference has been cleared.
     */
    public void show(Activity activity) {
        if (netErrorDialog == null) {
            netErrorDialog = new NetErrorDialog(activity);
        }
        if (!netErrorDialog.isShowing() && !isShow) {
            netErrorDialog.show();
            showActivityName = activity.getClass().getName();
            // The identity check keeps the dismissal of an older dialog from clearing the
            // reference and flag that now belong to a newer one.
            netErrorDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    if (netErrorDialog == dialog) {
                        isShow = false;
                        netErrorDialog = null;
                    }
                }
            });
            isShow = true;
        }
    }

    public void hide() {
        if (netErrorDialog != null) {
            Activity currentActivity = CommonApplication.getInstance().getCurActivity();
            String currentActName = currentActivity != null ? currentActivity.getClass().getName() : "";
            // The dialog is dismissed whichever activity is now current, unless the activity it
            // was shown on is destroyed. Either way the reference and flag are cleared, so a later
            // show starts fresh.
            if ((!TextUtils.isEmpty(showActivityName)
                    && showActivityName.equals(currentActName)) || (netErrorDialog.isShowing()
                    && !netErrorDialog.getOwnerActivity().isDestroyed())) {
                netErrorDialog.dismiss();
            }
            isShow = false;
            netErrorDialog = null;
        }
    }

    /**
     * The toast appears even when there is no current activity; the dialog needs an activity, and
     * its work is posted to that activity's UI thread.
     */
    public void showHttpError(String content) {
        if (!TextUtils.isEmpty(content)) {
            ToastUtils.showShort("网络错误：" + content);
        }
        Activity activity = CommonApplication.getInstance().getCurActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(() -> {
            if (httpErrorDialog == null) {
                // The content is used only when the dialog is created, so a dialog already held
                // keeps its first message.
                httpErrorDialog = new HttpErrorDialog(activity, content);
            }
            if (!httpErrorDialog.isShowing() && !isHttpErrorShow) {
                httpErrorDialog.show();
                // Dismissal clears both the flag and the reference, so the next call builds a
                // fresh dialog with the new content.
                httpErrorDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        isHttpErrorShow = false;
                        httpErrorDialog = null;
                    }
                });
                isHttpErrorShow = true;
            }
        });


    }

    /**
     * Clears state only when a dialog is held; the flag is reset along with the reference so
     * showHttpError can show again.
     */
    public void hideHttpError() {
        if (httpErrorDialog != null) {
            httpErrorDialog.dismiss();
            isHttpErrorShow = false;
            httpErrorDialog = null;
        }
    }


}
