package com.facebook.igoptic;

import android.hardware.Camera;

import java.util.List;

/**
 * Stand-in for the older camera library's size callback (com.facebook.igoptic.CameraStateCallback),
 * the maker's own camera code that no registry serves: when a camera opens, a() picks the picture
 * size and b() the preview size from the supported ones.
 */
public interface CameraStateCallback {
    Camera.Size a(List<Camera.Size> sizes);

    Camera.Size b(List<Camera.Size> sizes);
}
