// SHELL
package com.dalnera.creation.capture.state;

public class CameraStateHolder {
}
