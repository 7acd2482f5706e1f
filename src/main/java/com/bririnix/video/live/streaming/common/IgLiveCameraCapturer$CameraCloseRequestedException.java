/*
 * Unchecked exception that keeps the given exception as its cause, so it can pass without a throws
 * clause.
 */
package com.bririnix.video.live.streaming.common;

@com.facebook.a.a.a
public class IgLiveCameraCapturer$CameraCloseRequestedException extends RuntimeException {
  public IgLiveCameraCapturer$CameraCloseRequestedException(final Exception e) {
    super(e);
  }
}
