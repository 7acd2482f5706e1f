/*
 * Click handler that setActionEnabled installs on the action button. Each click calls
 * onActionClicked on the controller's listener and changes no state here.
 */
package com.bririnix.video.live.livewith.ui;

import android.view.View;

import com.facebook.profilo.logger.Logger;

/** Notifies the listener when the action button is clicked. */
final class ProgressCancelListener implements View.OnClickListener {
    final CobroadcastViewHolder holder;
    final com.bririnix.video.live.livewith.controller.CobroadcastListener callback;

    ProgressCancelListener(final CobroadcastViewHolder viewHolder, final com.bririnix.video.live.livewith.controller.CobroadcastListener listener) {
        this.holder = viewHolder;
        this.callback = listener;
    }

    @Override
    public final void onClick(final View view) {
        int traceEntry = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -1069073953);
        // The listener decides what the action does, and setActionEnabled(false) removes this
        // handler.
        this.callback.onActionClicked();
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1758992614, traceEntry);
    }
}
