package com.dalnera.creation.capture;

/**
 * The owner of a video capture (the capture screen's fragment), handed to the
 * {@link VideoCaptureController}, which holds it weakly so that it never outlives the screen.
 */
public interface CaptureCallback {
}
