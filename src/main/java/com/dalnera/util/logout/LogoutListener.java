/*
 * Confirm-button handler for the all-accounts logout dialog. It logs the all-accounts tapped
 * event, then runs a LogoutTask on the default executor with the dialogs' activity and fragment
 * manager, both booleans set to true, and the session's user.
 */
package com.dalnera.util.logout;

import android.content.DialogInterface;

import com.bririnix.login.task.LogoutTask;
import com.dalnera.common.async.AsyncOperation;
import com.dalnera.service.session.UserSession;
import com.dalnera.util.logging.LogoutEventLogger;

/** Called when the user confirms logging out of all accounts. */
final class LogoutListener implements DialogInterface.OnClickListener {
    final LogoutDialogs dialogs;
    final UserSession session;

    LogoutListener(LogoutDialogs logoutDialogs, UserSession userSession) {
        this.dialogs = logoutDialogs;
        this.session = userSession;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        LogoutEventLogger.logAllAccountsEvent("logout_d2_logout_tapped", this.dialogs.analytics);
        // In LogoutAccountListener, the single-account counterpart, the first boolean is false
        // instead.
        AsyncOperation<Void, Void, Void> logoutTask = new LogoutTask(this.dialogs.activity, this.dialogs.fragmentManager, true, true, this.session.user);
        logoutTask.executeOnExecutor(AsyncOperation.defaultExecutor, new Void[0]);
    }
}
