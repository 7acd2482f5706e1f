// SHELL
package com.dalnera.ui.widget.camerabutton;

public interface CameraButtonCallback {
}
