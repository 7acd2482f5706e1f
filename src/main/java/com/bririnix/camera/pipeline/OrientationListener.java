package com.bririnix.camera.pipeline;

import android.view.Surface;
import android.view.WindowManager;

import com.bririnix.camera.capture.CaptureController;
import com.facebook.optic.bj;

/**
 * Tells the render controller how the camera's frames are turned relative to the screen: the
 * display's current rotation in degrees, and whether the open camera faces the user (its frames
 * are then mirrored and turn the other way).
 */
public final class OrientationListener {
    private final CaptureController capture;
    private final WindowManager windowManager;

    public OrientationListener(CaptureController capture, WindowManager windowManager) {
        this.capture = capture;
        this.windowManager = windowManager;
    }

    /** The display rotation: 0, 90, 180 or 270. */
    public final int getDisplayRotation() {
        switch (this.windowManager.getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }

    public final boolean isFrontFacing() {
        return this.capture.getCameraFacing() == bj.FRONT;
    }
}
