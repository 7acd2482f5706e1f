package com.dalnera.creation.capture.quickcapture;

/**
 * The video preview's owner: asked to pause, resume or dismiss the preview, and told about playback progress and errors, overlay changes, a closed dialog, the preview's detaching and where it must move to.
 */
public interface PreviewDelegate {
    void onPauseRequested();

    void onResumeRequested();

    void onDismissRequested();

    void onOverlayChanged();

    void onPlaybackError(int message);

    void onProgress(int offset);

    void onDialogDismissed();

    void onDetached();

    void animateTranslation(int targetY);

    /** The capture's state machine moved (from, to, on event): picker results arrive so. */
    void onActivityEvent(Object state, Object newState, Object args);

    void onNoopStart();

    /** Region tracking failed, or stopped: playback goes on. */
    void onRegionTrackingError();

    void onRegionTrackingStopped();
}
