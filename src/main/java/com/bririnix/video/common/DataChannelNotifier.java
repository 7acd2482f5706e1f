/*
 * Runnable that passes a removed stream to the listener's onStreamRemoved if a listener is set;
 * SessionEventForwarder posts it when a stream goes away.
 */
package com.bririnix.video.common;

import com.bririnix.igrtc.webrtc.StreamRenderer;

final class DataChannelNotifier
  implements Runnable
{
  final BaseRtcSession session;
  final StreamRenderer frame;
  
  DataChannelNotifier(BaseRtcSession session, StreamRenderer streamRenderer)
  {
    this.session = session;
    this.frame = streamRenderer;
  }
  
  public final void run()
  {
    if (this.session.listener != null) {
      this.session.listener.onStreamRemoved(this.frame);
    }
  }
}
