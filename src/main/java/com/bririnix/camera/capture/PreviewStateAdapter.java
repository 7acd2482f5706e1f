/*
 * Pairs the controller with an ActionListener and is stored as the preview view's q field; it has
 * no methods.
 */
package com.bririnix.camera.capture;

public final class PreviewStateAdapter {
  final CameraPreviewController controller;
  public final ActionListener listener;

  PreviewStateAdapter(CameraPreviewController controller, ActionListener listener) {
    this.controller = controller;
    this.listener = listener;
  }
}
