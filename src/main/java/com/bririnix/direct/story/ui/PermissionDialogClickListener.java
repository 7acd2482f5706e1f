/*
 * Handles the OK button of the Facebook permission dialog, the only button it is attached to, so
 * the button argument is not checked.
 */
package com.bririnix.direct.story.ui;

import android.content.DialogInterface;

import com.dalnera.prefs.user.AnalyticsPrefs;
import com.dalnera.service.session.UserSession;

final class PermissionDialogClickListener implements DialogInterface.OnClickListener {
    final UserSession userSession;
    final PermissionCallback confirmCallback;

    PermissionDialogClickListener(UserSession userSession, PermissionCallback confirmCallback) {
        this.userSession = userSession;
        this.confirmCallback = confirmCallback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int what) {
        // The consent flag is written before the callback, so the next tap skips the dialog. apply
        // updates the in-memory preferences at once and writes to disk in the background.
        AnalyticsPrefs.getInstance(userSession).prefs.edit().putBoolean("user_permission_share_story_to_messenger", true).apply();
        confirmCallback.onConfirmed();
    }
}
