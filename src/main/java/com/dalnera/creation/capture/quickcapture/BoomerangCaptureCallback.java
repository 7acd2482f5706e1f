/*
 * Handles the result of a camera-lock request for a BoomerangCaptureController. On success it sets
 * up the session's recording state and starts a boomerang recording through the session's
 * CameraEffectFacade. On failure the session is finished with false before the exception goes to
 * a.b.
 */
package com.dalnera.creation.capture.quickcapture;

import com.facebook.c.a.a;
import com.bririnix.camera.capture.ResultCallback;
import com.bririnix.camera.mpfacade.CameraEffectFacade;
import com.dalnera.common.errorreporting.ErrorLogger;

import java.util.UUID;

final class BoomerangCaptureCallback implements ResultCallback {
    final BoomerangCaptureController session;

    BoomerangCaptureCallback(BoomerangCaptureController session) {
        this.session = session;
    }

    @Override
    public final void onError(Exception e) {
        this.session.finishRecording(false);
        a.b("GLBoomerangCaptureController", "Could not lock camera values", e);
    }

    @Override
    public final void onResult(Object data) {
        int width;
        int i = 1;
        BoomerangCaptureController session = this.session;
        // The lock request is over, so the camera is marked locked. A fresh recording id, a zeroed
        // frame count and a new listener are then in place before recording starts.
        session.isLockingCamera = false;
        session.cameraFacade.setCameraLocked(true);
        session.recordingId = UUID.randomUUID().toString();
        session.frameCount.set(0);
        session.recordingListener = new BoomerangRecordingListener(session);
        // Orientations 90 and 270 swap the preview's sides: bounds of 1080 by 1920 at orientation
        // 90 give a width of 1920 and a height of 1080.
        if (session.orientation == 90 || session.orientation == 270) {
            i = 0;
        }
        if (i != 0) {
            width = session.previewBounds.width();
        } else {
            width = session.previewBounds.height();
        }
        int height = i != 0 ? session.previewBounds.height() : session.previewBounds.width();
        // Without an output file no recording starts, and the capture listener is told it finished
        // unsuccessfully.
        if (session.outputFile == null) {
            ErrorLogger.getInstance();
            ErrorLogger.getInstance().report("Boomerang_File_NullPointer", "File object is null at startBoomerangRecordingInternal()", false, 1000);
            session.captureListener.onBoomerangFinished(false, null, false);
            return;
        }
        CameraEffectFacade cameraEffectFacade = session.cameraFacade;
        BoomerangRecordingListener listener = session.recordingListener;
        String absolutePath = session.outputFile.getAbsolutePath();
        // Low frame rate mode records at 10 frames per second, otherwise 20.
        int frameRate = session.lowFrameRate ? 10 : 20;
        String recordingId = session.recordingId;
        // When the facade has no controller, nothing is started.
        if (cameraEffectFacade.controller != null) {
            cameraEffectFacade.controller.startBoomerangRecording(listener, absolutePath, frameRate, recordingId, width, height);
        }
    }
}
