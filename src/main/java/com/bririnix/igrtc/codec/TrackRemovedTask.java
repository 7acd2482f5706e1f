/*
 * A runnable that passes a removed track to the forwarder's onStreamRemoved on whatever thread
 * runs it.
 */
package com.bririnix.igrtc.codec;

import com.bririnix.igrtc.webrtc.StreamRenderer;
import com.bririnix.video.common.SessionEventForwarder;

public final class TrackRemovedTask implements Runnable {
  final SessionEventForwarder session;

  final StreamRenderer track;

  public TrackRemovedTask(SessionEventForwarder sessionEventForwarder, StreamRenderer streamRenderer) {
    this.session = sessionEventForwarder;
    this.track = streamRenderer;
  }

  @Override
  public final void run() {
    this.session.onStreamRemoved(this.track);
  }
}
