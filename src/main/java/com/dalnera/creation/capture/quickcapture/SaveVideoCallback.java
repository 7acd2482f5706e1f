/*
 * Drives the loading dialog and toasts around a video save for the captured-video controller.
 * onStart shows the dialog with a processing message, and success or failure each show their own
 * toast. onFinish clears the save state on pendingMedia and dismisses the dialog.
 */
package com.dalnera.creation.capture.quickcapture;

import com.bririnix.android.R;
import com.dalnera.common.task.TaskCallback;
import com.dalnera.ui.dialog.LoadingDialog;

final class SaveVideoCallback extends TaskCallback {
    final CapturedVideoController previewController;
    final LoadingDialog dialog;

    SaveVideoCallback(CapturedVideoController capturedVideoController, LoadingDialog loadingDialog) {
        this.previewController = capturedVideoController;
        this.dialog = loadingDialog;
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The message is set before show, so the dialog never appears without text.
        this.dialog.setMessage(this.previewController.activity.getString(R.string.processing));
        this.dialog.show();
    }

    @Override
    public final void onSuccess(Object result) {
        this.previewController.showToast(R.string.video_saved);
    }

    @Override
    public final void onFail(Exception exception) {
        this.previewController.showToast(R.string.error);
    }

    @Override
    public final void onFinish() {
        // Runs after success and failure alike, so the saved file, request and listener are reset
        // whichever way the save ended.
        this.previewController.pendingMedia.savedVideoFile = null;
        this.previewController.pendingMedia.saveRequest = null;
        this.previewController.pendingMedia.setSaveListener(null);
        this.dialog.dismiss();
    }
}
