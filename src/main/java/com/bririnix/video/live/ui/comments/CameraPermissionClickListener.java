/*
 * Handles a tap that asks for camera access: it takes a copy of the permission states stored on
 * the rationale view and works out the status of the permission list from it. A plain denial
 * requests the permissions again, while don't-ask-again opens the settings dialog named for the
 * camera permission. Every other status does nothing. The work sits between tracing start and end
 * calls.
 */
package com.bririnix.video.live.ui.comments;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.android.R;
import com.dalnera.permissions.PermissionHelper;
import com.dalnera.permissions.PermissionEmptyStateController;
import com.dalnera.permissions.PermissionStatus;

import java.util.HashMap;

final class CameraPermissionClickListener implements View.OnClickListener {
    final PermissionCallback permissionHolder;
    final ViewContainer container;

    CameraPermissionClickListener(ViewContainer container, PermissionCallback permissionHolder) {
        this.container = container;
        this.permissionHolder = permissionHolder;
    }

    @Override
    public final void onClick(View v) {
        int tracer = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 903913362);
        PermissionCallback permissionHolder = this.permissionHolder;
        String[] permissions = PermissionState.PERMISSIONS;
        PermissionEmptyStateController rationaleView = permissionHolder.state.rationaleView;
        // The states map is copied into a new HashMap before the check, so the helper reads a
        // snapshot rather than the view's live map.
        PermissionStatus permissionStatus = PermissionHelper.getStatus(permissions, new HashMap(rationaleView.permissionStates));
        switch (permissionStatus) {
            case DENIED:
                PermissionHelper.requestPermissions(permissionHolder.state.activity, permissionHolder, PermissionState.PERMISSIONS);
                break;
            // The activity in the permission holder's state hosts the settings dialog, just as it
            // hosts the request above.
            case DENIED_DONT_ASK_AGAIN:
                PermissionHelper.showSettingsDialog(permissionHolder.state.activity, R.string.camera_permission_name);
                break;
            default:
                break;
        }
        // The end call passes back the tracer value returned by the start call, which pairs the
        // two markers.
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 841489416, tracer);
    }
}
