/*
 * A task that keeps a session forwarder, but whose run method does nothing, so running it has no
 * effect.
 */
package com.bririnix.igrtc.codec;

import com.bririnix.video.common.SessionEventForwarder;

public final class IdleSessionTask implements Runnable {
  final SessionEventForwarder session;

  public IdleSessionTask(SessionEventForwarder sessionEventForwarder) {
    this.session = sessionEventForwarder;
  }
  @Override
  public final void run() {
  }
}
