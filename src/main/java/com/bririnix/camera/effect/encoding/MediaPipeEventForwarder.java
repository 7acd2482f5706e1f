/*
 * Passes each OutputSurface it receives to b on the controller's current media pipeline, reading
 * coordinator on every call, so that field must be non-null.
 */
package com.bririnix.camera.effect.encoding;

import com.facebook.cameracore.mediapipeline.render.OutputSurface;
import com.facebook.cameracore.mediapipeline.b.b;

final class MediaPipeEventForwarder implements b {
    final IgCameraControllerImpl controller;
    
 MediaPipeEventForwarder(IgCameraControllerImpl controller) {
     this.controller = controller;
 }
 @Override
 public final void a(OutputSurface output) {
     this.controller.coordinator.renderManager.mediaPipeline.b(output);
 }
}
