/*
 * Result callback for the offer request. A failure is recorded on the session through setFailure.
 * A CodecOptions result is handed to the session's RtcSession as a LocalDescriptionUpdater, which
 * runs on that session's executor2.
 */
package com.bririnix.video.common;

import com.bririnix.igrtc.codec.CodecOptions;
import com.bririnix.igrtc.webrtc.LocalDescriptionUpdater;
import com.bririnix.igrtc.webrtc.RtcSession;
import com.dalnera.common.callback.ResultCallback;

import java.util.Map;

final class OfferCallback
  extends ResultCallback
{
  final BaseRtcSession session;
  
  OfferCallback(BaseRtcSession session)
  {
    this.session = session;
  }
  
  @Override
  public final void onFailure(Exception exception)
  {
    this.session.setFailure(exception);
  }
  
  @Override
  public final void onSuccess(Object result)
  {
    // The cast throws ClassCastException if the result is not a CodecOptions.
    CodecOptions codecOptions = (CodecOptions)result;
    BaseRtcSession videoSession = this.session;
    // If webRtcClient has not been set yet (SessionCreateCallback sets it), the result is dropped
    // and no listener is told.
    if (videoSession.webRtcClient != null)
    {
      RtcSession rtcSession = videoSession.webRtcClient;
      String mediaType = codecOptions.mediaType;
      Map<String, Boolean> map = codecOptions.flags;
      rtcSession.executor2.execute(com.facebook.tools.dextr.runtime.a.d.a(new LocalDescriptionUpdater(rtcSession, mediaType, map), -1946680355));
    }
  }
}
