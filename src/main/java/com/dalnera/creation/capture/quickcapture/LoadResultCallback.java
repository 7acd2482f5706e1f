/*
 * Result callback whose success and error paths both call QuickCaptureController.access$2600, so
 * the controller reacts in the same way either way; the result and the exception are ignored.
 */
package com.dalnera.creation.capture.quickcapture;

import com.bririnix.camera.capture.ResultCallback;

final class LoadResultCallback implements ResultCallback {
    final /* synthetic */ QuickCaptureController this$0;

    LoadResultCallback(QuickCaptureController quickCaptureController) {
        this.this$0 = quickCaptureController;
    }

    @Override
    public final void onError(Exception exception) {
        QuickCaptureController.access$2600(this.this$0);
    }

    @Override
    public final void onResult(Object result) {
        QuickCaptureController.access$2600(this.this$0);
    }
}
