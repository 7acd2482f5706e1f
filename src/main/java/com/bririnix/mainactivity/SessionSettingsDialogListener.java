/*
 * Dialog button handler that tidies one user's one-tap entry, only while the logout upsell
 * experiment flag is on. An id with no stored login is removed as an account, and a stored but
 * inactive id is logged out.
 */
package com.bririnix.mainactivity;

import android.content.DialogInterface;

import com.dalnera.experiments.AccessExperiments;
import com.dalnera.service.onetap.OneTapLoginStore;

final class SessionSettingsDialogListener implements DialogInterface.OnClickListener {
    final MainActivityLauncher owner;
    final OneTapLoginStore settings;
    final String userId;

    SessionSettingsDialogListener(MainActivityLauncher owner, OneTapLoginStore settings, String userId) {
        this.owner = owner;
        this.settings = settings;
        this.userId = userId;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (AccessExperiments.shouldAffectLogoutUpsell.get().booleanValue()) {
            if (!settings.hasStoredLogin(userId)) {
                OneTapLoginStore.getInstance().removeAccount(userId);
            } else if (!settings.isActive(userId)) {
                OneTapLoginStore.getInstance().logout(userId);
            }
        }
    }
}
