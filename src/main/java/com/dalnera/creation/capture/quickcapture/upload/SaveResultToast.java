/*
 * Closes a gallery save. If the task's save handler is still active, it dismisses the handler's
 * progress dialog and shows a short toast saying the photo was saved or that an error occurred.
 */
package com.dalnera.creation.capture.quickcapture.upload;

import android.widget.Toast;

import com.bririnix.android.R;
import com.dalnera.creation.capture.quickcapture.SaveToGalleryHandler;

final class SaveResultToast implements Runnable {
    final boolean success;
    final GalleryUploadTask task;

    SaveResultToast(GalleryUploadTask galleryUploadTask, boolean success) {
        this.task = galleryUploadTask;
        this.success = success;
    }

    @Override
    public final void run() {
        SaveToGalleryHandler saveHandler = this.task.saveHandler;
        boolean success = this.success;
        // When isActive is false, the run does nothing and leaves the dialog and the toast alone.
        if (saveHandler.isActive) {
            saveHandler.progressDialog.dismiss();
            Toast.makeText(saveHandler.host.context, success ? R.string.photo_saved : R.string.error, Toast.LENGTH_SHORT).show();
        }
    }
}
