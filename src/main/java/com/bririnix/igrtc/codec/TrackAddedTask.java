/*
 * Queued by SessionEvents.postStream. When run on the background executor, it passes the track to
 * the forwarder's onStreamAdded.
 */
package com.bririnix.igrtc.codec;

import com.bririnix.igrtc.webrtc.StreamRenderer;
import com.bririnix.video.common.SessionEventForwarder;

final class TrackAddedTask implements Runnable {
  final SessionEventForwarder session;

  final StreamRenderer track;

  TrackAddedTask(SessionEventForwarder sessionEventForwarder, StreamRenderer streamRenderer) {
    this.session = sessionEventForwarder;
    this.track = streamRenderer;
  }

  @Override
  public final void run() {
    this.session.onStreamAdded(this.track);
  }
}
