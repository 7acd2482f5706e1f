/*
 * Posts a StreamAddedNotifier for the session and the track, using the session's mainHandler.
 * Unlike TrackAddedTask, it goes to the BaseRtcSession directly instead of calling the forwarder's
 * onStreamAdded.
 */
package com.bririnix.igrtc.codec;

import com.bririnix.igrtc.webrtc.StreamRenderer;
import com.bririnix.video.common.SessionEventForwarder;
import com.bririnix.video.common.StreamAddedNotifier;
import com.bririnix.video.common.BaseRtcSession;

public final class StreamStateTask implements Runnable {
  final SessionEventForwarder session;

  final StreamRenderer track;

  public StreamStateTask(SessionEventForwarder sessionEventForwarder, StreamRenderer streamRenderer) {
    this.session = sessionEventForwarder;
    this.track = streamRenderer;
  }

  @Override
  public final void run() {
    SessionEventForwarder sessionEventForwarder = this.session;
    StreamRenderer track = this.track;
    BaseRtcSession baseRtcSession = sessionEventForwarder.session;
    com.facebook.tools.dextr.runtime.a.e.a(baseRtcSession.mainHandler, new StreamAddedNotifier(baseRtcSession, track), 1687363958);
  }
}
