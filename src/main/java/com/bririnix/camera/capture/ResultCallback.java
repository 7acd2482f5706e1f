/*
 * Receives an asynchronous outcome, either onResult with a value or onError with the failure.
 */
package com.bririnix.camera.capture;

public interface ResultCallback<T> {
  void onError(Exception exception);
  void onResult(T result);
}
