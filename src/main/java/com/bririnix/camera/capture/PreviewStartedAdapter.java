/*
 * Wraps a PreviewStartedListener for the preview view, and notifyStarted forwards to
 * onPreviewStarted; setPreviewStartedListener builds it only with a non-null listener.
 */
package com.bririnix.camera.capture;

import com.dalnera.creation.capture.quickcapture.PreviewStartedListener;

public final class PreviewStartedAdapter {
    final CameraPreviewController controller;
    final PreviewStartedListener listener;

    PreviewStartedAdapter(CameraPreviewController controller, PreviewStartedListener listener) {
        this.controller = controller;
        this.listener = listener;
    }

    public final void notifyStarted() {
        this.listener.onPreviewStarted();
    }
}
