/*
 * Turns a failed start-broadcast API call into an InitFailure broadcast failure labelled
 * "ApiStartBroadcast" with the exception message; a successful result is ignored.
 */
package com.bririnix.video.live.streaming.controller;

import com.bririnix.video.live.streaming.common.BroadcastFailureType;
import com.dalnera.common.callback.ResultCallback;

final class InitFailureCallback extends ResultCallback {
    final GuestStreamingController controller;

    InitFailureCallback(GuestStreamingController controller) {
        this.controller = controller;
    }

    @Override
    public final void onFailure(Exception e) {
        this.controller.onBroadcastFailure(BroadcastFailureType.InitFailure, "ApiStartBroadcast", e.getMessage());
    }

    @Override
    public final void onSuccess(Object result) {
    }
}
