package com.dalnera.common.camerastate;

public enum CaptureState {
    ;
}
