/*
 * Adapts an untyped Callback to a ResultCallback. Errors pass straight through, a success result
 * is cast to Camera.Size and handed on, and with no ResultCallback both outcomes are dropped.
 */
package com.bririnix.camera.capture;

import android.hardware.Camera;

import com.facebook.igoptic.Callback;

final class LegacyOptionalSizeCallback implements Callback
{
  final LegacyCameraController controller;
  final ResultCallback callback;
  
  LegacyOptionalSizeCallback(LegacyCameraController owner, ResultCallback resultCallback)
  {
    controller = owner;
    callback = resultCallback;
  }
  
  @Override
  public final void onError(Exception error)
  {
    ResultCallback listener = callback;
    if (listener != null) {
      listener.onError(error);
    }
  }
  
  @Override
  public final void onSuccess(Object result)
  {
    // A result of any other type throws ClassCastException here, even when no ResultCallback is
    // set.
    Camera.Size size = (Camera.Size)result;
    ResultCallback listener = callback;
    if (listener != null) {
      listener.onResult(size);
    }
  }
}
