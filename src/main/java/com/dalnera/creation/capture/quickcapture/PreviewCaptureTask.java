/*
 * Captures a still image from the camera preview in the background. call() grabs the preview frame
 * as a bitmap. If the capture is still current, onSuccess registers this task as the camera's
 * state listener, cancels the capture and schedules a SaveMediaTask on the camera executor. The
 * next state change unregisters the listener and logs a successful preview event, while onFail
 * logs an unsuccessful one.
 */
package com.dalnera.creation.capture.quickcapture;

import android.graphics.Bitmap;

import com.facebook.tools.dextr.runtime.a.e;
import com.bririnix.camera.analytics.CameraAnalytics;
import com.bririnix.camera.capture.StateListener;
import com.dalnera.common.task.BackgroundCallable;

public final class PreviewCaptureTask extends BackgroundCallable implements StateListener {
    /**
     * A snapshot of the controller's captureId taken at construction; a mismatch later means a
     * newer capture has replaced this one.
     */
    private final int captureId;
    public final QuickCaptureController controller;

    public PreviewCaptureTask(QuickCaptureController quickCaptureController, int captureId) {
        this.controller = quickCaptureController;
        this.captureId = captureId;
    }

    @Override
    public final void onStateChanged() {
        if (this.controller.camera != null) {
            // The listener is removed so that only the first state change after registration is
            // logged.
            this.controller.camera.setStateListener((StateListener) null);
        }
        CameraAnalytics.logEvent("preview", QuickCaptureController.getCameraPositionName(this.controller), true);
    }

    @Override
    public final Object call() {
        QuickCaptureController quickCaptureController = this.controller;
        Bitmap bitmap = quickCaptureController.camera.getPreviewFrame();
        // onPreviewFrameGrabbed runs before the null check, so it fires even when no frame was
        // available.
        quickCaptureController.onPreviewFrameGrabbed();
        if (bitmap == null) {
            // A null frame is turned into an exception instead of being returned as a result.
            throw new IllegalStateException("Camera preview SurfaceTexture Unavailable!");
        }
        return bitmap;
    }

    @Override
    public final void onFail(Exception exception) {
        CameraAnalytics.logEvent("preview", QuickCaptureController.getCameraPositionName(this.controller), false);
        com.facebook.c.a.a.b("CameraViewController", exception.getMessage(), exception);
    }

    @Override
    public final void onFinish() {
        super.onFinish();
        // The overlay runnable step happens only while the screen flash is active.
        if (QuickCaptureController.isScreenFlashActive(this.controller)) {
            e.a(this.controller.mainHandler, this.controller.selfieFlashOverlayRunnable, -1726535212);
        }
    }

    @Override
    public final void onSuccess(Object result) {
        Bitmap bitmap = (Bitmap) result;
        // For example, a task started with captureId 3 after the controller has moved on to 4 does
        // not save its bitmap and reports the mismatch through onFail.
        if (this.captureId != this.controller.captureId) {
            onFail(new IllegalStateException("mCaptureId changed, mCaptureIdOnStart=" + this.captureId + " mCaptureId=" + this.controller.captureId));
            return;
        }
        if (this.controller.camera != null) {
            // The listener is registered before cancelCapture, so the state change that follows
            // reaches onStateChanged.
            this.controller.camera.setStateListener(this);
            this.controller.camera.cancelCapture();
        }
        // Only the bitmap is given; the JPEG data and cropper are null and mirrored is false.
        SaveMediaTask saveMediaTask = new SaveMediaTask(this.controller, this.captureId, bitmap, null, false, this.controller.effectManager.getCurrentEffect(), null);
        this.controller.cameraExecutor.schedule(saveMediaTask);
    }
}
