package com.facebook.optic;

import android.hardware.Camera;

import java.util.List;

/**
 * Stand-in for the camera library's size chooser (com.facebook.optic.dd), the maker's own camera
 * code that no registry serves: picks the picture and preview size from the supported ones.
 */
public interface dd {
    Camera.Size selectPictureSize(List<Camera.Size> sizes);

    Camera.Size selectPreviewSize(List<Camera.Size> sizes);
}
