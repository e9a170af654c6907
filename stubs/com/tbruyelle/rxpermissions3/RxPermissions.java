// Stand-in for RxPermissions 3 com.tbruyelle.rxpermissions3.RxPermissions: answers from the permission
// state the system holds (ContextCompat.checkSelfPermission); no request dialog is shown. A combined
// result is granted only if every permission is, and asks for a rationale if any denied one does.
package com.tbruyelle.rxpermissions3;

import android.content.pm.PackageManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.rxjava3.core.Observable;

public class RxPermissions {
    private final Fragment fragment;
    private final FragmentActivity activity;

    public RxPermissions(@NonNull FragmentActivity activity) {
        this.activity = activity;
        this.fragment = null;
    }

    public RxPermissions(@NonNull Fragment fragment) {
        this.fragment = fragment;
        this.activity = null;
    }

    public Observable<Permission> requestEachCombined(final String... permissions) {
        return Observable.fromCallable(() -> {
            FragmentActivity host = activity != null ? activity : fragment.requireActivity();
            boolean granted = true;
            boolean rationale = false;
            StringBuilder names = new StringBuilder();
            for (String permission : permissions) {
                if (names.length() > 0) {
                    names.append(", ");
                }
                names.append(permission);
                if (ContextCompat.checkSelfPermission(host, permission) != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    rationale |= ActivityCompat.shouldShowRequestPermissionRationale(host, permission);
                }
            }
            return new Permission(names.toString(), granted, !granted && rationale);
        });
    }
}
