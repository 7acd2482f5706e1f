/*
 * A runnable that hands a message and its millisecond timestamp to the forwarder's onTimedEvent on
 * whatever thread runs it.
 */
package com.bririnix.igrtc.codec;

import com.bririnix.video.common.SessionEventForwarder;

public final class TimedMessageTask implements Runnable {
  final SessionEventForwarder session;

  final String message;

  final long timestampMs;

  public TimedMessageTask(SessionEventForwarder sessionEventForwarder, String message, long timestampMs) {
    this.session = sessionEventForwarder;
    this.message = message;
    this.timestampMs = timestampMs;
  }

  @Override
  public final void run() {
    this.session.onTimedEvent(this.message, this.timestampMs);
  }
}
