/*
 * Passes each OutputSurface it receives to the controller's media pipeline, reached through
 * coordinator.renderManager, by calling its b method.
 */
package com.bririnix.camera.effect.encoding;

import com.facebook.cameracore.mediapipeline.b.b;

final class ControllerEventListener implements b {
    final IgCameraControllerImpl controller;

    ControllerEventListener(IgCameraControllerImpl controller) {
        this.controller = controller;
    }

    @Override
    public final void a(com.facebook.cameracore.mediapipeline.render.OutputSurface outputSurface) {
        this.controller.coordinator.renderManager.mediaPipeline.b(outputSurface);
    }
}
