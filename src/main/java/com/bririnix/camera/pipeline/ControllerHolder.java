/*
 * Holds one VideoCaptureController reference, set once in the constructor.
 */
package com.bririnix.camera.pipeline;

public final class ControllerHolder {
    final VideoCaptureController controller;

    ControllerHolder(VideoCaptureController controller) {
        this.controller = controller;
    }

}
