/*
 * Dialog button handler that just dismisses the dialog it was called for;
 * ThreadOptionsDialogListener uses it as the Cancel button of the delete confirmation.
 */
package com.bririnix.direct.fragment.inbox;

import android.content.DialogInterface;

public final class DismissDialogListener implements DialogInterface.OnClickListener {
    final DirectInboxFragment fragment;

    public DismissDialogListener(DirectInboxFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
