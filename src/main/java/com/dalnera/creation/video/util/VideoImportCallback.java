package com.dalnera.creation.video.util;

/**
 * Told on the main thread when a video picked from another app has been copied in: the copy's
 * path, or "video_invalid_url" when the copy failed.
 */
public interface VideoImportCallback {
    void onVideoImported(String path);
}
