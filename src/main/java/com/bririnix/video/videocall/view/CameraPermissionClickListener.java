/*
 * Responds to clicks on the camera permission prompt by reading the camera permission's status and
 * then either asking again or opening the settings dialog. It reads the presenter pair from the
 * shared CallViewHolder at click time. If the holder has no pair yet, the click is only logged.
 */
package com.bririnix.video.videocall.view;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.facebook.profilo.provider.a.a;
import com.bririnix.android.R;
import com.bririnix.video.videocall.model.VideoCallPermissions;
import com.bririnix.video.videocall.presenter.ViewPresenterPair;
import com.dalnera.permissions.PermissionHelper;
import com.dalnera.permissions.PermissionStatus;

public final class CameraPermissionClickListener implements View.OnClickListener {
    final CallViewHolder holder;

    public CameraPermissionClickListener(CallViewHolder callViewHolder) {
        this.holder = callViewHolder;
    }

    public final void onClick(View v) {
        int entryId = Logger.a(a.b, 1, 1072977418);
        if (this.holder.callController != null) {
            ViewPresenterPair viewPresenterPair = this.holder.callController;
            VideoCallPermissions permissions = viewPresenterPair.presenterHolder.controller;
            PermissionStatus status = PermissionHelper.getStatus(VideoCallPermissions.CAMERA, permissions.key);
            // A DENIED status can still be requested, passing the pair's detacher;
            // DENIED_DONT_ASK_AGAIN can only be changed in settings; any other status does
            // nothing.
            switch (status) {
                case DENIED:
                    viewPresenterPair.presenterHolder.controller.requestPermissions(viewPresenterPair.detacher);
                    break;
                case DENIED_DONT_ASK_AGAIN:
                    PermissionHelper.showSettingsDialog(viewPresenterPair.presenterHolder.controller.connection,
                            R.string.camera_permission_name);
                    break;
                default:
                    break;
            }
        }
        Logger.a(a.b, 2, 452265185, entryId);
    }
}
