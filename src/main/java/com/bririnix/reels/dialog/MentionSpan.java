package com.bririnix.reels.dialog;

import android.content.DialogInterface;

/**
 * The dismiss listener of the reel options dialog: it hands the dismissal to the listener that
 * the caller gave when the dialog was shown (read at dismissal, so the latest one is told).
 */
final class MentionSpan implements DialogInterface.OnDismissListener {
    final ReelDialogHelper helper;

    MentionSpan(ReelDialogHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        if (this.helper.dismissListener != null) {
            this.helper.dismissListener.onDismiss(dialog);
        }
    }
}
