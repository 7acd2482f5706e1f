package com.bririnix.video.videocall.session;

import com.bririnix.video.videocall.analytics.VideoCallLogger;
import com.bririnix.video.videocall.model.CallInfoStore;

/**
 * Created once per session and shared with each call it creates; destroy detaches it from the
 * active call.
 */
public final class VideoCallSessionDependencies {
  public final CallInfoStore manager;
  public final javax.inject.Provider<VideoCallLogger> sessionProvider;

  VideoCallSessionDependencies(CallInfoStore manager, javax.inject.Provider sessionProvider) {
    this.manager = manager;
    this.sessionProvider = sessionProvider;
  }
}
