package com.facebook.optic;

import android.hardware.Camera;

/**
 * Stand-in for the camera library's camera facing (com.facebook.optic.bj), the maker's own camera
 * code that no registry serves. c is the facing's id (Camera.CameraInfo.CAMERA_FACING_*), f whether
 * the device reports a camera with this facing.
 */
public enum bj {
    BACK(Camera.CameraInfo.CAMERA_FACING_BACK),
    FRONT(Camera.CameraInfo.CAMERA_FACING_FRONT);

    public final int c;
    public final boolean f;

    bj(int id) {
        this.c = id;
        this.f = hasCamera(id);
    }

    /** The facing with this id, or null for an unknown id. */
    public static bj a(int id) {
        for (bj facing : values()) {
            if (facing.c == id) {
                return facing;
            }
        }
        return null;
    }

    private static boolean hasCamera(int id) {
        try {
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == id) {
                    return true;
                }
            }
        } catch (RuntimeException e) {
            // The camera service is not reachable: no camera.
        }
        return false;
    }
}
