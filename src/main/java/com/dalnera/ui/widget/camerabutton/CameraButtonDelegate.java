package com.dalnera.ui.widget.camerabutton;

/**
 * Takes the capture that a camera button starts.
 */
public interface CameraButtonDelegate {
    void onCapture();
}
