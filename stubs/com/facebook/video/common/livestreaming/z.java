package com.facebook.video.common.livestreaming;

/**
 * Stand-in for the live streaming library's network state (com.facebook.video.common.livestreaming.z),
 * the maker's own streaming code that no registry serves: how far the stream lags, from the lag
 * state 0, 1 or 2 that the streamer reports.
 */
public enum z {
    NORMAL,
    WEAK,
    POOR;

    /** The state of a lag state; others throw. */
    public static z a(int lagState) {
        if (lagState < 0 || lagState >= values().length) {
            throw new IllegalArgumentException("Unknown lag state: " + lagState);
        }
        return values()[lagState];
    }
}
