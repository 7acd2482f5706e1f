/*
 * Adds a reaction to the message captured at construction by forwarding it to the reactions bar's
 * item listener, between paired Logger trace calls.
 */
package com.bririnix.direct.messagerow;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.direct.model.DirectMessage;

final class ReactionAddListener implements View.OnClickListener {
    final ReactionsBar reactionsBar;
    final DirectMessage reaction;

    ReactionAddListener(ReactionsBar reactionsBar, DirectMessage message) {
        this.reactionsBar = reactionsBar;
        this.reaction = message;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 361995504);
        // Uses the message captured when the listener was built, not whatever the bar shows now.
        this.reactionsBar.itemListener.addReaction(this.reaction);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 769447425, traceId);
    }
}
