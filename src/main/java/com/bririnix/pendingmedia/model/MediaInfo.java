package com.bririnix.pendingmedia.model;

import android.graphics.RectF;

/**
 * What is known of a video file's stream: its size in pixels, the pixel aspect (stored width over
 * shown width), how far its frames must be turned to show upright and its length.
 */
public class MediaInfo {
    public int width;
    public int height;
    /** Pixel aspect ratio; 1 for square pixels. */
    public float pixelWidth = 1.0f;
    /** Clockwise rotation of the frames in degrees, or -1 when the file does not say. */
    public int orientation = -1;
    /** Whether the frames were already turned upright when decoded. */
    public boolean alreadyRotated;
    public long durationMs;
    /** The container type, e.g. "video/mp4". */
    public String mimeType;
    /** The part of the frame that is shown, in texture coordinates (0..1); null for all of it. */
    public RectF cropRect;
    /** Whether it was recorded with the front camera, whose frames show mirrored. */
    public boolean frontFacing;
}
