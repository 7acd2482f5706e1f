/*
 * Wraps an error message in a WebRtcException and records it as the failure of the session behind
 * the forwarder. SessionEvents.postError queues this task on the background executor.
 */
package com.bririnix.igrtc.codec;

import com.bririnix.video.common.SessionEventForwarder;

final class ErrorNotifyTask implements Runnable {
  final SessionEventForwarder session;

  final String errorMessage;

  ErrorNotifyTask(SessionEventForwarder sessionEventForwarder, String errorMessage) {
    this.session = sessionEventForwarder;
    this.errorMessage = errorMessage;
  }

  @Override
  public final void run() {
    SessionEventForwarder sessionEventForwarder = this.session;
    WebRtcException webRtcException = new WebRtcException(this.errorMessage);
    sessionEventForwarder.session.setFailure(webRtcException);
  }
}
