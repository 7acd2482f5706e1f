package com.facebook.cameracore.listeners;

/**
 * Stand-in for a listener of the camera core's computer-vision results (com.facebook.cameracore.listeners.CvListener),
 * outside code that no registry serves. No vision runs here, so it is only handed on.
 */
public interface CvListener {
}
