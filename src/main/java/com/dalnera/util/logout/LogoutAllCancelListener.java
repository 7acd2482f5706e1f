/*
 * Logs the cancel tap as a logout event flagged all_accounts, under the analytics module of the
 * LogoutDialogs it was built with. It takes no other action.
 */
package com.dalnera.util.logout;

import android.content.DialogInterface;

import com.dalnera.util.logging.LogoutEventLogger;

/** Called when the user cancels logging out of all accounts. */
final class LogoutAllCancelListener implements DialogInterface.OnClickListener {
    final LogoutDialogs dialogs;

    LogoutAllCancelListener(LogoutDialogs logoutDialogs) {
        this.dialogs = logoutDialogs;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        LogoutEventLogger.logAllAccountsEvent("logout_d2_cancel_tapped", this.dialogs.analytics);
    }
}
