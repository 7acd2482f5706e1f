/*
 * Starts hands-free recording by setting the controller's handsFreeKeyRecording flag and the
 * isHandsFree flag on the access$2100 object before the shutter button starts recording.
 */
package com.dalnera.creation.capture.quickcapture;

final class CaptureReadyRunnable implements Runnable {
    final /* synthetic */ QuickCaptureController this$0;

    public CaptureReadyRunnable(QuickCaptureController quickCaptureController) {
        this.this$0 = quickCaptureController;
    }

    @Override
    public final void run() {
        this.this$0.handsFreeKeyRecording = true;
        QuickCaptureController.access$2100(this.this$0).isHandsFree = true;
        this.this$0.shutterButton.startRecording();
    }
}
