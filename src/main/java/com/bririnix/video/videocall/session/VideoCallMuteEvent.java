/*
 * Event object carrying a single immutable enabled flag.
 */
package com.bririnix.video.videocall.session;

public class VideoCallMuteEvent {
  public final boolean enabled;

  public VideoCallMuteEvent(boolean enabled) {
    this.enabled = enabled;
  }
}
