package com.dalnera.creation.preview;

import com.dalnera.creation.base.MediaSessionType;

/**
 * The case labels AlbumCarousel switches on, indexed by MediaSession.type - 1: 1 builds a photo
 * slot, 2 a video slot.
 */
final class MediaTypeSwitchMap {
    static final int[] VALUES = new int[2];

    static {
        VALUES[MediaSessionType.PHOTO - 1] = 1;
        VALUES[MediaSessionType.VIDEO - 1] = 2;
    }

    private MediaTypeSwitchMap() {
    }
}
