/*
 * Finishes a session. It detaches and drops the web client, then posts either an ErrorNotifier
 * with the last error or a ConnectNotifier, using the session's mainHandler.
 */
package com.bririnix.igrtc.codec;

import com.bririnix.video.common.ConnectNotifier;
import com.bririnix.video.common.ErrorNotifier;
import com.bririnix.video.common.SessionEventForwarder;
import com.bririnix.video.common.BaseRtcSession;

public final class SessionEndTask implements Runnable {
  final SessionEventForwarder session;

  public SessionEndTask(SessionEventForwarder sessionEventForwarder) {
    this.session = sessionEventForwarder;
  }

  @Override
  public final void run() {
    BaseRtcSession baseRtcSession = this.session.session;
    if (baseRtcSession.webRtcClient != null) {
      // Clearing the event listener before dropping the reference detaches the client from this
      // session.
      baseRtcSession.webRtcClient.eventListener = null;
      baseRtcSession.webRtcClient = null;
    }
    // A FAILED session keeps that state and reports lastError. Every other state becomes ENDED
    // before the ConnectNotifier is posted.
    if (baseRtcSession.state == ConnectionState.FAILED) {
      Exception error = baseRtcSession.lastError;
      com.facebook.tools.dextr.runtime.a.e.a(baseRtcSession.mainHandler, new ErrorNotifier(baseRtcSession, error), -1807358718);
      return;
    }
    baseRtcSession.state = ConnectionState.ENDED;
    com.facebook.tools.dextr.runtime.a.e.a(baseRtcSession.mainHandler, new ConnectNotifier(baseRtcSession), 1966515137);
  }
}
