package com.bririnix.video.videocall.session;

final class VideoCallInfoProvider implements javax.a.a {
  final VideoCallSession session;

  VideoCallInfoProvider(VideoCallSession session) {
    this.session = session;
  }

  /**
   * Returns the session's current logger; it is null before getCall creates one and after destroy.
   */
  @Override
  public final Object a() {
    return session.mediaState;
  }
}
