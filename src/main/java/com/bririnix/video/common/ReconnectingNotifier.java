package com.bririnix.video.common;

public final class ReconnectingNotifier
  implements Runnable
{
  final VideoSession2 session;
  
  public ReconnectingNotifier(VideoSession2 session)
  {
    this.session = session;
  }
  
  public final void run()
  {
    // The timer is resynced with state and paused before onReady.
    VideoSession2.updatePollTimer(this.session);
    if (this.session.listener != null) {
      this.session.listener.onReady();
    }
  }
}
