package com.dalnera.ui.dialog;

import android.widget.CompoundButton;

import com.dalnera.util.logging.LogoutEventLogger;
import com.dalnera.util.logout.OneTapLogoutListener;

/**
 * The remember-login box of the one-tap logout dialog: logs each change of the box. The log-out
 * button reads the box itself.
 */
public final class OneTapCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    private final DialogBuilder dialogBuilder;
    private final OneTapLogoutListener logoutListener;

    public OneTapCheckedChangeListener(DialogBuilder dialogBuilder, OneTapLogoutListener logoutListener) {
        this.dialogBuilder = dialogBuilder;
        this.logoutListener = logoutListener;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        LogoutEventLogger.logOneTapEvent(checked ? "logout_d1_remember_checked" : "logout_d1_remember_unchecked",
                this.logoutListener.dialogs.analytics, checked, this.logoutListener.userId);
    }
}
