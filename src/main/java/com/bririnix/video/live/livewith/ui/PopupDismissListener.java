/*
 * Dismiss listener for a LiveWithInviteDialog: it notifies the DismissCallback only if the wrapped
 * invitation popup was accepted.
 */
package com.bririnix.video.live.livewith.ui;

import android.widget.PopupWindow;

/** Notifies the callback when the popup is dismissed after being accepted. */
final class PopupDismissListener implements PopupWindow.OnDismissListener {
    final LiveWithInviteDialog popup;
    final DismissCallback callback;

    PopupDismissListener(final LiveWithInviteDialog invitePopup, final DismissCallback dismissCallback) {
        this.popup = invitePopup;
        this.callback = dismissCallback;
    }

    @Override
    public final void onDismiss() {
        // Reads the flag that InvitationConfirmListener set before dismissing; a decline or any
        // other dismissal leaves it false, and nothing is called.
        if (this.popup.invitationPopup.accepted) {
            this.callback.onDismissed();
        }
    }
}
