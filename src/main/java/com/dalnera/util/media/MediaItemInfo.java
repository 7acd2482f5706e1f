package com.dalnera.util.media;

import com.bririnix.camera.effect.model.CameraEffect;
import com.dalnera.common.util.gradient.BackgroundGradientColors;
import com.dalnera.creation.capture.quickcapture.logging.MediaSource;
import com.dalnera.model.venue.Venue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A photo (or a gallery video) that the quick-capture screens edit and share: its file and size,
 * the part of it cropped for display, and what goes with it to the pending media (filter, effect,
 * location, reel). The crop is empty (all zero) until a crop is chosen.
 */
public class MediaItemInfo {
    public final int width;
    public final int height;
    public final String path;
    public final boolean isMirrored;
    /** When the media was taken, in milliseconds; 0 when unknown. */
    public final long takenAt;
    /** When the media's file was last modified, in milliseconds. */
    public final long modifiedAt;

    public String key;
    public int index;
    public MediaSource source;
    public boolean isVideo;
    public boolean fromGallery;
    /** The media type the upload reports: 1 for a photo. */
    public int mediaType = 1;
    public long durationMs;
    public long videoDurationMs;
    public int cropLeft;
    public int cropTop;
    public int cropRight;
    public int cropBottom;
    public int filterId;
    public CameraEffect cameraEffect;
    public BackgroundGradientColors gradientColors;
    public List<String> effectTags = new ArrayList<>();
    public Venue locationInfo;
    public String reelId;
    public String extraInfo;

    public MediaItemInfo(int width, int height, File file, boolean mirrored, long takenAt, long modifiedAt) {
        this.width = width;
        this.height = height;
        this.path = file.getPath();
        this.isMirrored = mirrored;
        this.takenAt = takenAt;
        this.modifiedAt = modifiedAt;
        this.key = this.path;
    }

    /** The time taken, or, when that is unknown, the file's modification time. */
    public final long getAdjustedTakenAt() {
        return this.takenAt > 0 ? this.takenAt : this.modifiedAt;
    }

    /** The video's own duration as read from its file, for media from the gallery. */
    public final long getVideoDurationMs() {
        return this.videoDurationMs;
    }

    public final String getReelId() {
        return this.reelId;
    }

    public final BackgroundGradientColors getGradientColors() {
        return this.gradientColors;
    }
}
