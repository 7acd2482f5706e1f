package com.bririnix.mainactivity;

import android.content.DialogInterface;

import com.dalnera.experiments.AccessExperiments;
import com.dalnera.service.accounts.AccountManager;

/**
 * Only while the flag is on: an id without an account is removed, an inactive account is logged
 * out, and an active account is left alone.
 */
final class SessionSettingsDialogListener implements DialogInterface.OnClickListener {
    final MainActivityLauncher owner;
    final AccountManager settings;
    final String userId;

    SessionSettingsDialogListener(MainActivityLauncher owner, AccountManager settings, String userId) {
        this.owner = owner;
        this.settings = settings;
        this.userId = userId;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (AccessExperiments.shouldAffectLogoutUpsell.get().booleanValue()) {
            if (!settings.hasAccount(userId)) {
                AccountManager.getInstance().removeAccount(userId);
            } else if (!settings.isActive(userId)) {
                AccountManager.getInstance().logout(userId);
            }
        }
    }
}
