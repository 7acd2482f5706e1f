/*
 * Bundle of the call manager and a Provider of the current VideoCallLogger, shared by the session
 * with each VideoCall it creates.
 */
package com.bririnix.video.videocall.session;

import com.bririnix.video.videocall.analytics.VideoCallLogger;
import com.bririnix.video.videocall.model.VideoCallManager;

public final class VideoCallSessionDependencies {
  public final VideoCallManager manager;
  public final javax.inject.Provider<VideoCallLogger> sessionProvider;

  VideoCallSessionDependencies(VideoCallManager manager, javax.inject.Provider sessionProvider) {
    this.manager = manager;
    this.sessionProvider = sessionProvider;
  }
}
