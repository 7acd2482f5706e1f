package com.dalnera.creation.capture.quickcapture;

import android.graphics.Rect;

import com.dalnera.creation.capture.result.CaptureResult;

/**
 * What a frame capture (a boomerang's frames) writes with: its session id, the frame buffers,
 * the preview's size, whether the camera faces the user, the frames' rotation and the size they
 * are cropped to.
 */
public final class CaptureConfig {
    public final String sessionId;
    public final CaptureResult result;
    public final Rect previewSize;
    public final boolean frontFacing;
    public final int frameRotation;
    public final int width;
    public final int height;

    public CaptureConfig(String sessionId, CaptureResult result, Rect previewSize, boolean frontFacing, int frameRotation, int width, int height) {
        this.sessionId = sessionId;
        this.result = result;
        this.previewSize = previewSize;
        this.frontFacing = frontFacing;
        this.frameRotation = frameRotation;
        this.width = width;
        this.height = height;
    }
}
