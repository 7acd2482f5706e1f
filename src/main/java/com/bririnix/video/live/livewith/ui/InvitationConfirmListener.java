/*
 * Confirm-button handler installed by InvitationPopup.show; it records acceptance and closes the
 * popup.
 */
package com.bririnix.video.live.livewith.ui;

import android.view.View;

import com.facebook.profilo.logger.Logger;

/**
 * Confirms an invitation, by setting "accepted" to true, then dismissing the popup.
 */
final class InvitationConfirmListener implements View.OnClickListener {
    final InvitationPopup popup;

    InvitationConfirmListener(final InvitationPopup invitationPopup) {
        this.popup = invitationPopup;
    }

    @Override
    public final void onClick(final View view) {
        int traceEntry = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -890069897);
        // Set before dismiss() so the dismiss listener, such as PopupDismissListener or
        // RequestJoinDismissListener, reads true.
        this.popup.accepted = true;
        this.popup.popupWindow.dismiss();
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -109552586, traceEntry);
    }
}
