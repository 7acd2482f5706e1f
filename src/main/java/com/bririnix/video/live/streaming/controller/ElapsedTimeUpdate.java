/*
 * Runnable created by SessionCallbacks that copies a reported elapsed time into the session's
 * LiveFrame.
 */
package com.bririnix.video.live.streaming.controller;

import com.bririnix.video.live.analytics.LiveFrame;

/**
 * Tells the {@link LiveFrame} to display the updated elapsed time.
 */
final class ElapsedTimeUpdate implements Runnable {
    final SessionCallbacks callbacks;
    final int elapsedMs;

    ElapsedTimeUpdate(SessionCallbacks callbacks, int elapsedMs) {
        this.callbacks = callbacks;
        this.elapsedMs = elapsedMs;
    }

    @Override
    public final void run() {
        LiveFrame frame = this.callbacks.session.liveFrame;
        // Integer division truncates to whole seconds, e.g. 61999 ms becomes 61.
        frame.elapsedSeconds = this.elapsedMs / 1000;
        frame.notifyChanged();
    }
}
