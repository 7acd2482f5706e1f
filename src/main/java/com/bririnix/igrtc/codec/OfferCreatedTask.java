/*
 * Forwards a created offer's SDP and parameters to the session's sendRequest. It does so only when
 * the session's checkState for CONNECTING, labelled "onOfferCreated", returns true.
 */
package com.bririnix.igrtc.codec;

import com.bririnix.video.common.SessionEventForwarder;
import java.util.Map;

public final class OfferCreatedTask implements Runnable {
  final SessionEventForwarder session;

  final String sdp;

  final Map offerParams;

  public OfferCreatedTask(SessionEventForwarder sessionEventForwarder, String sdp, Map map) {
    this.session = sessionEventForwarder;
    this.sdp = sdp;
    this.offerParams = map;
  }

  @Override
  public final void run() {
    SessionEventForwarder sessionEventForwarder = this.session;
    String sdp = this.sdp;
    Map map = this.offerParams;
    // If the check fails, the offer is dropped and nothing is sent.
    if (sessionEventForwarder.session.checkState(ConnectionState.CONNECTING, "onOfferCreated")) {
      sessionEventForwarder.session.sendRequest(sdp, map);
    }
  }
}
