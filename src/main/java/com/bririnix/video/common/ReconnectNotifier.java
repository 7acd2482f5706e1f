package com.bririnix.video.common;

final class ReconnectNotifier
  implements Runnable
{
  final VideoSession2 session;
  
  ReconnectNotifier(VideoSession2 session)
  {
    this.session = session;
  }
  
  /**
   * Posted by resume; calls onClose if a listener is set.
   */
  public final void run()
  {
    if (this.session.listener != null) {
      this.session.listener.onClose();
    }
  }
}
