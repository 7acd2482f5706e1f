package com.facebook.cameracore.mediapipeline.services.live.interfaces;

/**
 * Stand-in for the effects engine's live streaming service state
 * (com.facebook.cameracore.mediapipeline.services.live.interfaces.LiveStreamingState), outside code
 * that no registry serves: whether a live stream is on, and who hears of it.
 */
public final class LiveStreamingState {
    public boolean active;
    public Listener listener;

    /** Hears the live state change. */
    public interface Listener {
    }
}
