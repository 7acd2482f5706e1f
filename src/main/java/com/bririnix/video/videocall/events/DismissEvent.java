/*
 * Event for a dismissed call, with the server's reason code and message exposed as public final
 * fields.
 */
package com.bririnix.video.videocall.events;

public final class DismissEvent extends VideoCallEvent {
  public final int reasonCode;
  public final String message;

  public DismissEvent(String videoCallId, int reasonCode, String message) {
    super(videoCallId);
    this.reasonCode = reasonCode;
    this.message = message;
  }
}
