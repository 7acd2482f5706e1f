package com.dalnera.contacts.sync;

import android.content.Context;
import android.content.SharedPreferences;

import com.dalnera.preferences.shared.factory.SharedPreferencesFactory;
import com.dalnera.service.session.UserSession;

/**
 * Whether a user syncs their contacts (to find the people they know): the user turned it on,
 * kept per user in the "contactsSync" preferences, and the app may still read the contacts.
 */
public final class ContactsSync {
    static final String PREFS_NAME = "contactsSync";

    private ContactsSync() {
    }

    private static SharedPreferences prefs() {
        return SharedPreferencesFactory.get(PREFS_NAME);
    }

    public static boolean isEnabled(Context context, UserSession session) {
        return session != null && prefs().getBoolean(session.userId, false)
                && ContactsPermissions.hasPermission(context, session);
    }

    public static void setEnabled(UserSession session, boolean enabled) {
        prefs().edit().putBoolean(session.userId, enabled).apply();
    }
}
