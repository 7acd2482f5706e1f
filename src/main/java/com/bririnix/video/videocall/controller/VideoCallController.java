package com.bririnix.video.videocall.controller;

import android.annotation.TargetApi;

import com.bririnix.direct.fragment.thread.DirectThreadFragment;
import com.bririnix.direct.fragment.thread.VideoCallThreadHelper;
import com.bririnix.igrtc.webrtc.StreamRenderer;
import com.bririnix.statemachine.QueuedEvent;
import com.bririnix.video.videocall.analytics.JoinMode;
import com.bririnix.video.videocall.intf.VideoCallSource;
import com.bririnix.video.videocall.model.VideoCallManager;
import com.bririnix.video.videocall.model.VideoCallParticipant;
import com.bririnix.video.videocall.model.VideoCallParticipantBuilder;
import com.bririnix.video.videocall.model.VideoCallParticipantHolder;
import com.bririnix.video.videocall.presenter.CallStateManager;
import com.bririnix.video.videocall.session.VideoCall;
import com.bririnix.video.videocall.session.VideoCallCameraController;
import com.bririnix.video.videocall.session.VideoCallInfoHolder;
import com.bririnix.video.videocall.session.VideoCallNoOp;
import com.bririnix.video.videocall.session.VideoCallSession;
import com.dalnera.common.build.DebugUtil;
import com.dalnera.common.executor.BackgroundExecutor;
import com.dalnera.debug.log.DLog;
import com.dalnera.debug.log.tags.DLogTag;
import com.dalnera.model.videocall.VideoCallInfo;
import com.dalnera.settings.prefs.AppPreferences;

/**
 * Main video / audio call functionality controller
 */
@TargetApi(18)
public final class VideoCallController
{
  /**
   * Camera and streaming controller
   */
  public final VideoCallCameraController videoSession;

  /**
   * Video call session
   */
  public final VideoCallSession callState;

  /**
   * Clears the fragment's call end listener when a call ends
   */
  private final CallEndListener endHandler;

  /**
   * Link registered with the call session
   */
  private final CallControllerLink mediaHandler;

  /**
   * Reference to the current fragment that is handling the active video call
   */
  public DirectThreadFragment callFragment;

  /** Links a call started from a Direct thread to that thread once it has started; else null. */
  public VideoCallThreadHelper threadHelper;

  /**
   * Controller for the main call activity
   */
  public CallStateManager viewController;

  /**
   * Link registered with the camera controller
   */
  private final CallControllerRef renderHandler;

  /**
   * If true, the requested call is already the active call
   */
  public boolean callActive;

  /**
   * If true, a join waits until the active call is disconnected
   */
  public boolean pendingJoin;

  /**
   * If true, a new call waits until the active call is disconnected
   */
  public boolean reconnecting;

  /**
   * If true, the app is currently ready to render video
   */
  public boolean surfaceReady;

  /**
   * If non-null, contains information for a call to join once the active call is disconnected
   */
  public VideoCallInfo callInfo;

  /**
   * Source that started the call
   */
  public VideoCallSource callSource;

  /**
   * Constructs a new VideoCallController
   * @param videoCallSession the call session
   * @param videoSessionManager the camera and streaming controller
   * @param callFragment the fragment containing the chat GUI
   */
  public VideoCallController(VideoCallSession videoCallSession, VideoCallCameraController videoSessionManager,
                             DirectThreadFragment callFragment)
  {
    // The three links only store this reference, so creating them before the other fields are set
    // is harmless.
    endHandler = new CallEndListener(this);
    mediaHandler = new CallControllerLink(this);
    renderHandler = new CallControllerRef(this);
    callState = videoCallSession;
    videoSession = videoSessionManager;

    // Lets the session's error handler reach back to this controller; videoCallSession must be
    // non-null.
    callState.errorHandler.controllerLink = mediaHandler;

    // May be null; createCall attaches the end listener only when a fragment is present.
    this.callFragment = callFragment;
    if (callFragment != null) {
      this.threadHelper = new VideoCallThreadHelper(callFragment);
    }
  }

  /**
   * Attempts to join a video call
   */
  public final void joinCall(VideoCallInfo callInfo, VideoCallSource source)
  {
    // The source is written to both this controller and the session before the call is fetched.
    callSource = source;
    callState.source = callSource;

    VideoCall call = callState.getCall();

    // Runs on every path, including when the requested call is already the active one.
    videoSession.session = renderHandler;
    callState.bindService();
    boolean callIsActive = callState.isCallActive();
    String callId = callInfo.id;
    VideoCallInfo activeInfo = null;

    if (callState.activeCall != null) {
      activeInfo = callState.activeCall.callInfo;
    }

    // Calls are matched by id only. No active call or no active info counts as no match.
    // callInfo.id must be non-null or equals throws.
    boolean callFound = activeInfo != null && callId.equals(activeInfo.id);

    // Only marks the call active; streaming still needs surfaceReady too (see
    // maybeStartStreaming).
    if (callFound) {
      // the requested call is already the active one
      callActive = true;
    }
    else if (callIsActive) {
      // handle pre-existing call
      pendingJoin = true;
      // The join is deferred: the info is kept and the current call is left with the camera still
      // running.
      this.callInfo = callInfo;

      disconnect(false);
    }
    else {
      // handle new call
      BackgroundExecutor.execute(new QueuedEvent(call.stateMachine, new VideoCallInfoHolder(callInfo)));
      // The state machine event is queued on a background executor, so it may run before or after
      // these fields are set.
      call.logger.setCallId(callInfo.id);
      call.joinMode = JoinMode.JOIN;
      call.started = true;
      call.logger.setJoinMode(call.joinMode);

      // Debug builds always enable both streams. Otherwise a missing "vc_audio_off" or
      // "vc_video_off" preference reads as false, which means enabled.
      final boolean isAudioEnabled = DebugUtil.isDebugBuild() || !AppPreferences.getInstance().prefs.getBoolean("vc_audio_off", false);
      final boolean isVideoEnabled = DebugUtil.isDebugBuild() || !AppPreferences.getInstance().prefs.getBoolean("vc_video_off", false);
      updateLocalMedia(isAudioEnabled, isVideoEnabled);
    }
  }

  /**
   * Detaches renderer from a call participant
   *
   * @param model the call participant's model containing renderer data
   */
  public final void detachRenderer(VideoCallParticipantHolder model)
  {
    VideoCall call = callState.getCall();
    VideoCallParticipant participant = model.media;
    DLog.d(DLogTag.VIDEO_CALL, "detachMediaStreamRenderer: %s", participant);
    String participantId = participant.participantId;
    // Renderers are keyed by participant id; with none, or one not attached, nothing is detached.
    StreamRenderer streamRenderer = (StreamRenderer)call.streamRenderers.get(participantId);
    if (streamRenderer != null && streamRenderer.isAttached())
    {
      streamRenderer.detachRenderer();
    }
  }

  /**
   * Disconnects from the video call
   */
  public final void disconnect(boolean stopCamera)
  {
    // Callers pass false when replacing an active call, so the camera keeps running.
    if (stopCamera) {
      videoSession.stop();
    }

    // The call is left before the service is unbound.
    callState.getCall().leave();
    callState.unbindService();
  }

  /**
   * Updates local user's media streaming state to match the provided configuration
   * @param isAudioEnabled if true, audio stream is enabled
   * @param isVideoEnabled if true, video stream is enabled
   */
  private void updateLocalMedia(boolean isAudioEnabled, boolean isVideoEnabled)
  {
    VideoCallSession callManager = callState;

    // A local participant is built lazily with both streams on, e.g. user id 42 gives
    // "fbid:42:rand". The arguments below then override both flags.
    if (callManager.callInfo == null) {
      VideoCallParticipantBuilder defaults = new VideoCallParticipantBuilder();
      defaults.participantId = "fbid:" + callManager.userSession.userId + ":rand";
      defaults.videoEnabled = true;
      defaults.audioEnabled = true;
      callManager.callInfo = defaults.build();
    }

    VideoCallParticipant mediaInfo = callManager.callInfo;
    VideoCallParticipantBuilder builder = new VideoCallParticipantBuilder(mediaInfo);
    builder.audioEnabled = isAudioEnabled;
    builder.videoEnabled = isVideoEnabled;
    VideoCallParticipant newInfo = builder.build();
    // Only the published copy carries the new flags; callManager.callInfo keeps the values it
    // already had.
    callState.callManager.publishLocalMedia(newInfo);
  }

  /**
   * Enables local audio and unmutes the call
   */
  public final void muteAudio()
  {
    // Turns local audio on first, then unmutes the call.
    muteVideo(true);
    callState.getCall().setAudioMuted(false);
  }

  /**
   * Disables local audio and mutes the call
   */
  public final void muteVideo()
  {
    // Turns local audio off first, then mutes the call.
    muteVideo(false);
    callState.getCall().setAudioMuted(true);
  }

  /**
   * Sets the local client's audio state if it differs from the current one
   */
  private void muteVideo(boolean mute)
  {
    // The argument is written to audioEnabled, so true turns local audio on.
    VideoCallParticipant mediaState = currentLocalMedia();

    // Does nothing when the local participant has no entry yet or audio already matches, avoiding
    // redundant setLocalMedia calls.
    if (mediaState != null && mediaState.audioEnabled != mute) {
      VideoCallManager manager = callState.callManager;
      VideoCallParticipantBuilder builder = new VideoCallParticipantBuilder(mediaState);
      builder.audioEnabled = mute;
      VideoCallParticipant newMediaState = builder.build();
      manager.setLocalMedia(newMediaState);
    }
  }

  /**
   * Sets local video to the given value, which is written to videoEnabled. Does nothing without a
   * local entry or when video already matches.
   */
  public static void applyVideoMute(VideoCallController controller, boolean mute)
  {
    VideoCallParticipant mediaState = controller.currentLocalMedia();

    if (mediaState != null && mediaState.videoEnabled != mute) {
      VideoCallManager manager = controller.callState.callManager;
      VideoCallParticipantBuilder builder = new VideoCallParticipantBuilder(mediaState);
      builder.videoEnabled = mute;
      manager.setLocalMedia(builder.build());
    }
  }

  /** Turns the local video back on: the participants see it and the call sends it again. */
  public final void enableVideo()
  {
    applyVideoMute(this, true);
    callState.getCall().setVideoPaused(false);
  }

  /** Turns the local video off: the participants are told and the call stops sending it. */
  public final void disableVideo()
  {
    applyVideoMute(this, false);
    callState.getCall().setVideoPaused(true);
  }

  /**
   * Passes the resolution listener to the camera capturer, if one exists
   */
  public final void refreshCapture()
  {
    VideoCallCameraController manager = videoSession;
    // Before the first surface is available there is no capturer, so this is a no-op.
    if (manager.cameraCapturer != null) {
      manager.cameraCapturer.whenCameraReady(manager.resolutionListener);
    }
  }

  /** Turns the local camera to the other side. */
  public final void switchCamera()
  {
    videoSession.switchCamera();
  }

  /**
   * Begins streaming media if the call is active and the surface is ready
   */
  public static void maybeStartStreaming(VideoCallController controller)
  {
    // Both flags must be true. Neither is set in this class except callActive in joinCall.
    if (controller.callActive && controller.surfaceReady) {
      controller.videoSession.startCapture(controller.callState.getCall().localStream);
    }
  }

  /**
   * Attempts to create a new call
   */
  public final void createCall(VideoCallSource callSource)
  {
    this.callSource = callSource;
    callState.source = this.callSource;
    VideoCall call = callState.getCall();

    videoSession.session = renderHandler;
    callState.bindService();

    // With a call already active, the new call is not started here; reconnecting marks it to start
    // once the old call is disconnected.
    if (callState.isCallActive()) {
      // handle pre-existing call
      reconnecting = true;
      callState.callManager.leaveCall();
      disconnect(false);
    }
    else {

      // handle new call
      BackgroundExecutor.execute(new QueuedEvent(call.stateMachine, new VideoCallNoOp()));
      // Created calls use JoinMode.CREATE and flag this client as caller, which changes how the
      // header handles a single join.
      call.joinMode = JoinMode.CREATE;
      call.started = true;
      call.logger.setJoinMode(call.joinMode);
      callState.callManager.isCaller = true;

      // Only created calls hook the end listener; joinCall never sets it.
      if (callFragment != null) {
        callFragment.callEndListener = endHandler;
      }

      final boolean isAudioEnabled = DebugUtil.isDebugBuild() || !AppPreferences.getInstance().prefs.getBoolean("vc_audio_off", false);
      final boolean isVideoEnabled = DebugUtil.isDebugBuild() || !AppPreferences.getInstance().prefs.getBoolean("vc_video_off", false);
      updateLocalMedia(isAudioEnabled, isVideoEnabled);
    }
  }

  /**
   * Returns client's current media streaming state
   */
  private VideoCallParticipant currentLocalMedia()
  {
    VideoCallManager manager = callState.callManager;
    // Returns null while the local participant is not yet in the participants map.
    VideoCallParticipantHolder entry = manager.participants.get(manager.localParticipant.id);
    return entry == null ? null : entry.media;
  }
}
