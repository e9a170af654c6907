/*
 * Shared permission groups for storage and camera, plus a static slot that records the group
 * currently being requested.
 */
package com.cyvolio.common.utils.selectorimg.permissions;

public class PermissionConfig {

    /**
     * 当前正在请求的权限
     */
    public static String[] CURRENT_REQUEST_PERMISSION;

    /**
     * Final only fixes the array reference, so callers can still overwrite its elements.
     */
    public static final String[] READ_WRITE_EXTERNAL_STORAGE = new String[]{
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public static final String[] WRITE_EXTERNAL_STORAGE = new String[]{
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public static final String[] CAMERA = new String[]{
            android.Manifest.permission.CAMERA};

}
