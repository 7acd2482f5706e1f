package com.dalnera.ui.widget.camerabutton;

/**
 * The look of the camera button: a white ring ready to shoot (IDLE), a red ring while recording
 * (RECORDING), a filled blue button with the word "Send" (SEND).
 */
public enum CameraButtonState {
    IDLE,
    RECORDING,
    SEND
}
