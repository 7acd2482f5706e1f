/*
 * Permission callback that reads the write-external-storage result from the permission map. It
 * starts a screenshot only when that permission is granted and shows an explanatory toast in every
 * other case.
 */
package com.bririnix.login.backupcodes;

import com.bririnix.android.R;
import com.dalnera.permissions.PermissionCallback;
import com.dalnera.permissions.PermissionStatus;
import com.dalnera.util.Toasts;

import java.util.Map;

/**
 * Takes the screenshot if the permission is granted, otherwise shows a toast.
 */
final class StoragePermissionListener implements PermissionCallback {
    final BackupCodesFragment fragment;

    StoragePermissionListener(BackupCodesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPermissionsResult(Map<String, PermissionStatus> results) {
        // If the map has no entry for this permission, get returns null, which is not GRANTED, so
        // the toast branch runs.
        PermissionStatus storagePermissionResult = results.get("android.permission.WRITE_EXTERNAL_STORAGE");
        // Any status other than GRANTED leads to the toast, with no retry and no screenshot.
        if (storagePermissionResult == PermissionStatus.GRANTED) {
            BackupCodesFragment.takeScreenshot(fragment);
        } else {
            Toasts.showToast(R.string.backup_codes_take_screenshot_permission);
        }
    }
}
