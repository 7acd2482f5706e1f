/*
 * Handles clicks on the camera permission prompt of an InAppCaptureView, driven by the camera
 * permission state in the permission manager. DENIED asks again, with CameraPermissionCallback
 * handling the answer; DENIED_DONT_ASK_AGAIN opens the settings dialog; any other state does
 * nothing. Each exit passes the cookie from the opening Logger.a call back to Logger.a.
 */
package com.dalnera.creation.capture;

import android.app.Activity;
import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.facebook.profilo.provider.a.a;
import com.bririnix.android.R;
import com.dalnera.permissions.PermissionHelper;
import com.dalnera.permissions.PermissionManager;
import com.dalnera.permissions.PermissionStatus;

import java.util.HashMap;

final class CameraPermissionClickListener implements View.OnClickListener {
    final Activity activity;
    final InAppCaptureView captureView;

    CameraPermissionClickListener(InAppCaptureView cameraView, Activity activity) {
        this.captureView = cameraView;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        int traceCookie = Logger.a(a.b, 1, 268950683);
        PermissionManager permissionManager = this.captureView.permissionManager;
        PermissionStatus state = new HashMap<>(permissionManager.states).get("android.permission.CAMERA");
        if (state != null) {
            switch (state) {
                case DENIED:
                    // Requests every permission from getRequiredPermissions, not only CAMERA. The
                    // callback opens the camera only if CAMERA comes back GRANTED.
                    PermissionHelper.requestPermissions(this.activity, new CameraPermissionCallback(this), InAppCaptureView.getRequiredPermissions(this.captureView));
                    break;
                case DENIED_DONT_ASK_AGAIN:
                    PermissionHelper.showSettingsDialog(this.activity, R.string.camera_permission_name);
                    break;
                default:
                    break;
            }
            Logger.a(a.b, 2, -375938228, traceCookie);
            return;
        }
        // A missing CAMERA state is an error. The exception is built before the closing Logger.a
        // call, so that call runs before the throw leaves the method.
        IllegalStateException exception = new IllegalStateException("CAMERA PermissionStatus not received in permission request");
        Logger.a(a.b, 2, 355516452, traceCookie);
        throw exception;
    }
}
