/*
 * Per-user-session singleton that owns the current VideoCall and its shared helpers. getInstance
 * caches one instance in the UserSession's components map, and getCall lazily creates the call
 * with a fresh VideoCallLogger, handing it the shared dependencies and error handler. destroy
 * tears the call down, stops the service and resets session state; the error handler reaches it
 * through VideoCallSessionReleaser, and the end of the user session reaches it directly.
 * mediaState is read lazily through VideoCallInfoProvider, so readers always get the current
 * logger.
 */
package com.bririnix.video.videocall.session;

import android.annotation.TargetApi;
import android.content.Context;

import com.bririnix.video.videocall.intf.VideoCallController;
import com.bririnix.video.videocall.intf.VideoCallSource;
import com.bririnix.video.videocall.model.VideoCallParticipant;
import com.bririnix.video.videocall.service.VideoCallService;
import com.bririnix.video.videocall.service.VideoCallServiceRef;
import com.dalnera.common.platform.intent.ServiceLauncher;
import com.dalnera.debug.log.DLog;
import com.dalnera.debug.log.tags.DLogTag;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionListener;

@TargetApi(18)
public class VideoCallSession implements UserSessionListener {
  /**
   * Null means no call object exists; getCall fills it and destroy clears it.
   */
  public VideoCall activeCall;
  private final Context appContext;
  public VideoCallParticipant callInfo;
  public final com.bririnix.video.videocall.model.VideoCallManager callManager;
  public final VideoCallErrorHandler errorHandler;
  /**
   * Replaced by each new call and set to null by destroy.
   */
  public com.bririnix.video.videocall.analytics.VideoCallLogger mediaState;
  /**
   * Reset to 0 by destroy.
   */
  public long startTime;

  private final VideoCallSessionDependencies dependencies;
  public final VideoCallServiceRef serviceHelper;
  public VideoCallSource source;
  public final UserSession userSession;

  private VideoCallSession(UserSession userSession, Context context) {
    this(userSession, context,
        new com.bririnix.video.videocall.model.VideoCallManager(userSession),
        new VideoCallServiceRef(context, userSession.userId));
  }

  private VideoCallSession(final UserSession userSession, Context appContext,
      com.bririnix.video.videocall.model.VideoCallManager callManager, VideoCallServiceRef serviceRef) {
    this.userSession = userSession;
    this.callManager = callManager;
    this.serviceHelper = serviceRef;
    this.appContext = appContext;
    // The error handler and releaser are built once and point back to this session, so API errors
    // can destroy it.
    this.errorHandler = new VideoCallErrorHandler(new VideoCallSessionReleaser(this));
    // A provider is passed instead of mediaState itself, because mediaState is null until getCall
    // runs and changes on every new call.
    this.dependencies = new VideoCallSessionDependencies(this.callManager, new VideoCallInfoProvider(this));
  }

  /**
   * The class-level lock keeps concurrent first calls from creating two instances for one user
   * session.
   */
  public static synchronized VideoCallSession getInstance(UserSession userSession, final Context appContext) {
    VideoCallSession videoCallSession = (VideoCallSession) userSession.components.get(VideoCallSession.class);
    if (videoCallSession == null) {
      videoCallSession = new VideoCallSession(userSession, appContext);
      userSession.components.put(VideoCallSession.class, videoCallSession);
    }
    return videoCallSession;
  }

  /**
   * The logger is built from the current source, so source must be set before the first getCall
   * for a call; later calls reuse the existing call.
   */
  public final VideoCall getCall() {
    if (this.activeCall == null) {
      this.mediaState = new com.bririnix.video.videocall.analytics.VideoCallLogger(this.appContext, this.source);
      VideoCall call = new VideoCall(this.appContext, this.userSession, this.mediaState);
      call.dependencies = this.dependencies;
      call.errorHandler = this.errorHandler;
      this.activeCall = call;
    }
    return this.activeCall;
  }

  /**
   * DISCONNECTED still counts as active, while READY, ERROR, ENDING and ENDED do not; a null call
   * is inactive.
   */
  public final boolean isCallActive() {
    return this.activeCall != null
        && (this.activeCall.status.state == VideoCallState.STARTING
            || this.activeCall.status.state == VideoCallState.STARTED
            || this.activeCall.status.state == VideoCallState.DISCONNECTED);
  }

  public final void bindService() {
    VideoCallServiceRef serviceRef = this.serviceHelper;
    ServiceLauncher.instance.startService(
        VideoCallService.newStartIntent(serviceRef.context, serviceRef.key), serviceRef.context);
  }

  public final void unbindService() {
    VideoCallServiceRef serviceRef = this.serviceHelper;
    ServiceLauncher.instance.stopService(
        VideoCallService.newIntent(serviceRef.context), serviceRef.context);
  }

  public static void destroy(VideoCallSession session) {
    if (session.activeCall != null) {
      // Detaching these first means the stopping call no longer reaches this session's error
      // handler or dependencies.
      session.activeCall.errorHandler = null;
      session.activeCall.dependencies = null;
      VideoCall call = session.activeCall;
      DLog.d(DLogTag.VIDEO_CALL, "onDestroy");
      // The call is stopped before it is released, and the controller thread is cleared before the
      // reference is dropped.
      call.rtcManager.stop();
      call.rtcManager.release();
      VideoCallController.instance.clearThread();
      session.activeCall = null;
    }
    // These resets run even with no active call, so destroy can be repeated.
    session.startTime = 0;
    session.unbindService();
    session.callManager.clear();
    session.mediaState = null;
  }

  @Override
  public void onUserSessionWillEnd(boolean isAppBackgroundingEvent) {
    destroy(this);
    // callInfo is cleared only here, not in destroy.
    callInfo = null;
  }
}
