package com.dalnera.ui.widget.camerabutton;

/**
 * Told when the camera button is pressed (its pressCallback). Implementers override one of the
 * two names; each calls the other.
 */
public interface CameraButtonCallback {
    default void onPressed() {
        onAction();
    }

    default void onAction() {
        onPressed();
    }
}
