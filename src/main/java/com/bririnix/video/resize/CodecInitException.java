package com.bririnix.video.resize;

/**
 * An exception thrown when we fail to initialize the codecs. See getMessage for
 * details.
 */
public final class CodecInitException extends ResizeException {
  public CodecInitException() {
  }

  /**
   * Used by VideoResizeOperation when any setup step before sample copying fails.
   */
  public CodecInitException(String detailMessage, Throwable cause) {
    super(detailMessage, cause);
  }
}
