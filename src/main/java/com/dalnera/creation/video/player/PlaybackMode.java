package com.dalnera.creation.video.player;

/**
 * What MediaPlayerManager does with the frames that arrive: SEEK stops at the target position and
 * shows its frame, LOOP plays from start to end and wraps around, RESET goes back to the start
 * without showing the frame it lands on.
 */
final class PlaybackMode {
    static final int SEEK = 1;
    static final int LOOP = 2;
    static final int RESET = 3;

    private PlaybackMode() {
    }
}
