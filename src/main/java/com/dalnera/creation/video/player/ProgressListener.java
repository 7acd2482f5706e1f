package com.dalnera.creation.video.player;

/**
 * Told by a video player controller how far playback has got.
 */
public interface ProgressListener {
    void onProgress(int positionMs);
}
