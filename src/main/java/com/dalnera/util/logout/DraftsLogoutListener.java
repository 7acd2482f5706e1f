package com.dalnera.util.logout;

import android.content.DialogInterface;

import com.bririnix.login.task.LogoutTask;
import com.dalnera.common.async.AsyncOperation;
import com.dalnera.user.account.User;
import com.dalnera.util.logging.LogoutEventLogger;

/**
 * Called when the user logs out although drafts are waiting: logs out of this account, or of all
 * accounts when that was asked, like the logout dialogs' own confirm buttons.
 */
final class DraftsLogoutListener implements DialogInterface.OnClickListener {
    final LogoutDialogs dialogs;
    final User user;
    final boolean allAccounts;

    DraftsLogoutListener(LogoutDialogs logoutDialogs, User user, boolean allAccounts) {
        this.dialogs = logoutDialogs;
        this.user = user;
        this.allAccounts = allAccounts;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (this.allAccounts) {
            LogoutEventLogger.logAllAccountsEvent("logout_drafts_logout_tapped", this.dialogs.analytics);
        } else {
            LogoutEventLogger.logEvent("logout_drafts_logout_tapped", this.dialogs.analytics);
        }
        AsyncOperation<Void, Void, Void> logoutTask = new LogoutTask(this.dialogs.activity, this.dialogs.fragmentManager, this.allAccounts, this.allAccounts, this.user);
        logoutTask.executeOnExecutor(AsyncOperation.defaultExecutor, new Void[0]);
    }
}
