/*
 * Negative-button handler for the dialog built in SendMessengerCodeCallback; clicking it just
 * dismisses the dialog.
 */
package com.bririnix.login.backupcodes;

import android.content.DialogInterface;

final class DismissDialogClickListener implements DialogInterface.OnClickListener {
    final SendMessengerCodeCallback callback;

    DismissDialogClickListener(SendMessengerCodeCallback sendMessengerCodeCallback) {
        this.callback = sendMessengerCodeCallback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
