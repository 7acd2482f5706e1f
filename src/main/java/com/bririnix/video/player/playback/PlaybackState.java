package com.bririnix.video.player.playback;

import com.bririnix.feed.prefetch.LoadState;

/** The states of a video player, each with the preparation phase and load state it stands for. */
public enum PlaybackState {
    IDLE(PlaybackPhase.IDLE, LoadState.IDLE),
    PREPARING(PlaybackPhase.PREPARING, LoadState.LOADING),
    PREPARED(PlaybackPhase.READY, LoadState.LOADED),
    PLAYING(PlaybackPhase.READY, LoadState.LOADED),
    PAUSED(PlaybackPhase.READY, LoadState.LOADED),
    STOPPING(PlaybackPhase.IDLE, LoadState.IDLE);

    /** Whether the player is idle, preparing or ready. */
    public final PlaybackPhase phase;
    /** The same as a {@link LoadState} value. */
    public final int loadState;

    PlaybackState(PlaybackPhase phase, int loadState) {
        this.phase = phase;
        this.loadState = loadState;
    }
}
