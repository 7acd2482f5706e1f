/*
 * Click handler for the one-tap button's undo state: between a pair of profiling Logger calls it
 * asks the actions to undo, then sets the button's spinning border to spinner state 0.
 */
package com.bririnix.direct.story.ui;

import android.view.View;

import com.facebook.profilo.logger.Logger;

final class OneTapUndoClickListener implements View.OnClickListener {
    final OneTapSendButton oneTapButton;
    final RecipientPickerActions actions;
    
    OneTapUndoClickListener(OneTapSendButton oneTapActionButton, RecipientPickerActions recipientPickerActions) {
        this.oneTapButton = oneTapActionButton;
        this.actions = recipientPickerActions;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1818520646);
        this.actions.undo();
        this.oneTapButton.spinningBorder.setSpinnerState(0);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -869430692, traceId);
    }
}
