/*
 * Holds whether capture frames should be pushed into the renderer and the rotation used to tag
 * them. applyCaptureMode registers the one FrameCallback with the capture controller or removes
 * it, following that flag.
 */
package com.bririnix.camera.pipeline;

import com.facebook.optic.cm;
import com.bririnix.camera.capture.CaptureController;

final class CaptureState {
    final CaptureController cameraCapture;
    final com.facebook.cameracore.e.a.h renderer;
    final cm frameCallback;
    final com.facebook.videocodec.effects.a.c.c frameHolder;
    volatile boolean capturing;
    int rotation;

    public CaptureState(com.facebook.cameracore.e.a.h renderer, CaptureController cameraCapture) {
        frameCallback = new FrameCallback(this);
        frameHolder = new com.facebook.videocodec.effects.a.c.c();
        capturing = false;
        // Stays -1 until updateSurfaceSize or updateRenderTarget copies an orientation in.
        rotation = -1;
        this.renderer = renderer;
        this.cameraCapture = cameraCapture;
    }

    final void applyCaptureMode() {
        if (capturing) {
            cameraCapture.applyParameters(frameCallback);
        } else {
            cameraCapture.removeParameter(frameCallback);
        }
    }
}
