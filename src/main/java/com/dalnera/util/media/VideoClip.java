package com.dalnera.util.media;

import com.bririnix.camera.effect.model.CameraEffect;
import com.dalnera.common.util.gradient.BackgroundGradientColors;
import com.dalnera.creation.capture.quickcapture.logging.MediaSource;
import com.facebook.igoptic.CaptureMetadata;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A video (or a still rendered as one) that the camera captured or the gallery supplied, as the
 * quick-capture screens edit and share it: its file and frame size, how it was recorded, and the
 * effects and metadata that go along with it to the pending media.
 */
public class VideoClip {
    public final int width;
    public final int height;
    public final int cameraFacing;
    public final boolean mirrored;
    public final String filePath;
    public final boolean fromGallery;
    /** When the clip was taken, in milliseconds; 0 when unknown. */
    public final long dateTakenMs;
    /** When the clip's file was last modified, in milliseconds. */
    public final long dateModifiedMs;
    /** Whether the frames are stored upright, so the rotation must not be applied again. */
    public final boolean keepsRotation;

    public String key;
    public int index;
    public MediaSource source;
    public int rotation;
    public int cropLeft;
    public int cropTop;
    public int cropRight;
    public int cropBottom;
    /** Set on a clip rendered from another, whose frame size is already final. */
    public boolean isRendered;
    public boolean isUpright;
    public boolean isBoomerang;
    public boolean hasAudio;
    public boolean isMuted;
    public List<String> effectTags = new ArrayList<>();
    public String faceEffectId;
    public CameraEffect cameraEffect;
    public CaptureMetadata captureMetadata;
    public BackgroundGradientColors gradientColors;
    public String shareSource;
    public String sourceMediaId;
    public String sourceMediaTag;

    public VideoClip(int width, int height, int cameraFacing, boolean mirrored, File file, boolean fromGallery, long dateTakenMs, long dateModifiedMs, boolean keepsRotation) {
        this.width = width;
        this.height = height;
        this.cameraFacing = cameraFacing;
        this.mirrored = mirrored;
        this.filePath = file.getPath();
        this.fromGallery = fromGallery;
        this.dateTakenMs = dateTakenMs;
        this.dateModifiedMs = dateModifiedMs;
        this.keepsRotation = keepsRotation;
        this.key = this.filePath;
    }

    /** The time taken, or, when that is unknown, the file's modification time. */
    public final long getAdjustedTakenAt() {
        return this.dateTakenMs > 0 ? this.dateTakenMs : this.dateModifiedMs;
    }

    public final String getFaceEffectId() {
        return this.faceEffectId;
    }

    public final BackgroundGradientColors getGradientColors() {
        return this.gradientColors;
    }
}
