/*
 * Completion callback for setting up the WebRTC session. On success it hands a
 * StartCaptureRunnable to e.a with the controller's handler to open the camera. On failure it
 * raises an InitFailure labelled "initWebRtcSession" with the exception message.
 */
package com.bririnix.video.live.streaming.controller;

import com.facebook.tools.dextr.runtime.a.e;
import com.bririnix.video.live.streaming.common.BroadcastFailureType;
import com.dalnera.common.async.CompletionCallback;

final class WebRtcSessionTask extends CompletionCallback {
    final GuestStreamingController controller;

    WebRtcSessionTask(GuestStreamingController controller) {
        this.controller = controller;
    }

    @Override
    public final void onComplete() {
        e.a(this.controller.handler, new StartCaptureRunnable(this), -397620561);
    }

    @Override
    public final void onFailure(Exception e) {
        this.controller.onBroadcastFailure(BroadcastFailureType.InitFailure, "initWebRtcSession", e.getMessage());
    }
}
