/*
 * Wraps one IgCameraControllerImpl in a final field that is fixed at construction.
 */
package com.bririnix.camera.effect.encoding;

public final class ControllerHolder {
    public final IgCameraControllerImpl controller;

    ControllerHolder(IgCameraControllerImpl controller) {
        this.controller = controller;
    }
}
