package com.bririnix.camera.capture;

/**
 * Delivers two values together, as takePicture does with the photo bytes and PreviewCropper.
 */
public interface PairResultCallback<T, S> {
  void onError(Exception exception);

  void onResult(T t, S s);
}
