// SHELL
package com.dalnera.ui.widget.camerabutton;

public enum CameraButtonMode {
}
