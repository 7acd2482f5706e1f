/*
 * Receives the outcome of camera start-up: onInitialised on success, or onError with its cause.
 */
package com.bririnix.camera.capture;

public interface CameraInitialisedListener {
  void onInitialised();
  void onError(Exception e);
}
