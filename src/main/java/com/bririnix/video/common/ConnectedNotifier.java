package com.bririnix.video.common;

public final class ConnectedNotifier
  implements Runnable
{
  final VideoSession2 session;
  
  public ConnectedNotifier(VideoSession2 session)
  {
    this.session = session;
  }
  
  public final void run()
  {
    // The timer is resynced with state and paused before the listener is called.
    VideoSession2.updatePollTimer(this.session);
    if (this.session.listener != null) {
      this.session.listener.onPeerFailed();
    }
  }
}
