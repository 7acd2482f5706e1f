package com.dalnera.common.gallery;

import android.net.Uri;

import java.io.File;

/**
 * A post that was kept as a draft, shown in the gallery beside the device's media: its pending
 * media key and the file of its first (or only) photo or video. medium describes that file for the
 * thumbnail loader.
 */
public final class Draft {
    public final String key;
    public final String filePath;
    public final boolean isVideo;
    public final boolean isCarousel;
    public final int durationMs;
    public final boolean hasProductTags;
    public final Medium medium;

    public Draft(String key, String filePath, boolean isVideo, boolean isCarousel, int durationMs, boolean hasProductTags) {
        this.key = key;
        this.filePath = filePath;
        this.isVideo = isVideo;
        this.isCarousel = isCarousel;
        this.durationMs = durationMs;
        this.hasProductTags = hasProductTags;
        this.medium = new Medium(key.hashCode(), isVideo ? Medium.TYPE_VIDEO : Medium.TYPE_PHOTO, filePath, 0, null,
                durationMs, 0, 0, 0, filePath != null ? Uri.fromFile(new File(filePath)) : null);
    }

    /** Whether the draft's file is still there. */
    public boolean isValid() {
        return this.medium.isValid();
    }
}
