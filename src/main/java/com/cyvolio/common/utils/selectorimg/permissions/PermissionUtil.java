package com.cyvolio.common.utils.selectorimg.permissions;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.fragment.app.Fragment;

/**
 * Opens the system settings page of this app, where denied permissions can be granted.
 */
public class PermissionUtil {

    /**
     * @param fromFragment true delivers the result to the fragment, false to its activity
     */
    public static void goIntentSetting(Fragment fragment, boolean fromFragment, int requestCode) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", fragment.requireContext().getPackageName(), null));
        if (fromFragment) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            fragment.requireActivity().startActivityForResult(intent, requestCode);
        }
    }
}
