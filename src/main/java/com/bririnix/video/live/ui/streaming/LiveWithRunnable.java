/*
 * When run, opens the owner broadcast view with the source livewith.
 */
package com.bririnix.video.live.ui.streaming;

final class LiveWithRunnable implements Runnable {

    final BroadcastView owner;

    LiveWithRunnable(BroadcastView broadcastView) {
        this.owner = broadcastView;
    }

    @Override
    public final void run() {
        BroadcastView.openWithSource(this.owner, "livewith");
    }
}
