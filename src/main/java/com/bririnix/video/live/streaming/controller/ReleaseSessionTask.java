/*
 * On completion, releases the controller's current session with an EndSessionCallback that shows
 * the end screen on success; when no session exists nothing happens, so no end screen appears.
 */
package com.bririnix.video.live.streaming.controller;

import com.dalnera.common.async.CompletionCallback;

final class ReleaseSessionTask extends CompletionCallback {
    final GuestStreamingController controller;

    ReleaseSessionTask(GuestStreamingController controller) {
        this.controller = controller;
    }

    @Override
    public final void onComplete() {
        if (this.controller.session != null) {
            EndSessionCallback callback = new EndSessionCallback(this);
            this.controller.session.release(true, callback);
        }
    }
}
