/*
 * Cancel-button handler installed by InvitationPopup.show; it records a decline and closes the
 * popup.
 */
package com.bririnix.video.live.livewith.ui;

import android.view.View;

import com.facebook.profilo.logger.Logger;

/** Declines an invitation, then dismisses the popup. */
final class InvitationDeclineListener implements View.OnClickListener {
    final InvitationPopup popup;

    InvitationDeclineListener(final InvitationPopup invitationPopup) {
        this.popup = invitationPopup;
    }

    @Override
    public final void onClick(final View view) {
        int traceEntry = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1403446100);
        // Cleared before dismiss() so dismiss listeners skip the accepted path;
        // RequestJoinDismissListener then logs a cancelled request.
        this.popup.accepted = false;
        this.popup.popupWindow.dismiss();
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -1397181490, traceEntry);
    }
}
