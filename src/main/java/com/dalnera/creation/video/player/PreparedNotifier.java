package com.dalnera.creation.video.player;

/**
 * Tells the state listener, on the controller's handler, that the player was prepared.
 * The listener is read when the runnable runs, as it may have been cleared since it was posted.
 */
final class PreparedNotifier implements Runnable {
    final SurfaceState state;

    PreparedNotifier(SurfaceState state) {
        this.state = state;
    }

    @Override
    public final void run() {
        if (this.state.manager.stateListener != null) {
            this.state.manager.stateListener.onPrepared();
        }
    }
}
