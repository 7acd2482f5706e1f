package com.dalnera.creation.video.player;

/**
 * Told when the editor's player starts, pauses or stops showing frames. The controller reports
 * playback start and stop (onPlaybackStarted, onPlaybackStopped); a stop maps onto onPlayerStopped,
 * while onPlayerStarted is told once the player's frames are drawn (a listener that plays the clip
 * from there is not told again by the start it makes).
 */
public interface PlayerFrameCallback {
    void onPlayerStarted();

    void onPlayerPaused();

    void onPlayerStopped();

    default void onPlaybackStarted() {
    }

    default void onPlaybackStopped() {
        onPlayerStopped();
    }
}
