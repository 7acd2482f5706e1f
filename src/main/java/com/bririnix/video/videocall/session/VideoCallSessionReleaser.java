/*
 * Thin hook that runs VideoCallSession.destroy on the session it was built with.
 */
package com.bririnix.video.videocall.session;

public final class VideoCallSessionReleaser {
  public final VideoCallSession session;

  VideoCallSessionReleaser(VideoCallSession session) {
    this.session = session;
  }

  public final void release() {
    VideoCallSession.destroy(session);
  }
}
