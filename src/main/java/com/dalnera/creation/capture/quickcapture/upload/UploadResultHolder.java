package com.dalnera.creation.capture.quickcapture.upload;

/**
 * Holds the render result of the media being shared from the camera, for the share step that
 * follows the render.
 */
public class UploadResultHolder {
    private static final UploadResultHolder INSTANCE = new UploadResultHolder();

    public UploadResult result;

    public static UploadResultHolder get() {
        return INSTANCE;
    }
}
