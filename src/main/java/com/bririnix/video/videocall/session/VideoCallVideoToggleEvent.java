/*
 * Event object carrying a single immutable enabled flag for video.
 */
package com.bririnix.video.videocall.session;

public class VideoCallVideoToggleEvent {
  public final boolean enabled;

  public VideoCallVideoToggleEvent(boolean enabled) {
    this.enabled = enabled;
  }
}
