/*
 * Handles taps on the permission prompt's link. It looks up the storage status the prompt last
 * received and picks the next step: ask again through StoragePermissionCallback, or open the
 * settings dialog when further requests were refused.
 */
package com.dalnera.creation.inlinegallery;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;

import com.facebook.profilo.logger.Logger;
import com.bririnix.android.R;
import com.dalnera.permissions.PermissionEmptyStateController;
import com.dalnera.permissions.PermissionHelper;
import com.dalnera.permissions.PermissionStatus;

import java.util.HashMap;

final class PermissionRequestClickListener implements OnClickListener {
    final Activity activity;
    final InlineGalleryFragment fragment;

    PermissionRequestClickListener(InlineGalleryFragment inlineGalleryFragment, Activity activity) {
        this.fragment = inlineGalleryFragment;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int traceToken = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1790787412);
        // The prompt exists here because onPermissionsResult creates it and attaches this listener
        // to its link.
        PermissionEmptyStateController prompt = this.fragment.permissionPrompt;
        PermissionStatus state = new HashMap<>(prompt.permissionStates).get("android.permission.WRITE_EXTERNAL_STORAGE");
        if (state == null) {
            // A missing storage status is treated as an illegal state. The second Logger.a call is
            // made before the throw, so it still runs on this path.
            IllegalStateException illegalStateException = new IllegalStateException("STORAGE PermissionStatus not received in permission request");
            Logger.a(com.facebook.profilo.provider.a.a.b, 2, -399556338, traceToken);
            throw illegalStateException;
        }
        switch (state) {
            case DENIED:
                PermissionHelper.requestPermissions(this.activity, new StoragePermissionCallback(this), "android.permission.WRITE_EXTERNAL_STORAGE");
                break;
            case DENIED_DONT_ASK_AGAIN:
                PermissionHelper.showSettingsDialog(this.activity, R.string.storage_permission_name);
                break;
            // Any other status, including GRANTED, leaves the tap without effect.
            default:
                break;
        }
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1572825543, traceToken);
    }
}
