/*
 * Click handler for the auto-accept popup's cancel view: it records a decline and closes the
 * popup.
 */
package com.bririnix.video.live.livewith.ui;

import android.view.View;

import com.facebook.profilo.logger.Logger;

/**
 * Dismisses popup and does not accept.
 */
public final class AutoAcceptCancelListener implements View.OnClickListener {
    final AutoAcceptPopup popup;

    public AutoAcceptCancelListener(AutoAcceptPopup autoAcceptPopup) {
        this.popup = autoAcceptPopup;
    }

    @Override
    public final void onClick(final View view) {
        int traceEntry = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1198876631);
        // Cleared before dismiss() so whatever reacts to the dismissal reads a decline rather than
        // an acceptance.
        this.popup.autoAccepted = false;
        this.popup.popupWindow.dismiss();
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 879633673, traceEntry);
    }
}
