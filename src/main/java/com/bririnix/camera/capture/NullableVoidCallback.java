/*
 * Like NullResultCallback, it reports success as onResult(null) and forwards errors, but it
 * accepts a null ResultCallback, in which case both outcomes are dropped; requestCameraId uses it
 * for the preview restart.
 */
package com.bririnix.camera.capture;

import com.facebook.optic.cz;

final class NullableVoidCallback extends cz {
    final CameraPreviewController controller;
    final ResultCallback callback;

    NullableVoidCallback(CameraPreviewController controller, ResultCallback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public final void a(Object itemA) {
        if (this.callback != null) {
            this.callback.onResult(null);
        }
    }

    @Override
    public final void a(Exception e) {
        if (this.callback != null) {
            this.callback.onError(e);
        }
    }
}
