package com.dalnera.ui.widget.camerabutton;

/**
 * What the camera button is for: taking a photo or video (READY_TO_SHOOT), or sending what was
 * captured (SEND).
 */
public enum CameraButtonMode {
    READY_TO_SHOOT(CameraButtonState.IDLE),
    SEND(CameraButtonState.SEND);

    /** The look the button takes in this mode. */
    public final CameraButtonState state;

    CameraButtonMode(CameraButtonState state) {
        this.state = state;
    }
}
