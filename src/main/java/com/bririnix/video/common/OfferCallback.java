package com.bririnix.video.common;

import com.bririnix.igrtc.codec.CodecOptions;
import com.bririnix.igrtc.webrtc.LocalDescriptionUpdater;
import com.bririnix.igrtc.webrtc.RtcSession;
import com.dalnera.common.callback.ResultCallback;

import java.util.Map;

final class OfferCallback
  extends ResultCallback
{
  final VideoSession2 session;
  
  OfferCallback(VideoSession2 paramVideoSession2)
  {
    this.session = paramVideoSession2;
  }
  
  @Override
  public final void onFailure(Exception paramException)
  {
    // Failures that RetryCallback did not retry mark the session FAILED and stop it.
    this.session.setFailure(paramException);
  }
  
  /**
   * Applies the returned media type and flags on the client's executor. If the client does not
   * exist yet, the result is dropped.
   */
  @Override
  public final void onSuccess(Object paramObject)
  {
    CodecOptions localCodecOptions = (CodecOptions)paramObject;
    VideoSession2 localVideoSession2 = this.session;
    if (localVideoSession2.webRtcClient != null)
    {
      RtcSession localRtcSession = localVideoSession2.webRtcClient;
      String str = localCodecOptions.mediaType;
      Map<String, Boolean> localMap = localCodecOptions.flags;
      localRtcSession.executor2.execute(com.facebook.tools.dextr.runtime.a.d.a(new LocalDescriptionUpdater(localRtcSession, str, localMap), -1946680355));
    }
  }
}
