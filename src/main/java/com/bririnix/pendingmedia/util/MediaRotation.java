package com.bririnix.pendingmedia.util;

import com.bririnix.pendingmedia.model.MediaInfo;

/**
 * Rotation of a video's frames, as a quarter turn.
 */
public final class MediaRotation {
    private MediaRotation() {
    }

    /** The media's clockwise rotation as 0, 90, 180 or 270 (0 when the file gives none). */
    public static int getRotation(MediaInfo info) {
        if (info.orientation < 0) {
            return 0;
        }
        int quarter = Math.round(info.orientation / 90.0f) % 4;
        return quarter * 90;
    }
}
