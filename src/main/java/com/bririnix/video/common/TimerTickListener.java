package com.bririnix.video.common;

import com.dalnera.util.timer.TimerListener;

final class TimerTickListener
  implements TimerListener
{
  final VideoSession2 session;
  
  TimerTickListener(VideoSession2 paramVideoSession2)
  {
    this.session = paramVideoSession2;
  }
  
  @Override
  public final void onTick(long paramLong)
  {
    if (this.session.listener != null) {
      this.session.listener.onTimeout(paramLong);
    }
  }
}
