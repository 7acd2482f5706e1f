package com.dalnera.contacts.sync;

import android.content.Context;

import com.dalnera.permissions.PermissionHelper;
import com.dalnera.service.session.UserSession;

/**
 * Whether the app may read the device's contacts (READ_CONTACTS), which syncing them needs.
 */
public final class ContactsPermissions {
    public static final String READ_CONTACTS = "android.permission.READ_CONTACTS";

    private ContactsPermissions() {
    }

    public static boolean hasPermission(Context context, UserSession session) {
        return context != null && PermissionHelper.hasPermission(context, READ_CONTACTS);
    }
}
