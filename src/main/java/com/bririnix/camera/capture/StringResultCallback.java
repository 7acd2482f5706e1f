/*
 * Relays an igoptic Callback to a ResultCallback for PreviewCaptureController. Errors pass
 * through, and a success is cast to String and forwarded, so any other result type throws
 * ClassCastException.
 */
package com.bririnix.camera.capture;

import com.facebook.igoptic.Callback;

final class StringResultCallback implements Callback
{
  final PreviewCaptureController controller;
  final ResultCallback callback;
  
  StringResultCallback(PreviewCaptureController owner, ResultCallback resultCallback)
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
    String value = (String)result;
    callback.onResult(value);
  }
}
