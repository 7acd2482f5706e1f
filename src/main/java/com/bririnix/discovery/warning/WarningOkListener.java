/*
 * Handles the dialog's negative button, labelled with the cancel string, by reporting onCancelled,
 * the same event a cancel gesture sends.
 */
package com.bririnix.discovery.warning;

import android.content.DialogInterface;

final class WarningOkListener implements DialogInterface.OnClickListener {
    final WarningCallback callback;
    final WarningDialog owner;

    WarningOkListener(WarningDialog warningDialog, WarningCallback warningCallback) {
        this.owner = warningDialog;
        this.callback = warningCallback;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.callback.onCancelled();
    }
}
