/*
 * Used by queryFlashModes when a recording stops: it reports only field c of the dg result, the
 * recorded file's path, and forwards failures such as "Not recording video".
 */
package com.bririnix.camera.capture;

import com.facebook.optic.cz;
import com.facebook.optic.dg;

final class StopVideoPathCallback extends cz {
    final CameraPreviewController controller;
    final ResultCallback callback;

    StopVideoPathCallback(CameraPreviewController controller, ResultCallback callback) {
        this.controller = controller;
        this.callback = callback;
    }

    @Override
    public final void a(Object itemA) {
        dg item = (dg) itemA;
        this.callback.onResult(item.c);
    }

    @Override
    public final void a(Exception e) {
        this.callback.onError(e);
    }
}
