package com.bririnix.feed.autoplay.playback;

/**
 * The 1-based states of the zero-rating play button over an autoplay video: hidden while the video
 * may play, visible when the viewer must start it.
 */
public final class PlaybackState {
    public static final int HIDDEN = 1;
    public static final int VISIBLE = 2;

    private static final int[] VALUES = {HIDDEN, VISIBLE};

    private PlaybackState() {
    }

    public static int[] values() {
        return VALUES.clone();
    }
}
