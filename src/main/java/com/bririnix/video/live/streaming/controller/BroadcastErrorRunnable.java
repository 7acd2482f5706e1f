/*
 * Shows a broadcast exception's string form as an error on the controller's guest fragment;
 * ControllerEventListener runs it through BackgroundExecutor for RtcSessionUnavailable failures.
 */
package com.bririnix.video.live.streaming.controller;

import com.bririnix.video.live.streaming.common.BroadcastException;

final class BroadcastErrorRunnable implements Runnable {
    final BroadcastException error;
    final GuestStreamingController controller;

    BroadcastErrorRunnable(GuestStreamingController controller, BroadcastException error) {
        this.controller = controller;
        this.error = error;
    }

    @Override
    public final void run() {
        this.controller.guestFragment.showError(this.error.toString());
    }
}
