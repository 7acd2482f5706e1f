/*
 * Confirm-button handler for the single-account logout dialog. It logs the tapped event on the
 * dialogs' analytics session. It then runs a LogoutTask on the shared default executor, built from
 * the dialogs' activity and fragment manager, the stored keepData flag and the session's user.
 */
package com.dalnera.util.logout;

import android.content.DialogInterface;

import com.bririnix.login.task.LogoutTask;
import com.dalnera.common.async.AsyncOperation;
import com.dalnera.service.session.UserSession;
import com.dalnera.util.logging.LogoutEventLogger;

/** Called when the user confirms logging out of the current account. */
final class LogoutAccountListener implements DialogInterface.OnClickListener {
    final LogoutDialogs dialogs;
    /**
     * Comes from the keepLoginInformation argument of showLogoutOfInstagramDialog and is passed to
     * LogoutTask unchanged.
     */
    final boolean keepData;
    final UserSession session;

    LogoutAccountListener(LogoutDialogs logoutDialogs, boolean keepData, UserSession userSession) {
        this.dialogs = logoutDialogs;
        this.keepData = keepData;
        this.session = userSession;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        LogoutEventLogger.logEvent("logout_d2_logout_tapped", this.dialogs.analytics);
        AsyncOperation<Void, Void, Void> logoutTask = new LogoutTask(this.dialogs.activity, this.dialogs.fragmentManager, false, this.keepData, this.session.user);
        logoutTask.executeOnExecutor(AsyncOperation.defaultExecutor, new Void[0]);
    }
}
