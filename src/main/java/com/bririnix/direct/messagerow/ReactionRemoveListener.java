/*
 * Removes a reaction from the message captured at construction by forwarding it to the reactions
 * bar's item listener, between paired Logger trace calls.
 */
package com.bririnix.direct.messagerow;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.direct.model.DirectMessage;

final class ReactionRemoveListener implements View.OnClickListener {
    final ReactionsBar reactionsBar;
    final DirectMessage reaction;

    ReactionRemoveListener(ReactionsBar reactionsBar, DirectMessage reaction) {
        this.reactionsBar = reactionsBar;
        this.reaction = reaction;
    }

    @Override
    public final void onClick(View v) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -1902008429);
        // Uses the message captured when the listener was built, not whatever the bar shows now.
        this.reactionsBar.itemListener.removeReaction(this.reaction);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1169877189, traceId);
    }
}
