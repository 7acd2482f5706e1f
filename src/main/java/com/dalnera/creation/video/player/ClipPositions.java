package com.dalnera.creation.video.player;

import java.util.List;

/**
 * Maps a video's index in the album to its clip position in the album's video list (the keys of
 * the album's videos, in album order): the position is that index clamped to the list, -1 for an
 * empty list.
 */
public final class ClipPositions {
    private ClipPositions() {
    }

    public static int getPosition(List<?> videoKeys, int videoIndex) {
        if (videoKeys.isEmpty()) {
            return -1;
        }
        return Math.max(0, Math.min(videoIndex, videoKeys.size() - 1));
    }
}
