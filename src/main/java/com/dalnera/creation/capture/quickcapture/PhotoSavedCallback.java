/*
 * Handles the photo save result. On success it reports to the status indicator; if the controller
 * is active it builds a VideoClip from cameraInfo and the photo file with a centred square crop,
 * optionally saves the media, and passes the clip to the capture session. If the controller is
 * inactive it deactivates the camera. Errors are logged and reported as failures.
 */
package com.dalnera.creation.capture.quickcapture;

import android.graphics.Rect;

import com.facebook.optic.bj;
import com.facebook.optic.dg;
import com.bririnix.camera.analytics.CameraAnalytics;
import com.bririnix.camera.capture.ResultCallback;
import com.dalnera.creation.capture.quickcapture.state.CaptureSource;
import com.dalnera.util.media.VideoClip;

import java.io.File;

final class PhotoSavedCallback implements ResultCallback {
    final QuickCaptureController controller;

    PhotoSavedCallback(QuickCaptureController quickCaptureController) {
        this.controller = quickCaptureController;
    }

    @Override
    public final void onResult(Object result) {
        CameraAnalytics.logPhotoSave(true);
        this.controller.statusIndicator.onSuccess();
        if (this.controller.isActive) {
            QuickCaptureController.getSessionLog(this.controller).captureSource = CaptureSource.CAMERA;
            File photoFile = this.controller.photoFile;
            dg dgVar = this.controller.cameraInfo;
            bj facing = this.controller.camera.getCameraFacing();
            int width = dgVar.a;
            int height = dgVar.b;
            // Centered square crop of the captured frame.
            Rect rect;
            // For width 1920 and height 1080, inset is 420 and the rect is (420, 0, 1500, 1080);
            // for 1080 by 1920 it is (0, 420, 1080, 1500); equal sides give inset 0 and the full
            // frame. An odd difference keeps one extra pixel: 1081 by 1080 gives (0, 0, 1081,
            // 1080).
            if (width > height) {
                int inset = (width - height) / 2;
                rect = new Rect(inset, 0, width - inset, height);
            } else {
                int inset = (height - width) / 2;
                rect = new Rect(0, inset, width, height - inset);
            }
            // The same timestamp is passed for both time arguments.
            long currentTimeMillis = System.currentTimeMillis();
            VideoClip videoClip = new VideoClip(dgVar.a, dgVar.b, dgVar.d, facing.equals(bj.FRONT), photoFile, false, currentTimeMillis, currentTimeMillis, true);
            videoClip.rotation = dgVar.e;
            videoClip.cropLeft = rect.left;
            videoClip.cropTop = rect.top;
            videoClip.cropRight = rect.right;
            videoClip.cropBottom = rect.bottom;
            // The clip is handed to the capture session even when saving is off.
            if (this.controller.saveCapturedMedia) {
                QuickCaptureController.saveMedia(this.controller, videoClip);
            }
            this.controller.captureSession.onPhotoCaptured(videoClip);
            return;
        }
        // Reached only when the controller is inactive; success has already been logged and
        // signalled above.
        this.controller.camera.setActive(false);
    }

    @Override
    public final void onError(Exception exception) {
        CameraAnalytics.logPhotoSave(false);
        this.controller.statusIndicator.onFailure();
    }
}
