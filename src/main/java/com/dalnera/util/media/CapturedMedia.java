package com.dalnera.util.media;

import java.io.File;

/**
 * A video that the quick capture camera has just recorded, as it goes to the post-capture preview:
 * a VideoClip with how it was recorded (reversed, from the effect camera) and the recorder's
 * metadata value.
 */
public class CapturedMedia extends VideoClip {
    /** Recorded in rewind mode: plays backwards. */
    public boolean isReversed;
    /** Recorded through the effect renderer (its effect, if any, is in cameraEffect). */
    public boolean fromEffectCamera;
    /** The recorder's metadata value for the clip. */
    public int metadata;

    /**
     * The camera's result: its frame size and rotation, whether the frames are mirrored, the file,
     * whether it came from the gallery, when it was taken and last modified, and whether it has sound.
     */
    public CapturedMedia(int width, int height, int rotation, boolean mirrored, File file, boolean fromGallery,
            long dateTakenMs, long dateModifiedMs, boolean hasAudio) {
        super(width, height, 0, mirrored, file, fromGallery, dateTakenMs, dateModifiedMs, false);
        this.rotation = rotation;
        this.hasAudio = hasAudio;
    }
}
