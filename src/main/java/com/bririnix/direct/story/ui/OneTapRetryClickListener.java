package com.bririnix.direct.story.ui;

import android.view.View;

import com.facebook.profilo.logger.Logger;

final class OneTapRetryClickListener implements View.OnClickListener {
    final OneTapSendButton oneTapButton;
    final RecipientPickerActions actions;
    
    OneTapRetryClickListener(OneTapSendButton oneTapActionButton, RecipientPickerActions recipientPickerActions) {
        this.oneTapButton = oneTapActionButton;
        this.actions = recipientPickerActions;
    }

    /**
     * Attached by OneTapSendButton.bind for status -1 and 0. A click asks the actions to send,
     * between the paired Logger calls.
     */
    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 2089813638);
        this.actions.send();
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -1653961707, traceId);
    }
}
