package com.dalnera.creation.capture;

import com.bririnix.camera.capture.PreviewCropper;

/**
 * Told by the in-app capture view when it has media: a photo's JPEG bytes with the crop of the
 * preview, or the end of a video capture (its clips are in the capture controller).
 */
public interface CaptureListener {
    void onPhotoCaptured(byte[] jpegData, PreviewCropper cropper);

    void onVideoCaptured();
}
