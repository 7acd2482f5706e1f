/*
 * Reports a cancel of the dialog, such as a back press, to the callback as onCancelled; the
 * dialog's dismiss listener still runs after a cancel.
 */
package com.bririnix.discovery.warning;

import android.content.DialogInterface;

final class WarningCancelListener implements DialogInterface.OnCancelListener {
    final WarningDialog owner;
    final WarningCallback callback;

    WarningCancelListener(WarningDialog warningDialog, WarningCallback warningCallback) {
        this.owner = warningDialog;
        this.callback = warningCallback;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        this.callback.onCancelled();
    }
}
