package com.bririnix.video.player.playback;

/** The preparation phase a player is in, as one {@link PlaybackState} reports it. */
public enum PlaybackPhase {
    /** Nothing is loaded. */
    IDLE,
    /** A source is being loaded and prepared. */
    PREPARING,
    /** The source is prepared: the player plays, pauses or can start at once. */
    READY
}
