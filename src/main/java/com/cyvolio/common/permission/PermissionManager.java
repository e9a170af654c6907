/*
 * Requests Android runtime permissions through RxPermissions and turns the combined result of each
 * request into one OnPermissionListener callback: passPermission, showRequestPermissionRationale
 * or deniedPermission, or onError on failure. The public entry points build an RxPermissions from
 * a Fragment or a FragmentActivity and share one subscription routine. The photo variant first
 * swaps the storage permission for its API 33 media equivalent. askForPermission is the follow-up
 * for a permanent denial: it shows a single dialog that opens the app's system settings page. Each
 * request returns its Disposable so the caller can stop receiving results.
 */
package com.cyvolio.common.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions3.RxPermissions;
import com.cyvolio.library.base.BaseApplication;

import io.reactivex.rxjava3.disposables.Disposable;

import timber.log.Timber;

public class PermissionManager {


    /**
     * Static so that at most one settings dialog is shown across all callers; only the negative
     * button clears it.
     */
    private static AlertDialog alertDialog;

    /**
     * 全部权限检查
     *
     * @param mFragment             mFragment
     * @param onPermissionListener  回调 1需要的权限全部通过，2 有权限拒绝
     * @param permissions 权限列表  Manifest.permission.CAMERA
     */
    public static Disposable checkPermission(Fragment mFragment, OnPermissionListener onPermissionListener, String... permissions) {

        RxPermissions rxPermissions = new RxPermissions(mFragment);
        return checkPermissionImp(rxPermissions,onPermissionListener,permissions);
    }

    public static Disposable checkPermission(FragmentActivity mContext,OnPermissionListener onPermissionListener, String... permissions){

        RxPermissions rxPermissions = new RxPermissions(mContext);
        return checkPermissionImp(rxPermissions,onPermissionListener,permissions);
    }


    public static Disposable checkPhotoPermission(FragmentActivity mContext,OnPermissionListener onPermissionListener, String manifestPermission){

        RxPermissions rxPermissions = new RxPermissions(mContext);
        return checkPhotoPermissionImp(rxPermissions,onPermissionListener,manifestPermission);
    }

    private static Disposable checkPermissionImp(RxPermissions rxPermissions,OnPermissionListener onPermissionListener,String... permissions){

        // requestEachCombined reduces all requested permissions to one result: with CAMERA granted
        // and RECORD_AUDIO denied, granted is false and the rationale or denied branch runs once
        // for the pair.
        return rxPermissions.requestEachCombined(permissions).subscribe(permission -> {
            if (permission.granted) {
                // 用户同意了该权限
                Timber.d("PermissionManager 用户同意了该权限");
                // A null listener is allowed; the request still runs and the outcome is only
                // logged.
                if (onPermissionListener != null) {
                    onPermissionListener.passPermission();
                }
            } else if (permission.shouldShowRequestPermissionRationale) {
                // 用户拒绝了该权限，没有选中『不再询问』，可进行弹窗说明，确认后重新请求权限
                Timber.d("PermissionManager 用户拒绝了该权限，没有选中『不再询问』，可进行弹窗说明，确认后重新请求权限");
                if (onPermissionListener != null) {
                    onPermissionListener.showRequestPermissionRationale();
                }
            } else {
                // Reached when the permission is denied and the system will no longer show the
                // request, which is the case askForPermission is meant for.
                Timber.d("PermissionManager 用户拒绝了该权限，选中『不再询问』，可进行二次弹窗，确认后进入app设置页面");
                if (onPermissionListener != null) {
                    onPermissionListener.deniedPermission();
                }
            }
        }, throwable -> {
            //失败
            if (onPermissionListener != null) {
                // Failure is reported to the listener first and then logged with the throwable's
                // message.
                onPermissionListener.onError(throwable);
            }
            Timber.d("PermissionManager %s", throwable.getMessage());
        });
    }

    /**
     * Public, like checkPhotoPermission, so it can be called with an RxPermissions instance the
     * caller already holds.
     */
    public static Disposable checkPhotoPermissionImp(RxPermissions rxPermissions, OnPermissionListener onPermissionListener, String manifestPermission){

        // On API 33 and above, WRITE_EXTERNAL_STORAGE is requested as READ_MEDIA_IMAGES; any other
        // permission, and every request on older versions, passes through unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { //Build.VERSION_CODES.TIRAMISU;API 33
            if(manifestPermission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)){
                manifestPermission = Manifest.permission.READ_MEDIA_IMAGES;
            }
        }
        // Uses the same branch logic as checkPermissionImp, applied to the single, possibly
        // substituted, permission.
        return rxPermissions.requestEachCombined(manifestPermission).subscribe(permission -> {
            if (permission.granted) {
                // 用户同意了该权限
                Timber.d("PermissionManager 用户同意了该权限");
                if (onPermissionListener != null) {
                    onPermissionListener.passPermission();
                }
            } else if (permission.shouldShowRequestPermissionRationale) {
                // 用户拒绝了该权限，没有选中『不再询问』，可进行弹窗说明，确认后重新请求权限
                Timber.d("PermissionManager 用户拒绝了该权限，没有选中『不再询问』，可进行弹窗说明，确认后重新请求权限");
                if (onPermissionListener != null) {
                    onPermissionListener.showRequestPermissionRationale();
                }
            } else {
                Timber.d("PermissionManager 用户拒绝了该权限，选中『不再询问』，可进行二次弹窗，确认后进入app设置页面");
                if (onPermissionListener != null) {
                    onPermissionListener.deniedPermission();
                }
            }
        }, throwable -> {
            //失败
            if (onPermissionListener != null) {
                onPermissionListener.onError(throwable);
            }
            Timber.d("PermissionManager %s", throwable.getMessage());
        });
    }


    //跳转页面二次弹窗二次确认
    public static void askForPermission(Activity mActivity, String permission) {
        // Returns early while a dialog is visible, so repeated calls do not stack dialogs.
        if (alertDialog != null&&alertDialog.isShowing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity)
                .setIcon(BaseApplication.getInstance().getIconResId());
        builder.setTitle("手动设置权限");
        // The permission string is shown exactly as passed, for example android.permission.CAMERA.
        builder.setMessage("如需正常使用该功能需要授予：" + permission + "权限\n"
                + "设置流程：应用信息—>权限中进行设置");
        builder.setNegativeButton("取消", (dialog, which) -> {
            // Clearing the static field lets the next call build a new dialog.
            alertDialog.dismiss();
            alertDialog = null;
        });
        builder.setPositiveButton("去设置", (dialog, which) -> {
            // Opens this app's system details page through a package: URI built from the
            // activity's package name. The dialog closes on the button press but alertDialog keeps
            // its value, so it is the isShowing check that allows a later dialog.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + mActivity.getPackageName()));
            mActivity.startActivity(intent);
        });
        alertDialog = builder.create();
        alertDialog.show();
    }

}
