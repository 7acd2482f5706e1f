/*
 * Adapts the platform dialog's dismiss event to a DismissCallback, forwarding each dismissal and
 * doing nothing else.
 */
package com.bririnix.video.live.ui.comments;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnDismissListener {
    final DismissCallback dismissCallback;
    final NotificationDialogHelper helper;

    DismissListener(NotificationDialogHelper helper, DismissCallback dismissCallback) {
        this.helper = helper;
        this.dismissCallback = dismissCallback;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        this.dismissCallback.onDismissed();
    }
}
