package com.bririnix.video.player.playback2;

/** The states of a player's drawing surface: waiting for it, available, rendering frames. */
final class SurfaceState {
    static final int WAITING = 0;
    static final int AVAILABLE = 1;
    static final int RENDERING = 2;

    private SurfaceState() {
    }
}
