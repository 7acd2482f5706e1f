package com.bririnix.direct.messagerow;

import com.bririnix.pendingmedia.model.PendingMedia;

/** Shows a pending upload's new state on its message row, on the main thread. */
final class ShowLocationEvent implements Runnable {
    final PendingMediaListener listener;
    final PendingMedia pendingMedia;

    ShowLocationEvent(PendingMediaListener listener, PendingMedia pendingMedia) {
        this.listener = listener;
        this.pendingMedia = pendingMedia;
    }

    @Override
    public void run() {
        VisualMessageViewHolder.updateProgress(this.listener.holder, this.pendingMedia);
    }
}
