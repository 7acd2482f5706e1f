/*
 * Relays an igoptic Callback to a ResultCallback. Errors pass straight through, and a success must
 * be a dg, which is forwarded as a new dg built from its five fields a to e.
 */
package com.bririnix.camera.capture;

import com.facebook.igoptic.Callback;
import com.facebook.optic.dg;

final class PhotoResultCallback implements Callback
{
  final PreviewCaptureController controller;
  final ResultCallback callback;
  
  PhotoResultCallback(PreviewCaptureController owner, ResultCallback resultCallback)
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
    dg photo = (dg)result;
    callback.onResult(new dg(photo.a, photo.b, photo.c, photo.d, photo.e));
  }
}
