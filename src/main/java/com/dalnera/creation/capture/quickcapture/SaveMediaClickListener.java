/*
 * Handles taps on the save button: it saves the captured media when storage write permission is
 * held, and otherwise asks for that permission first.
 */
package com.dalnera.creation.capture.quickcapture;

import android.content.Context;
import android.view.View;

import com.dalnera.common.ui.widget.touch.TapHandler;
import com.dalnera.permissions.PermissionHelper;

final class SaveMediaClickListener extends TapHandler {
    final ShareOptionsBar controller;

    SaveMediaClickListener(ShareOptionsBar shareOptionsBar) {
        this.controller = shareOptionsBar;
    }

    @Override
    public final boolean onSingleTap(View view) {
        CameraSession fragment = this.controller.controller;
        // Without permission, the request is made and SAVE_MEDIA is recorded as the session's
        // pending permission action, so nothing is saved on this tap. Both paths report true.
        if (!PermissionHelper.hasPermission((Context) fragment.activity, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            PermissionHelper.requestPermissions(fragment.activity,
                       fragment,
                       "android.permission.WRITE_EXTERNAL_STORAGE");

            fragment.pendingPermissionAction = MediaAction.SAVE_MEDIA;
            return true;
        }

        CameraSession.saveMedia(fragment);
        return true;
    }
}
