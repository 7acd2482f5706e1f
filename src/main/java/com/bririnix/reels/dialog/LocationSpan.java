package com.bririnix.reels.dialog;

import android.content.DialogInterface;

/**
 * Cancel button of the remove-from-highlight dialog: it only closes the dialog, and closing runs
 * the dismiss listener that the dialog was given, so the viewer resumes as it does for a back press.
 */
public final class LocationSpan implements DialogInterface.OnClickListener {
    final DialogInterface.OnDismissListener dismissListener;

    public LocationSpan(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}
