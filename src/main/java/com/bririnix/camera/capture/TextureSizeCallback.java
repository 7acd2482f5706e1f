/*
 * Carries the outcome of LegacyCameraController.openCameraWithTexture back to its caller, built
 * anew for each open. igoptic's onError goes to the callback's onError, and onSuccess delivers the
 * opened preview size as a Camera.Size through the callback's onSuccess.
 */
package com.bririnix.camera.capture;

import android.hardware.Camera;

import com.facebook.igoptic.Callback;

/**
 * Forwards to a CameraOpenResultCallback that must not be null. A non-Camera.Size result throws
 * ClassCastException.
 */
final class TextureSizeCallback implements Callback
{
  final LegacyCameraController controller;
  final CameraOpenResultCallback callback;
  
  TextureSizeCallback(LegacyCameraController owner, CameraOpenResultCallback resultCallback)
  {
    controller = owner;
    callback = resultCallback;
  }
  
  @Override
  public final void onError(Exception error)
  {
    callback.onError(error);
  }
  
  @Override
  public final void onSuccess(Object result)
  {
    Camera.Size size = (Camera.Size)result;
    callback.onSuccess(size);
  }
}
