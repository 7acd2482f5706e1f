package com.bririnix.camera.capture;

/**
 * Delivers two values together, as takePhoto does with the photo bytes and PhotoMetadata.
 */
public interface PairResultCallback<T, S> {
  void onError(Exception exception);

  void onResult(T t, S s);
}
