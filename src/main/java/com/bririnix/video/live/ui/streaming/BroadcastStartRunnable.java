/*
 * Runnable that shows the controller's suicide prevention tooltip, passing its container and
 * broadcast view as they are when it runs, not when it is built.
 */
package com.bririnix.video.live.ui.streaming;

/**
 * Shows the suicide prevention tooltip
 */
public final class BroadcastStartRunnable implements Runnable {

    final LiveBroadcasterController broadcaster;

    public BroadcastStartRunnable(LiveBroadcasterController broadcaster) {
        this.broadcaster = broadcaster;
    }

    @Override
    public void run() {
        this.broadcaster.ssiTooltip.show(
            this.broadcaster.container, this.broadcaster.broadcastView);
    }
}
