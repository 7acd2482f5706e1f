package com.bririnix.reels.dialog;

import android.content.DialogInterface;

/**
 * The "Cancel" of the delete dialog of a story item: closes the dialog and tells the caller's
 * dismiss listener, if any, so that the story goes on.
 */
final class ReelItemNegativeListener implements DialogInterface.OnClickListener {
    final DialogInterface.OnDismissListener dismissListener;

    ReelItemNegativeListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }
}
