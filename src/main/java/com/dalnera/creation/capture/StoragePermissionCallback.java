/*
 * Receives the result of the storage permission request made by StoragePermissionClickListener and
 * passes it to the fragment's permission manager unless write access was granted.
 */
package com.dalnera.creation.capture;

import com.dalnera.permissions.PermissionCallback;
import com.dalnera.permissions.PermissionStatus;

import java.util.Map;

final class StoragePermissionCallback implements PermissionCallback {
    final StoragePermissionClickListener clickListener;

    StoragePermissionCallback(StoragePermissionClickListener storagePermissionClickListener) {
        this.clickListener = storagePermissionClickListener;
    }

    @Override
    public final void onPermissionsResult(Map<String, PermissionStatus> map) {
        // A missing entry also counts as not granted, since null differs from GRANTED.
        if (map.get("android.permission.WRITE_EXTERNAL_STORAGE") != PermissionStatus.GRANTED) {
            this.clickListener.fragment.permissionManager.updateStates(map);
        }
    }
}
