package com.bririnix.video.videocall.events;

import com.bririnix.video.common.events.VideoEvent;

/**
 * EventBus types for Video Call events.
 */
public class VideoCallEvent extends VideoEvent {
  /**
   * Adds no state; the call id goes straight to the base event.
   */
  public VideoCallEvent(String videoCallId) {
    super(videoCallId);
  }
}
