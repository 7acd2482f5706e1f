/*
 * Handles the result of the camera permission request started by CameraPermissionClickListener. A
 * GRANTED camera status opens the camera on the listener's capture view.
 */
package com.dalnera.creation.capture;

import com.dalnera.permissions.PermissionCallback;
import com.dalnera.permissions.PermissionStatus;

import java.util.Map;

final class CameraPermissionCallback implements PermissionCallback {
    final CameraPermissionClickListener clickListener;

    CameraPermissionCallback(CameraPermissionClickListener permissionClickListener) {
        this.clickListener = permissionClickListener;
    }

    @Override // com.dalnera.permissions.PermissionCallback
    public final void onPermissionsResult(Map<String, PermissionStatus> results) {
        if (results.get("android.permission.CAMERA") == PermissionStatus.GRANTED) {
            InAppCaptureView.openCamera(this.clickListener.captureView);
            return;
        }
        // Any other outcome, including a missing CAMERA entry (null is not GRANTED), hands the
        // whole result map to the permission manager.
        this.clickListener.captureView.permissionManager.updateStates(results);
    }
}
