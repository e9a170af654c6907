/*
 * Reports the outcome of a permission request through one of two callbacks.
 */
package com.cyvolio.common.utils.selectorimg.permissions;

public interface PermissionResultCallback {

    void onGranted();

    void onDenied();

}
