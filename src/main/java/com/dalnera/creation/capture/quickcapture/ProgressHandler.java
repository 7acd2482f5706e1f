package com.dalnera.creation.capture.quickcapture;

/**
 * Brings the share bar's progress back to its start once a share has been handed on.
 */
public final class ProgressHandler {
    private final ShareBarProgressListener listener;

    public ProgressHandler(ShareBarProgressListener listener) {
        this.listener = listener;
    }

    public final void reset() {
        if (this.listener != null) {
            this.listener.setProgress(0.0f);
        }
    }
}
