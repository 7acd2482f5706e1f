package com.dalnera.creation.capture;

/**
 * The states of the video capture controller: idle, or recording a clip.
 */
public final class CaptureState {
    public static final int IDLE = 0;
    public static final int RECORDING = 1;

    private CaptureState() {
    }
}
