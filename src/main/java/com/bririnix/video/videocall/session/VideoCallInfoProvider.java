/*
 * Provider that returns the session's current mediaState on every get, so callers see replacements
 * and null.
 */
package com.bririnix.video.videocall.session;

final class VideoCallInfoProvider implements javax.inject.Provider {
  final VideoCallSession session;

  VideoCallInfoProvider(VideoCallSession session) {
    this.session = session;
  }

  @Override
  public final Object get() {
    return session.mediaState;
  }
}
