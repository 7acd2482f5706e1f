/*
 * Handles the "not now" button of the remember-login dialog. It logs the cancel tap, saves no
 * login and moves on to a logout confirmation dialog.
 */
package com.dalnera.util.logout;

import android.content.DialogInterface;

import com.dalnera.service.onetap.OneTapLoginStore;
import com.dalnera.service.session.UserSession;
import com.dalnera.user.account.User;
import com.dalnera.util.logging.LogoutEventLogger;

final class RememberLoginCancelListener implements DialogInterface.OnClickListener {
    final OneTapLoginStore accountStore;
    final LogoutDialogs dialogs;
    final boolean logoutAll;
    final UserSession session;
    final User user;

    RememberLoginCancelListener(LogoutDialogs logoutDialogs, boolean logoutAll, UserSession userSession, OneTapLoginStore savedLoginStore, User user) {
        this.dialogs = logoutDialogs;
        this.logoutAll = logoutAll;
        this.session = userSession;
        this.accountStore = savedLoginStore;
        this.user = user;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        LogoutEventLogger.logEvent("logout_d3_cancel_tapped", this.dialogs.analytics);
        // The all-accounts case records no decline and goes straight to the all-accounts
        // confirmation. The single-account case records a decline for the user's pk and shows the
        // confirmation with keepLoginInformation false.
        if (this.logoutAll) {
            this.dialogs.showLogoutAllDialog(this.session);
            return;
        }
        this.accountStore.recordDecline(this.user.pk);
        this.dialogs.showLogoutOfInstagramDialog(this.session, false);
    }
}
