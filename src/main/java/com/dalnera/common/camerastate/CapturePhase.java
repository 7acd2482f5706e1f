package com.dalnera.common.camerastate;

public enum CapturePhase {
    PRE_CAPTURE, POST_CAPTURE;
}
