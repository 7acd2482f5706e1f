package com.dalnera.util.creation.mode;

/** Shell. */
public enum CameraMode {
    ;
}
