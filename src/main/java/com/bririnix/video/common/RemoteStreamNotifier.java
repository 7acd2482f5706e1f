/*
 * Runnable that passes a newly added stream to the listener's onStream. SessionEventForwarder
 * posts it after the count notifier on the same handler, so the count arrives first.
 */
package com.bririnix.video.common;

import com.bririnix.igrtc.webrtc.StreamRenderer;

final class RemoteStreamNotifier
  implements Runnable
{
  final BaseRtcSession session;
  final StreamRenderer stream;
  
  RemoteStreamNotifier(BaseRtcSession session, StreamRenderer streamRenderer)
  {
    this.session = session;
    this.stream = streamRenderer;
  }
  
  public final void run()
  {
    if (this.session.listener != null) {
      this.session.listener.onStream(this.stream);
    }
  }
}
