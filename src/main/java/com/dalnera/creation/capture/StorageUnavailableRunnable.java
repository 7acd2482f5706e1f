package com.dalnera.creation.capture;

import android.app.Activity;
import android.content.Context;

import com.bririnix.android.R;
import com.dalnera.util.Toasts;

/**
 * Posted when the external files directory is missing: video needs it, so the user is told and
 * the capture screen's activity closes.
 */
final class StorageUnavailableRunnable implements Runnable {
    private final VideoCaptureController controller;

    StorageUnavailableRunnable(VideoCaptureController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        Context context = this.controller.contextRef.get();
        if (context == null) {
            return;
        }
        Toasts.showToastResId(context, R.string.external_storage_unavailable);
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
