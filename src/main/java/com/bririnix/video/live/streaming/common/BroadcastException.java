/*
 * Checked exception for a failed broadcast start, carrying a failure type and a message for the
 * user beside the exception's own message.
 */
package com.bririnix.video.live.streaming.common;

/**
 * Represents an exception during broadcast initialization.
 */
public final class BroadcastException extends Exception {
  public final BroadcastFailureType failureType;
  public final String userMessage;

  public BroadcastException(
      BroadcastFailureType failureType, String userMessage, String message) {
    super(message);
    this.failureType = failureType;
    this.userMessage = userMessage;
  }
}
