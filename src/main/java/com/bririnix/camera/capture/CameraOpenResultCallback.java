/*
 * Gets an operation's outcome: either a typed result or the exception raised.
 */
package com.bririnix.camera.capture;

public abstract interface CameraOpenResultCallback<T>
{
  public abstract void onError(Exception exception);
  
  public abstract void onSuccess(T result);
}
