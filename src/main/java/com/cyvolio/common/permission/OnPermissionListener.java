/*
 * Callback contract for the outcome of one permission request: granted, denied with rationale,
 * denied permanently, or failed.
 */
package com.cyvolio.common.permission;

public interface OnPermissionListener {
    //同意了权限1
    void passPermission();

    //拒绝了权限，没有选中不再询问2
    void showRequestPermissionRationale();

    //拒绝了权限，选中不再询问3
    void deniedPermission();

    void onError(Throwable e);


}
