package com.bririnix.video.live.streaming.controller;

/**
 * Refreshes the stream statistics of a {@link LiveBroadcastSession} once a second while it is
 * posted; stopLiveStream removes it from the session's handler.
 */
final class SessionUpdateRunnable implements Runnable {
    static final long INTERVAL_MS = 1000L;

    final LiveBroadcastSession session;

    SessionUpdateRunnable(LiveBroadcastSession session) {
        this.session = session;
    }

    @Override
    public final void run() {
        this.session.updateStats();
        com.facebook.tools.dextr.runtime.a.e.b(this.session.handler, this, INTERVAL_MS, 1340552731);
    }
}
