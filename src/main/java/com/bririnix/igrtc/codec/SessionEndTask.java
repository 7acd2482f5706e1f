package com.bririnix.igrtc.codec;

import com.bririnix.video.common.ConnectNotifier;
import com.bririnix.video.common.ErrorNotifier;
import com.bririnix.video.common.SessionEventForwarder;
import com.bririnix.video.common.VideoSession2;

public final class SessionEndTask implements Runnable {
  final SessionEventForwarder session;

  public SessionEndTask(SessionEventForwarder sessionEventForwarder) {
    this.session = sessionEventForwarder;
  }

  @Override
  public final void run() {
    VideoSession2 videoSession2 = this.session.session;
    // Detaches the listener first, so the ending client reports nothing more to this session.
    if (videoSession2.webRtcClient != null) {
      videoSession2.webRtcClient.eventListener = null;
      videoSession2.webRtcClient = null;
    }
    // A FAILED state is kept and the stored error reported; otherwise the session becomes ENDED.
    if (videoSession2.state == ConnectionState.FAILED) {
      Exception error = videoSession2.lastError;
      com.facebook.tools.dextr.runtime.a.e.a(videoSession2.mainHandler, new ErrorNotifier(videoSession2, error), -1807358718);
      return;
    }
    videoSession2.state = ConnectionState.ENDED;
    com.facebook.tools.dextr.runtime.a.e.a(videoSession2.mainHandler, new ConnectNotifier(videoSession2), 1966515137);
  }
}
