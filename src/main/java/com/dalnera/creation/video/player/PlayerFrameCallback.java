package com.dalnera.creation.video.player;

/**
 * Told when the editor's player starts, pauses or stops showing frames. The controller reports
 * playback start and stop (onPlaybackStarted, onPlaybackStopped), which map onto the player
 * callbacks.
 */
public interface PlayerFrameCallback {
    void onPlayerStarted();

    void onPlayerPaused();

    void onPlayerStopped();

    default void onPlaybackStarted() {
        onPlayerStarted();
    }

    default void onPlaybackStopped() {
        onPlayerStopped();
    }
}
