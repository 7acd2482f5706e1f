/*
 * Completes the re-request started from the prompt's link. A grant clears permissionDenied and
 * calls loadGallery, which removes the prompt; any other result rebinds the prompt with the new
 * statuses.
 */
package com.dalnera.creation.inlinegallery;

import com.dalnera.permissions.PermissionCallback;
import com.dalnera.permissions.PermissionStatus;

import java.util.Map;

final class StoragePermissionCallback implements PermissionCallback {
    final PermissionRequestClickListener permissionHost;

    StoragePermissionCallback(PermissionRequestClickListener permissionRequestClickListener) {
        this.permissionHost = permissionRequestClickListener;
    }

    @Override
    public final void onPermissionsResult(Map<String, PermissionStatus> map) {
        if (map.get("android.permission.WRITE_EXTERNAL_STORAGE") == PermissionStatus.GRANTED) {
            this.permissionHost.fragment.permissionDenied = false;
            InlineGalleryFragment.loadGallery(this.permissionHost.fragment);
            return;
        }
        // The prompt is still set on this path, because only a grant reaches loadGallery, which is
        // what clears it.
        this.permissionHost.fragment.permissionPrompt.bind(map);
    }
}
