/*
 * Receives PendingMedia update callbacks for a VisualMessageViewHolder and posts a
 * ShowLocationEvent carrying the media to the holder's container, so the follow-up runs on that
 * view's UI thread.
 */
package com.bririnix.direct.messagerow;

import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.pendingmedia.model.PendingMediaObserver;

final class PendingMediaListener implements PendingMediaObserver {
    final VisualMessageViewHolder holder;

    PendingMediaListener(final VisualMessageViewHolder holder) {
        this.holder = holder;
    }
    
    @Override
    public final void onPendingMediaUpdated(final PendingMedia pendingMedia) {
        this.holder.container.post(new ShowLocationEvent(this, pendingMedia));
    }
}
