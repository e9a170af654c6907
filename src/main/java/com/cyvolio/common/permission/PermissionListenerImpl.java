/*
 * Implements every OnPermissionListener callback as a no-op, so callers can subclass it and
 * override only the outcomes they handle.
 */
package com.cyvolio.common.permission;

public class PermissionListenerImpl implements OnPermissionListener {
    //同意了权限1
    @Override
    public void passPermission() {

    }

    //拒绝了权限，没有选中不再询问2
    @Override
    public void showRequestPermissionRationale() {

    }

    //拒绝了权限，选中不再询问3
    @Override
    public void deniedPermission() {

    }

    @Override
    public void onError(Throwable e) {

    }
}
