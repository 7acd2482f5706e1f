/*
 * Dialog button handler that dismisses the dialog for any button and leaves the fragment's
 * favorites unchanged.
 */
package com.bririnix.audience;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
    final SmallMediaRowHelper fragment;

    DismissDialogListener(SmallMediaRowHelper fragment) {
        this.fragment = fragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        // Unlike cancel, dismiss does not fire an OnCancelListener.
        dialog.dismiss();
    }
}
