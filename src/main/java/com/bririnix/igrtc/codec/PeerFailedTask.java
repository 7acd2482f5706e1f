/*
 * Ends the session's web client with the argument true when the peer fails.
 */
package com.bririnix.igrtc.codec;

import com.bririnix.video.common.SessionEventForwarder;

public final class PeerFailedTask implements Runnable {
  final SessionEventForwarder session;

  public PeerFailedTask(SessionEventForwarder sessionEventForwarder) {
    this.session = sessionEventForwarder;
  }

  @Override
  public final void run() {
    SessionEventForwarder sessionEventForwarder = this.session;
    // The null test comes first, so checkState with "onPeerFailed" runs only when a client exists.
    // Without a client, nothing happens.
    if (sessionEventForwarder.session.webRtcClient != null && sessionEventForwarder.session.checkState(ConnectionState.CONNECTING, "onPeerFailed")) {
      sessionEventForwarder.session.webRtcClient.end(true);
    }
  }
}
