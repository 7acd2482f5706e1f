package com.dalnera.creation.capture.quickcapture;

/**
 * The host's delegate for playing back captured video. PostCaptureEditor only keeps it;
 * nothing calls it, and CameraSession gives none.
 */
public interface VideoPlaybackDelegate {
}
