/*
 * Starts one still capture for the quick-capture controller, either by taking a frame from the
 * preview or through the camera's takePicture. Both paths carry the controller's captureId as it
 * stands when this runs, so a later result can be matched to the capture that asked for it.
 */
package com.dalnera.creation.capture.quickcapture;

import android.os.Build;

import com.dalnera.common.analytics.perf.PerformanceLogging;
import com.dalnera.common.util.executor.TaskExecutors;

final class DelayedCaptureRunnable implements Runnable {
    final QuickCaptureController controller;

    DelayedCaptureRunnable(QuickCaptureController quickCaptureController) {
        this.controller = quickCaptureController;
    }

    @Override
    public final void run() {
        PerformanceLogging.instance.logger.markerStart(17629188);
        // Preview capture is chosen when its mode is enabled, or when flash is off and
        // usePreviewCapture is set; with flash on, the camera path is taken unless the mode is
        // enabled.
        if (this.controller.previewCaptureMode.isEnabled() || (!this.controller.flashButton.isActivated() && this.controller.usePreviewCapture)) {
            // The current captureId is captured so that the result can be tied to this
            // capture.
            PreviewCaptureTask previewCaptureTask = new PreviewCaptureTask(this.controller, this.controller.captureId);
            // From API 21 the task runs on the controller's camera executor; older versions use
            // the shared default executor instead.
            if (Build.VERSION.SDK_INT >= 21) {
                previewCaptureTask.controller.cameraExecutor.schedule(previewCaptureTask);
            } else {
                TaskExecutors.defaultExecutor.schedule(previewCaptureTask);
            }
        } else if (this.controller.camera != null) {
            int i = this.controller.captureId;
            this.controller.camera.takePicture(new PictureTakenCallback(this.controller, i));
        }
    }
}
