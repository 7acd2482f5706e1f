/*
 * Clears the owner's dialog field on any dismissal, so isDialogShowing turns false and a later
 * show can open a new dialog, then reports onDismissed.
 */
package com.bririnix.discovery.warning;

import android.content.DialogInterface;

final class WarningDismissListener implements DialogInterface.OnDismissListener {
    final WarningCallback callback;
    final WarningDialog owner;

    WarningDismissListener(WarningDialog warningDialog, WarningCallback warningCallback) {
        this.owner = warningDialog;
        this.callback = warningCallback;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        this.owner.dialog = null;
        this.callback.onDismissed();
    }
}
