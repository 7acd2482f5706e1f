package com.bririnix.feed.autoplay.model;

import com.bririnix.feed.autoplay.playback.PlaybackState;

/**
 * The kind of a media as the zero-rating play button reads it: a video shows the button (the
 * viewer starts it), a photo hides it. The values are {@link PlaybackState}'s.
 */
public final class FeedMediaKind {
    public static final int PHOTO = PlaybackState.HIDDEN;
    public static final int VIDEO = PlaybackState.VISIBLE;

    private FeedMediaKind() {
    }
}
