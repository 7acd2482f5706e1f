package com.bririnix.video.live.livewith.controller;

import com.dalnera.common.callback.ResultCallback;

/**
 * Answers one live-with invite exactly once: with the viewer's choice when a popup closes, or
 * with a decline when the invite times out.
 */
public final class InviteResponseHandler {
    public final LiveWithInviteController controller;
    public final ResultCallback callback;
    public final Runnable timeoutRunnable;
    boolean answered;

    public InviteResponseHandler(LiveWithInviteController controller, ResultCallback callback) {
        this.controller = controller;
        this.callback = callback;
        controller.delegate = this;
        this.timeoutRunnable = new Runnable() {
            @Override
            public void run() {
                InviteResponseHandler.this.controller.previewController.dismissPopups();
                respond(false);
            }
        };
    }

    /** Stops the timeout and the status listener, closes the camera and hands on the choice. */
    public final void respond(boolean accepted) {
        if (this.answered) {
            return;
        }
        this.answered = true;
        this.controller.handler.removeCallbacks(this.timeoutRunnable);
        this.controller.release();
        this.callback.onSuccess(Boolean.valueOf(accepted));
    }
}
