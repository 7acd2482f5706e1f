package com.dalnera.creation.capture.quickcapture.state;

/**
 * The main activity's holder of the camera's state (its badge navigator), handed to the quick
 * capture screen through its config. Callers pass it on and read nothing from it yet.
 */
public class CaptureStateHolder {
}
