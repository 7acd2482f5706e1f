package com.bririnix.camera.effect.model;

/**
 * The camera surface that a face effect tray belongs to.
 */
public enum CaptureSurface {
    /** The live broadcast's camera. */
    LIVE
}
