/*
 * Turns realtime video-call payloads into EventBus events and acknowledges them to the server.
 * Each overridden callback handles one payload type: a conference state fans out into one
 * ConferenceStateEvent per participant, a dismiss becomes a DismissEvent, and a server media
 * update is wrapped whole in a ServerMediaUpdateEvent. Malformed dismiss or conference payloads
 * and unknown events are reported to ErrorLogger rather than posted, and ring events are only
 * logged. confirmEvent builds a signed POST to the call's confirm path and schedules it on
 * background executors. The user session given at construction is the only state, and it is
 * attached to every confirm request.
 */
package com.bririnix.video.videocall.events;

import com.bririnix.realtimeclient.RealtimeClientManager$MessageDeliveryCallback;
import com.bririnix.video.common.events.BaseRealtimeEventHandler;
import com.bririnix.video.common.events.IgVideoRealtimeEventPayload;
import com.bririnix.video.videocall.signaling.CallRequestParams;
import com.bririnix.video.videocall.signaling.ConfirmCallback;
import com.bririnix.igrtc.signaling.ParticipantState;
import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.common.util.StringUtils;
import com.dalnera.common.util.concurrent.BackgroundExecutors;
import com.dalnera.common.events.EventBus;
import com.dalnera.common.errorreporting.ErrorLogger;
import com.dalnera.common.task.AnalyticsPoster;
import com.dalnera.common.identity.device.DeviceIdProvider;
import com.dalnera.debug.log.DLog;
import com.dalnera.debug.log.tags.DLogTag;
import com.dalnera.service.session.UserSession;

import java.util.HashMap;

/**
 * Handles MQTT realtime events for video calls.
 */
public final class VideoCallRealtimeEventHandler extends BaseRealtimeEventHandler {

  private final UserSession userSession;

  public VideoCallRealtimeEventHandler(UserSession userSession) {
    this.userSession = userSession;
  }

  /**
   * The version is parsed with Integer.valueOf, so the null check must come first; a version that
   * is not an integer string makes it throw NumberFormatException. Calling equals on the literal
   * means a null topic also passes as not matching.
   */
  @Override
  public final boolean canHandleRealtimeEvent(String topic, String version) {
    // Handle any event that isn't sent to the "/ig_realtime_sub" topic and whose version is 4
    return !"/ig_realtime_sub".equals(topic) && version != null && Integer.valueOf(version) == 4;
  }

  /**
   * Nothing is sent here, and the delivery callback is never invoked.
   */
  @Override
  public final void onSendRealtimeCommand(String topic,
      RealtimeClientManager$MessageDeliveryCallback messageDeliveryCallback) {
  }

  @Override
  protected final void onRingEvent(IgVideoRealtimeEventPayload payload) {
    // Ring events are logged as errors only; no EventBus event is posted for them.
    DLog.e(DLogTag.VIDEO_CALL, "Should not be getting ring event: %s", payload);
  }

  @Override
  protected final void onConferenceStateEvent(IgVideoRealtimeEventPayload payload) {
    // A single null stands for three cases: missing content, missing conferenceState, or missing
    // participants. Each of them leads to the reportError branch.
    HashMap<String, ParticipantState> participants =
        payload.content != null && payload.content.conferenceState != null
            ? payload.content.conferenceState.participants : null;
    if (participants != null) {
      // One event is posted for every user in the call.
      for (String userId : participants.keySet()) {
        ParticipantState state = participants.get(userId);
        // One post per map entry, for example two users produce two events that share the call id
        // and version. The fourth argument is the conference-state version, which
        // ConferenceStateEvent's constructor receives as its capabilities parameter.
        EventBus.instance.post(
            new ConferenceStateEvent(payload.videoCallId, userId, state.state,
                payload.content.conferenceState.version));
      }
    } else {
      ErrorLogger.reportError("videocall-mqtt-messaging", "Invalid/Empty payload for CONFERENCE_STATE event");
    }
  }

  @Override
  protected final void onDismissEvent(IgVideoRealtimeEventPayload payload) {
    // Both content and dismissInfo must be present before any event is posted.
    if (payload.content != null && payload.content.dismissInfo != null) {
      EventBus.instance.post(new DismissEvent(payload.videoCallId, payload.content.dismissInfo.reasonCode,
          payload.content.dismissInfo.message));
    } else {
      ErrorLogger.reportError("videocall-mqtt-messaging", "Invalid/Empty payload for DISMISS event");
    }
  }

  @Override
  protected final void onUnknownEvent(IgVideoRealtimeEventPayload payload) {
    String appErrorText = "Received unknown MQTT event from server: " + payload.toString();
    // The full payload text goes into the sampled report, along with the call's fixed arguments.
    ErrorLogger.getInstance().reportSampled("VideoCallRealtimeEventHandler", appErrorText, false, 1000);
  }

  @Override
  protected final void onServerMediaUpdateEvent(IgVideoRealtimeEventPayload payload) {
    // The whole payload is forwarded without checks. RtcSession's handler filters it by type
    // later.
    ServerMediaUpdateEvent event = new ServerMediaUpdateEvent(payload.videoCallId, payload);
    EventBus.instance.post(event);
  }

  /**
   * Confirms receipt of the event to the server, sending back its transaction id.
   */
  @Override
  protected final synchronized void confirmEvent(IgVideoRealtimeEventPayload payload) {
    // Without a call id the confirm path cannot be formed, so only a log line is written and no
    // request goes out.
    if (payload.videoCallId == null) {
      DLog.e(DLogTag.VIDEO_CALL, StringUtils.concat("video call id null when confirming event ", payload));
      return;
    }

    CallRequestParams params =
        new CallRequestParams(DeviceIdProvider.getDeviceId(), userSession);

    String videoCallId = payload.videoCallId;
    // The enum constant's name, such as "CONFERENCE_STATE", is sent as message_type.
    String messageType = payload.type.name();
    String transactionId = payload.metadata.transactionId;
    String curVersion;
    // Only these two types carry a version, and both branches expect the content and its nested
    // version to be non-null. For example, a CONFERENCE_STATE payload with version 7 sends
    // cur_version "7", while every other type sends an empty string.
    switch (payload.type) {
      case SERVER_MEDIA_UPDATE:
        curVersion = payload.content.serverMediaUpdate.version.toString();
        break;
      case CONFERENCE_STATE:
        curVersion = payload.content.conferenceState.version.toString();
        break;
      default:
        curVersion = "";
        break;
    }

    // The payload text is captured here so that ConfirmCallback can refer to the confirmed payload
    // later.
    String payloadString = payload.toString();
    // This local shadows the field and is read back from params, which was built from the field.
    UserSession userSession = params.userSession;
    String deviceId = params.deviceId;
    ApiRequest request = new ApiRequest<>(userSession);
    request.method = HttpMethod.POST;
    // The %s is filled with the call id, giving "video_call/<id>/confirm/".
    ApiRequest req = request.setPath("video_call/%s/confirm/", videoCallId);
    req.params.add("message_type", messageType);
    req.params.add("transaction_id", transactionId);
    req.params.add("device_id", deviceId);
    req.params.add("cur_version", curVersion);
    req.responseHandler = new JsonResponseHandler<>(JsonResponseParser.class);
    req.signed = true;
    ApiRequest apiRequest = req.build();
    // The callback is set on the built request, not on the builder.
    apiRequest.callback = new ConfirmCallback(params, payloadString);
    // Scheduling means confirmEvent returns before the server responds; the outcome reaches
    // ConfirmCallback.
    AnalyticsPoster.schedule(apiRequest, BackgroundExecutors.get());
  }
}
