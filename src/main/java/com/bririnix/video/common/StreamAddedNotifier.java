/*
 * Runnable that passes a stream to the listener's onStreamAdded when posted, and does nothing if
 * no listener is set.
 */
package com.bririnix.video.common;

import com.bririnix.igrtc.webrtc.StreamRenderer;

public final class StreamAddedNotifier
  implements Runnable
{
  final BaseRtcSession session;
  final StreamRenderer stream;
  
  public StreamAddedNotifier(BaseRtcSession videoSession, StreamRenderer streamRenderer)
  {
    this.session = videoSession;
    this.stream = streamRenderer;
  }
  
  public final void run()
  {
    if (this.session.listener != null) {
      this.session.listener.onStreamAdded(this.stream);
    }
  }
}
