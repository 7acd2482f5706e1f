/*
 * Result callback for creating the RtcSession. On failure it records the error on the session. On
 * success it installs the RtcSession, attaches a SessionEventForwarder as its event listener and
 * starts with audio turned off.
 */
package com.bririnix.video.common;

import android.annotation.SuppressLint;

import com.bririnix.igrtc.webrtc.RtcSession;
import com.dalnera.common.callback.ResultCallback;

final class SessionCreateCallback
  extends ResultCallback
{
  final BaseRtcSession session;
  
  SessionCreateCallback(BaseRtcSession videoSession)
  {
    this.session = videoSession;
  }
  
  @Override
  @SuppressLint({"ConstructorMayLeakThis"})
  public final void onFailure(Exception exception)
  {
    this.session.setFailure(exception);
  }
  
  @Override
  public final void onSuccess(Object result)
  {
    RtcSession rtcSession = (RtcSession)result;
    BaseRtcSession videoSession = this.session;
    // A null result throws before the field is set, so this path never sets webRtcClient to null.
    if (rtcSession == null) {
      throw new NullPointerException();
    }
    videoSession.webRtcClient = rtcSession;
    // This must come after the assignment, because the forwarder is attached through webRtcClient.
    this.session.webRtcClient.eventListener = new SessionEventForwarder(this.session);
    this.session.webRtcClient.setAudioEnabled(false);
  }
}
