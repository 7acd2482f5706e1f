package com.dalnera.creation.base;

/**
 * The edit state of one video of a creation session: the pending media key it is stored under and
 * its aspect ratio after crop.
 */
public final class VideoSession {
    public final String mediaKey;
    public float aspectRatio = 1.0f;

    public VideoSession(String mediaKey) {
        this.mediaKey = mediaKey;
    }
}
