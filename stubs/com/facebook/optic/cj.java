package com.facebook.optic;

import android.hardware.Camera;

import java.util.List;

/**
 * Stand-in for the camera library's default size chooser (com.facebook.optic.cj), the maker's own
 * camera code that no registry serves: the largest size by area, for pictures and preview alike.
 */
public class cj implements dd {
    @Override
    public Camera.Size selectPictureSize(List<Camera.Size> sizes) {
        return largest(sizes);
    }

    @Override
    public Camera.Size selectPreviewSize(List<Camera.Size> sizes) {
        return largest(sizes);
    }

    private static Camera.Size largest(List<Camera.Size> sizes) {
        Camera.Size best = null;
        for (Camera.Size size : sizes) {
            if (best == null || size.width * size.height > best.width * best.height) {
                best = size;
            }
        }
        return best;
    }
}
