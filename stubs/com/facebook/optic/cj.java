package com.facebook.optic;

import android.hardware.Camera;

import java.util.List;

/**
 * Stand-in for the camera library's default size chooser (com.facebook.optic.cj), the maker's own
 * camera code that no registry serves: the largest size by area, for pictures and preview alike.
 */
public class cj implements dd {
    /** Open the preview before the capture parts are set up. */
    public boolean fastPreview;
    /** Hold the frame steady while a photo is taken. */
    public boolean stableCapture;
    private int previewSizeLimit;
    private int pictureSizeLimit;

    /** The longest side a preview size may have; 0 for no limit. */
    public void setPreviewSizeLimit(int limit) {
        previewSizeLimit = limit;
    }

    /** The longest side a picture size may have; 0 for no limit. */
    public void setPictureSizeLimit(int limit) {
        pictureSizeLimit = limit;
    }

    @Override
    public Camera.Size selectPictureSize(List<Camera.Size> sizes) {
        return largest(sizes, pictureSizeLimit);
    }

    @Override
    public Camera.Size selectPreviewSize(List<Camera.Size> sizes) {
        return largest(sizes, previewSizeLimit);
    }

    private static Camera.Size largest(List<Camera.Size> sizes, int limit) {
        Camera.Size best = null;
        for (Camera.Size size : sizes) {
            if (limit > 0 && Math.max(size.width, size.height) > limit) {
                continue;
            }
            if (best == null || size.width * size.height > best.width * best.height) {
                best = size;
            }
        }
        return best;
    }
}
