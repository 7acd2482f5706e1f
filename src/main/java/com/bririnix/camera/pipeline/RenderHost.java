/*
 * Has no state or methods; CameraRenderManager creates one and passes it into the renderer's
 * constructor.
 */
package com.bririnix.camera.pipeline;

public final class RenderHost {
  RenderHost() {
  }
}
