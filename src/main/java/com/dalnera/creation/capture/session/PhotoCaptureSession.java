package com.dalnera.creation.capture.session;

/**
 * The photos of the creation flow's capture screen: the last one taken is kept after the capture,
 * so that a pending media with no file yet can still be saved from it (MediaSaveAction).
 */
public final class PhotoCaptureSession {
    /** The last photo taken; null before the first. */
    public Result result;

    /** One photo taken: its JPEG bytes as the camera gave them. */
    public static final class Result {
        public final byte[] data;

        public Result(byte[] data) {
            this.data = data;
        }
    }
}
