package com.bririnix.video.common;

import com.bririnix.igrtc.webrtc.StreamRenderer;

final class RemoteStreamNotifier
  implements Runnable
{
  final VideoSession2 session;
  final StreamRenderer stream;
  
  RemoteStreamNotifier(VideoSession2 session, StreamRenderer streamRenderer)
  {
    this.session = session;
    this.stream = streamRenderer;
  }
  
  /**
   * Posted right after the count notifier, so listeners see the new count before the stream.
   */
  public final void run()
  {
    if (this.session.listener != null) {
      this.session.listener.onStream(this.stream);
    }
  }
}
