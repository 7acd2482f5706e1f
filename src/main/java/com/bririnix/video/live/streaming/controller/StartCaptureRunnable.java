/*
 * Opens the camera through the controller with the flag true once WebRtcSessionTask reports
 * completion.
 */
package com.bririnix.video.live.streaming.controller;

final class StartCaptureRunnable implements Runnable {
    final WebRtcSessionTask sessionTask;

    StartCaptureRunnable(WebRtcSessionTask sessionTask) {
        this.sessionTask = sessionTask;
    }

    @Override
    public final void run() {
        GuestStreamingController.openCamera(this.sessionTask.controller, true);
    }
}
