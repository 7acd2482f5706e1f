/*
 * Click handler for the waiting banner's cancel button, installed by showWaitingForInvitee. It
 * always reports BROADCASTER_CANCEL to the controller's listener and leaves hiding the banner to
 * that listener, since nothing here calls hideWaiting.
 */
package com.bririnix.video.live.livewith.ui;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.video.live.livewith.model.InviteResult;

/** Sends invite result to parent on click. */
final class WaitingCancelClickListener implements View.OnClickListener {
    final CobroadcastViewHolder owner;
    final com.bririnix.video.live.livewith.controller.CobroadcastListener callback;

    WaitingCancelClickListener(final CobroadcastViewHolder viewHolder, final com.bririnix.video.live.livewith.controller.CobroadcastListener listener) {
        owner = viewHolder;
        callback = listener;
    }

    @Override
    public final void onClick(final View view) {
        int traceEntry = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -456086607);
        // Dispatch result to listener.
        callback.onInviteEnded(InviteResult.BROADCASTER_CANCEL);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 25935195, traceEntry);
    }
}
