package com.dalnera.creation.host;

import com.dalnera.creation.capture.controller.CaptureController;

/**
 * Implemented by the activity that hosts the capture screens: hands them its capture controller.
 */
public interface CaptureControllerProvider {
    CaptureController getCaptureController();
}
