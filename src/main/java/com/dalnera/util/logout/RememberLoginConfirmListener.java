/*
 * Handles the confirm button of the remember-login dialog. It logs the remember tap, saves logins
 * through OneTapLoginStore and then shows the matching logout confirmation, so the logins are
 * saved on this tap, before any logout is confirmed.
 */
package com.dalnera.util.logout;

import android.content.DialogInterface;

import com.dalnera.service.onetap.OneTapLoginStore;
import com.dalnera.service.session.UserSession;
import com.dalnera.user.account.User;
import com.dalnera.util.logging.LogoutEventLogger;

import java.util.Collections;
import com.dalnera.service.session.UserSessionManager;

/** Called when user clicks on the remember login confirmation option. */
final class RememberLoginConfirmListener implements DialogInterface.OnClickListener {
    final OneTapLoginStore accountStore;
    final LogoutDialogs dialogs;
    final boolean logoutAll;
    final UserSession session;
    final User user;

    RememberLoginConfirmListener(LogoutDialogs logoutDialogs, boolean logoutAll, OneTapLoginStore savedLoginStore, UserSession userSession, User user) {
        this.dialogs = logoutDialogs;
        this.logoutAll = logoutAll;
        this.accountStore = savedLoginStore;
        this.session = userSession;
        this.user = user;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        LogoutEventLogger.logEvent("logout_d3_remember_tapped", this.dialogs.analytics);
        if (this.logoutAll) {
            // Saves every currently logged-in user id, not only the session's user, which matches
            // the remember-all prompt.
            this.accountStore.saveLogins(UserSessionManager.instance.getLoggedInUserIds(), true);
            this.dialogs.showLogoutAllDialog(this.session);
            return;
        }
        // The single-account case saves only this user's pk and passes true, so the next
        // confirmation keeps login info.
        this.accountStore.saveLogins(Collections.singleton(this.user.pk), true);
        this.dialogs.showLogoutOfInstagramDialog(this.session, true);
    }
}
