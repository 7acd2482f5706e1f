package com.bririnix.camera.capture;

import android.hardware.Camera;

import com.facebook.igoptic.a_2;

/**
 * callback is null when setPreviewSizeListener(null) was called, and then both results and errors
 * are dropped.
 */
final class OptionalSizeCallback2 implements a_2
{
  final LegacyCameraController controller;
  final ResultCallback callback;
  
  OptionalSizeCallback2(LegacyCameraController owner, ResultCallback resultCallback)
  {
    controller = owner;
    callback = resultCallback;
  }
  
  @Override
  public final void a(Exception error)
  {
    ResultCallback listener = callback;
    if (listener != null) {
      listener.onError(error);
    }
  }
  
  @Override
  public final void a(Object result)
  {
    Camera.Size size = (Camera.Size)result;
    ResultCallback listener = callback;
    if (listener != null) {
      listener.onResult(size);
    }
  }
}
