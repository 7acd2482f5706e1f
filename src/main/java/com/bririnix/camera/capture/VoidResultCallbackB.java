/*
 * Used by close, and behaves like VoidResultCallbackA: the Void result, necessarily null, goes to
 * onResult and any error to onError.
 */
package com.bririnix.camera.capture;

import com.facebook.optic.cz;

final class VoidResultCallbackB extends cz {
    final CameraPreviewController controller;
    final ResultCallback callback;

    VoidResultCallbackB(CameraPreviewController controller, ResultCallback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public final void a(Object itemA) {
        Void item = (Void) itemA;
        this.callback.onResult(item);
    }

    @Override
    public final void a(Exception e) {
        this.callback.onError(e);
    }
}
