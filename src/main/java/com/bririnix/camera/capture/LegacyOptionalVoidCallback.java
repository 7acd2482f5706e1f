/*
 * Adapts an untyped Callback to a ResultCallback for steps that yield no value. Errors pass
 * through, a success is forwarded as Void, and a null ResultCallback drops both.
 */
package com.bririnix.camera.capture;

import com.facebook.igoptic.Callback;

final class LegacyOptionalVoidCallback implements Callback
{
  final LegacyCameraController controller;
  final ResultCallback callback;
  
  LegacyOptionalVoidCallback(LegacyCameraController owner, ResultCallback resultCallback)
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
    // This cast runs before the null check, so a non-Void result throws either way.
    Void value = (Void)result;
    ResultCallback listener = callback;
    if (listener != null) {
      listener.onResult(value);
    }
  }
}
