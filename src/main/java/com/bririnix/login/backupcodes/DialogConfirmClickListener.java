/*
 * Dialog button listener that dismisses the dialog and sets the fragment's confirmed flag to true,
 * whichever button was pressed.
 */
package com.bririnix.login.backupcodes;

import android.content.DialogInterface;

/**
 * Dismisses the dialog and marks the fragment as confirmed.
 */
final class DialogConfirmClickListener implements DialogInterface.OnClickListener {
    final BackupCodesFragment fragment;

    DialogConfirmClickListener(BackupCodesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The flag is set after dismissal, so it records that this dialog was answered.
        fragment.confirmed = true;
    }
}
