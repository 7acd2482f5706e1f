package com.bririnix.video.common;

import com.dalnera.util.timer.TimerListener;

final class TimerTickListener
  implements TimerListener
{
  final VideoSession2 session;
  
  TimerTickListener(VideoSession2 videoSession)
  {
    this.session = videoSession;
  }
  
  @Override
  public final void onTick(long elapsedMs)
  {
    if (this.session.listener != null) {
      this.session.listener.onTimeout(elapsedMs);
    }
  }
}
