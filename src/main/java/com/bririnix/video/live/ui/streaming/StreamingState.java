package com.bririnix.video.live.ui.streaming;

/**
 * Stages of a live stream, from connecting through the started variants to stopped.
 */
public enum StreamingState {
    CONNECTING,
    CONNECTED,
    STARTED,
    STARTED_AUDIO_ONLY,
    STARTED_MATCHING_CONTENT_DETECTED,
    RESUMED,
    STOPPED_SUMMARY,
    STOPPED;
    
    public final boolean isActive() {
        // Only the three started states and RESUMED count as active.
        return this == STARTED || this == STARTED_AUDIO_ONLY || this == STARTED_MATCHING_CONTENT_DETECTED || this == RESUMED;
    }
}
