/*
 * Attach-state listener that takes the given runnable off the controller's status view queue when
 * a view leaves the window, so the posted runnable does not run afterwards.
 */
package com.bririnix.video.videocall.view;

import android.view.View;

public final class RemoveCallbacksOnDetach implements View.OnAttachStateChangeListener {
    final VideoCallParticipantController controller;
    final Runnable runnable;

    public RemoveCallbacksOnDetach(VideoCallParticipantController videoCallParticipantController, Runnable runnable) {
        this.controller = videoCallParticipantController;
        this.runnable = runnable;
    }

    public final void onViewAttachedToWindow(View v) {
    }

    /**
     * The removal always targets the controller's statusView, whichever view reported the detach.
     */
    public final void onViewDetachedFromWindow(View v) {
        this.controller.statusView.removeCallbacks(this.runnable);
    }
}
