/*
 * EventBus handler owned by an RtcSession. It accepts ServerMediaUpdateEvents whose payload type
 * the session supports and turns SERVER_MEDIA_UPDATE into a media update request on that session.
 */
package com.bririnix.video.videocall.session;

import com.bririnix.video.common.events.VideoEvent;
import com.bririnix.video.videocall.events.ServerMediaUpdateEvent;
import com.bririnix.video.videocall.events.VideoCallEventHandler;

final class VideoCallRtcEventHandler extends VideoCallEventHandler {
  final RtcSession rtcSession;

  VideoCallRtcEventHandler(RtcSession rtcSession, String uniqueId) {
    super(uniqueId);
    this.rtcSession = rtcSession;
  }

  @Override
  public final boolean shouldHandle(VideoEvent videoCallEvent) {
    // The cast is unconditional, which relies on RtcSession registering this handler only for
    // ServerMediaUpdateEvent.
    ServerMediaUpdateEvent serverMediaUpdateEvent = (ServerMediaUpdateEvent) videoCallEvent;
    // Both checks must pass: subscriber must be non-null, and the type must appear in the
    // session's supportedEventTypes list.
    return subscriber != null && this.rtcSession.supportedEventTypes.contains(serverMediaUpdateEvent.payload.type);
  }

  @Override
  protected final void handle(VideoEvent videoCallEvent) {
    ServerMediaUpdateEvent serverMediaUpdateEvent = (ServerMediaUpdateEvent) videoCallEvent;
    switch (serverMediaUpdateEvent.payload.type) {
      case SERVER_MEDIA_UPDATE:
        this.rtcSession.requestMediaUpdate();
        return;
      // This branch is reachable only if supportedEventTypes gains another type. Such a type is
      // logged and otherwise ignored.
      default:
        com.facebook.c.a.a.a("VideoCallRtcSession", "Unexpected IgVideoCallSessionEvent type: %s",
            serverMediaUpdateEvent.payload.type);
        return;
    }
  }
}
