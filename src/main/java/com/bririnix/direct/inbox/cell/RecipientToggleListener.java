/*
 * Click handler for a recipient row's checkbox that flips the box and tells the callbacks which
 * recipient id changed.
 */
package com.bririnix.direct.inbox.cell;

import android.view.View;
import android.widget.CheckBox;

import com.facebook.profilo.logger.Logger;

final class RecipientToggleListener implements View.OnClickListener {
    RecipientToggleListener(CheckBox checkBox, InboxCellCallbacks inboxCellCallbacks, String recipientId) {
        this.checkBox = checkBox;
        this.callbacks = inboxCellCallbacks;
        this.recipientId = recipientId;
    }

    @Override
    public final void onClick(View view) {
        int traceToken = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -1761609672);
        // The box is toggled before the callback runs, so the view already shows the new state
        // when toggleRecipient is reached.
        this.checkBox.toggle();
        this.callbacks.toggleRecipient(this.recipientId);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -780326647, traceToken);
    }

    final CheckBox checkBox;
    final InboxCellCallbacks callbacks;
    final String recipientId;
}
