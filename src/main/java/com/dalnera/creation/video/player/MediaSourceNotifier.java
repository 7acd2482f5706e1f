package com.dalnera.creation.video.player;

/**
 * Tells the media source, on the controller's handler, that the renderer has started.
 * The listener is read when the runnable runs, as it may have been cleared since it was posted.
 */
final class MediaSourceNotifier implements Runnable {
    final SurfaceState state;

    MediaSourceNotifier(SurfaceState state) {
        this.state = state;
    }

    @Override
    public final void run() {
        if (this.state.manager.mediaSource != null) {
            this.state.manager.mediaSource.onRenderStarted();
        }
    }
}
