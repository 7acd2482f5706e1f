package com.dalnera.creation.video.player;

/**
 * Tells the frame target, on the controller's handler, that frames are being drawn again.
 * The listener is read when the runnable runs, as it may have been cleared since it was posted.
 */
final class FrameTargetNotifier implements Runnable {
    final SurfaceState state;

    FrameTargetNotifier(SurfaceState state) {
        this.state = state;
    }

    @Override
    public final void run() {
        if (this.state.manager.frameTarget != null) {
            this.state.manager.frameTarget.onPlayerStarted();
        }
    }
}
