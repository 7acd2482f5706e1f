package com.dalnera.ui.dialog;

import android.content.DialogInterface;

import com.bririnix.login.task.LogoutTask;
import com.dalnera.common.async.AsyncOperation;
import com.dalnera.service.onetap.OneTapLoginStore;
import com.dalnera.util.logging.LogoutEventLogger;
import com.dalnera.util.logout.OneTapLogoutListener;

import java.util.Collections;

/**
 * The log-out button of the one-tap logout dialog: remembers the user's login for one-tap when
 * the dialog's box is checked (and forgets it when not), then logs the user out, keeping the login
 * information only when remembered.
 */
public final class OneTapLogoutClickListener implements DialogInterface.OnClickListener {

    private final DialogBuilder dialogBuilder;
    private final OneTapLogoutListener logoutListener;

    public OneTapLogoutClickListener(DialogBuilder dialogBuilder, OneTapLogoutListener logoutListener) {
        this.dialogBuilder = dialogBuilder;
        this.logoutListener = logoutListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        boolean remember = this.dialogBuilder.checkBox.isChecked();
        LogoutEventLogger.logOneTapEvent("logout_d1_logout_tapped", this.logoutListener.dialogs.analytics, remember,
                this.logoutListener.userId);
        OneTapLoginStore.getInstance().saveLogins(Collections.singleton(this.logoutListener.userId), remember);
        AsyncOperation<Void, Void, Void> logoutTask = new LogoutTask(this.logoutListener.dialogs.activity,
                this.logoutListener.dialogs.fragmentManager, false, remember, this.logoutListener.session.user);
        logoutTask.executeOnExecutor(AsyncOperation.defaultExecutor, new Void[0]);
    }
}
