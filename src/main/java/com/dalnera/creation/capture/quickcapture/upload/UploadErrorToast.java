/*
 * Shows a short error toast on the activity of the given UploadTask. UploadTask runs it on the UI
 * thread when the upload render fails.
 */
package com.dalnera.creation.capture.quickcapture.upload;

import android.widget.Toast;

import com.bririnix.android.R;

final class UploadErrorToast implements Runnable {
    final UploadTask task;

    UploadErrorToast(UploadTask uploadTask) {
        this.task = uploadTask;
    }

    @Override
    public final void run() {
        Toast.makeText(this.task.activity, R.string.error, Toast.LENGTH_SHORT).show();
    }
}
