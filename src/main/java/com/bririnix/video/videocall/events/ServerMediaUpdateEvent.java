package com.bririnix.video.videocall.events;

import com.bririnix.video.common.events.IgVideoRealtimeEventPayload;

/**
 * Carries a realtime event payload for a video call.
 */
public class ServerMediaUpdateEvent extends VideoCallEvent {
  /**
   * Keeps the whole payload so handlers can filter on its type, as RtcSession does.
   */
  public final IgVideoRealtimeEventPayload payload;

  public ServerMediaUpdateEvent(String videoCallId, IgVideoRealtimeEventPayload payload) {
    super(videoCallId);
    this.payload = payload;
  }
}
