package com.bririnix.camera.capture;

import com.facebook.igoptic.a_2;

/**
 * callback must not be null. A null result passes the cast, but any non-String result throws.
 */
final class StringResultCallback implements a_2
{
  final PreviewCaptureController controller;
  final ResultCallback callback;
  
  StringResultCallback(PreviewCaptureController owner, ResultCallback resultCallback)
  {
    controller = owner;
    callback = resultCallback;
  }
  
  @Override
  public final void a(Exception error)
  {
    callback.onError(error);
  }
  
  @Override
  public final void a(Object result)
  {
    String value = (String)result;
    callback.onResult(value);
  }
}
