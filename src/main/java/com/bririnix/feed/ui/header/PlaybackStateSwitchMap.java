/*
 * Maps 1-based PlaybackState values to switch cases for ZeroRatingPlayButton.setState: HIDDEN to
 * 1, VISIBLE to 2, any other value to 0, which does nothing.
 */
package com.bririnix.feed.ui.header;

import com.bririnix.feed.autoplay.playback.PlaybackState;

final class PlaybackStateSwitchMap {
    static final int[] indices = new int[PlaybackState.values().length];

    static {
        try {
            indices[PlaybackState.HIDDEN - 1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            indices[PlaybackState.VISIBLE - 1] = 2;
        } catch (NoSuchFieldError e) {}
    }
}
