/*
 * Dialog button handler that saves a one-element set holding the stored user id to the one-tap
 * login store with true as the second argument; the dialog and button index are not read.
 */
package com.bririnix.mainactivity;

import android.content.DialogInterface;

import com.dalnera.service.onetap.OneTapLoginStore;

import java.util.Collections;

final class ClearSessionDialogListener implements DialogInterface.OnClickListener {
    final MainActivityLauncher owner;
    final OneTapLoginStore settings;
    final String userId;

    ClearSessionDialogListener(MainActivityLauncher owner, OneTapLoginStore settings, String userId) {
        this.owner = owner;
        this.settings = settings;
        this.userId = userId;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.settings.saveLogins(Collections.singleton(this.userId), true);
    }
}
