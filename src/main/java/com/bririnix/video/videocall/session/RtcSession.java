/*
 * Video-call RTC session that listens for ServerMediaUpdateEvents only while it has a session id.
 * Setting a non-null id registers a VideoCallRtcEventHandler on the EventBus, setting the id to
 * null unregisters it, and stop() unregisters it before the base stop runs. The handler accepts
 * only the types in supportedEventTypes and answers them through requestMediaUpdate. No custom
 * media or audio constraints are supplied.
 */
package com.bririnix.video.videocall.session;

import com.bririnix.igrtc.codec.CodecFilter;
import com.bririnix.igrtc.codec.RuleCodecFilter;
import com.bririnix.igrtc.codec.SessionInfo;
import com.bririnix.igrtc.codec.SessionListener;
import com.bririnix.igrtc.webrtc.RtcSessionConfig;
import com.bririnix.video.common.BaseRtcSession;
import com.bririnix.video.common.events.IgVideoRealtimeEventPayload$Type;
import com.bririnix.video.videocall.events.ServerMediaUpdateEvent;
import com.bririnix.video.videocall.events.VideoCallEventHandler;
import com.bririnix.video.videocall.signaling.VideoCallRequest;
import com.dalnera.common.events.EventBus;

import java.util.Collections;
import java.util.List;

public final class RtcSession extends BaseRtcSession<VideoCallRequest> {
  /**
   * Created once and reused across id changes, so it keeps the unique id it was first built with.
   */
  private VideoCallEventHandler<ServerMediaUpdateEvent> eventHandler;
  /**
   * Read by the handler's shouldHandle; it holds only SERVER_MEDIA_UPDATE.
   */
  final List<IgVideoRealtimeEventPayload$Type> supportedEventTypes = Collections.singletonList(IgVideoRealtimeEventPayload$Type.SERVER_MEDIA_UPDATE);

  public RtcSession(
      String id,
      SessionListener listener,
      VideoCallRequest request,
      RtcSessionConfig config,
      SessionInfo info) {
    super(id, listener, request, config, info);
  }

  @Override
  protected final RuleCodecFilter createMediaConstraints() {
    return null;
  }

  @Override
  protected final CodecFilter createAudioConstraints() {
    return null;
  }

  @Override
  public final void setSessionId(String sessionId) {
    super.setSessionId(sessionId);
    if (sessionId != null) {
      EventBus eventBus = EventBus.instance;
      if (eventHandler == null) {
        this.eventHandler = new VideoCallRtcEventHandler(this, sessionId);
      }
      // Registration happens on every non-null id. What the EventBus does with a repeated
      // registration is decided there.
      eventBus.register(ServerMediaUpdateEvent.class, eventHandler);
    } else if (eventHandler != null) {
      EventBus.instance.unregister(ServerMediaUpdateEvent.class, this.eventHandler);
    }
  }

  /**
   * The server's media of the call changed: a new offer (without an ICE restart; the client's
   * setAudioEnabled queues the offer) asks for the current media.
   */
  final void requestMediaUpdate() {
    // Without a WebRTC client the request is dropped silently.
    if (webRtcClient != null) {
      webRtcClient.setAudioEnabled(false);
    }
  }

  @Override
  public final void stop() {
    // Unregistering first stops further media updates from reaching a session that is shutting
    // down.
    EventBus.instance.unregister(ServerMediaUpdateEvent.class, this.eventHandler);
    super.stop();
  }
}
