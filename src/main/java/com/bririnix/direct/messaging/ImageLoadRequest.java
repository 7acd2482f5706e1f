/*
 * Mutable parameters for one bitmap load, keyed by filePath in BitmapLoader. The limits default to
 * 1024x1024 and may be swapped in place for rotated images.
 */
package com.bririnix.direct.messaging;

import com.bririnix.camera.capture.PreviewCropper;

public final class ImageLoadRequest {
    PreviewCropper cameraCaptureInfo;
    public byte[] jpegData;
    public int maxHeight;
    public int maxWidth;
    public boolean needsRefresh;
    public String filePath;
    public boolean squareCrop;

    public ImageLoadRequest(String filePath) {
        this.filePath = filePath;
        this.maxWidth = 1024;
        this.maxHeight = 1024;
        this.squareCrop = false;
    }
}
