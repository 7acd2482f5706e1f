/*
 * Logs the cancel as a plain logout event under the owning LogoutDialogs' analytics module. Its
 * event name differs from the other cancel listeners', and it does nothing else.
 */
package com.dalnera.util.logout;

import android.content.DialogInterface;

import com.dalnera.util.logging.LogoutEventLogger;

/** Called when the user cancels the one-tap logout dialog. */
final class OneTapLogoutCancelListener implements DialogInterface.OnClickListener {
    final LogoutDialogs dialogs;

    OneTapLogoutCancelListener(LogoutDialogs logoutDialogs) {
        this.dialogs = logoutDialogs;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        LogoutEventLogger.logEvent("logout_d1_cancel_tapped", this.dialogs.analytics);
    }
}
