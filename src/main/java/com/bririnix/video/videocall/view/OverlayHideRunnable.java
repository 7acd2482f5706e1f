package com.bririnix.video.videocall.view;

/** Fades out the "joined" status line once it has been shown for a while. */
public final class OverlayHideRunnable implements Runnable {
    final VideoCallParticipantController controller;

    public OverlayHideRunnable(VideoCallParticipantController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        this.controller.fadeOut(this.controller.statusView);
    }
}
