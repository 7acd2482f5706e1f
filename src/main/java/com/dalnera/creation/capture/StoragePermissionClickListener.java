/*
 * Click handler that looks up the current write-storage permission status in the fragment's
 * PermissionManager and acts on it. It does nothing when access is granted, makes a new runtime
 * request when access is denied, and shows a settings dialog when the user chose not to be asked
 * again.
 */
package com.dalnera.creation.capture;

import android.app.Activity;
import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.facebook.profilo.provider.a.a;
import com.bririnix.android.R;
import com.dalnera.permissions.PermissionManager;
import com.dalnera.permissions.PermissionHelper;
import com.dalnera.permissions.PermissionStatus;

import java.util.HashMap;

final class StoragePermissionClickListener implements View.OnClickListener {
    final CaptureFragment fragment;
    final Activity activity;

    StoragePermissionClickListener(CaptureFragment captureFragment, Activity activity) {
        this.fragment = captureFragment;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(a.b, 1, -162107180);
        PermissionManager permissionManager = this.fragment.permissionManager;
        // Reads from a HashMap copy of the manager's states rather than from the map itself.
        PermissionStatus permissionState = (PermissionStatus) new HashMap(permissionManager.states).get("android.permission.WRITE_EXTERNAL_STORAGE");
        // A missing status throws; the second Logger.a call still gets traceId before the throw.
        if (permissionState == null) {
            IllegalStateException illegalStateException = new IllegalStateException("STORAGE PermissionStatus not received in permission request");
            Logger.a(a.b, 2, -1952943758, traceId);
            throw illegalStateException;
        }
        switch (permissionState) {
            case GRANTED:
                break;
            case DENIED:
                // The result goes to StoragePermissionCallback, which updates the manager only
                // when access is still not granted.
                PermissionHelper.requestPermissions(this.activity, new StoragePermissionCallback(this), "android.permission.WRITE_EXTERNAL_STORAGE");
                break;
            case DENIED_DONT_ASK_AGAIN:
                PermissionHelper.showSettingsDialog(this.activity, R.string.storage_permission_name);
                break;
        }
        Logger.a(a.b, 2, -2118223472, traceId);
    }
}
