/*
 * Passes each a(type, point) call on to the wrapped listener, leaving the point unchanged.
 */
package com.bririnix.camera.capture;

import android.graphics.Point;

import com.facebook.optic.ck;
import com.facebook.optic.cl;

final class CameraPreviewFocusAdapter implements cl {
    final CameraPreviewController controller;
    final cl listener;

    CameraPreviewFocusAdapter(CameraPreviewController controller, cl listener) {
        this.controller = controller;
        this.listener = listener;
    }

    @Override
    public final void a(ck type, Point point) {
        // The type is looked up again by its name, so the listener gets the constant with that
        // name.
        listener.a(ck.valueOf(type.name()), point);
    }
}
