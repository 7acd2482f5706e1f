package com.dalnera.creation.capture.quickcapture;

import com.facebook.optic.bj;
import com.facebook.tools.dextr.runtime.a.e;
import com.bririnix.camera.analytics.CameraAnalytics;
import com.bririnix.camera.capture.PairResultCallback;
import com.bririnix.camera.capture.PreviewCropper;
import com.bririnix.camera.capture.StateListener;

/**
 * Receives a photo capture result tagged with captureId. onResult drops results whose id no longer
 * equals the controller's captureId; for a match it installs CameraReleaseListener, resumes the
 * preview, handles a showing screen flash and schedules a SaveMediaTask with the JPEG bytes, the
 * front-camera flag, the active effect and the cropper.
 */
public final class PictureTakenCallback implements PairResultCallback {
    final QuickCaptureController controller;
    private final StateListener stateListener;
    /**
     * Compared with controller.captureId; once they differ, a result does not resume the preview
     * or save anything.
     */
    final int captureId;

    public PictureTakenCallback(QuickCaptureController quickCaptureController, int captureId) {
        this.controller = quickCaptureController;
        this.captureId = captureId;
        // Created once per callback and installed on the camera only by a matching onResult.
        this.stateListener = new CameraReleaseListener(this);
    }

    @Override
    public final void onResult(Object jpegData, Object cropper) {
        byte[] bArr = (byte[]) jpegData;
        PreviewCropper previewCropper = (PreviewCropper) cropper;
        if (this.captureId == this.controller.captureId) {
            if (this.controller.camera != null) {
                // Installed before the preview resumes, so the next camera state change logs the
                // successful capture through CameraReleaseListener.
                this.controller.camera.setStateListener(this.stateListener);
                this.controller.camera.resumePreview();
            }
            if (QuickCaptureController.isScreenFlashShowing(this.controller)) {
                e.a(this.controller.mainHandler, this.controller.screenFlashRunnable, -2063266486);
            }
            // With no camera the image is treated as taken with the back camera.
            boolean isFront = this.controller.camera != null && bj.FRONT.equals(this.controller.camera.getCameraFacing());
            SaveMediaTask saveMediaTask = new SaveMediaTask(this.controller, this.captureId, null, bArr, isFront, this.controller.effectController.getActiveEffect(), previewCropper);
            // Saving runs on the controller's executor, not on the thread that delivered this
            // result.
            this.controller.executor.schedule(saveMediaTask);
        }
    }

    /**
     * Unlike onResult, this does not check captureId. It detaches the listener, logs the failure,
     * dismisses the screen flash and tells the user; the capture is reset, so the shutter takes
     * the next photo.
     */
    @Override
    public final void onError(Exception exception) {
        if (this.controller.camera != null) {
            this.controller.camera.setStateListener((StateListener) null);
        }
        CameraAnalytics.logCaptureResult("camera", QuickCaptureController.getAnalyticsModule(this.controller), false);
        if (QuickCaptureController.isScreenFlashShowing(this.controller)) {
            e.a(this.controller.mainHandler, this.controller.screenFlashRunnable, 113243917);
        }
        this.controller.isTakingPhoto = false;
        // The method reference binds the current statusIndicator now, and a null indicator would
        // throw here rather than on the main handler.
        this.controller.mainHandler.post(this.controller.statusIndicator::onFailure);
        // Set before posting; ResetCaptureRunnable clears it when it runs, so a true value means a
        // reset is queued but has not yet run.
        this.controller.resetPending = true;
        this.controller.mainHandler.post(new ResetCaptureRunnable(this.controller));
    }
}
