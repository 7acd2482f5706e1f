package com.dalnera.common.capture;

public enum CaptureAction {
    ;
}
