package com.dalnera.creation.capture.quickcapture;

/**
 * Told how far the share bar has come in, 0 to 1.
 */
public interface ShareBarProgressListener {
    void setProgress(float progress);
}
