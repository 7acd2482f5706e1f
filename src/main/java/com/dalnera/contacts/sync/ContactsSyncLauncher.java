package com.dalnera.contacts.sync;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.dalnera.permissions.PermissionCallback;
import com.dalnera.permissions.PermissionHelper;
import com.dalnera.permissions.PermissionStatus;
import com.dalnera.service.session.UserSession;

import java.util.Map;

/**
 * Turns on contacts sync from a screen: asks for READ_CONTACTS when the app does not hold it, and
 * once it is granted, sync is on for the user (ContactsSync).
 */
public final class ContactsSyncLauncher {
    private ContactsSyncLauncher() {
    }

    public static void launch(final UserSession session, Fragment fragment) {
        Activity activity = fragment.getActivity();
        if (activity == null || session == null) {
            return;
        }
        PermissionHelper.requestPermissions(activity, new PermissionCallback() {
            @Override
            public void onPermissionsResult(Map<String, PermissionStatus> results) {
                if (results.get(ContactsPermissions.READ_CONTACTS) == PermissionStatus.GRANTED) {
                    ContactsSync.setEnabled(session, true);
                }
            }
        }, ContactsPermissions.READ_CONTACTS);
    }
}
