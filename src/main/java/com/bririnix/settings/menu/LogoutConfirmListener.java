/*
 * Confirms the log-out dialog: logs the tap, then logs out the settings fragment's session through
 * its logout handler.
 */
package com.bririnix.settings.menu;

import android.content.DialogInterface;

import com.dalnera.util.logging.TapLogger;

/** The yes of the log-out question: logs this account out. */
final class LogoutConfirmListener implements DialogInterface.OnClickListener {
    final SettingsFragment host;

    LogoutConfirmListener(SettingsFragment host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The tap is logged before the logout call is made.
        TapLogger.log("options_logout_tapped", this.host);
        this.host.logoutHandler.logout(this.host.session, false);
    }
}
