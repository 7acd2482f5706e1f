package com.dalnera.creation.capture.quickcapture;

import android.widget.Toast;

import com.bririnix.android.R;
import com.dalnera.common.task.TaskCallback;
import com.dalnera.ui.dialog.LoadingDialog;

/**
 * Hears the export of a photo with moving layers (stickers, gifs) as a video: a save that the
 * user asked for (saveToGallery) closes its progress dialog and says how it went; an automatic
 * save says nothing.
 */
final class ShareMediaCallback extends TaskCallback {
    final QuickCapturePhotoController controller;
    final boolean saveToGallery;
    final LoadingDialog progressDialog;

    ShareMediaCallback(QuickCapturePhotoController controller, boolean saveToGallery, LoadingDialog progressDialog) {
        this.controller = controller;
        this.saveToGallery = saveToGallery;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void onSuccess(Object result) {
        if (this.saveToGallery) {
            Toast.makeText(this.controller.activity, R.string.video_saved, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onFail(Exception e) {
        if (this.saveToGallery) {
            Toast.makeText(this.controller.activity, R.string.error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onFinish() {
        if (this.progressDialog != null) {
            this.progressDialog.dismiss();
        }
    }
}
